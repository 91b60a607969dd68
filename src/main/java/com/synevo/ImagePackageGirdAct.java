/*
 * Shows the files of one image package in a draggable grid and lets the user open them, re-upload
 * one after editing, or reorder them. Entries come either from the "images" extra or from
 * getDataList, which rebuilds them from a server response. The "images" entries sit in four
 * parallel lists until OssHelper has loaded its keys and onOssSuccess builds the grid.
 * makeSomeThingDatas turns the lists into ImageInfo items for the adapter. An edited image comes
 * back through onActivityResult, is uploaded to OSS and is reported with function040 under the id
 * saved at the last edit tap. A drag shows the save button, which sends the order through
 * function074.
 */
package com.synevo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.synevo.adapter.ImgGridAdapter;
import com.synevo.b.ImageInfo;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.oss.OssHelper;
import com.synevo.oss.ProgressCallback;
import com.synevo.oss.PutObjectSamples;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.synevo.weight.DragSortGridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 影像资料包页面
 */
public class ImagePackageGirdAct extends BAct implements ImgGridAdapter.DragCallback, OssHelper.OSSCallBack {
    @BindView(R.id.image_grid)
    DragSortGridView imageGrid;

    @BindView(R.id.text)
    TextView tx;
    @BindView(R.id.text1)
    TextView tx1;
    /**
     * Second grid, hidden in preview mode; its click and touch listeners are registered only when
     * it is visible when initData runs.
     */
    @BindView(R.id.image_grid2)
    DragSortGridView imageGrid2;
    @BindView(R.id.download_state)
    TextView downloadState;

    /**
     * Folder segment placed between the OSS directory and the file name when uploadFile builds an
     * object key.
     */
    String folderName;
    boolean isPreview;

    /**
     * Filled by getDataList from the comma-joined strings of the selected type, split with limit
     * -1 so a trailing empty entry is kept; the four arrays are read together by index.
     */
    String[] imgs = null;
    String[] names = null;
    String[] ids = null;
    String[] urls = null;

    String mCaseCode;
    String mTaskCode;
    int mType;//标识这是哪个影像包的网格
    ImgGridAdapter imgGridAdapter;
    ArrayList<HashMap<String, Object>> mItems;
    OssHelper ossHelper;

    /**
     * Prefix pieces that requestFunction74 places around the current order for the grids not being
     * sorted; they start empty.
     */
    String makeIds1 = "";
    String makeIds2 = "";
    String makeIds3 = "";
    /**
     * Holds each record's investigationType followed by a comma, in response order, e.g. "1,2,1,",
     * and is sent unchanged as the second argument of function074.
     */
    String mtypeeeeeeeeeeeee = "";//影像标识

    /**
     * Parallel lists: index i of each describes the same entry (object key, title, id, file path),
     * and makeSomeThingDatas relies on that alignment.
     */
    List<String> listImgs = new ArrayList<>();
    List<String> listText = new ArrayList<>();
    List<String> listIds = new ArrayList<>();
    List<String> listUrls = new ArrayList<>();

    /**
     * Read by position from the second grid's click listener; an entry without a "." is treated as
     * a package name and looked up in infos2.
     */
    List<String> listImgs2 = new ArrayList<>();
    List<String> listUrls2 = new ArrayList<>();

    /**
     * Items shown by the first grid; the click handler indexes it by grid position, so it must
     * match the adapter's order.
     */
    ArrayList<ImageInfo> infos = new ArrayList<>();
    ArrayList<ImageInfo> infos2 = new ArrayList<>();

    /**
     * Set by each grid's touch listener on every touch event, not only on drags, and read when the
     * save request is sent.
     */
    private int touchType = 2;//最后触碰的网格：1为第二个网格，2为第一个网格

    /**
     * Set on the UI thread after a successful upload, to a presigned address for the uploaded key.
     */
    String eDitImgUrl = "";//编辑图片
    /**
     * Position of the tapped item in edit mode; it stays -1 until such a tap gets past the OSS
     * readiness check.
     */
    private int eDitImgIndex = -1;//编辑图片后在列表的位置
    private boolean editImgFlag;//编辑图片的标记

    /**
     * Comma-joined ids built by requestFunction74 from application.listIds and reset on each call.
     */
    String inverstIds = "";

