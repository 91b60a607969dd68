/*
 * Sends an HTTPTask as a JSON POST to baseURL joined with the task's action path, asynchronously,
 * through one shared OkHttpClient. Results arrive on OkHttp's worker thread. A parsed
 * ResponseEntity goes either to the task's callback or, as a Bundle with the task's tag and the
 * entity, to the task's named receiver under the task's broadcast code. Connection failures,
 * non-2xx replies and unparseable bodies send NT_SERVER_ERROR to the same receiver with no data.
 */
package com.synevo.h;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.synevo.AeApplication;
import com.synevo.R;
import com.synevo.b.ResponseEntity;
import com.synevo.k.KeyBroadcast;
import com.synevo.k.KeyDataCache;
import com.synevo.u.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 的封装
 */

public class HttpAgent1 {

    private static HttpAgent1 instance;

    /**
     * Read from the app's string resource once, at class initialization. The URL is built on every
     * call, so reassigning this field affects every later execute.
     */
    public static String baseURL = AeApplication.getInstance().getString(R.string.url_official);

    private static final MediaType JSON_TYPE
            = MediaType.parse("application/json; charset=utf-8");

    protected String TAG = getClass().getName();

    private OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * Created on the first call and reused afterwards, so all tasks share one OkHttpClient.
     */
    public static HttpAgent1 getInstance() {
        if (null == instance) {
            instance = new HttpAgent1();
        }
        return instance;
    }

    public HttpAgent1 execute(final HTTPTask task) {
        // File.separator is the joiner, which is '/' on Android, so base B and action
        // user/function050 give B/user/function050.
        final String url = baseURL + File.separator + task.action;
        final String jsonObject = JSON.toJSONString(task.parms);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON_TYPE, jsonObject))
                .build();
        // enqueue returns at once, so execute returns before any result and the methods below run
        // later on an OkHttp thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG);
                e.printStackTrace();
                Log.d(url);
                Log.d(jsonObject);
                Log.getInstance().j(url, jsonObject, "");
                // Null data tells the receiver there is no entity.
                AeApplication.getInstance().sendMessage(task.className, KeyBroadcast.NT_SERVER_ERROR, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    Log.d(url);
                    Log.d(jsonObject);
                    // The body can be read only once, so the text is kept in temp for both logging
                    // and parsing.
                    String temp = "" + response.body().string();
                    Log.getInstance().j(url, jsonObject, temp);
                    ResponseEntity responseEntity = null;
                    // fastjson signals malformed JSON with a RuntimeException, which is caught so
                    // the null check below turns it into NT_SERVER_ERROR.
                    try {
                        responseEntity = JSON.parseObject(temp, ResponseEntity.class);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if (responseEntity == null) {
                        AeApplication.getInstance().sendMessage(task.className, KeyBroadcast.NT_SERVER_ERROR, null);
                        if (response.body() != null) {
                            response.body().close();
                        }
                        return;
                    }
                    // Runs before either delivery path, so both the callback and the Bundle get
                    // the initialized entity.
                    responseEntity.init();
                    //添加回调，判断回调
                    if (task.callBack != null) {
                        // When a callback is set, it replaces the message entirely and runs on the
                        // OkHttp thread.
                        task.callBack.onCallBack(responseEntity);
                        if (response.body() != null) {
                            response.body().close();
                        }
                        return;
                    }
                    // The receiver finds the tag under KeyDataCache.TAG and the entity under
                    // KeyDataCache.DATA.
                    Bundle bundle = new Bundle();
                    bundle.putString(KeyDataCache.TAG, task.tag);
                    bundle.putSerializable(KeyDataCache.DATA, responseEntity);
                    AeApplication.getInstance().sendMessage(task.className, task.broadcast, bundle);
                } else {
                    Log.d(url);
                    String temp = "" + response.body().string();
                    Log.getInstance().j(url, jsonObject, temp);
                    Log.i("okHttp is request error    msg = " + response.message() + "     networkResponse  =  " + response.networkResponse());
                    AeApplication.getInstance().sendMessage(task.className, KeyBroadcast.NT_SERVER_ERROR, null);
                }
                // Reached only by the success message path and the non-2xx path; the early returns
                // above close the body themselves because they skip this.
                if (response.body() != null) {
                    response.body().close();
                }
            }
        });
        return this;
    }
}
