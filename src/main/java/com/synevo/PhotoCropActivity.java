package com.synevo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alexvasilkov.android.commons.ui.Views;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.commons.FinderView;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;

/**
 * Crops one image. The image is moved and zoomed under a fixed frame; on confirm the part inside
 * the frame goes to PhotoCropResultActivity, which saves and uploads it.
 */
public class PhotoCropActivity extends BaseActivity implements View.OnClickListener {
    private TextView lTx;
    private TextView rTx;
    private TextView mTitle;
    private GestureImageView mImageView;
    private FinderView mFinderView;
    private String photoUrl;
    private String mCaseCode;
    private String mTaskCode;
    private String packageName;

    @Override
    protected void initView() {
        rTx = (TextView) findViewById(R.id.r_tx);
        lTx = (TextView) findViewById(R.id.l_tx);
        mTitle = (TextView) findViewById(R.id.t_title);
        rTx.setVisibility(View.VISIBLE);
        rTx.setOnClickListener(this);
        lTx.setOnClickListener(this);
        rTx.setText("完成");
        mTitle.setText("裁剪");
        mImageView = Views.find(this, R.id.crop_image);
        mFinderView = Views.find(this, R.id.crop_finder);
        // The image always covers the frame, so the crop never has empty edges.
        mImageView.getController().getSettings()
                .setFitMethod(Settings.Fit.OUTSIDE)
                .setFillViewport(true);
        mFinderView.setSettings(mImageView.getController().getSettings());
        // The frame depends on the view size, which is known only after layout, and follows it
        // when the size changes.
        mImageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                applyCropArea();
            }
        });
    }

    @Override
    protected void initData() {
        photoUrl = getIntent().getStringExtra("photo_url");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        packageName = getIntent().getStringExtra("packageName");
        // ImageViewAct passes a null url when the OSS link was never signed.
        if (photoUrl == null || photoUrl.isEmpty()) {
            toast("有点小问题，图片无法打开");
            finish();
            return;
        }
        Glide.with(this).asBitmap().load(photoUrl).into(mImageView);
    }

    /**
     * The frame is as wide as the view less a margin, in the 4:3 shape of a photo, and no taller
     * than the view.
     */
    private void applyCropArea() {
        int width = mImageView.getWidth();
        int height = mImageView.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int margin = width / 20;
        int areaW = width - 2 * margin;
        int areaH = Math.min(areaW * 3 / 4, height - 2 * margin);
        mImageView.getController().getSettings().setMovementArea(areaW, areaH);
        mImageView.getController().updateState();
        mFinderView.update(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_tx:
                finish();
                break;
            case R.id.r_tx:
                // crop() gives null until the image has loaded.
                Bitmap cropped = mImageView.crop();
                if (cropped == null) {
                    toast("图片还未加载完成");
                    return;
                }
                PhotoCropResultActivity.show(this, cropped, mCaseCode, mTaskCode, packageName);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_crop;
    }
}
