/*
 * Shows the images filed under one folder of a case and lets the user add photos from the album or
 * the camera. On leaving, it uploads the new images to OSS and hands the updated list back to the
 * caller. initData reads the folder list and case data from the intent built by getIntent and then
 * connects to OSS; the grid fills only after onOssSuccess, and a failed connection closes the
 * screen. Save, title-bar back and the back key all go through getEdtValue, which collects
 * deletions, compresses, watermarks and uploads pending picks, then returns through doFinish.
 */
package com.synevo.nocar.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.synevo.nocar.ad.AdNoCarImages;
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
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ActNoCarAddImages extends BAct implements OssHelper.OSSCallBack {

    /**
     * Request codes for the picker; onActivityResult turns TAKE_PHOTO into the isTakePhoto flag,
     * which later decides the watermark.
     */
    public static final int CHOICE_PIC = 100;
    public static final int TAKE_PHOTO = 101;
    @BindView(R.id.image_grid)
    DragSortGridView imageGrid;
    @BindView(R.id.add_img)
    TextView addImg;
    @BindView(R.id.submit_btn)
    TextView save;
    @BindView(R.id.line1)
    View line1;

    /**
     * 保单及其相关信息（0），           1
     * 客户告知书（1），                2
     * 现场查勘资料（2），              3
     * 询问及调查笔录（3），            4
     * 被保险人提供资料（4）文件回收站  5
     */
    String[] names = {"保单及相关信息", "客户告知书", "现场查勘资料", "询问及调查笔录", "被保险人提供资料", "文件回收站"};
    /**
     * The picker's last selection, passed back to the picker when the album option is chosen.
     */
    ArrayList<ImageItem> images = null;
    int index;                                      //点击的是哪个标题下面的图片
    String title;
    AdNoCarImages adapter;

    private OssHelper ossHelper;
    private String mCaseCode;                // 案件code
    String mTaskCode;                // 任务code
    public List<Map> listImgs;          // 需上传的图片列表
    Map data;
    boolean isCanUpload;                // 可上传
    Map moveFile, parms;
    List<Map> list, listD;            // 所有资料列表
    /**
     * indexUpload counts finished uploads and entries uploaded before, and the upload that brings
     * it up to listImgs.size() triggers doFinish.
     */
    int indexUpload, indexRemove;         // 已上传的需上传的image

    /**
     * data must carry isCanUpload and isRecycle as booleans, because initData unboxes both without
     * a check. The maps in list are the ones doFinish returns after they have been updated in
     * place.
     */
    public static Intent getIntent(Context c, List<Map> list, Map data, String title, int index) {
        Intent i = new Intent(c, ActNoCarAddImages.class);
        i.putExtra(KeyDataCache.DATA, (Serializable) data);
        i.putExtra("list", (Serializable) list);
        i.putExtra("title", title);
        i.putExtra("index", index);
        return i;
    }

    @Override
    protected void initData() {
        super.initData();
        listImgs = new ArrayList<>();
        Intent i = getIntent();
        title = i.getStringExtra("title");
        index = i.getIntExtra("index", 0);
        setTitle(title);
        data = (Map) i.getSerializableExtra(KeyDataCache.DATA);
        isCanUpload = (boolean) data.get("isCanUpload");
        boolean isRecycle = (boolean) data.get("isRecycle");
        // The add row is shown only for a folder that is not the recycle folder and allows
        // uploads; for example, isRecycle false with isCanUpload true gives VISIBLE, and any other
        // pair gives GONE.
        line1.setVisibility(isRecycle ? View.GONE : (isCanUpload ? View.VISIBLE : View.GONE));
        list = (List<Map>) i.getSerializableExtra("list");
        // Only maps that hold a picked image and have no investigationFile key are still to be
        // uploaded; files already stored stay out of listImgs.
        for (Map map : list) {
            if (map.containsKey("imageInfo") && !map.containsKey("investigationFile")) {
                listImgs.add(map);              // 要上传的
            }
        }
        mCaseCode = getText(data, "caseCode");
        mTaskCode = getText(data, "taskCode");
        adapter = new AdNoCarImages(this, data, index);
        imageGrid.setDragModel(1);
        imageGrid.setAdapter(adapter);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        initOSS();
    }

    @Override
    @OnClick({R.id.add_img, R.id.submit_btn, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_img:                      // 添加图片
                // Picking is allowed only after the OSS keys have loaded, since uploads need them;
                // otherwise the tip closes the screen.
                if (ossHelper != null && ossHelper.isLoadDone()) {
                    choiceTake();
                } else {
                    showTipsDialog("文件服务器连接故障！", "确定", dialog -> {
                        dialog.cancel();
                        finish();
                    });
                }
                break;
            case R.id.submit_btn:
            case R.id.tvBack:
                getEdtValue();
                break;
        }
    }

    public void getEdtValue() {
        // Each map marked for deletion gets a move record whose new path swaps the first known
        // folder name in its path for the recycle folder, so a/客户告知书/b.jpg becomes a/文件回收站/b.jpg.
        // A path already in the recycle folder keeps its value, and a path with no known name gets
        // no record.
        if (!adapter.listDelete.isEmpty()) {
            listD = new ArrayList<>();
            for (Map li : adapter.listDelete) {
                String file = getText(li, "investigationFile");
                for (String str : names) {
                    if (file.contains(str)) {
                        Map map = new HashMap();
                        map.put("fileId", li.get("investigationID"));
                        map.put("oldFilePath", file);
                        String path = file.replace(str, "文件回收站");
                        map.put("newFilePath", path);
                        li.put("investigationFile1", path);
                        // The map's own entries are copied in after the move fields, so a key of
                        // the same name from the map wins, and investigationFile1 is carried
                        // along.
                        map.putAll(li);
                        listD.add(map);
                        break;
                    }
                }
            }
        }
        // With nothing pending, the result is returned at once; otherwise doFinish waits for the
        // uploads to count in.
        if (listImgs.isEmpty()) {
            doFinish();
        } else {
            uploadFile();
        }
    }

    private void uploadFile() {
        showProgressDialog("正在对图片进行处理...");
        // Reset on every save, so a second attempt starts the tally again from zero.
        indexUpload = 0;
        File fileDir = new File("/sdcard/guyi_crop/pic/");
        if (!fileDir.exists())
            fileDir.mkdirs();
        for (Map map : listImgs) {
            if (map.containsKey("investigationFile")) {
                indexUpload++;
                continue;
            }
            boolean isTake = (boolean) map.get("isTakePhoto");
            ImageItem item = (ImageItem) map.get("imageInfo");
            String type = isTake ? application.locationAddress : "非公估易通APP拍摄";
            File file = new File(item.path);
            // A missing source file is logged and created empty before compression rather than
            // skipped.
            if (!file.exists()) {
                Log.e("图片文件不存在！\n" + item.path);
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Each pending image is compressed into the crop folder, and files below the ignoreBy
            // threshold of 100 are left as they are. The callbacks then watermark and upload that
            // same map.
            Luban.with(this)
                    .load(item.path)
                    .ignoreBy(100)
                    .setTargetDir("/sdcard/guyi_crop/pic/")
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File compressFile) {
                            // Commas are dropped from the file name, which then serves as both the
                            // stored title and the last part of the object key.
                            String title = compressFile.getName().replaceAll(",", "");
                            map.put("path", compressFile.getAbsolutePath());
                            map.put("investigationFileTitle", title);
                            Bitmap bitmap = BitmapFactory.decodeFile(compressFile.getAbsolutePath());
                            // Every image gets the location address in the bottom-right corner, or
                            // a fixed label when it came from the album; camera photos also get
                            // the current date in the bottom-left.
                            bitmap = ImageUtils.drawTextToRightBottom(ActNoCarAddImages.this, bitmap, type, 40, Color.parseColor("#ff4081"), 10, 10);
                            bitmap = isTake ? ImageUtils.drawTextToLeftBottom(ActNoCarAddImages.this, bitmap, StringUtil.getDate(), 40, Color.parseColor("#ff4081"), 10, 10) : bitmap;
                            String path = ImageUtils.saveBitmap(ActNoCarAddImages.this, bitmap);
                            File markedFile = new File(path);
                            // The object key joins the OSS directory, this screen's title and the
                            // file name with slashes, as in dir/title/x.jpg.
                            String url = ossHelper.getDir() + "/" + ActNoCarAddImages.this.title + "/" + title;
                            PutObjectSamples put = new PutObjectSamples(ossHelper.getOss(), ossHelper.getBucketName(), url, markedFile.getAbsolutePath());
                            put.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    indexUpload++;
                                    try {
                                        // The signed download link stays valid for 216000 seconds,
                                        // which is 60 hours.
                                        String downloadUrl = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), request.getObjectKey(), 216000L);
                                        // For entries taken from list in initData, the same map
                                        // object sits in list, so the returned list carries the
                                        // new url and key.
                                        map.put("investigationIsDelete", 2);
                                        map.put("url", downloadUrl);
                                        map.put("investigationFile", request.getObjectKey());
                                        // For example, with one stored entry and two new picks,
                                        // the loop counts 1 and the two successes raise the count
                                        // to 3, which equals the size.
                                        if (indexUpload == listImgs.size()) {
                                            Log.e("onSuccess: done!");
                                            doFinish();
                                        }

                                    } catch (ClientException e) {
                                        // Signing can fail after the upload has already counted;
                                        // the dialog is then closed and a toast reports it on the
                                        // UI thread.
                                        e.printStackTrace();
                                        runOnUiThread(() -> {
                                            closeNowDialog();
                                            toast("图片上传失败！");
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // A failed upload is logged, closes the dialog and does not
                                    // count toward indexUpload.
                                    if (clientException != null) {
                                        clientException.printStackTrace();
                                    }
                                    if (serviceException != null) {
                                        serviceException.printStackTrace();
                                    }
                                    runOnUiThread(() -> {
                                        closeNowDialog();
                                        toast("图片上传失败！");
                                    });
                                }

                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                }
                            });

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error only closes the dialog; that map is not
                            // uploaded, so this attempt returns no result.
                            Log.e("图片压缩发生错误！");
                            e.printStackTrace();
                            closeNowDialog();
                        }
                    }).launch();
        }
    }

    /**
     * Stores the move request and the file map so the 120242 reply can update them; a later call
     * before that reply replaces what the handler will use.
     */
    public void deleteFile(Map parms, Map moveFile, int indexRemove) {
        this.indexRemove = indexRemove;
        this.moveFile = moveFile;
        this.parms = parms;
        application.execute(new HTTPTask(parms, "case/function150", 120242, className, TAG));
    }

    @Override
    public void onMessageReceived(int what, Bundle bar) {
        super.onMessageReceived(what, bar);
        switch (what) {
            case 120242:
                ResponseEntity re = (ResponseEntity) bar.getSerializable(KeyDataCache.DATA);
                toast(re.isSuccess() ? "移动成功" : "移动失败");
                if (re.isSuccess()) {
                    // On success the moved map takes its new path, and ActNoCarUploadPic is sent
                    // message 120244 with the index and the map.
                    moveFile.put("investigationFile", parms.get("newFilePath"));
                    // The moved file leaves this folder, as a moved local pick does.
                    adapter.remove(indexRemove);
                    Bundle bundle = new Bundle();
                    bundle.putInt("indexMove", indexRemove);    // 移动到文件回收站的
                    bundle.putSerializable("moveFile", (Serializable) moveFile);    // 要移动的文件Map
                    application.sendMessage(ActNoCarUploadPic.class, 120244, bundle);
                }
                break;
        }
    }

    /**
     * Returns the whole folder list, and adds the move records under listD only when some files
     * were marked for deletion.
     */
    private void doFinish() {
        Intent intent = new Intent();
        intent.putExtra(KeyDataCache.DATA, (Serializable) list);
        if (listD != null && !listD.isEmpty()) {
            intent.putExtra("listD", (Serializable) listD);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 图片选择器返回的结果码
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> previous = images;
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images == null) {
                return;
            }
            if (images.size() > 0) {
                for (ImageItem item : images) {
                    // Items in the previous selection were added on an earlier return, so only new
                    // items become pending maps and re-picking adds no duplicates.
                    if (previous != null && previous.contains(item)) continue;
                    Map map = new HashMap();
                    map.put("imageInfo", item);
                    map.put("investigationFileTitle", item.name);
                    map.put("investigationIsDelete", 2);
                    // requestCode tells the camera from the album, since both open the same picker
                    // activity.
                    map.put("isTakePhoto", requestCode == TAKE_PHOTO);
                    listImgs.add(map);
                    adapter.append(map);
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Both choices open ImageGridActivity: the album option passes the current selection as
     * IMAGES, and the camera option sets TAKE. The request code that comes back with the result
     * records which one was used.
     */
    public void choiceTake() {
        String[] choiceStrings = new String[]{"从相册选择", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, choiceStrings, null);
        dialog.title("选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((view, parent, position, id) -> {
            dialog.dismiss();
            Intent intent;
            switch (position) {
                case 0:
                    intent = new Intent(this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", images);
                    intent.putExtra("task_code", mTaskCode);
                    startActivityForResult(intent, CHOICE_PIC);
                    break;
                case 1:
                    intent = new Intent(this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    intent.putExtra("task_code", mTaskCode);
                    startActivityForResult(intent, TAKE_PHOTO);
                    break;
            }
        });
    }

    private void initOSS() {
        // The progress dialog stays open until onOssSuccess or onOssFailed closes it through
        // runOnUiThread.
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }

    @Override
    public void onOssSuccess() {
        runOnUiThread(() -> {
            closeNowDialog();
            // The grid gets the folder's list only now, after the keys have loaded.
            adapter.replace(list);
        });

    }

    @Override
    public void onOssFailed(int errorCode, String message) {
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            // With ossHelper cleared, the add button shows the connection tip instead of the
            // picker if it is pressed before finish takes effect.
            ossHelper = null;
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through getEdtValue, so leaving with the key still uploads
        // pending picks and returns the result instead of closing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getEdtValue();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_images;
    }
}
