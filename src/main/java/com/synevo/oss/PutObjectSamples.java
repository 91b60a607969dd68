package com.synevo.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads one local file to one object key of a bucket.
 */
public class PutObjectSamples extends BaseSamples {

    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;

    /**
     * oss is the client built by OssHelper from the STS keys; objectKey is the full key, dir
     * included.
     */
    public PutObjectSamples(OSS oss, String bucketName, String objectKey, String uploadFilePath) {
        setOss(oss);
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    /**
     * Starts the upload and returns at once. The callback runs on the SDK's worker threads, not
     * on the main thread: progress while the body is sent, then either onSuccess or onFailure
     * (a missing file or a network error arrive as a ClientException, an error answer of the
     * server as a ServiceException). The returned task can cancel the upload.
     */
    public OSSAsyncTask<PutObjectResult> asyncPutObjectFromLocalFile(final ProgressCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callback != null) {
                callback.onProgress(request, currentSize, totalSize);
            }
        });
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (callback != null) {
                    callback.onFailure(request, clientException, serviceException);
                }
            }
        });
    }
}
