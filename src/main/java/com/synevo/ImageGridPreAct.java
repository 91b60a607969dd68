/*
 * Previews the images passed in the "images" extra as a grid, where each entry is either a single
 * file or a package of files. initData builds listImgs from those entries, then initOSS connects
 * to object storage. The adapter receives data only after onOssSuccess, and a failed connection
 * closes the screen. Tapping a file opens it through a signed URL in ImageViewAct. Tapping a
 * package opens ImagePackageGridPreAct with that package's files.
 */
package com.synevo;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.synevo.a.BAct;
import com.synevo.adapter.ImgGridAdapter;
import com.synevo.b.ImageInfo;
import com.synevo.oss.OssHelper;
import com.synevo.weight.DragSortGridView;

import java.util.ArrayList;
import java.util.List;

//图片预览
public class ImageGridPreAct extends BAct implements OssHelper.OSSCallBack {

    @BindView(R.id.text)
    TextView tx;
    @BindView(R.id.t_title)
    TextView tTitle;

    @BindView(R.id.image_grid)
    DragSortGridView imageGrid;
    ImgGridAdapter imgGridAdapter;
    private OssHelper ossHelper;
    /**
     * Parallel to imageInfos1 by position: a package contributes its package name, and a file
     * contributes its object key.
     */
    List<String> listImgs = new ArrayList<>();
    List<ImageInfo> imageInfos1 = new ArrayList<>();
    private String mCaseCode;
    private String mTaskCode;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        tTitle.setText(intent.getStringExtra("title"));
        tx.setText(intent.getStringExtra("topText"));
        imageInfos1 = (List<ImageInfo>) intent.getSerializableExtra("images");
        // An empty list skips all setup. The grid is left without an adapter or click listener,
        // and no storage connection is made.
        if (imageInfos1.size() != 0) {
            for (ImageInfo item : imageInfos1) {
                if (item.isPackage()) {
                    listImgs.add(item.getPackageName());
                } else {
                    listImgs.add(item.getObjKey());
                }
            }
            imageGrid.setDragModel(1);
            imgGridAdapter = new ImgGridAdapter(this);
            initOSS();
            imageGrid.setAdapter(imgGridAdapter);

            imageGrid.setOnItemClickListener((parent, view, position, id) -> {
                // Entries containing a dot are treated as file keys and all others as package
                // names. For example, "a/b.jpg" opens the viewer, while "pkg1" opens the package
                // grid.
                if (listImgs.get(position).contains(".")) {
                    try {

                        // Taps made before the storage keys have loaded are ignored.
                        if (ossHelper == null || !ossHelper.isLoadDone())
                            return;

                        // Signs a temporary URL for the object in the helper's bucket, passing
                        // 216000L as the expiry argument.
                        String url = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), listImgs.get(position), 216000L);
                        startActivity(ImageViewAct.getIntent(ImageGridPreAct.this, mCaseCode, mTaskCode, url, false));

                    } catch (ClientException e) {
                        e.printStackTrace();
                        toast("文件地址获取失败！");
                    }
                } else {

                    // If no package name matches, an empty list is sent. If several match, the
                    // last match wins.
                    ArrayList<ImageInfo> list = new ArrayList<>();
                    for (ImageInfo item : imageInfos1) {
                        if (listImgs.get(position).equals(item.getPackageName())) {
                            list = item.getFiles();
                        }
                    }
                    startActivity(new Intent(ImageGridPreAct.this, ImagePackageGridPreAct.class)
                            .putExtra("type", 1)
                            .putExtra("images", list)
                            .putExtra("title", listImgs.get(position))
                            .putExtra("topText", application.userCode));

                }
            });
        }
    }

    /**
     * Shows a progress dialog that stays up until one of the two OSS callbacks closes it.
     */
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
    public void onOssFailed(final int result, final String failedInfo) {
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            // Clearing the helper makes any pending tap return early before finish takes effect.
            ossHelper = null;
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid_pre;
    }
}
