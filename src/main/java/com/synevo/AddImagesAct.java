/*
 * Lets the user pick or shoot images, compress and watermark them, upload them to object storage
 * through OssHelper, and arrange them in a drag-sortable grid that can also hold folder entries.
 * On submit or back, the object keys and names are posted to the server with
 * CaseRouter.function126, and the list goes back to the caller. initData must start the key load
 * first: the add button does nothing useful until OssHelper reports success. A shared `images`
 * batch and the counters needCompressImgCount, needUploadImgCount and index link the compression
 * chain, the parallel uploads and the final grid refresh. finishAndBackDatas refuses to return
 * while either counter is non-zero. The history button fetches earlier records with function134
 * and opens them in a preview screen.
 */
package com.synevo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synevo.a.BAct;
import com.synevo.adapter.ImgAdapter;
import com.synevo.b.ImageInfo;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.oss.OssHelper;
import com.synevo.oss.PutObjectSamples;
import com.synevo.oss.ProgressCallback;
import com.synevo.u.Log;
import com.synevo.utils.GlideImageLoader;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.ImageUtils;
import com.synevo.utils.PreUtils;
import com.synevo.utils.StringUtil;
import com.synevo.weight.DragSortGridView;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OssHelper.OSSCallBack so that the key load started in initOSS reports back through
 * onOssSuccess or onOssFailed.
 */
public class AddImagesAct extends BAct implements OssHelper.OSSCallBack {

    @BindView(R.id.add_img)
    TextView addImg;
    @BindView(R.id.image_grid)
    DragSortGridView imageGrid;
    @BindView(R.id.submit_btn)
    TextView save;

    ImagePicker imagePicker;
    ImgAdapter adapter;
    Map data;
    private boolean needHistoryBtn = false;

    /**
     * History images of investigation type "1", rebuilt on each requestFunc100 success;
     * imageInfos2 holds type "2" the same way.
     */
    ArrayList<ImageInfo> imageInfos1 = new ArrayList<>();
    ArrayList<ImageInfo> imageInfos2 = new ArrayList<>();

    /**
     * Parallel arrays split from the comma-joined history strings; entries at the same position in
     * imagesUrl, imageTitles and urls describe one record.
     */
    String[] imagesUrl1 = null;
    String[] imagesUrl2 = null;
    String[] imageTitles1 = null;
    String[] imageTitles2 = null;
    String[] urls1 = null;
    String[] urls2 = null;

    /**
     * The current picker batch; compression rewrites each item's path and name in place, and
     * showBatchWhenDone clears it once the batch has finished uploading.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Items shown in the grid, both single images and folder entries; this list is posted on
     * submit and returned to the caller.
     */
    ArrayList<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * The caller's list for the other investigation type; it is not shown here but is sent along
     * with imageInfos on submit.
     */
    ArrayList<ImageInfo> imageInfosOrther = new ArrayList<>();

    ArrayList<ImageInfo> imageInfosHistory = new ArrayList<>();