    private ImageInfo mImageInfo;
    /**
     * Id of the last item tapped in edit mode; function040 sends it with the uploaded object key,
     * so it is null if no edit tap happened first.
     */
    private String imageIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_gird;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        // All launch options are read before any view setup because the visibility branch below
        // depends on the action and on isPreview.
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("title"));//标题
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        isPreview = intent.getBooleanExtra("isPreview", false);//是否是预览
        mType = intent.getIntExtra("type", 0);
        editImgFlag = intent.getBooleanExtra("edit_img", false);

        tvRight.setText("保存排序");

        // Because the second grid is GONE after this branch, the visibility check further down
        // skips registering its listeners.
        if (intent.getAction().equals("CHECK") || isPreview) { //预览
            imageGrid2.setVisibility(View.GONE);
            tx1.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            tx.setVisibility(View.GONE);
        }
        //图片排序时可以拖动状态
        imageGrid.setDragModel(1);
        imgGridAdapter = new ImgGridAdapter(ImagePackageGirdAct.this);
        imageGrid.setAdapter(imgGridAdapter);

        folderName = intent.getStringExtra("folder_name");
        mImageInfo = (ImageInfo) intent.getSerializableExtra("images");
        // Each file's key, name, id and path go into the parallel lists; the grid stays empty
        // until OSS finishes loading and onOssSuccess converts them.
        if (mImageInfo != null) {
            for (ImageInfo info : mImageInfo.getFiles()) {
                Log.e("info: " + info.getFilePath());
                listImgs.add(info.getObjKey());
                listText.add(info.getName());
                listIds.add(info.getId());
                listUrls.add(info.getFilePath());
            }
            initOSS();
        }

        // A path containing "." is treated as a file and opened in ImageViewAct; anything else is
        // treated as a package, matched by its object key against each info's package name, and
        // opened in ImagePackageGridPreAct.
        imageGrid.setOnItemClickListener((parent, view, position, id) -> {
            ImageInfo item = infos.get(position);
            Log.e("onItemClick " + item.getFilePath());//可以进入图片预览
            if (item.getFilePath().contains(".")) {
                if (editImgFlag) { //编辑图片
                    // The id comes from the clicked entry of the grid.
                    imageIndex = item.getId();

                    String url;
                    try {
                        // http paths are used as is; other paths need a presigned OSS address,
                        // which requires OssHelper to have finished loading, otherwise the tap
                        // only shows a toast.
                        if (item.getFilePath().startsWith("http")) {
                            url = item.getFilePath();
                        } else {
                            if (null != ossHelper && ossHelper.isLoadDone()) {
                                // The expiry argument is 60 * 60 * 60 = 216000 seconds, that is 60
                                // hours.
                                url = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), item.getObjKey(), 60 * 60 * 60);
                            } else {
                                toast("文件服务器连接失败！");
                                return;
                            }
                        }
                        startActivity(ImageViewAct.getIntent(ImagePackageGirdAct.this, mCaseCode, mTaskCode, url, false)
                                .putExtra("mode", isPreview ? "cantUpdate" : ""));
                    } catch (ClientException e) {
                        e.printStackTrace();
                        toast("文件地址获取失败！");
                    }
                    // Recorded even when the address lookup threw, but not after the early return
                    // above.
                    eDitImgIndex = position;
                } else {
                    // Same lookup as the edit branch, but a ClientException here is only printed
                    // and the viewer still starts with the empty url.
                    String url = "";
                    if (item.getFilePath().startsWith("http")) {
                        url = item.getFilePath();
                    } else {
                        try {
                            if (null != ossHelper && ossHelper.isLoadDone()) {
                                url = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), item.getObjKey(), 60 * 60 * 60);
                            } else {
                                toast("文件服务器连接失败！");
                                return;
                            }
                        } catch (ClientException e) {
                            e.printStackTrace();
                        }
                    }
                    startActivity(ImageViewAct.getIntent(ImagePackageGirdAct.this, mCaseCode, mTaskCode, url, false)
                            .putExtra("mode", isPreview ? "cantUpdate" : ""));
                }
            } else {
                // Stops at the first info whose package name matches; with no match nothing is
                // opened.
                for (ImageInfo info : infos) {
                    if (item.getObjKey().equals(info.getPackageName())) {
                        startActivity(new Intent(ImagePackageGirdAct.this, ImagePackageGridPreAct.class)
                                .putExtra("type", 1)
                                .putExtra("images", info.getFiles())
                                .putExtra("title", item.getObjKey())
                                .putExtra("topText", application.userCode));
                        break;
                    }
                }
            }
        });
        imgGridAdapter.setDragCallback(this);
        // Returning false leaves the event to the grid so dragging still works; the listener only
        // records which grid was touched.
        imageGrid.setOnTouchListener((touchedView, event) -> {//触碰手势排序
            touchType = 2;
            return false;
        });

        if (imageGrid2.getVisibility() == View.VISIBLE) {
            imageGrid2.setOnItemClickListener((parent, view, position, id) -> {
                // Uses listImgs2 and listUrls2 by position, so those lists must line up with the
                // second grid's contents.
                if (listUrls2.get(position).contains(".")) {
                    startActivity(ImageViewAct.getIntent(ImagePackageGirdAct.this, mCaseCode, mTaskCode, listUrls2.get(position), false));
                } else {
                    for (ImageInfo info : infos2) {
                        if (listImgs2.get(position).equals(info.getPackageName())) {
                            startActivity(new Intent(ImagePackageGirdAct.this, ImagePackageGridPreAct.class)
                                    .putExtra("type", 2)
                                    .putExtra("images", info.getFiles())
                                    .putExtra("title", listImgs2.get(position))
                                    .putExtra("topText", application.userCode));
                            break;
                        }
                    }
                }
            });
            // Marks the second grid as last touched, so a later save reports type 1 to
            // function074.
            imageGrid2.setOnTouchListener((touchedView, event) -> {//触碰手势恢复
                touchType = 1;
                return false;
            });
        }
    }

    /**
     * The progress dialog stays open until onOssSuccess or onOssFailed closes it; this activity is
     * passed as the callback.
     */
    private void initOSS() {
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }

    @Override
    public void onBackPressed() {
        // Returns the size of listImgs as the result; getDataList replaces that list, so the count
        // reflects the latest load.
        finishAndCallbak("" + listImgs.size());
    }

    /**
     * Replaces all four parallel lists with new instances rather than clearing them, then refills
     * them from function134's response for the grid type mType.
     */
    public void getDataList() {
        CaseRouter.function134(mCaseCode, application.userCode, mTaskCode, new HttpAgent.ICallback() {

            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(ImagePackageGirdAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                // Parsing runs on the UI thread because it ends in adapter updates; any exception
                // thrown while parsing is caught and only printed.
                ImagePackageGirdAct.this.runOnUiThread(() -> {
                    try {
                        makeIds1 = "";
                        mtypeeeeeeeeeeeee = "";
                        listImgs = new ArrayList<>();
                        listText = new ArrayList<>();
                        listIds = new ArrayList<>();
                        listUrls = new ArrayList<>();
                        mItems = new ArrayList<>();
                        mItems.clear();

                        String picture1 = "";
                        String text1 = "";
                        String ID1 = "";
                        String url1 = "";

                        String picture2 = "";
                        String text2 = "";
                        String ID2 = "";
                        String url2 = "";

                        String picture3 = "";
                        String text3 = "";
                        String ID3 = "";
                        String url3 = "";

                        int size = array.length();
                        // An empty response shows an empty grid through the three-list setData
                        // overload and skips the grouping.
                        if (size == 0) {
                            imgGridAdapter.setData(listImgs, listText, listIds, ossHelper);
                            return;
                        }
                        for (int i = 0; i < size; i++) {
                            String dou = "";
                            // The comma is added after every record except the last one in the
                            // whole response, not the last of its type. A per-type string can
                            // therefore end with ",", and split keeps that empty tail in all
                            // four lists alike, so they stay aligned.
                            if (i < size - 1) {
                                dou = ",";
                            }
                            JSONObject jsonObject = array.getJSONObject(i);
                            String investigationFile = jsonObject.optString("investigationFile");
                            String investigationUrl = jsonObject.optString("investigationUrl");
                            String investigationFileTitle = jsonObject.optString("investigationFileTitle");
                            String investigationID = jsonObject.optString("investigationID");
                            String investigationType = jsonObject.optString("investigationType");

                            // Example: three records of types 1, 2, 1 with files a, b, c give
                            // picture1 "a,c" and picture2 "b,", which splits into ["b", ""]. A
                            // type other than 1 to 3 joins no group but is still added to
                            // mtypeeeeeeeeeeeee.
                            switch (investigationType) {
                                case "1":
                                    picture1 = picture1 + investigationFile + dou;
                                    text1 = text1 + investigationFileTitle + dou;
                                    ID1 = ID1 + investigationID + dou;
                                    url1 = url1 + investigationUrl + dou;
                                    break;
                                case "2":
                                    picture2 = picture2 + investigationFile + dou;
                                    text2 = text2 + investigationFileTitle + dou;
                                    ID2 = ID2 + investigationID + dou;
                                    url2 = url2 + investigationUrl + dou;
                                    break;
                                case "3":
                                    picture3 = picture3 + investigationFile + dou;
                                    text3 = text3 + investigationFileTitle + dou;
                                    ID3 = ID3 + investigationID + dou;
                                    url3 = url3 + investigationUrl + dou;
                                    break;
                            }
                            mtypeeeeeeeeeeeee = mtypeeeeeeeeeeeee + investigationType + ",";
                        }
                        // Only the group matching mType is shown; the other groups are built and
                        // then discarded.
                        if (mType == 1) {
                            urls = url1.split(",", -1);
                            imgs = picture1.split(",", -1);
                            names = text1.split(",", -1);
                            ids = ID1.split(",", -1);
                        } else if (mType == 2) {
                            urls = url2.split(",", -1);
                            imgs = picture2.split(",", -1);
                            names = text2.split(",", -1);
                            ids = ID2.split(",", -1);
                        } else if (mType == 3) {
                            urls = url3.split(",", -1);
                            imgs = picture3.split(",", -1);
                            names = text3.split(",", -1);
                            ids = ID3.split(",", -1);
                        }
                        if (size == 0) {
                            return;
                        }

                        Log.e("imgs:" + imgs.length);
                        for (int i = 0; i < imgs.length; i++) {
                            listImgs.add(imgs[i]);
                        }

                        for (int i = 0; i < names.length; i++) {
                            listText.add(names[i]);
                        }

                        for (int i = 0; i < ids.length; i++) {
                            listIds.add(ids[i]);
                        }

                        for (int i = 0; i < urls.length; i++) {
                            listUrls.add(urls[i]);
                        }
                        //处理需要打包展示的文件
                        infos.clear();
                        // infos is cleared just before this call because makeSomeThingDatas
                        // appends. An empty trailing entry from the split has a single "/"-segment
                        // and is dropped there.
                        makeSomeThingDatas(listImgs, listText, listIds, listUrls, infos);
                        imgGridAdapter.setData(infos, ossHelper);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }
        });
    }

    /**
     * Only logs and appends to infos and never removes entries, so callers clear infos when
     * reloading. The four lists are read at the same index, so each must be at least as long as
     * listImgs.
     */
    final void makeSomeThingDatas(List<String> listImgs, List<String> listText, List<String> listIds, List<String> listUrls, ArrayList<ImageInfo> infos) {
        Log.e("listImgs size:" + listImgs.size());
        for (String item : listImgs) {
            Log.e("listImgs :" + item);
        }
        Log.e("listText size:" + listText.size());
        for (String item : listText) {
            Log.e("listText :" + item);
        }
        Log.e("urls size:" + listUrls.size());
        for (String item : listUrls) {
            Log.e("urls :" + item);
        }

        for (int i = 0; i < listImgs.size(); i++) {
            String[] content = listImgs.get(i).split("/");
            // An object key is kept only when it splits into exactly five "/"-segments:
            // "a/b/c/d/e.jpg" is kept, "a/b/c/d" is skipped.
            if (content.length == 5) {//不是packageName
                Log.e("content.length == 4");
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setFilePath(listUrls.get(i));
                imageInfo.setObjKey(listImgs.get(i));
                imageInfo.setName(listText.get(i));
                imageInfo.setId(listIds.get(i));
                infos.add(imageInfo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with a result intent triggers an upload; the edited file's local
        // path arrives in "extra_output".
        if (requestCode == 9 && data != null) {
            mSavePath = data.getStringExtra("extra_output");
            uploadFile(mSavePath);
        }
    }

    /**
     * Local path of the last edited image returned through onActivityResult.
     */
    String mSavePath;

    public void uploadFile(String path) {
        // Without loaded OSS keys the upload cannot start, so the activity closes instead.
        if (null == ossHelper || !ossHelper.isLoadDone()) {
            toast("文件服务器连接失败！");
            ossHelper = null;
            finish();
            return;
        }
        File file = new File(path);
        // The object key joins the OSS directory, folderName and the local file name: dir "d",
        // folder "f" and path /x/y.jpg give "d/f/y.jpg".
        PutObjectSamples samples = new PutObjectSamples(ossHelper.getOss(), ossHelper.getBucketName(), ossHelper.getDir() + "/" + folderName + "/" + file.getName(), path);
        // Callbacks are not assumed to run on the UI thread, so view and field updates are posted
        // with runOnUiThread.
        samples.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                Log.e("onSuccess: " + request.getObjectKey());
                try {
                    // Presigned with the same 216000-second expiry as the grid clicks; if
                    // presigning throws, the exception is only printed and function040 is not
                    // called.
                    String url = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), request.getObjectKey(), 60 * 60 * 60);
                    runOnUiThread(() -> {
                        eDitImgUrl = url;
                        Log.e("eDitImgUrl:" + eDitImgUrl);
                        // Reports the object key, not the presigned url, together with the default
                        // tag.
                        function040(request.getObjectKey(), GloBalParams.DEFAULT_NULL_STR);
                        closeNowDialog();
                    });
                } catch (ClientException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e("onFailure ");
                // 请求异常
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                    Log.e("onFailure clientException:" + clientException.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    OSSLog.logError("ErrorCode", serviceException.getErrorCode());
                    OSSLog.logError("RequestId", serviceException.getRequestId());
                    OSSLog.logError("HostId", serviceException.getHostId());
                    OSSLog.logError("RawMessage", serviceException.getRawMessage());
                    Log.e("onFailure serviceException:" + serviceException.getErrorCode());
                }
                // Either exception may be null and both are only logged; the user sees one toast
                // either way.
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast("图片上传失败！");
                });
            }
        });
    }

    /**
     * 上传编辑过的图片
     */
    public void function040(String eDitImgUrl2, String tag) {
        // imageIndex comes from the last tap in edit mode. A failure is shown, and success only
        // redraws the grid.
        Log.e("function040 eDitImgUrl imageIndex:" + imageIndex + " imgUrl:" + eDitImgUrl2);
        // Sends the saved item id, the new object key, the tag and the user code.
        CaseRouter.function040(imageIndex, eDitImgUrl2, tag, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(ImagePackageGirdAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(() -> {
                    imgGridAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    //设置标识
    public void requestFunction74() {
        // Rebuilt on every call; an empty application.listIds returns before any request is sent.
        inverstIds = "";
        String id = "";
        if (application.listIds.size() == 0) {
            return;
        } else {
            for (int i = 0; i < application.listIds.size(); i++) {
                inverstIds = inverstIds + application.listIds.get(i) + ",";
            }
        }
        // Example with ids [7, 8] and empty makeIds fields: inverstIds "7,8," becomes "7,8", and
        // type 1 gives "7,8;". The second substring then drops the last character, leaving "7,8".
        // Type 3 skips that second trim, and a type outside 1 to 3 sends an empty id.
        if (mType == 1) {
            id = inverstIds.substring(0, inverstIds.length() - 1) + ";" + makeIds2 + makeIds3;
            // Drops the final character whatever it is; it is the ";" only while makeIds3 is
            // empty.
            id = id.substring(0, id.length() - 1);
        } else if (mType == 2) {
            id = makeIds1 + inverstIds.substring(0, inverstIds.length() - 1) + ";" + makeIds3;
            id = id.substring(0, id.length() - 1);
        } else if (mType == 3) {
            id = makeIds1 + makeIds2 + inverstIds.substring(0, inverstIds.length() - 1);
        }
        // touchType tells the server which grid was touched last.
        CaseRouter.function074(id, mtypeeeeeeeeeeeee, touchType, new HttpAgent.ICallback() {

            @Override
            public void onFailure(int code, String message) {
                StringUtil.showonFailure(ImagePackageGirdAct.this, message);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(() -> {
                    toast("成功");
                    // With the save button hidden again, another drag is needed before the next
                    // save.
                    tvRight.setVisibility(View.GONE);
                });
            }
        });
    }

    @OnClick({R.id.tvBack, R.id.tvRight})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                // In edit mode the result carries the adapter's item count; otherwise the activity
                // finishes without setting a result.
                if (editImgFlag) { //编辑图片返回要带参数
                    finishAndCallbak(imgGridAdapter.getCount() + "");
                } else {
                    finish();
                }
                break;
            case R.id.tvRight:
                requestFunction74();
                break;
        }
    }

    /**
     * The count goes back as a string under "listCount" with RESULT_OK.
     */
    private void finishAndCallbak(String listCount) {
        Intent intent = new Intent();
        intent.putExtra("listCount", listCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    //拖拽数据更新
    @Override
    public void onDataModelMove(final int from, final int to) {
        // Any move shows the save button; the positions are not stored here, and the id list sent
        // on save is built from application.listIds.
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOssSuccess() {
        Log.e("onOssSuccess");
        runOnUiThread(() -> {
            closeNowDialog();
            makeSomeThingDatas(listImgs, listText, listIds, listUrls, infos);
            imgGridAdapter.setData(infos, ossHelper);
            for (ImageInfo info : infos) {
                Log.e("info:" + info.getFilePath());
            }
        });
    }

    @Override
    public void onOssFailed(int pr, String msg) {
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            ossHelper = null;
            finish();
        });
    }

}
