package com.synevo.oss;

/**
 * A {@link Callback} that also hears how far an upload has got.
 *
 * @param <Request>
 * @param <Result>
 */
public interface ProgressCallback<Request, Result> extends Callback<Request, Result> {
    /**
     * Called on the SDK's worker thread, possibly many times, before onSuccess or onFailure.
     */
    void onProgress(Request request, long currentSize, long totalSize);
}