    /**
     * 1 or 2; decides which history list is shown and in which order the two lists are joined on
     * submit.
     */
    int type;
    private String mCaseCode;   //查勘号
    private String mCheckTopic; //查勘主题
    private String typeString = "";
    String mTaskCode;
    private boolean needInfoName = true;
    boolean isNoCar;
    private boolean isFY;
    OssHelper ossHelper;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_images;
    }

    /**
     * Message 12017 carries a folder entry in the bundle and opens AddImagePackageAct to edit its
     * contents; the edited list comes back under request code 123 in onActivityResult.
     */
    @Override
    public void onMessageReceived(int what, Bundle data) {
        super.onMessageReceived(what, data);
        if (what == 12017) {
            Intent intent = new Intent(this, AddImagePackageAct.class);
            intent.putExtra("type", type);
            intent.putExtra("typeString", typeString);
            intent.putExtra("case_code", mCaseCode);
            intent.putExtra("task_code", mTaskCode);

            ImageInfo info = (ImageInfo) data.getSerializable(KeyDataCache.DATA);

            // The folder's display path is this screen's title plus "/" plus the folder name.
            intent.putExtra("package_name", tvTitle.getText().toString() + "/" + info.getPackageName());
            intent.putExtra("title", info.getPackageName());
            intent.putExtra("imageInfoList", info.getFiles());

            startActivityForResult(intent, 123);
        }

    }
    @Override
    protected void initData() {

        // The picker is a shared instance, so these settings apply to every later
        // ImageGridActivity launch: multi-select, no camera tile, no cropping.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        typeString = intent.getStringExtra("typeString");
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        mCheckTopic = intent.getStringExtra("checkTop");


        tvTitle.setText(intent.getStringExtra("title"));
        needInfoName = intent.getBooleanExtra("needInfoName", true);

        isFY = intent.getBooleanExtra("isFY", false);

        imageInfos = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("imageInfoList");
        imageInfosOrther = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("ortherInfoList");

        needHistoryBtn = intent.getBooleanExtra("needHistoryBtn", false);

        if (needHistoryBtn) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("历史查勘");
        }

        adapter = new ImgAdapter(AddImagesAct.this, mCaseCode, mTaskCode, tvTitle.getText().toString());
        adapter.setNeedInfoName(needInfoName);
        imageGrid.setDragModel(1);
        imageGrid.setAdapter(adapter);

        initOSS();
    }

    /**
     * The progress dialog stays open until onOssSuccess or onOssFailed closes it.
     */
    private void initOSS() {
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }

    @OnClick({R.id.add_img, R.id.submit_btn, R.id.tvRight})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.add_img:
                // Images can be added only after the storage keys have loaded; otherwise the
                // screen is closed, because no upload could succeed.
                if (ossHelper != null && ossHelper.isLoadDone())
                    choiceTake();
                else {
                    showTipsDialog("文件服务器连接故障！", "确定", dialog -> {
                        dialog.cancel();
                        finish();
                    });
                }
                break;
            case R.id.tvRight:
                showProgressDialog("正在获取历史查勘数据...");
                requestFunc100();
                break;
            case R.id.submit_btn:
                // Submit and back (onBackPressed) both go through getEdtValue, so they behave the
                // same way.
                getEdtValue();
                break;
        }
    }

    /**
     * Shows the history list matching this screen's type. For any type other than 1 or 2,
     * imageInfosHistory keeps its previous contents, which start as an empty list.
     */
    final void toHistoryAct() {
        if (type == 1)
            imageInfosHistory = imageInfos1;
        else if (type == 2)
            imageInfosHistory = imageInfos2;

        startActivity(new Intent(AddImagesAct.this, ImageGridPreAct.class)
                .putExtra("case_code", mCaseCode)
                .putExtra("type", 1)
                .putExtra("task_code", mTaskCode)
                .putExtra("images", imageInfosHistory)
                .putExtra("title", "历史查勘")
                .putExtra("topText", application.userCode));
    }

    /**
     * On success, joins each record's file, URL and title into comma strings per investigation
     * type, then splits them back into arrays. The separator depends on the record's position in
     * the whole array, not within its type. Example: records a(1), b(1), c(2) give showUrl "a,b,"
     * and imgName "c". String.split drops the trailing empty piece, so imagesUrl1 becomes [a, b].
     */
    public void requestFunc100() {
        CaseRouter.function134(mCaseCode, application.userCode, mTaskCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast(msg);
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray dataArray) {

                runOnUiThread(() -> {
                    try {
                        ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();
                        listItems.clear();
                        imageInfos1.clear();
                        imageInfos2.clear();

                        int count = dataArray.length();
                        Log.e("count " + count);
                        if (count != 0) {
                            // This local `type` shadows the field, so toHistoryAct still reads the
                            // activity's own type.
                            String showUrl = "", imgName = "", imgTitle = "", imgTitle2 = "", fullUrl2 = "", fullUrl = "", type = "";
                            for (int i = 0; i < count; i++) {

                                JSONObject json2 = dataArray.getJSONObject(i);

                                String caseCodeTemp = json2.optString("investigationFile");
                                String fullUrlTemp = json2.optString("investigationUrl");
                                String imgTitleTemp = json2.optString("investigationFileTitle");

                                type = json2.optString("investigationType");

                                String split = i < count - 1 ? "," : "";
                                // Records whose investigationType is neither "1" nor "2" are
                                // skipped.
                                switch (type) {
                                    case "1":
                                        fullUrl = fullUrl + fullUrlTemp + split;
                                        showUrl = showUrl + caseCodeTemp + split;
                                        imgTitle = imgTitle + imgTitleTemp + split;
                                        break;
                                    case "2":
                                        fullUrl2 = fullUrl2 + fullUrlTemp + split;
                                        imgName = imgName + caseCodeTemp + split;
                                        imgTitle2 = imgTitle2 + imgTitleTemp + split;
                                        break;
                                }
                            }

                            imagesUrl1 = showUrl.split(",");
                            imageTitles1 = imgTitle.split(",");
                            urls1 = fullUrl.split(",");
                            imagesUrl2 = imgName.split(",");
                            imageTitles2 = imgTitle2.split(",");
                            urls2 = fullUrl2.split(",");

                            PreUtils.createUrlAndDatas(imagesUrl1, imageTitles1, imageInfos1, urls1, 1);
                            PreUtils.createUrlAndDatas(imagesUrl2, imageTitles2, imageInfos2, urls2, 2);

                            toHistoryAct();

                        } else {
                            closeNowDialog();
                            toHistoryAct();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after the try or catch, so the dialog is closed on every path,
                        // including a parse error.
                        closeNowDialog();
                    }
                });
            }
        });
    }

    /**
     * Picker results arrive with ImagePicker.RESULT_CODE_ITEMS. Request 100 (gallery) watermarks
     * only a fixed right-hand text. Request 101 (camera) adds the date on the left and the current
     * location on the right. Request 123 returns an edited folder from AddImagePackageAct.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    showProgressDialog("正在对图片进行处理...");
                    // The compression chain starts at the first image; the counter tells each
                    // Luban callback which image comes next.
                    needCompressImgCount = images.size();
                    compressImgList(images.get(0).path, false, null, "非公估易通APP拍摄");
                }
            } else if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    showProgressDialog("正在对图片进行处理...");
                    needCompressImgCount = images.size();
                    compressImgList(images.get(0).path, true, StringUtil.getDate(), application.locationAddress);
                }
            } else {
                toast("没有数据");
            }
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageInfo> infos = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
            String packageName = data.getStringExtra("package");
            Log.e("infos:" + infos.size() + " packageName:" + packageName);

            // The edited file list replaces the files of every folder entry whose name equals the
            // returned package name.
            if (infos != null) {
                for (int i = 0; i < imageInfos.size(); i++) {
                    if (imageInfos.get(i).isPackage() && packageName.equals(imageInfos.get(i).getPackageName())) {
                        imageInfos.get(i).setFiles(infos);
                        Log.e("set infos!!!");
                    }
                }
            }
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Number of images in the batch still to be compressed; images.size() minus this value is the
     * index of the image currently being compressed.
     */
    int needCompressImgCount = 0;
    /**
     * Number of uploads still pending. finishAndBackDatas checks it together with
     * needCompressImgCount so the screen cannot return halfway through a batch.
     */
    int needUploadImgCount = 0;
    /**
     * Compresses one image at a time. Each success compresses the next image recursively until the
     * counter reaches zero, then watermarks and uploads the whole batch. Example with 3 images:
     * calls see counter 3, 2, 1 and write results to indices 0, 1, 2. A missing file, a wrong
     * extension or a compression error resets the counter and abandons the rest of the batch.
     */
    final void compressImgList(String imgPath, boolean needLeftTips, String leftTips, String rightTips) {
        Log.e("compressImgList " + imgPath);
        File file = new File(imgPath);
        if (!file.exists()) {
            toast("图片文件不存在！\n" + file.getName());
            needCompressImgCount = 0;
            closeNowDialog();
            return;
        } else {
            String fileName = file.getName();
            // Without a dot, lastIndexOf returns -1, so the whole file name is compared against
            // the allowed extensions.
            String fileNameP = fileName.substring(fileName.lastIndexOf(".") + 1);
            if (!fileNameP.equalsIgnoreCase("jpeg")
                    && !fileNameP.equalsIgnoreCase("jpg")
                    && !fileNameP.equalsIgnoreCase("png")
                    && !fileNameP.equalsIgnoreCase("bmp")
                    && !fileNameP.equalsIgnoreCase("gif")
            ) {
                toast("图片文件格式不正确！\n" + file.getName());
                needCompressImgCount = 0;
                closeNowDialog();
                return;
            }
        }

        // Creates Luban's target directory before compressing, so the compressed file has
        // somewhere to be written.
        File filePath = new File("/sdcard/guyi_crop/pic/");
        if (!filePath.exists())
            filePath.mkdirs();
        Luban.with(AddImagesAct.this)
                .load(imgPath)
                .ignoreBy(100)
                .setTargetDir("/sdcard/guyi_crop/pic/")
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Overwrites the picked item with the compressed file, so the upload loop
                        // reads the compressed path.
                        int index = images.size() - needCompressImgCount;
                        images.get(index).path = file.getAbsolutePath();
                        images.get(index).name = file.getName();

                        needCompressImgCount--;
                        if (needCompressImgCount == 0) {
                            showProgressDialog("正在上传图片...");
                            needUploadImgCount = images.size();
                            // Decoding, watermarking and saving bitmaps run off the UI thread.
                            // Each image's upload is started in turn, but upload callbacks arrive
                            // asynchronously and in any order.
                            new Thread(() -> {
                                final int count = images.size();

                                for (int i = 0; i < count; i++) {
                                    ImageInfo imageInfo = new ImageInfo();
                                    // Commas are stripped because createImagesData joins names
                                    // with commas for the server.
                                    imageInfo.setName(images.get(i).name.replaceAll(",", ""));
                                    imageInfo.setFileName(images.get(i).name.replaceAll(",", ""));

                                    // 用户水印
                                    Bitmap bBitmap = BitmapFactory.decodeFile(images.get(i).path);
                                    // The right-bottom text is always drawn; the left-bottom text
                                    // is drawn only for camera shots (needLeftTips), on top of the
                                    // already marked bitmap.
                                    Bitmap rightBitmap = ImageUtils.drawTextToRightBottom(AddImagesAct.this, bBitmap, rightTips, 40, Color.parseColor("#ff4081"), 10, 10);
                                    if (needLeftTips) {
                                        rightBitmap = ImageUtils.drawTextToLeftBottom(AddImagesAct.this, rightBitmap, leftTips, 40, Color.parseColor("#ff4081"), 10, 10);
                                    }
                                    String path = null;//bitmap存本地路径
                                    path = ImageUtils.saveBitmap(AddImagesAct.this, rightBitmap);

                                    imageInfo.setFilePath(path);
                                    // Tags each new image with this screen's type.
                                    imageInfo.setType(type);
                                    uploadFile(imageInfo);
                                }
                            }).start();
                        } else {

                            compressImgList(images.get(images.size() - needCompressImgCount).path, needLeftTips, leftTips, rightTips);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(e.getMessage());
                        needCompressImgCount = 0;
                        closeNowDialog();
                        toast("图片压缩发生错误！");
                    }
                }).launch();
    }


    /**
     * Counts finished uploads in the current batch, success or failure; showBatchWhenDone compares
     * it with images.size().
     */
    int index = 0;

    /**
     * The object key is the helper's directory, the screen title and the image name joined by "/";
     * for example, dir "d", title "T" and name "x.jpg" give "d/T/x.jpg". Callbacks run off the UI
     * thread, so UI work goes through runOnUiThread.
     */
    public void uploadFile(ImageInfo info) {

        File file = new File(info.getFilePath());

        Log.d(file.getName() + "-----" + file.getPath() + " " + info.getName());

        PutObjectSamples reqSamples = new PutObjectSamples(ossHelper.getOss(), ossHelper.getBucketName(), ossHelper.getDir()
                + "/" + tvTitle.getText().toString() + "/" + info.getName(), file.getPath());

        reqSamples.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                Log.e("onProgress:" + currentSize + "/" + totalSize);
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("onSuccess: " + request.getObjectKey() + " index:" + index + " images.size:" + images.size());
                index++;
                needUploadImgCount--;
                try {
                    // 生成签名URL。
                    String url = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), request.getObjectKey(), 60 * 60 * 60);
                    info.setFilePath(url);
                    info.setObjKey(request.getObjectKey());
                    // Only successfully uploaded images are added to the grid list.
                    imageInfos.add(info);
                    showBatchWhenDone();

                } catch (ClientException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        closeNowDialog();
                        toast("图片上传失败！");
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e("onFailure ");
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                    Log.e("ErrorCode:" + serviceException.getErrorCode());
                    Log.e("RequestId:" + serviceException.getRequestId());
                    Log.e("HostId:" + serviceException.getHostId());
                    Log.e("RawMessage:" + serviceException.getRawMessage());
                    Log.e("onFailure serviceException:" + serviceException.getErrorCode());
                }
                runOnUiThread(() -> toast("图片上传失败！\n" + info.getName()));
                // A failed upload still counts as finished, so the batch can complete and the
                // dialog can close; the failed image is not added.
                index++;
                needUploadImgCount--;
                showBatchWhenDone();
            }
        });
    }

    /**
     * Once every image of the batch has finished, uploaded or failed, shows the uploaded ones and
     * closes the progress dialog.
     */
    private void showBatchWhenDone() {
        // Resetting index and the counter lets the next batch start from zero. Clearing images
        // also means the next gallery launch (choiceTake) gets no preselected items.
        if (index == images.size()) {
            Log.e("upload: done!");
            index = 0;
            needUploadImgCount = 0;
            runOnUiThread(() -> {
                adapter.setData(imageInfos, ossHelper);
                images.clear();
                closeNowDialog();
            });
        }
    }

    /**
     * Returns without a request when the grid is empty, and blocks submit while any folder is
     * empty. Otherwise, sends object keys (sb) and names (sb2) with type-1 images first and type-2
     * images after ";". Example: type 2 with other images present gives typeString "1,2" and sb
     * "others;current". If the request fails, the screen stays open.
     */
    public void getEdtValue() {
        //如果当前子项无任何数据，则不请求服务器
        if (imageGrid.getChildCount() == 0) {
            finishAndBackDatas();
            return;
        }

        for (ImageInfo info : imageInfos) {
            if (!TextUtils.isEmpty(info.getPackageName()) && info.getFiles().isEmpty()) {
                toast("文件夹不允许为空，请添加照片！");
                return;
            }
        }

        // Without a case code, a check topic or any images, the data is returned to the caller
        // without contacting the server.
        if (mCaseCode == null || mCheckTopic == null || mCaseCode.equals("") || imageInfos.isEmpty()) {
            finishAndBackDatas();
        } else {
            StringBuilder sb = new StringBuilder("");
            StringBuilder sb2 = new StringBuilder("");
            if (imageInfos.size() > 0) {

                if (type == 1) {
                    typeString = "1";
                    createImagesData(sb, sb2, imageInfos);

                    if (imageInfosOrther.size() > 0) {
                        typeString = typeString + ",2";
                        sb.append(";");
                        sb2.append(";");

                        createImagesData(sb, sb2, imageInfosOrther);

                    }
                } else if (type == 2) {

                    if (imageInfosOrther.size() > 0) {
                        typeString = "1";
                        createImagesData(sb, sb2, imageInfosOrther);

                        typeString = typeString + ",2";
                        sb.append(";");
                        sb2.append(";");

                        createImagesData(sb, sb2, imageInfos);

                    } else {
                        typeString = "2";
                        createImagesData(sb, sb2, imageInfos);
                    }

                }
            }

            if (typeString.equals(""))
                typeString = GloBalParams.DEFAULT_NULL_STR;
            // Nothing is appended here, because StringBuilder.equals compares object identity, not
            // contents.
            if (sb.equals(""))
                sb.append(GloBalParams.DEFAULT_NULL_STR);
            if (sb2.equals("")) sb2.append(GloBalParams.DEFAULT_NULL_STR);
            if (mCheckTopic.equals("")) mCheckTopic = GloBalParams.DEFAULT_NULL_STR;
            Log.e("mTaskCode " + mTaskCode);

            CaseRouter.function126(mCaseCode, application.userCode, mTaskCode,
                    sb.toString(), sb2.toString(), typeString, mCheckTopic, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            StringUtil.showonFailure(AddImagesAct.this, msg);
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray dataArray) {

                            runOnUiThread(() -> {
                                finishAndBackDatas();
                            });
                        }
                    });
        }

    }

    /**
     * Flattens a list into parallel comma-separated key and name strings, listing a folder's files
     * inline in place of the folder. Example: [image a, folder{b, c}] gives "a,b,c". A blank name
     * is sent as a fixed placeholder, so both strings keep the same number of entries.
     */
    private void createImagesData(StringBuilder sb, StringBuilder sb2, ArrayList<ImageInfo> infos) {
        final int size = infos.size();
        for (int i = 0; i < size; i++) {

            ImageInfo info = infos.get(i);
            if (!info.isPackage()) {
                sb.append(info.getObjKey());//查勘文件
                Log.e("createImagesData " + info.getObjKey());
                if (info.getName().trim().equals("")) {
                    sb2.append("无命名");//文件名称
                } else {
                    sb2.append(info.getName().replaceAll(",", ""));//文件名称
                }
            } else {
                ArrayList<ImageInfo> files = info.getFiles();
                final int count = files.size();
                for (int j = 0; j < count; j++) {
                    ImageInfo infoinner = files.get(j);
                    sb.append(infoinner.getObjKey());//查勘文件
                    Log.e("createImagesData ispackage:" + infoinner.getObjKey());
                    if (infoinner.getName().trim().equals("")) {
                        sb2.append("无命名");//文件名称
                    } else {
                        sb2.append(infoinner.getName().replaceAll(",", ""));//文件名称
                    }
                    if (j < files.size() - 1) {
                        sb.append(",");
                        sb2.append(",");
                    }
                }
            }


            if (i < infos.size() - 1) {
                sb.append(",");
                sb2.append(",");
            }
        }
    }

    /**
     * Returns silently while compression or upload is still running, so back and submit are
     * ignored during a batch.
     */
    final void finishAndBackDatas() {
        if (needCompressImgCount != 0 || needUploadImgCount != 0) return;

        Intent intent = new Intent();
        intent.putExtra("imageInfoList", imageInfos);
        intent.putExtra("typeString", typeString);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Back runs the same submit path instead of closing directly; the screen closes only through
     * finishAndBackDatas.
     */
    @Override
    public void onBackPressed() {
        getEdtValue();
    }

    /**
     * The folder option is hidden when isFY is set; positions 0, 1 and 2 are gallery, camera and
     * new folder. The results of 0 and 1 come back as requests 100 and 101.
     */
    public void choiceTake() {

        String[] strings = isFY ? new String[]{"从相册选择", "拍照"} : new String[]{"从相册选择", "拍照", "新建文件夹"};

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, strings, null);

        actionSheetDialog.title("选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        actionSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            actionSheetDialog.dismiss();
            switch (position) {
                case 0://相册
                    Intent intent1 = new Intent(AddImagesAct.this, ImageGridActivity.class);
                    // Passes the current batch to the picker, which is empty after a completed
                    // upload.
                    intent1.putExtra("IMAGES", images);
                    intent1.putExtra("task_code", mTaskCode);
                    startActivityForResult(intent1, 100);

                    break;
                case 1://拍照
                    Intent intent = new Intent(AddImagesAct.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    intent.putExtra("task_code", mTaskCode);
                    startActivityForResult(intent, 101);
                    break;
                case 2://新建文件夹

                    ImageInfo info = new ImageInfo();
                    info.setPackage(true);
                    info.setPackageName(createFolder("新建文件夹"));
                    info.setFiles(new ArrayList<>());

                    // New folders are inserted at the top of the grid with an empty file list,
                    // which getEdtValue will reject until files are added.
                    imageInfos.add(0, info);
                    adapter.setData(imageInfos, ossHelper);
                    break;
            }
        });
    }

    /**
     * Counts folders named exactly originName and appends count + 1. Example: one existing "新建文件夹"
     * gives the candidate "新建文件夹2". checkFolderName then resolves any further clash; if "新建文件夹2"
     * also exists, the result is "新建文件夹22".
     */
    private String createFolder(String originName) {
        int length = 0;
        for (ImageInfo infos : imageInfos) {
            if (infos.isPackage() && infos.getPackageName().equals(originName)) {
                length++;
            }
        }
        String string = originName + (length > 0 ? (length + 1) : "");
        return checkFolderName(string);
    }

    // 名称已被占用时追加"2"，直到不重复
    private String checkFolderName(String name) {
        for (ImageInfo infos : imageInfos) {
            if (infos.isPackage() && infos.getPackageName().equals(name)) {
                // The scan restarts after each change, because the longer name may clash with an
                // entry already passed.
                name = name + "2";
                return checkFolderName(name);
            }
        }
        return name;
    }

    /**
     * Called once the storage keys have loaded. It closes the connecting dialog and shows the
     * caller's items only if there are any; the adapter receives the helper at this point.
     */
    @Override
    public void onOssSuccess() {
        runOnUiThread(() -> {
            closeNowDialog();
            if (imageInfos.size() > 0)
                adapter.setData(imageInfos, ossHelper);
        });
    }

    /**
     * On a failed key load, the helper is dropped and the screen closes without setting a result.
     */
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
