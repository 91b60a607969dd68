package com.synevo.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * Used to define the callback of an asynchronous request
 *
 * @param <Request>
 * @param <Result>
 */
public interface Callback<Request, Result> {
    void onSuccess(Request request, Result result);
    /**
     * Carries the original request with both SDK exception types, client-side and service-side.
     */
    void onFailure(Request request, ClientException clientException, ServiceException serviceException);
}
