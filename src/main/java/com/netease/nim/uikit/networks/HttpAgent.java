/*
 * Wraps one shared OkHttpClient that posts JSON strings and unpacks replies shaped as
 * {"error":{"no","info"},"result":...}. post joins HttpAgent1.baseURL and the api path, then
 * enqueues the call asynchronously. Each outcome reaches the ICallback as either onFailure with a
 * code, or onSuccess with the result as an object or an array. Callbacks run on OkHttp's worker
 * thread, so callers must switch threads before touching views.
 */
package com.netease.nim.uikit.networks;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.netease.nim.uikit.common.util.log.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpAgent {

    public static final String baseURL = AppConfig.baseURL;
    /**
     * Created eagerly at class load, so every caller shares one client and its connection pool.
     */
    private static final HttpAgent ourInstance = new HttpAgent();
    private OkHttpClient mOkHttpClient;
    private static final String networksError = "网络错误";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private HttpAgent() {
        mOkHttpClient = new OkHttpClient();
    }

    public static HttpAgent getInstance() {
        return ourInstance;
    }




    /**
     * @param api      --具体接口名（此处为不加/）
     * @param params   --具体参数（json字符串）
     * @param callback --返回监听
     */
    public void post(String api, String params, final ICallback callback) {
        LogUtil.e("请求地址：", api);
        LogUtil.e("请求参数：", params);
        // The app's own server address (url_official, HttpAgent1.baseURL), as the app's clients use.
        Request request = new Request.Builder().url(String.format("%s/%s", com.synevo.h.HttpAgent1.baseURL, api)).
                post(RequestBody.create(JSON, params)).build();
        // enqueue returns at once. The outcome arrives later through one of the two methods below.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            // Transport failures that produce no response at all are reported as code 99.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                //加载失败
                callback.onFailure(99, networksError);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    callback.onFailure(99, networksError);
                } else {
                    try {
                        //返回结果
                        String strByUtf8 = body.string();
                        LogUtil.e("请求结果：", strByUtf8);
                        // The whole body is read as a string, and text that is not a JSON object
                        // throws and is reported as 101.
                        JSONObject jsonObj = new JSONObject(strByUtf8);
                        // getJSONObject throws when "error" is missing, which gives 101. A missing
                        // "no" reads as 0 and is treated as success.
                        JSONObject errorCode = jsonObj.getJSONObject("error");
                        int error_no = errorCode.optInt("no");
                        String error_info = errorCode.optString("info");
                        // A non-zero server code is passed on unchanged. For example,
                        // {"error":{"no":5,"info":"x"}} calls onFailure(5, "x").
                        if (error_no != 0) {
                            callback.onFailure(error_no, error_info);
                            return;
                        }
                        // Throws when "result" is absent. A result that is neither array nor
                        // object is reported as 101.
                        Object result_obj = jsonObj.get("result");
                        if (result_obj instanceof JSONArray) {
                            callback.onSuccess(null, (JSONArray) result_obj);
                        } else if (result_obj instanceof JSONObject) {
                            callback.onSuccess((JSONObject) result_obj, null);
                        } else {
                            callback.onFailure(101, networksError);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // This also catches a JSONException thrown by the caller's own onSuccess,
                        // which then also receives onFailure(101).
                        callback.onFailure(101, networksError);
                    }

                }
            }
        });
    }

    /**
     * Each completed post calls exactly one of these methods once.
     */
    public interface ICallback {
        void onFailure(int error_no, String error_info);

        /**
         * With a successful response, exactly one of the two arguments is non-null, chosen by the
         * type of "result".
         */
        void onSuccess(@Nullable JSONObject result_obj, @Nullable JSONArray result_array) throws JSONException;
    }

}
