/*
 * Adds photos to an image package: once OssHelper has loaded storage keys, the user picks album or
 * camera photos, which are compressed with Luban one at a time, stamped with text, uploaded and
 * shown in a draggable grid. Picker results fill images, and compressImgList's chained callbacks
 * rewrite its entries. A background thread then stamps each file and calls uploadFile, whose
 * callbacks append to imageInfos and call showBatchWhenDone. The counters needCompressImgCount,
 * needUploadImgCount and index are shared across these steps, and finishAndBackDatas returns the
 * list to the caller only when no compression or upload is pending.
 */
package com.synevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synevo.a.BAct;
import com.synevo.adapter.ImgAdapter;
import com.synevo.b.ImageInfo;
import com.synevo.k.KeyDataCache;
import com.synevo.oss.OssHelper;
import com.synevo.oss.ProgressCallback;
import com.synevo.oss.PutObjectSamples;
import com.synevo.u.Log;
import com.synevo.utils.GlideImageLoader;
import com.synevo.utils.ImageUtils;
import com.synevo.utils.StringUtil;
import com.synevo.weight.DragSortGridView;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddImagePackageAct extends BAct implements OssHelper.OSSCallBack {

    /**
     * Bound by AddImagePackageAct_ViewBinding, which also routes add_img, submit_btn and tvRight
     * clicks to onViewClicked.
     */
    @BindView(R.id.image_grid)
    DragSortGridView imageGrid;
    @BindView(R.id.add_img)
    TextView addImg;
    @BindView(R.id.submit_btn)
    TextView save;

    //    相关变量值
    ImgAdapter adapter;
    //      文件上传相关
    OssHelper ossHelper;

    //    lzy:
    ImagePicker imagePicker;
    /**
     * Current batch from the picker; compression rewrites each item's path and name in place, and
     * showBatchWhenDone clears it once every upload of the batch has finished.
     */
    ArrayList<ImageItem> images = null;

    //----------------------------------------------------------
    //    图片数据源
    ArrayList<ImageInfo> imageInfos = new ArrayList<>();
    private String mCaseCode;
    String mTaskCode;
    private String packageName;

    /**
     * Received from the caller and handed back unchanged by finishAndBackDatas under the same
     * extra name.
     */
    private String typeString = "";

    /**
     * Copied onto every ImageInfo built in the batch upload thread.
     */
    int type;
    //    是否需要弹出的dialog要添加入参数
    private boolean needInfoName = true;
    //    需要处理的图片的数量
    int needCompressImgCount = 0;
    /**
     * Set to the batch size before uploading and decremented on each upload success or failure;
     * while it or needCompressImgCount is non-zero, finishAndBackDatas does nothing.
     */
    int needUploadImgCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_images;
    }

    //    初始化相关的信息
    @Override
    protected void initData() {
        addImg.setText("添加照片");

        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // Multi-select with no crop and no camera tile; the camera path is started separately from
        // choiceTake with the TAKE extra.
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(false);
//        不剪切
        imagePicker.setCrop(false);

        // type is stamped onto each new ImageInfo, while typeString and the title are returned as
        // the extras typeString and package when the screen closes.
        type = getIntent().getIntExtra("type", 0);
        typeString = getIntent().getStringExtra("typeString");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");

        packageName = getIntent().getStringExtra("package_name");
        tvTitle.setText(getIntent().getStringExtra("title"));

        needInfoName = getIntent().getBooleanExtra("needInfoName", true);
        // The caller's list seeds the grid, is appended to on each successful upload, and is sent
        // back under the same key imageInfoList, so the caller gets its own list plus the new
        // images.
        imageInfos = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("imageInfoList");

//        开始初始化adapter
        adapter = new ImgAdapter(this, mCaseCode, mTaskCode, packageName);
        adapter.setNeedInfoName(needInfoName);
        imageGrid.setDragModel(1);
        imageGrid.setAdapter(adapter);

        // Add-image clicks are refused until the keys requested here arrive, so this runs last,
        // after the adapter exists for onOssSuccess to fill.
        initOSS();
    }

    private void initOSS() {
        // The dialog stays up until onOssSuccess or onOssFailed closes it.
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }


    @OnClick({R.id.add_img, R.id.tvRight, R.id.submit_btn})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_img:
                // Photos can only be added after the storage keys have loaded; otherwise
                // confirming the tips dialog closes the screen, since no upload could be started.
                if (ossHelper != null && ossHelper.isLoadDone()) {
                    choiceTake();
                } else {
                    showTipsDialog("文件服务器连接故障！", "确定", d -> {
                        d.cancel();
                        finish();
                    });
                }
                break;
            case R.id.tvBack:
            // Submit ends the screen through the same guard as the back key.
            case R.id.submit_btn:
                finishAndBackDatas();
                break;
        }
    }

    /**
     * 接收图片处理后的回调
     */
    @Override
    public void onMessageReceived(int what, Bundle data) {
        super.onMessageReceived(what, data);
        switch (what) {
            case 12019:
                // An edit index of -1 means no image edit is pending, so the message is ignored.
                if (application.editImgIndex == -1) return;
                ImageInfo imgInfo = (ImageInfo) data.getSerializable(KeyDataCache.DATA);
//                更新图片数据，并刷新adapter
                Log.e("onUpdateImg " + application.editImgIndex);
                // Overwrites the fields of the edited entry in place, keeping its grid position;
                // the shared edit index and path are reset afterwards so the same edit is not
                // applied twice.
                imageInfos.get(application.editImgIndex).setFilePath(imgInfo.getFilePath());
                imageInfos.get(application.editImgIndex).setName(imgInfo.getName());
                imageInfos.get(application.editImgIndex).setObjKey(imgInfo.getObjKey());
                imageInfos.get(application.editImgIndex).setFileName(imgInfo.getName());

                adapter.setData(imageInfos, ossHelper);
                application.editImgIndex = -1;
                application.editImgPath = "";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case ImagePicker.RESULT_CODE_ITEMS:
                // Request 100 is the album pick from choiceTake: every image gets only the fixed
                // right-bottom label and no left-bottom text.
                if (data != null && requestCode == 100) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images.size() > 0) {
                        showProgressDialog("正在对图片进行处理...");
                        // The counter doubles as the position cursor inside compressImgList, so it
                        // must equal the batch size before the first call.
                        needCompressImgCount = images.size();
                        compressImgList(images.get(0).path, false, null, "非公估易通APP拍摄");
                    }
                } else if (data != null && requestCode == 101) {
                    // Request 101 is the camera path: the right-bottom text is the application's
                    // locationAddress and the left-bottom text is the date from
                    // StringUtil.getDate().
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    Log.e("images " + images.size());
                    if (images.size() > 0) {
                        showProgressDialog("正在对图片进行处理...");
                        needCompressImgCount = images.size();
                        compressImgList(images.get(0).path, true, StringUtil.getDate(), application.locationAddress);
                    }
                } else {
                    toast("没有数据");
                }
            default:
                break;
        }
    }

    /**
     * Compresses the batch one file at a time by chaining through Luban callbacks: each success
     * stores the compressed file back into images and starts the next, and the last one starts the
     * stamp-and-upload thread. For 3 images, positions 0, 1 and 2 are compressed as
     * needCompressImgCount goes 3, 2, 1, 0. gasTipsString is drawn at the right bottom of every
     * image; oilTipsString is drawn at the left bottom only when needLeftTips is true.
     */
    final void compressImgList(String filePath, final boolean needLeftTips, final String oilTipsString, final String gasTipsString) {
        Log.e("compressImgList " + filePath);
        File suppressFile = new File(filePath);
        // A missing or wrongly typed file aborts the whole batch: the counter is zeroed so
        // finishAndBackDatas is no longer blocked, and the progress dialog is closed.
        if (!suppressFile.exists()) {
            toast("图片文件不存在！\n" + suppressFile.getName());
            needCompressImgCount = 0;
            closeNowDialog();
            return;
        }

        String fileName = suppressFile.getName();
        // With no dot, lastIndexOf returns -1 and the suffix is the whole name, which then fails
        // the check below unless the name itself equals one of the extensions.
        String fileSuffix = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (
                !(fileSuffix.equalsIgnoreCase("jpeg") ||
                        fileSuffix.equalsIgnoreCase("jpg") ||
                        fileSuffix.equalsIgnoreCase("png") ||
                        fileSuffix.equalsIgnoreCase("bmp") ||
                        fileSuffix.equalsIgnoreCase("gif")
                )
                ) {
            toast("图片文件格式不正确！\n" + suppressFile.getName());
            needCompressImgCount = 0;
            closeNowDialog();
            return;
        }
//        开始压缩图片
        File desPictureDir = new File("/sdcard/guyi_crop/pic/");
        // Luban writes its output into this directory, so it is created first if absent.
        if (!desPictureDir.exists()) {
            desPictureDir.mkdirs();
        }

        Luban.with(AddImagePackageAct.this)
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir("/sdcard/guyi_crop/pic/")
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Position of the file just compressed: with 3 images and the counter
                        // still at 2, the file at index 1 was the one in flight.
                        int position = images.size() - needCompressImgCount;
                        images.get(position).path = file.getAbsolutePath();
                        images.get(position).name = file.getName();
                        needCompressImgCount--;
                        if (needCompressImgCount == 0) {
//                            压缩完成
                            showProgressDialog("正在上传图片...");
                            needUploadImgCount = images.size();
                            // Bitmap decoding and drawing run off the UI thread; each image is
                            // passed to uploadFile in order, and its callbacks report completion.
                            new Thread(() -> {
                                for (int i = 0; i < images.size(); i++) {
                                    ImageInfo imageInfo = new ImageInfo();
                                    // Commas are stripped from the name used both for display and
                                    // in the storage object key.
                                    imageInfo.setName(images.get(i).name.replaceAll(",", ""));
                                    imageInfo.setFileName(images.get(i).name.replaceAll(",", ""));
//                            添加水印到图片中
                                    Bitmap rightBottomMarkBitmap = BitmapFactory.decodeFile(images.get(i).path);
                                    Bitmap oilBitmap = ImageUtils.drawTextToRightBottom(AddImagePackageAct.this, rightBottomMarkBitmap, gasTipsString, 40, Color.parseColor("#ff4081"), 10, 10);
                                    if (needLeftTips) {
                                        oilBitmap = ImageUtils.drawTextToLeftBottom(AddImagePackageAct.this, oilBitmap, oilTipsString, 40, Color.parseColor("#ff4081"), 10, 10);
                                    }
                                    // The path returned by saveBitmap is the file uploadFile
                                    // sends, so the stamped image is what gets uploaded.
                                    imageInfo.setFilePath(ImageUtils.saveBitmap(AddImagePackageAct.this, oilBitmap));
                                    imageInfo.setType(type);
                                    uploadFile(imageInfo);
                                }
                            }).start();
                        } else {
//                            压缩下一张图片
                            compressImgList(images.get(images.size() - needCompressImgCount).path, needLeftTips, oilTipsString, gasTipsString);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(e.getMessage());
                        // A compression error zeroes the counter and abandons the rest of the
                        // batch without uploading anything.
                        needCompressImgCount = 0;
                        closeNowDialog();
                        toast("图片压缩发生错误！");
                    }
                }).launch();
    }

    //    已上传成功的图片数量
    int index = 0;

    /**
     * Uploads one stamped file asynchronously under the key dir/packageName/name from OssHelper's
     * loaded values, e.g. dir d, package p and name a.jpg give d/p/a.jpg. Both callbacks advance
     * index and needUploadImgCount and call showBatchWhenDone, so a failed image does not stall
     * the batch; only successes are added to imageInfos.
     */
    public void uploadFile(ImageInfo imageInfo) {
        File file = new File(imageInfo.getFilePath());
        Log.d(file.getName() + "-----" + file.getPath() + " " + imageInfo.getName());
        PutObjectSamples mPutObjectSamples = new PutObjectSamples(ossHelper.getOss(), ossHelper.getBucketName(), ossHelper.getDir() + "/" + packageName + "/" + imageInfo.getName(), file.getPath());
        ProgressCallback<PutObjectRequest, PutObjectResult> callBack = new ProgressCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("onSuccess: " + request.getObjectKey() + " index:" + index + " images.size:" + images.size());
                // index counts finished uploads. onFailure also advances index and
                // needUploadImgCount, but adds nothing to imageInfos.
                index++;
                needUploadImgCount--;
                // After upload the file path is replaced by the object key too, so imageInfos
                // carries remote keys rather than local paths.
                imageInfo.setFilePath(request.getObjectKey());
                imageInfo.setObjKey(request.getObjectKey());
                imageInfos.add(imageInfo);
                showBatchWhenDone();
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Log.e("onFailure ");
                // 请求异常
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    Log.e("onFailure clientException:" + clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    OSSLog.logError("ErrorCode", serviceException.getErrorCode());
                    OSSLog.logError("RequestId", serviceException.getRequestId());
                    OSSLog.logError("HostId", serviceException.getHostId());
                    OSSLog.logError("RawMessage", serviceException.getRawMessage());
                    Log.e("onFailure serviceException:" + serviceException.getErrorCode());
                }
                // The toast is posted with runOnUiThread, and the failed image is still counted so
                // the batch can reach its end.
                runOnUiThread(() -> toast("图片上传失败！\n" + imageInfo.getName()));
                index++;
                needUploadImgCount--;
                showBatchWhenDone();
            }
        };
        mPutObjectSamples.asyncPutObjectFromLocalFile(callBack);
    }

    /**
     * Once every image of the batch has finished, uploaded or failed, shows the uploaded ones and
     * closes the progress dialog.
     */
    private void showBatchWhenDone() {
        // Example: with 3 images, two uploads succeed and one fails; index reaches 3, the counters
        // reset and the grid shows the two new entries.
        if (index == images.size()) {
            Log.e("upload: done!");
            index = 0;
            needUploadImgCount = 0;
            //    刷新adapter关闭进度的dialog
            runOnUiThread(() -> {
                adapter.setData(imageInfos, ossHelper);
                // Clearing images also empties the list that choiceTake passes to the album picker
                // as IMAGES.
                images.clear();
                closeNowDialog();
            });
        }
    }

    private void finishAndBackDatas() {
        // While a batch is being compressed or uploaded, submit and back presses are ignored; the
        // result is set only once both counters are zero.
        if (needCompressImgCount == 0 && needUploadImgCount == 0) {
            Log.e("finishAndBackDatas " + imageInfos.size());
//            返回上一页传回所有的值得信息回去
            Intent data = new Intent();
            data.putExtra("imageInfoList", imageInfos);
            data.putExtra("typeString", typeString);
            data.putExtra("package", tvTitle.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        } else {
            return;
        }
    }

    @Override
    public void onBackPressed() {
        finishAndBackDatas();
    }

    /**
     * 选择图片拍照
     */
    public void choiceTake() {
        // Both choices open ImageGridActivity; the request code, 100 for album and 101 for camera,
        // tells onActivityResult which texts to stamp.
        final String[] items = {"从相册选择", "拍照"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.title("选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();

        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            Intent intent;
            switch (position) {
                case 0://从相册选择
                    intent = new Intent(AddImagePackageAct.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", images);
                    intent.putExtra("task_code", mTaskCode);
                    startActivityForResult(intent, 100);
                    break;
                case 1://拍照
                    intent = new Intent(AddImagePackageAct.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    intent.putExtra("task_code", mTaskCode);
                    startActivityForResult(intent, 101);
                    break;
            }
        });
    }

    private String createFolder(String commonName) {
        int count = 0;
        for (ImageInfo item : imageInfos) {
            if (item.getName().startsWith(commonName)) {
                count++;
            }
        }
        commonName += (count > 0 ? (++count) : "");
        checkFolderName(commonName);
        return commonName;
    }

    private void checkFolderName(String commonName) {
        for (ImageInfo obj : imageInfos) {
            if (obj.getName().equals(commonName)) {
                checkFolderName(commonName += "2");
            }
        }
    }

    @Override
    public void onOssSuccess() {
//        连接文件服务器成功
        runOnUiThread(() -> {
            closeNowDialog();
            if (imageInfos.size() > 0)
                adapter.setData(imageInfos, ossHelper);
        });
    }

    @Override
    public void onOssFailed(int errorCode, String msg) {
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            // With the helper cleared, the add-image check in onViewClicked fails for any click
            // that arrives before the screen finishes.
            ossHelper = null;
            finish();
        });
    }
}
