/*
 * Helpers for text checks, dates and version info, plus UI feedback that may be called from any
 * thread. showToast, showDialog and closeDialog all route through runOnMain, which runs the work
 * at once on the main thread or posts it there. One static ProgressDialog is shared: showDialog
 * replaces any current one, and closeDialog dismisses it and clears the reference.
 */
package com.synevo.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.synevo.u.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 文字处理和简单提示（Toast、加载框）的公共方法。
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 证件号只能由字母和数字组成。
     */
    private static final Pattern LETTERS_AND_DIGITS = Pattern.compile("^[A-Za-z0-9]+$");

    /**
     * Only runOnMain tasks touch this field, so it is only read and written on the main thread.
     */
    private static ProgressDialog progressDialog;

    /**
     * null、空白、"null"（即 GloBalParams.DEFAULT_NULL_STR，也是 org.json 对 JSON null 的 optString 结果）都算空。
     */
    public static boolean isNull(String s) {
        // Trimming first means "  null " and "   " also count as empty.
        return s == null || s.trim().length() == 0 || s.trim().equals(GloBalParams.DEFAULT_NULL_STR);
    }

    /**
     * 请求失败时提示服务器返回的信息。可以在网络回调线程里直接调用。
     */
    public static void showonFailure(Context context, String message) {
        Log.e("onFailure  " + message);
        showToast(context, message);
    }

    /**
     * 短提示，可以在任意线程调用。
     */
    public static void showToast(final Context context, final String message) {
        // The application context is captured so a posted Toast does not keep an activity alive.
        final Context appContext = context.getApplicationContext();
        runOnMain(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * 显示不可取消的加载框，同一时间只有一个，由 closeDialog 关闭。
     */
    public static void showDialog(final Context context, final String message) {
        runOnMain(() -> {
            // Any dialog still open is dismissed first, so repeated calls leave exactly one dialog
            // on screen.
            dismissDialog();
            // This uses the caller's context rather than the application one, because the dialog
            // needs a window to attach to.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        });
    }

    /**
     * 关闭 showDialog 显示的加载框，没有时什么也不做。可以在任意线程调用。
     */
    public static void closeDialog() {
        // Dismissing is posted to the main thread like showing is, so a close that follows a show
        // from another thread runs after it.
        runOnMain(StringUtil::dismissDialog);
    }

    private static void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Clearing the reference makes a second close do nothing.
            progressDialog = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the task runs synchronously, so it is done before the call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A new Handler on the main looper queues the task; it runs later, after the caller
            // has moved on.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * 收起 view 所在窗口的软键盘。
     */
    public static void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard regardless of how it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 本应用的 versionCode，取不到时返回 0。
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package lookup gives 0, which callers can compare against as the lowest
        // version.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 本应用的 versionName，取不到时返回 ""。
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package info, which is all these two getters need.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getPackageInfo", e);
            return null;
        }
    }

    /**
     * 当前日期时间，如 "2024-03-05 14:08:30"（拍照水印用）。
     */
    public static String getDate() {
        // A new formatter is made on each call, so calls from several threads share no formatter
        // state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时刻，如 "14:08:30"（接在日期后面组成完整时间）。
     */
    public static String getTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 去掉扩展名的文件名，如 "报告.pdf" 得到 "报告"；没有扩展名时原样返回。
     */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) return null;
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a name that starts with its only dot, such as ".nomedia", whole. Only the
        // last extension is cut, so "a.tar.gz" gives "a.tar".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * 把 text 中出现的每一处 keyword（不区分大小写）标成强调色。
     */
    public static SpannableStringBuilder highlight(String text, String keyword) {
        // A null text gives an empty builder, not null.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || keyword == null || keyword.length() == 0) {
            return builder;
        }
        int length = keyword.length();
        int index = 0;
        while (index + length <= text.length()) {
            // The regionMatches call with true compares without regard to case.
            if (text.regionMatches(true, index, keyword, 0, length)) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4081")),
                        index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search jumps past a match, so matches never overlap. For example, "aaa" with
                // "aa" highlights only positions 0 to 2.
                index += length;
            } else {
                index++;
            }
        }
        return builder;
    }

    /**
     * 证件号（公估证号、执业证号）格式检查：含有字母和数字以外的字符（汉字、空格、符号）时返回 true，
     * 即格式不对。
     */
    public static boolean isContainAll(String s) {
        // Null counts as a wrong format, and so does the empty string, because + needs at least
        // one character.
        return s == null || !LETTERS_AND_DIGITS.matcher(s).matches();
    }

    /**
     * 是否是邮箱地址，如 "name@example.com"。
     */
    public static boolean isEmail(String s) {
        // Surrounding spaces are ignored, but null is not an email.
        return s != null && EMAIL.matcher(s.trim()).matches();
    }
}
