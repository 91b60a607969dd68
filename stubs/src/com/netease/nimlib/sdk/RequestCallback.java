/* Stand-in for the NetEase IM SDK's RequestCallback: only the members the app calls. */
package com.netease.nimlib.sdk;

/**
 * Result of an asynchronous SDK request. Exactly one of the three methods is called.
 */
public interface RequestCallback<T> {

    void onSuccess(T param);

    /**
     * The request was answered with an error code.
     */
    void onFailed(int code);

    /**
     * The request could not be carried out.
     */
    void onException(Throwable exception);
}
