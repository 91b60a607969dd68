/*
 * Lets a user view, add and submit survey images for a case, grouped into six categories whose
 * last one is a recycle bin. One HTTP request loads the case's file list, and deelData sorts its
 * image entries into per-category lists in listFiles, with counts shown on six category views.
 * Tapping a category opens ActNoCarAddImages, whose result replaces that category's list. On Next,
 * pending local images in listUpload are compressed, watermarked and uploaded to OSS, and once
 * every entry is counted the full file list and comment go out in a second HTTP request. Upload
 * setup and the Next button exist only when isCanUpload is true.
 */
package com.synevo.nocar.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synevo.R;
import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.oss.OssHelper;
import com.synevo.oss.ProgressCallback;
import com.synevo.oss.PutObjectSamples;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.ImageUtils;
import com.synevo.utils.StringUtil;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ActNoCarUploadPic extends BAct implements OssHelper.OSSCallBack {

    /**
     * Request code for ActNoCarAddImages, matched again in onActivityResult.
     */
    public static final int ADD_IMG = 110;
    /**
     * Index i of names matches index i of views and listFiles; the last entry, index 5, is the
     * recycle bin, and the names are also searched for inside file URLs in deelData.
     */
    String[] names = new String[]{"保单及相关信息", "客户告知书", "现场查勘资料",
            "询问及调查笔录", "被保险人提供资料", "文件回收站"};

    /**
     * One list of file maps per category; doGetData rebuilds them empty, and deelData,
     * onMessageReceived and onActivityResult fill them.
     */
    List<List<Map>> listFiles;
    List<Map> listAll;
    List<TextView> views;
    /**
     * clickIndex remembers the category opened last so its result lands in the right list;
     * indexUpload counts processed upload entries; length equals names.length, which is 6.
     */
    int clickIndex, indexUpload, length;
    Map data;
    String caseCode, mTaskCode, content;
    boolean isCanUpload;
    @BindView(R.id.tvBD)
    TextView tvBD;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvOnSite)
    TextView tvOnSite;
    @BindView(R.id.tvAsk)
    TextView tvAsk;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.tvRecycle)
    TextView tvRecycle;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * Files added on this screen that may still need uploading; an entry that already holds
     * investigationFile is on the server.
     */
    List<Map> listUpload = new ArrayList<>();
    private OssHelper ossHelper;

    public static Intent getIntent(Context mContext, Map data) {
        Intent intent = new Intent(mContext, ActNoCarUploadPic.class);
        intent.putExtra(KeyDataCache.DATA, (Serializable) data);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("上传查勘资料");
        data = (Map) getIntent().getSerializableExtra(KeyDataCache.DATA);
        caseCode = getText(data, "caseCode");
        mTaskCode = getText(data, "taskCode");
        // The intent map must carry a Boolean under isCanUpload, because the unboxing cast needs a
        // value.
        isCanUpload = (boolean) data.get("isCanUpload");
        tvNext.setVisibility(isCanUpload ? View.VISIBLE : View.GONE);
        edtContent.setEnabled(isCanUpload);
        doGetData();

        views = new ArrayList<>();
        views.add(tvBD);
        views.add(tvNotice);
        views.add(tvOnSite);
        views.add(tvAsk);
        views.add(tvData);
        views.add(tvRecycle);
        if (isCanUpload) {
            // OSS keys are loaded only when uploads are allowed; a failure ends the screen through
            // onOssFailed.
            ossHelper = new OssHelper(this);//初始化阿里云上传
            ossHelper.loadOSSKeys(caseCode, mTaskCode, application.userCode, this);
        }
    }

    /**
     * 查询列表
     */
    private void doGetData() {
        // Pending uploads are dropped and every category is reset to an empty list before the
        // server is asked, so a reload never mixes old and new entries.
        listUpload.clear();

        listFiles = new ArrayList<>();
        length = names.length;
        for (int i = 0; i < length; i++) {
            ArrayList<Map> list = new ArrayList<>();
            listFiles.add(list);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("caseCode", caseCode);

        // The reply comes back to onMessageReceived under the same code, 120240.
        application.execute(new HTTPTask(map, "fcxc/function009", 120240, className, TAG));
    }

    @Override
    public void onMessageReceived(int what, Bundle bundle) {
        super.onMessageReceived(what, bundle);
        switch (what) {
            case 120240:
                ResponseEntity<Map> ss = (ResponseEntity<Map>) bundle.getSerializable(KeyDataCache.DATA);
                Map data1 = ss.getData();
                // 将taskCode设置给data
                data.put("taskCode", data1.get("taskCode"));
                edtContent.setText(getText(data1, "taskComment"));
                listAll = ss.getDataList();
                deelData(listAll);
                break;
            case 120241:
                closeNowDialog();
                String str;
                ResponseEntity<String> response = (ResponseEntity<String>) bundle.getSerializable(KeyDataCache.DATA);
                if (response.isSuccess()) {
                    str = "保存成功";
                    toast(str);
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                str = "保存失败";
                toast(str);
                break;
            case 120243:

                // One file comes back with its target category index; it is appended there and
                // replaces any pending upload with the same path, so listUpload holds each path at
                // most once.
                Map map = (Map) bundle.get("file");
                int indexMove = (int) bundle.get("indexMove");
                listFiles.get(indexMove).add(map);

                String path = getText(map, "path");
                for (Map map1 : listUpload) {
                    if (path.equals(getText(map1, "path"))) {
                        listUpload.remove(map1);
                        break;
                    }
                }
                listUpload.add(map);
                updateNum();
                break;
            case 120244:
                // Reloads the whole list from the server, which also clears listUpload.
                doGetData();
                break;
        }
    }

    private void deelData(List<Map> dataList) {

        for (Map map : dataList) {
            String url = getText(map, "investigationFile");
            // Only entries whose URL contains a common image extension are kept; all others are
            // dropped.
            if (url.contains(".jpg") || url.contains(".png") || url.contains(".jpeg") || url.contains(".bmp")
                    || url.contains(".gif") || url.contains(".webp")) {
                // A flagged-deleted entry ("1") goes only to the recycle bin. Any other goes to
                // every category whose name occurs in its URL, so it may land in none or in
                // several.
                if (getText(map, "investigationIsDelete").equals("1")) {
                    listFiles.get(length - 1).add(map);
                } else {
                    for (int i = 0; i < length; i++) {
                        if (url.contains(names[i])) {
                            listFiles.get(i).add(map);
                        }
                    }
                }
            }
        }

        // Refreshes the counts on the category views after sorting.
        updateNum();

    }


    @OnClick({R.id.tvBD, R.id.tvNotice, R.id.tvOnSite, R.id.tvAsk, R.id.tvData, R.id.tvRecycle, R.id.tvNext})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvBD:
                click(view);
                break;
            case R.id.tvNotice:
                // 客户告知书
                click(view);
                break;
            case R.id.tvOnSite:
                //现场查勘资料
                click(view);
                break;
            case R.id.tvAsk:
                //询问及调查笔录
                click(view);
                break;
            case R.id.tvData:
                //被保险人提供资料
                click(view);
                break;
            case R.id.tvRecycle:
                //文件回收站
                click(view);
                break;
            case R.id.tvNext:
                doNext();
                break;
        }
    }

    private void doNext() {
        // Pending local images are uploaded first; the upload path clears listUpload and calls
        // doNext again, which then reaches the submit below.
        if (!listUpload.isEmpty()) {
            uploadFile();
            return;
        }
        content = edtContent.getText().toString();
        String str1 = "";
        String str2 = "";
        String str3 = "";
        for (List<Map> list : listFiles) {
            for (Map map : list) {
                // Three parallel comma-separated lists, one item per file in category order; for
                // example, files a.jpg and b.jpg give "a.jpg,b.jpg," before the trailing comma is
                // cut.
                str1 += (getText(map, "investigationFile") + ",");
                str2 += (getText(map, "investigationFileTitle") + ",");
                str3 += (getText(map, "investigationIsDelete") + ",");
            }
        }

        Map<String, Object> mapS = new HashMap<String, Object>();
        mapS.put("caseCode", caseCode);
        mapS.put("userCode", application.userCode);
        mapS.put("taskCode", getText(data, "taskCode"));
        // Cutting at the last comma removes only the trailing separator; an empty string, from no
        // files at all, is sent as is.
        mapS.put("investigationFiles", str1.isEmpty() ? str1 : str1.substring(0, str1.lastIndexOf(",")));
        mapS.put("investigationFileTitles", str2.isEmpty() ? str2 : str2.substring(0, str2.lastIndexOf(",")));
        mapS.put("investigationTypes", 2);
        // An empty comment is replaced by GloBalParams.DEFAULT_NULL_STR.
        mapS.put("investigationComment", TextUtils.isEmpty(content) ? GloBalParams.DEFAULT_NULL_STR : content);
        mapS.put("investigationIsDeletes", str3.isEmpty() ? str3 : str3.substring(0, str3.lastIndexOf(",")));
        // The reply arrives under 120241: success closes the screen with RESULT_OK, and failure
        // shows a toast and stays.
        application.execute(new HTTPTask(mapS, "fcxc/function010", 120241, className, TAG));
    }

    private void uploadFile() {
        showProgressDialog("正在对图片进行处理...");
        // indexUpload restarts at zero on each run. It rises once per skipped remote entry and
        // once per successful upload, and reaching listUpload.size() signals that all are done.
        indexUpload = 0;
        // Luban writes its compressed copies into this directory, so it is created if absent.
        File fFile = new File("/sdcard/demo_corp/pic/");
        if (!fFile.exists()) fFile.mkdirs();// 创建文件夹
        for (Map m : listUpload) {
            // 存在就是网络图片，跳过
            if (m.containsKey("investigationFile")) {
                indexUpload++;
                continue;
            }

            // 是否是拍照
            final boolean finalIsTakePhoto = (boolean) m.get("isTakePhoto");

            ImageItem imageInfo = (ImageItem) m.get("imageInfo");
            // The right-corner watermark text is the current location for camera shots and a fixed
            // label otherwise.
            final String finalRightTips = finalIsTakePhoto ? application.locationAddress : "非公估易通APP拍摄";
            File oldFile = new File(imageInfo.path);
            // A missing source file is logged, and an empty file is created at that path before
            // compression.
            if (!oldFile.exists()) {
                Log.e("图片文件不存在！\n" + imageInfo.path);
                try {
                    oldFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Luban leaves files under 100 KB uncompressed. Compression and upload run
            // asynchronously per image, so several uploads can be in flight and finish in any
            // order.
            Luban.with(this).load(imageInfo.path).ignoreBy(100).setTargetDir("/sdcard/demo_corp/pic/").setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // Commas are stripped from the name because doNext later joins titles with
                    // commas.
                    String name = file.getName().replaceAll(",", "");
                    m.put("path", file.getAbsolutePath());
                    m.put("investigationFileTitle", name);
                    Bitmap bit = BitmapFactory.decodeFile(file.getAbsolutePath());
                    Bitmap mark = ImageUtils.drawTextToRightBottom(ActNoCarUploadPic.this, bit, finalRightTips, 40, Color.parseColor("#ff4081"), 10, 10);
                    // Camera shots also get the date in the left corner; picked images carry only
                    // the right-corner text.
                    Bitmap realUpload = finalIsTakePhoto ?
                            ImageUtils.drawTextToLeftBottom(ActNoCarUploadPic.this, mark, StringUtil.getDate(), 40, Color.parseColor("#ff4081"), 10, 10) : mark;
                    String strImgPath = ImageUtils.saveBitmap(ActNoCarUploadPic.this, realUpload);//真正上传的

                    File mWaterMark = new File(strImgPath);
                    // The object key is the OSS directory, then the entry's title, then the file
                    // name.
                    PutObjectSamples uploadEngine = new PutObjectSamples(ossHelper.getOss(), ossHelper.getBucketName(), ossHelper.getDir() + "/" + m.get("title") + "/" + name, mWaterMark.getAbsolutePath());
                    uploadEngine.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            indexUpload++;
                            try {
                                // The signed URL stays valid for 216000 seconds, that is 60 hours.
                                String url = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), request.getObjectKey(), 216000);
                                m.put("investigationIsDelete", 2);
                                m.put("url", url);
                                // 此值不为空即为网络上传图片
                                m.put("investigationFile", request.getObjectKey());
                                // When the last entry is counted, listUpload is cleared and doNext
                                // submits the full list.
                                if (indexUpload == listUpload.size()) {
                                    Log.e("onSuccess: done!");
                                    listUpload.clear();
                                    doNext();
                                }
                            } catch (ClientException e) {
                                e.printStackTrace();
                                // The dialog and toast are posted to the UI thread because upload
                                // callbacks may arrive on another thread.
                                runOnUiThread(() -> {
                                    closeNowDialog();
                                    toast("图片上传失败！");
                                });
                            }
                        }

                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                            }
                            if (serviceException != null) {
                                serviceException.printStackTrace();
                            }
                            runOnUiThread(() -> {
                                closeNowDialog();
                                toast("图片上传失败！");
                            });
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // A compression error closes the dialog, and nothing is uploaded for this
                    // entry.
                    Log.e("图片压缩发生错误！");
                    e.printStackTrace();
                    closeNowDialog();
                }
            }).launch();
        }
    }

    /**
     * Matches the tapped view against views to find its category, stores it in clickIndex, flags
     * whether it is the recycle bin, and opens ActNoCarAddImages with that category's list.
     */
    private void click(View view) {
        // 点击分类
        for (int i = 0; i < views.size(); i++) {
            if (view == views.get(i)) {
                clickIndex = i;
                // 要判断是不是回收站
                data.put("isRecycle", i == (length - 1));
                startActivityForResult(ActNoCarAddImages.getIntent(this, listFiles.get(i), data, names[i], i), ADD_IMG);
                break;
            }
        }
    }

    private void updateNum() {
        // 更新查看数量
        for (int i = 0; i < views.size(); i++) {
            // A category with 3 files, for example, shows its name followed by "(3)".
            views.get(i).setText(names[i] + "(" + listFiles.get(i).size() + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && resultCode == RESULT_OK) {
            if (requestCode == ADD_IMG) {
                // The returned list replaces the clicked category's list; entries in listD,
                // deleted during preview, are appended to the recycle bin.
                listFiles.get(clickIndex).clear();
                listFiles.get(clickIndex).addAll((List) data.getSerializableExtra(KeyDataCache.DATA));
                // 查看预览图片中的删除区
                List<Map> listD = (List<Map>) data.getSerializableExtra("listD");
                if (listD != null) {
                    listFiles.get(length - 1).addAll(listD);
                }
                updateNum();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_no_car_upload_pic;
    }

    @Override
    public void onOssSuccess() {
    }

    @Override
    public void onOssFailed(int code, String msg) {
        toast("文件服务器连接失败！");
        // The screen closes because uploads cannot work without the file server.
        ossHelper = null;
        finish();
    }


}
