/*
 * Sends each router's JSON body as an asynchronous POST with one shared OkHttpClient and turns the
 * reply into ICallback calls. post appends the path to HttpAgent1.baseURL and expects an envelope
 * {"error":{"no":..,"info":..},"result":..}. A nonzero error number goes to onFailure unchanged,
 * and an object or array result goes to onSuccess. Transport failures and a null body give 99;
 * malformed replies give 101.
 */
package com.synevo.networks;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.synevo.h.HttpAgent1;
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
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpAgent {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static HttpAgent ourInstance;


    private OkHttpClient mOkHttpClient;

    private HttpAgent(){
        mOkHttpClient = new OkHttpClient();
    }

    /**
     * Created on the first call and reused afterwards, so every router shares one client.
     */
    public static HttpAgent getInstance() {
        if (null == ourInstance) {
            ourInstance = new HttpAgent();
        }
        return ourInstance;
    }


    private static final String networksError = "\u7f51\u7edc\u9519\u8bef";

    public void post(final String subUrL, final String json, final ICallback callback) {
        // With File.separator as '/', the path company/function001 is appended to baseURL after a
        // slash.
        final String url = HttpAgent1.baseURL+File.separator+subUrL;
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json))
                .build();
        Call call = mOkHttpClient.newCall(request);
        // OkHttp invokes both methods below on a background thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("onFailure");
                e.printStackTrace();
                Log.d(url);
                Log.getInstance().j(url,json,"");
                callback.onFailure(99, networksError);

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (null == body) {
                    callback.onFailure(99, networksError);
                    return;
                }

                try {
                    Log.d(url);
                    // An IOException while reading the body is not caught here and leaves
                    // onResponse without any callback.
                    String bodySString1 = body.string();

                    Log.getInstance().j(url,json,bodySString1);
                    JSONObject rootJsonO = new JSONObject(bodySString1);
                    // getJSONObject throws when error is missing, giving 101. optInt yields 0 when
                    // no is absent, so such a reply counts as success.
                    JSONObject errorO = rootJsonO.getJSONObject("error");
                    int no = errorO.optInt("no");
                    String info = errorO.optString("info");
                    if (0 != no) {
                        callback.onFailure(no, info);
                        return;
                    }
                    // get throws when result is absent, which also ends in 101.
                    Object rootJsonT = rootJsonO.get("result");
                    if(rootJsonT instanceof JSONArray){
                        callback.onSuccess(null,(JSONArray) rootJsonT);
                    }else if(rootJsonT instanceof JSONObject){
                        callback.onSuccess((JSONObject) rootJsonT,null);
                    }else{
                        callback.onFailure(101, networksError);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // onSuccess may throw JSONException, and one thrown by the caller's handler
                    // lands here too, so onFailure(101) can follow an onSuccess call.
                    callback.onFailure(101, networksError);
                }
            }
        });
    }

    public interface ICallback{
        void onSuccess(@Nullable JSONObject result0,@Nullable JSONArray result1) throws JSONException;
        void onFailure(int errorNo,String errorInfo);
    }
}
