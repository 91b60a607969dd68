/*
 * Shows a grid of images passed in through the intent and opens a tapped item in the image viewer.
 * initData turns each passed ImageInfo into one string key, builds the grid with an empty adapter
 * and starts loading OSS keys. onOssSuccess then hands the key list and the loaded helper to the
 * adapter, while onOssFailed closes the screen. ossHelper is shared between these callbacks and
 * the click handler, which treats a null or unfinished helper as a connection failure.
 */
package com.synevo;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.synevo.a.BAct;
import com.synevo.adapter.ImgGridAdapter;
import com.synevo.b.ImageInfo;
import com.synevo.oss.OssHelper;
import com.synevo.weight.DragSortGridView;

import java.util.ArrayList;
import java.util.List;

public class ImagePackageGridPreAct extends BAct implements OssHelper.OSSCallBack {
    private String mCaseCode;
    String mTaskCode;
    @BindView(R.id.text)
    TextView tx;
    @BindView(R.id.image_grid)
    DragSortGridView imageGrid;

    ImgGridAdapter imgGridAdapter;
    /**
     * Holds one entry per passed image, in the same order, so grid position i maps straight to
     * listImgs.get(i). Package entries hold the package name and the others hold the object key.
     */
    List<String> listImgs = new ArrayList<>();
    List<ImageInfo> imageInfos1 = new ArrayList<>();
    private OssHelper ossHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid_pre;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        tvTitle.setText(intent.getStringExtra("title"));
        tx.setText(intent.getStringExtra("topText"));
        imageInfos1 = (List<ImageInfo>) intent.getSerializableExtra("images");
        for (ImageInfo imageInfo : imageInfos1) {
            if (imageInfo.isPackage()) {
                listImgs.add(imageInfo.getPackageName());
            } else {
                listImgs.add(imageInfo.getObjKey());
            }
        }
        imageGrid.setDragModel(1);
        imgGridAdapter = new ImgGridAdapter(this);
        initOSS();
        imageGrid.setAdapter(imgGridAdapter);
        //点击查看大图
        imageGrid.setOnItemClickListener((adapterView, view, i, l) -> {
            // A tap before the OSS keys finish loading also takes this branch and closes the
            // activity rather than waiting.
            if (ossHelper == null || !ossHelper.isLoadDone()) {
                toast("文件服务器连接失败！");
                ossHelper = null;
                finish();
            } else {
                // The viewer is opened with needCrop false, so its crop button stays hidden.
                String objKeyUrl = listImgs.get(i);
                startActivity(
                        ImageViewAct.getIntent(this, mCaseCode, mTaskCode, objKeyUrl, false));
            }
        });
    }

    private void initOSS() {
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }

    @Override
    public void onOssSuccess() {
        runOnUiThread(() -> {
            closeNowDialog();
            imgGridAdapter.setData(listImgs, null, null, ossHelper);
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
