/*
 * Shows a bitmap handed over through a static field, and on "save" writes it to a file and uploads
 * it to an object-storage bucket. initData starts loading storage keys through OssHelper behind a
 * progress dialog. The onOssSuccess/onOssFailed callbacks either close the dialog or finish the
 * screen. After upload, a presigned URL is packed into an ImageInfo and sent to AddImagePackageAct
 * through application.sendMessage before this screen closes. Upload needs the keys loaded first,
 * since the object key and client come from ossHelper.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alexvasilkov.android.commons.ui.Views;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synevo.b.ImageInfo;
import com.synevo.k.KeyDataCache;
import com.synevo.oss.OssHelper;
import com.synevo.oss.ProgressCallback;
import com.synevo.oss.PutObjectSamples;
import com.synevo.u.Log;
import com.synevo.utils.ImageUtils;

import java.io.File;

public class PhotoCropResultActivity extends BaseActivity implements View.OnClickListener, OssHelper.OSSCallBack {
    /**
     * Static, so show() must be called before the activity starts. The bitmap persists across
     * recreation and is cleared only when the activity really finishes.
     */
    private static Bitmap bitmapToShow;
    OssHelper ossHelper;
    private String dir;
    private TextView lTx;
    private TextView rTx;
    private TextView mTitle;
    private String mCaseCode;
    private String mTaskCode;

    /**
     * Only the three strings travel in the Intent; the bitmap goes through the static field.
     */
    public static void show(Context context, Bitmap bitmap, String caseCode, String taskCode,String packageName) {
        bitmapToShow = bitmap;
        context.startActivity(new Intent(context, PhotoCropResultActivity.class).putExtra("case_code",caseCode).putExtra("task_code",taskCode)
                .putExtra("packageName",packageName));
    }
    @Override
    protected void initView(){
        // With no bitmap, for example after the process was restarted, the screen closes before
        // any view is set up.
        if (bitmapToShow == null) {
            finish();
            return;
        }
        rTx = (TextView) findViewById(R.id.r_tx);
        lTx = (TextView) findViewById(R.id.l_tx);
        mTitle = (TextView) findViewById(R.id.t_title);
        rTx.setVisibility(View.VISIBLE);
        rTx.setOnClickListener(this);
        lTx.setOnClickListener(this);
        rTx.setText("保存");
        mTitle.setText("裁剪结果");
        GestureImageView image = Views.find(this, R.id.cropped_image);
        image.setImageBitmap(bitmapToShow);
    }
    @Override
    protected void initData(){
        // The "packageName" extra is used only as a folder segment inside the uploaded object's
        // key.
        dir = getIntent().getStringExtra("packageName");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        initOSS();
    }
    private void initOSS(){
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        // Loading is asynchronous, and this activity receives the result through the OSSCallBack
        // methods below.
        ossHelper.loadOSSKeys(mCaseCode,mTaskCode,application.userCode,this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips clearing on a configuration-change destroy, so the recreated activity still finds
        // the bitmap.
        if (isFinishing()) {
            bitmapToShow = null;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.l_tx:
                finish();
                break;
            case R.id.r_tx:
                // saveBitmap yields a path or null. editImgPath is assigned either way, but only a
                // non-null path is uploaded.
                String imgPath = ImageUtils.saveBitmap(this, bitmapToShow);
                application.editImgPath = imgPath;
                if(imgPath != null){
                    uploadFile(imgPath);
                }
        }
    }
    public void uploadFile(String path){
        File file = new File(path);
        // Takes the last path segment as the name. For example, "/sdcard/pics/a.jpg" gives "a.jpg"
        // and the key "<ossDir>/<dir>/a.jpg".
        String[] pathSplit = path.split("/");
        String fileName = pathSplit[pathSplit.length-1];
        PutObjectSamples put = new PutObjectSamples(ossHelper.getOss(), ossHelper.getBucketName(), ossHelper.getDir()+"/"+dir+"/" + fileName, file.getPath());
        put.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>(){
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("onProgress:" + currentSize + "/" + totalSize);
            }
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("onSuccess: " + request.getObjectKey());
                try {
                    // The expiry is 216000 seconds, which is 60 hours. Callbacks here may run off
                    // the UI thread, so all UI work below goes through runOnUiThread.
                    String signUrl = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(),request.getObjectKey(), 216000L);
                    ImageInfo image = new ImageInfo();
                    image.setName(fileName);
                    image.setFilePath(signUrl);
                    image.setObjKey(request.getObjectKey());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KeyDataCache.DATA,image);
                    // 12019 is the message code that AddImagePackageAct receives along with the
                    // bundle holding the ImageInfo.
                    application.sendMessage(AddImagePackageAct.class,12019,bundle);
                    runOnUiThread(() -> {
                        finish();
                        toast("完成");
                    });
                } catch (ClientException e) {
                    e.printStackTrace();
                    // The upload itself succeeded, but no URL could be signed, so nothing is sent
                    // and the screen stays open.
                    runOnUiThread(() -> toast("保存失败"));
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure is logged and shown to the user; the activity stays open.
                Log.e("onFailure ");
                runOnUiThread(() -> toast("上传失败"));
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    Log.e("onFailure clientException:"+clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode:"+serviceException.getErrorCode());
                    Log.e("RequestId:"+serviceException.getRequestId());
                    Log.e("HostId:"+serviceException.getHostId());
                    Log.e("RawMessage:"+serviceException.getRawMessage());
                    Log.e("onFailure serviceException:"+serviceException.getErrorCode());
                }
            }
        });

    }
    @Override
    public void onOssSuccess() {
        runOnUiThread(() -> {
            closeNowDialog();
        });
    }
    @Override
    public void onOssFailed(int code, String message) {
        // On failure the helper is dropped and the screen closes, since uploading cannot work
        // without loaded keys.
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            ossHelper = null;
            finish();
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_crop_result;
    }
}
