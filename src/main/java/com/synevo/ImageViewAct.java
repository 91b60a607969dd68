/*
 * Displays one image full screen and can pass it on to cropping. initData decides from the image
 * string how to load it: a URL or file path is shown directly, and anything else is treated as an
 * OSS object key. For a key the view waits for onOssSuccess to presign a URL. ossUrl is set on
 * either path and is what the crop button forwards for images that are not http, while onOssFailed
 * closes the screen.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.synevo.a.BAct;
import com.synevo.oss.OssHelper;
import com.synevo.u.Log;
import com.bm.library.PhotoView;

public class ImageViewAct extends BAct implements OssHelper.OSSCallBack{
    @BindView(R.id.imageview)
    PhotoView mImageView;
    private boolean needCrop = true;
    String packageName;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    private OssHelper ossHelper;
    private String photoUrl;
    private String dontRtx;
    private String ossUrl;
    String mCaseCode,mTaskCode;

    /**
     * Sets neither packageName nor mode, so a viewer opened this way reads both as null, and
     * needCrop alone decides whether the crop button shows.
     */
    public static Intent getIntent(Context context, String caseCode, String taskCode,
                                   String photoUrl, boolean needCrop) {
        Intent intent = new Intent(context, ImageViewAct.class);
        intent.putExtra("case_code", caseCode);
        intent.putExtra("task_code", taskCode);
        intent.putExtra("needCrop", needCrop);
        intent.putExtra("image_url", photoUrl);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        packageName = intent.getStringExtra("packageName");
        // The extra defaults to false, which overrides the field's initial true, so an intent
        // without needCrop hides the crop button.
        needCrop = intent.getBooleanExtra("needCrop", false);
        if (needCrop) {
            tvRight.setText("裁剪");
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        mImageView.enable();

        tvTitle.setText("图片查看");
        photoUrl = intent.getStringExtra("image_url");
        Log.e("photoUrl:"+photoUrl);
        dontRtx = intent.getStringExtra("mode");

        // This block decides the final button visibility and replaces the one above: the
        // cantUpdate mode hides the button whatever needCrop says, and otherwise needCrop shows or
        // hides it.
        if (dontRtx != null && dontRtx.equals("cantUpdate")) {
            tvRight.setVisibility(View.GONE);
        } else if (!needCrop) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }

        if(photoUrl == null || photoUrl.isEmpty()){
            toast("有点小问题，图片无法打开");
            finish();
            return;
        }
        // For example, a value starting with / is loaded as a local path, while folder/a.jpg has
        // none of the three prefixes and goes through OSS.
        if(photoUrl.startsWith("http") || photoUrl.startsWith("file") || photoUrl.startsWith("/")){
            //这是路径可以直接加载
            displayImage(photoUrl,mImageView);
            ossUrl = photoUrl;
            mImageView.enable();
            progressBar.setVisibility(View.GONE);
        }else{
            initOSS();
        }
    }

    private void initOSS() {
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode,this);
    }

    @OnClick({R.id.tvRight})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvRight:
                // An http string is forwarded as is. For file or / paths ossUrl equals photoUrl,
                // and for object keys it is the presigned URL, which stays null until onOssSuccess
                // has run.
                startActivity(new Intent(this, PhotoCropActivity.class)
                        .putExtra("photo_url", photoUrl.startsWith("http") ? photoUrl : ossUrl)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("packageName", packageName));
                finish();
                break;

        }
    }

    @Override
    public void onOssSuccess() {
        runOnUiThread(() -> {
            closeNowDialog();
            try {
                // The expiry is 3600 * 60 = 216000 seconds, i.e. 60 hours. On ClientException the
                // viewer shows a message and closes.
                ossUrl = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), photoUrl, 3600 * 60);
                displayImage(ossUrl, mImageView);
                mImageView.enable();
                progressBar.setVisibility(View.GONE);
            } catch (ClientException e) {
                e.printStackTrace();
                toast("有点小问题，图片无法打开");
                finish();
            }
        });
    }

    @Override
    public void onOssFailed(int code, String msg) {
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            ossHelper = null;
            finish();
        });
    }
}
