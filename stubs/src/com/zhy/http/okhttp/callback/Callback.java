/* Stand-in for the zhy okhttputils library's Callback base class (okhttp-2 era signatures): only the members the app's callbacks use. */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

import okhttp3.Response;

/**
 * Result handler of a RequestCall. parseNetworkResponse runs on the network thread; onResponse,
 * onError and inProgress run on the Android main thread.
 */
public abstract class Callback<T> {

    /** Turns a successful response into the result; runs on the network thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** Called on a network error, a non-2xx answer or a failure in parseNetworkResponse. */
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    /** Progress of a download as a fraction from 0 to 1. */
    public void inProgress(float progress) {
    }
}
