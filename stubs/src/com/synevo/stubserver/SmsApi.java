/*
 * Replacement server standing in for the app's backend (the real server can't be had).
 * sms/* endpoints: no SMS is sent; the code is kept in the smsCodes table and printed to the
 * server log as "SMS code for <phone>: <code>".
 */
package com.synevo.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

import static com.synevo.stubserver.Api.err;
import static com.synevo.stubserver.Api.obj;
import static com.synevo.stubserver.Api.s;

final class SmsApi {

    private SmsApi() {
    }

    /** A code stays valid this long (a newer code for the same phone replaces it). */
    static final long VALID_MILLIS = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, Api.Handler> r) {
        r.put("sms/function001", SmsApi::send);
        r.put("sms/function002", SmsApi::verify);
    }

    /**
     * sms/function001 {mobilePhone} → {mobilePhone, code}. A new 6-digit code (or
     * settings.smsFixedCode when the seed sets one) replaces the phone's previous code.
     */
    static Object send(Api.Req req) throws Api.ApiError {
        String phone = req.opt("mobilePhone");
        if (phone == null) {
            throw err(12, "请输入手机号");
        }
        String fixed = s(req.store.settings.get("smsFixedCode"));
        String code = fixed.isEmpty() ? String.format("%06d", RANDOM.nextInt(1000000)) : fixed;
        JSONObject row = req.store.find("smsCodes", "mobilePhone", phone);
        if (row == null) {
            row = req.store.insert("smsCodes", obj("mobilePhone", phone));
        }
        row.put("code", code);
        row.put("sentAt", System.currentTimeMillis());
        StubServer.log("SMS code for " + phone + ": " + code);
        return obj("mobilePhone", phone, "code", code);
    }

    /** sms/function002 {mobilePhone, code} → {} when the phone's last code matches and is fresh; else 11. */
    static Object verify(Api.Req req) throws Api.ApiError {
        String phone = req.opt("mobilePhone");
        JSONObject row = phone == null ? null : req.store.find("smsCodes", "mobilePhone", phone);
        if (row == null) {
            throw err(11, "请先获取验证码");
        }
        if (System.currentTimeMillis() - row.getLongValue("sentAt") > VALID_MILLIS) {
            throw err(11, "验证码已过期，请重新获取");
        }
        if (!req.str("code").equals(s(row.get("code")))) {
            throw err(11, "验证码错误");
        }
        return obj("mobilePhone", phone);
    }
}
