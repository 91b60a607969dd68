/*
 * Fetches temporary OSS credentials from the backend and builds an OSS client from them.
 * loadOSSKeys stores the listener, requests the keys through CaseRouter.function221, and on
 * success parses the response into ossBean, copies its dir and calls initOSS. initOSS creates the
 * OSSClient and then reports onOssSuccess; a request failure goes to onOssFailed with the server's
 * code and message.
 */
package com.synevo.oss;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class OssHelper {

    private String dir;
    private OssBean ossBean;
    private OSS oss;
    private OSSCallBack mListener;
    private Context mContext;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public OssHelper(Context context) {
        mContext = context;
    }

    public OssBean getOssBean() {
        return ossBean;
    }

    public void setOssBean(OssBean ossBean) {
        this.ossBean = ossBean;
    }

    /**
     * Requires ossBean to be set, by a successful load or by setOssBean, or this throws a
     * NullPointerException.
     */
    public String getBucketName() {
        return ossBean.getBucketName();
    }

    public OSS getOss() {
        return oss;
    }

    public void setOss(OSS oss) {
        this.oss = oss;
    }

    /**
     * Becomes true once initOSS has built a client from a loaded bean.
     */
    public boolean isLoadDone(){
        return oss!=null&&ossBean!=null;
    }

    private void initOSS() {
        // Without a bean no client is built and the listener is not notified.
        if (ossBean == null) return;

        //移动端是不安全的环境，不建议直接使用阿里云主账号ak，sk的方式。建议使用STS方式。
        OSSLog.disableLog();
        // Uses the temporary STS key id, secret and token from the bean rather than a long-lived
        // account key.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        ClientConfiguration config = new ClientConfiguration();
        config.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        config.setSocketTimeout(15 * 1000); // socket超时，15秒
        config.setMaxConcurrentRequest(5); // 同时执行的请求数，5个
        config.setMaxErrorRetry(2); // 失败后最大重试次数，2次


        // Each successful load replaces any previous client.
        oss = new OSSClient(mContext, ossBean.getEndpoint(), credentialProvider, config);

        if (mListener != null&&isLoadDone()) {
            mListener.onOssSuccess();
        }
    }

    public interface OSSCallBack {
        void onOssSuccess();

        void onOssFailed(int code, String msg);
    }

    public void loadOSSKeys(String ver, String timestamp, String fileSecrete, final OSSCallBack callBack) {
        // Kept in a field so initOSS can notify the same listener.
        this.mListener = callBack;
            Log.e("loadOSSKeys");
        CaseRouter.function221(ver, timestamp, fileSecrete, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                if (callBack!=null)callBack.onOssFailed(code,message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject obj, @Nullable JSONArray array) {
                // fastjson maps the response object's fields onto OssBean.
                ossBean = JSON.parseObject(obj.toString(), OssBean.class);
                // Assigned before initOSS, so getDir already returns the new value while
                // onOssSuccess runs.
                dir = ossBean.getDir();
                initOSS();
            }
        });

    }
}
