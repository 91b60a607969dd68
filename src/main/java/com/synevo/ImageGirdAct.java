/*
 * Shows a case task's investigation images from an Alibaba OSS bucket in a draggable grid, saves a
 * new order, and replaces an image with an edited upload. initData reads the launch extras and
 * sets up either the main grid or, in history mode, the second grid. It then asks OssHelper for
 * keys, and only onOssSuccess starts getDataList or getDataList2, so no list loads before the file
 * server is ready. Both loaders fetch records through CaseRouter.function134, keep the bucket
 * whose investigationType matches mType, and build ImageInfo entries with makeSomeThingDatas. The
 * save button sends application.listIds through requestFunction74, and a file returned with
 * request code 9 is uploaded, registered by function040 against imageIndex, and the list is
 * reloaded.
 */
package com.synevo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synevo.a.BAct;
import com.synevo.adapter.ImgGridAdapter;
import com.synevo.b.ImageInfo;
import com.synevo.b.MoreTask;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.oss.OssHelper;
import com.synevo.oss.PutObjectSamples;
import com.synevo.oss.ProgressCallback;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.synevo.weight.DragSortGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 现场查勘
 */

public class ImageGirdAct extends BAct implements ImgGridAdapter.DragCallback, OssHelper.OSSCallBack {
    /**
     * Each type picks one investigationType bucket of the server records: 1 keeps type "1", 2
     * keeps "2" and 3 keeps "3". The title is "现场查勘" only for TYPE_SURVEY, so TYPE_SURVEY_WORK
     * shares the other title, and the title text also names the upload folder.
     */
    public static final int TYPE_SURVEY = 1;//现场查勘
    public static final int TYPE_CASE_ABOUT = 2;//案件相关
    public static final int TYPE_SURVEY_WORK = 3;
    @BindView(R.id.image_grid)
    DragSortGridView imageGrid;
    /**
     * The second grid is shown only in history mode and the first only outside it; initData hides
     * whichever one is not used.
     */
    @BindView(R.id.image_grid2)
    DragSortGridView imageGrid2;
    @BindView(R.id.text)
    TextView sortHintText;
    @BindView(R.id.text1)
    TextView sortHintText2;
    @BindView(R.id.download_state)
    TextView downloadState;
    /**
     * Only the adapter for the active mode is created: imgGridAdapter stays null in history mode
     * and imgGridAdapter2 outside it, so each loader touches only its own.
     */
    ImgGridAdapter imgGridAdapter;
    ImgGridAdapter imgGridAdapter2;
    String mSavePath;
    OssHelper ossHelper;
    boolean isPreview;
    MoreTask task;
    int mType;
    /**
     * Parallel arrays from splitting one type bucket, where index i of each belongs to the same
     * record; they keep the previous load's values until the next split.
     */
    String[] imgs = null;
    String[] names = null;
    String[] ids = null;
    String[] urls = null;
    String makeIds1 = "";
    String makeIds2 = "";
    String makeIds3 = "";
    String[] imgs2 = null;
    String[] names2 = null;
    String[] ids2 = null;
    String[] urls2 = null;
    /**
     * Comma-terminated list holding the investigationType of each record that was not skipped,
     * sent with the sort request; getDataList resets it before parsing.
     */
    String typeCodes = "";
    /**
     * Working lists passed to makeSomeThingDatas; getDataList replaces them with new lists on each
     * load, while getDataList2 clears and reuses the *2 lists below.
     */
    List<String> listImgs = new ArrayList<>();
    List<String> listText = new ArrayList<>();
    List<String> listIds = new ArrayList<>();
    List<String> listUrls = new ArrayList<>();
    List<String> listImgs2 = new ArrayList<>();
    List<String> listText2 = new ArrayList<>();
    List<String> listIds2 = new ArrayList<>();
    List<String> listUrls2 = new ArrayList<>();
    /**
     * Grid entries built by makeSomeThingDatas: single images plus package entries whose
     * getFiles() hold that folder's images.
     */
    ArrayList<ImageInfo> infos = new ArrayList<>();
    ArrayList<ImageInfo> infos2 = new ArrayList<>();
    String mCaseCode;
    String mTaskCode;
    /**
     * Records which grid was touched last, 1 for the history grid and 2 for the main grid;
     * requestFunction74 sends it unchanged.
     */
    private int touchType = 2;
    /**
     * Presigned URL of the last uploaded edited image, set on the UI thread once the upload
     * succeeds.
     */
    String eDitImgUrl = "";
    String inverstIds = "";
    ArrayList<HashMap<String, Object>> mItems;
    private boolean isHistory;
    /**
     * Id of the last single image opened from the main grid; function040 sends it as the record to
     * replace, so it stays null until such a click, and history-grid clicks never set it.
     */
    private String imageIndex;

    /**
     * Sets only the task and three flags; initData also reads "case_code", "task_code" and "type",
     * which callers must add themselves, otherwise mType is 0 and no type bucket is selected.
     */
    public static Intent getIntent(Context context, MoreTask model, boolean isPreview, boolean isHistory, boolean isEditImg) {
        Intent intent = new Intent(context, ImageGirdAct.class);
        intent.putExtra("task", model);
        intent.putExtra("isPreview", isPreview);
        intent.putExtra("isHistory", isHistory);
        intent.putExtra("edit_img", isEditImg);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_gird;
    }

    /**
     * When true, leaving through back or tvBack returns the active adapter's item count to the
     * caller instead of simply finishing.
     */
    private boolean editImgFlag;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        Intent intent = getIntent();
        task = (MoreTask) intent.getSerializableExtra("task");
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        isPreview = intent.getBooleanExtra("isPreview", false);
        isHistory = intent.getBooleanExtra("isHistory", false);
        mType = intent.getIntExtra("type", 0);
        tvTitle.setText(mType == TYPE_SURVEY ? "现场查勘" : "案件相关");
        editImgFlag = intent.getBooleanExtra("edit_img", false);
        tvRight.setText("保存排序");

        // A "CHECK" action or preview mode hides the second grid, both sort hints and the save
        // button, leaving only the main grid.
        if ("CHECK".equals(intent.getAction()) || isPreview) {
            imageGrid2.setVisibility(View.GONE);
            sortHintText2.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            sortHintText.setVisibility(View.GONE);
        }

        // In history mode no drag callback is set on imgGridAdapter2, so a move there does not
        // reveal the save button.
        if (isHistory) {
            sortHintText.setVisibility(View.GONE);
            imageGrid.setVisibility(View.GONE);
            imageGrid2.setDragModel(1);
            imgGridAdapter2 = new ImgGridAdapter(this);
            imageGrid2.setAdapter(imgGridAdapter2);
            imageGrid2.setOnItemClickListener((parent, view, position, id) -> {
                // A package entry opens a preview screen with the folder's files; the loop stops
                // at the first entry with that package name, which is the clicked package itself
                // because makeSomeThingDatas creates one package per name.
                if (!infos2.get(position).isPackage()) {
                    startActivity(ImageViewAct.getIntent(this, mCaseCode, mTaskCode, infos2.get(position).getFilePath(), false));
                } else {
                    String packageName = infos2.get(position).getPackageName();
                    for (ImageInfo info : infos2) {
                        if (packageName.equals(info.getPackageName())) {
                            startActivity(new Intent(this, ImagePackageGridPreAct.class)
                                    .putExtra("type", 2)
                                    .putExtra("case_code", mCaseCode)
                                    .putExtra("task_code", mTaskCode)
                                    .putExtra("image_url", info.getFilePath())
                                    .putExtra("isPreview", true)
                                    .putExtra("images", info.getFiles())
                                    .putExtra("title", packageName)
                                    .putExtra("topText", application.userCode)
                            );
                            break;
                        }
                    }
                }
            });
            // Returning false leaves the event to the grid; the listener only records which grid
            // was last touched.
            imageGrid2.setOnTouchListener((v, event) -> {
                touchType = 1;
                return false;
            });

        } else {
            sortHintText2.setVisibility(View.GONE);
            imageGrid2.setVisibility(View.GONE);
            imageGrid.setDragModel(1);
            imgGridAdapter = new ImgGridAdapter(this);
            imageGrid.setAdapter(imgGridAdapter);
            // Only the main adapter reports moves, through onDataModelMove.
            imgGridAdapter.setDragCallback(this);
            imageGrid.setOnTouchListener((v, event) -> {
                touchType = 2;
                return false;
            });

            imageGrid.setOnItemClickListener((parent, view, position, id) -> {
                // Opening a single image remembers its id, so a later upload of the edited file
                // replaces this record through function040.
                if (!infos.get(position).isPackage()) {
                    imageIndex = infos.get(position).getId();
                    startActivity(ImageViewAct.getIntent(this, mCaseCode, mTaskCode, infos.get(position).getFilePath(), false));
                } else {
                    String packageName = infos.get(position).getPackageName();
                    for (ImageInfo info : infos) {
                        if (packageName.equals(info.getPackageName())) {
                            // The package screen gets the "CHECK" action, type 1, a folder name of
                            // the current title plus the package name, and the package ImageInfo
                            // itself.
                            startActivity(new Intent(this, ImagePackageGirdAct.class)
                                    .putExtra("case_code", mCaseCode)
                                    .setAction("CHECK")
                                    .putExtra("title", packageName)
                                    .putExtra("task_code", mTaskCode)
                                    .putExtra("folder_name", tvTitle.getText().toString() + "/" + packageName)
                                    .putExtra("images", info)
                                    .putExtra("type", 1)
                                    .putExtra("edit_img", isPreview)/*编辑图片上传*/
                            );
                            break;
                        }
                    }
                }
            });
        }

        // Loading the list waits for the OSS keys; onOssSuccess starts it.
        initOSS();

    }

    /**
     * The progress dialog opened here is closed by onOssSuccess or onOssFailed, which loadOSSKeys
     * reports back through this activity as its OSSCallBack.
     */
    private void initOSS() {
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(ImageGirdAct.this);
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }

    @Override
    public void onBackPressed() {
        // The count comes from the adapter of the active mode and is passed as a string under
        // "listCount".
        if (editImgFlag) {
            finishAndCallbak((isHistory ? imgGridAdapter2 : imgGridAdapter).getCount() + "");
        } else {
            finish();
        }
    }

    /**
     * Loads the current records for the main grid. Parsing runs on the UI thread because it writes
     * shared fields and the adapter; any error, including a null datas array, is caught and only
     * printed, so the adapter keeps its previous data.
     */
    public void getDataList() {
        CaseRouter.function134(mCaseCode,
                application.userCode, mTaskCode,
                new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        StringUtil.showonFailure(ImageGirdAct.this, msg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray datas) {
                        runOnUiThread(() -> {
                            try {
                                // State is reset first so a reload after an upload does not append
                                // to the previous result.
                                makeIds1 = "";
                                typeCodes = "";
                                infos = new ArrayList<>();
                                listImgs = new ArrayList<>();
                                listText = new ArrayList<>();
                                listIds = new ArrayList<>();
                                listUrls = new ArrayList<>();
                                mItems = new ArrayList<>();
                                mItems.clear();

                                int sizeNum = datas.length();
                                // An empty response clears the grid through the adapter's
                                // list-based setData overload and skips the parsing below.
                                if (sizeNum == 0) {
                                    imgGridAdapter.setData(listImgs, listText, listIds, ossHelper);
                                    return;
                                }

                                String img_1 = "";//url
                                String img_2 = "";//filePath
                                String img_3 = "";//fileTitle
                                String img_4 = "";//id
                                String img_2_1 = "";//url
                                String img_2_2 = "";//filePath
                                String img_2_3 = "";//fileTitle
                                String img_2_4 = "";//id
                                String img_3_1 = "";//url
                                String img_3_2 = "";//filePath
                                String img_3_3 = "";//fileTitle
                                String img_3_4 = "";//id
                                JSONObject itemData;

                                for (int i = 0; i < sizeNum; i++) {
                                    itemData = datas.getJSONObject(i);
                                    // Records flagged "2" are skipped, so every other flag value
                                    // is kept, including a missing flag, for which optString gives
                                    // an empty string.
                                    String isHistory = itemData.optString("investigationIsHistoryFlag") + "";
                                    if (isHistory.equals("2")) {// 添加 去除历史
                                        continue;
                                    }
                                    String investigationFile = itemData.optString("investigationFile");
                                    String investigationUrl = itemData.optString("investigationUrl");
                                    String investigationFileTitle = itemData.optString("investigationFileTitle");
                                    String investigationID = itemData.optString("investigationID");
                                    String investigationType = itemData.optString("investigationType");
                                    // The separator depends on the position in the whole array,
                                    // not in the type bucket, so a bucket can end with a comma.
                                    // Types 1,2,1 give "u1,u3" for type 1 and "u2," for type 2.
                                    // The split keeps trailing empty strings, so "u2," gives
                                    // ["u2", ""] and an empty title or id at a bucket's end still
                                    // lines up with its key; the empty key is dropped later.
                                    String split = (i < sizeNum - 1) ? "," : "";
                                    // A type other than "1", "2" or "3" adds nothing to any
                                    // bucket, though its type still goes into typeCodes below.
                                    switch (investigationType) {
                                        case "1":
                                            img_1 += investigationUrl + split;//url
                                            img_2 += investigationFile + split;//filePath
                                            img_3 += investigationFileTitle + split;//fileTitle
                                            img_4 += investigationID + split;//id
                                            break;
                                        case "2":
                                            img_2_1 += investigationUrl + split;//url
                                            img_2_2 += investigationFile + split;//filePath
                                            img_2_3 += investigationFileTitle + split;//fileTitle
                                            img_2_4 += investigationID + split;//id
                                            break;
                                        case "3":
                                            img_3_1 += investigationUrl + split;//url
                                            img_3_2 += investigationFile + split;//filePath
                                            img_3_3 += investigationFileTitle + split;//fileTitle
                                            img_3_4 += investigationID + split;//id
                                            break;
                                    }
                                    typeCodes += investigationType + ",";
                                }

                                // Only the bucket for mType is kept. An empty bucket splits into
                                // one empty string, since "".split(",", -1) is [""], so each array
                                // has at least one element.
                                if (mType == TYPE_SURVEY) {
                                    urls = img_1.split(",", -1);
                                    imgs = img_2.split(",", -1);
                                    names = img_3.split(",", -1);
                                    ids = img_4.split(",", -1);
                                } else if (mType == TYPE_CASE_ABOUT) {
                                    urls = img_2_1.split(",", -1);
                                    imgs = img_2_2.split(",", -1);
                                    names = img_2_3.split(",", -1);
                                    ids = img_2_4.split(",", -1);
                                } else if (mType == TYPE_SURVEY_WORK) {
                                    urls = img_3_1.split(",", -1);
                                    imgs = img_3_2.split(",", -1);
                                    names = img_3_3.split(",", -1);
                                    ids = img_3_4.split(",", -1);
                                }

                                if (sizeNum == 0) {
                                    return;
                                }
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

                                // The adapter receives the built entries together with ossHelper.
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
     * Builds image entries from the object keys; images inside a folder are grouped into a package entry.
     */
    final void makeSomeThingDatas(List<String> listImgs, List<String> listText, List<String> listIds, List<String> listUrls, ArrayList<ImageInfo> infos) {
        // The four lists must be index-aligned, so entry i of each describes the same image. The
        // callers split with a limit of -1, so the four lists have the same length.
        for (int i = 0; i < listImgs.size(); i++) {
            String objectKey = listImgs.get(i);
            // Keys are sorted by their count of '/'-separated segments: "d/c/t/a.jpg" has 4 and
            // becomes a single image, "d/c/t/f/a.jpg" has 5 and goes into the package named "f",
            // the second-to-last segment. Any other count is skipped, including the empty key from
            // an empty bucket, because "".split("/") is [""] with length 1.
            String[] content = objectKey.split("/");
            if (content.length == 4) {//不属于某个文件夹下的图片
                Log.e("content.length == 4");
                ImageInfo data = new ImageInfo();
                data.setFilePath(listUrls.get(i));
                data.setObjKey(listImgs.get(i));
                data.setName(listText.get(i));
                data.setId(listIds.get(i));
                infos.add(data);
            } else if (content.length == 5) {//属于某个文件夹下的图片
                Log.e("content.length == 5");
                ImageInfo data = new ImageInfo();
                data.setFilePath(listUrls.get(i));
                data.setObjKey(listImgs.get(i));
                data.setName(listText.get(i));
                boolean has = false;
                // Only package entries are compared, so an image joins an existing folder entry of
                // the same name and never attaches to a single image.
                for (int j = 0; j < infos.size(); j++) {
                    if (infos.get(j).isPackage() && content[content.length - 2].equals(infos.get(j).getPackageName())) {
                        data.setId(listIds.get(i));
                        infos.get(j).getFiles().add(data);
                        has = true;
                    }
                }

                // For the first image of a folder, the entry itself becomes the package and keeps
                // that image's URL, key and name but gets no id, while a copy carrying the id
                // becomes its first file. Packages therefore appear in infos in the order each
                // folder first occurs.
                if (!has) {//首次 初始化文件夹
                    data.setPackage(true);
                    data.setPackageName(content[content.length - 2]);
                    ImageInfo tempImage = new ImageInfo();
                    tempImage.setFilePath(listUrls.get(i));
                    tempImage.setObjKey(listImgs.get(i));
                    tempImage.setName(listText.get(i));
                    tempImage.setId(listIds.get(i));
                    data.getFiles().add(tempImage);
                    infos.add(data);
                }
            }
        }
    }

    /**
     * History counterpart of getDataList for imageGrid2: it skips records flagged "1" instead of
     * "2", and clears and reuses the *2 lists. A null datas array throws inside the try and is
     * only printed.
     */
    public void getDataList2() {
        CaseRouter.function134(mCaseCode,
                application.userCode, mTaskCode,
                new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        StringUtil.showonFailure(ImageGirdAct.this, msg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray datas) {
                        runOnUiThread(() -> {
                            try {
                                JSONObject itemData;
                                infos2 = new ArrayList<>();
                                listImgs2.clear();
                                listText2.clear();
                                listIds2.clear();
                                listUrls2.clear();
                                int sizeNum = datas.length();
                                String img_1 = "";//url
                                String img_2 = "";//filePath
                                String img_3 = "";//fileTitle
                                String img_4 = "";//id
                                String img_2_1 = "";//url
                                String img_2_2 = "";//filePath
                                String img_2_3 = "";//fileTitle
                                String img_2_4 = "";//id
                                String img_3_1 = "";//url
                                String img_3_2 = "";//filePath
                                String img_3_3 ="";//fileTitle
                                String img_3_4 = "";//id
                                for (int i = 0; i < sizeNum; i++) {
                                    itemData = datas.getJSONObject(i);
                                    String isHistory = itemData.optString("investigationIsHistoryFlag") + "";
                                    if (isHistory.equals("1")) {// 添加 去除历史
                                        continue;
                                    }
                                    String investigationFile = itemData.optString("investigationFile");
                                    String investigationUrl = itemData.optString("investigationUrl");
                                    String investigationFileTitle = itemData.optString("investigationFileTitle");
                                    String investigationID = itemData.optString("investigationID");
                                    String investigationType = itemData.optString("investigationType");
                                    // The separator follows the record's position in the whole
                                    // array, as in getDataList.
                                    String split = (i < sizeNum - 1) ? "," : "";
                                    switch (investigationType) {
                                        case "1":
                                            img_1 += investigationUrl + split;//url
                                            img_2 += investigationFile + split;//filePath
                                            img_3 += investigationFileTitle + split;//fileTitle
                                            img_4 += investigationID + split;//id
                                            break;
                                        case "2":
                                            img_2_1 += investigationUrl + split;//url
                                            img_2_2 += investigationFile + split;//filePath
                                            img_2_3 += investigationFileTitle + split;//fileTitle
                                            img_2_4 += investigationID + split;//id
                                            break;
                                        case "3":
                                            img_3_1 += investigationUrl + split;//url
                                            img_3_2 += investigationFile + split;//filePath
                                            img_3_3 += investigationFileTitle + split;//fileTitle
                                            img_3_4 += investigationID + split;//id
                                            break;
                                    }
                                    typeCodes += investigationType + ",";
                                }

                                if (mType == TYPE_SURVEY) {
                                    urls2 = img_1.split(",", -1);
                                    imgs2 = img_2.split(",", -1);
                                    names2 = img_3.split(",", -1);
                                    ids2 = img_4.split(",", -1);
                                } else if (mType == TYPE_CASE_ABOUT) {
                                    urls2 = img_2_1.split(",", -1);
                                    imgs2 = img_2_2.split(",", -1);
                                    names2 = img_2_3.split(",", -1);
                                    ids2 = img_2_4.split(",", -1);
                                } else if (mType == TYPE_SURVEY_WORK) {
                                    urls2 = img_3_1.split(",", -1);
                                    imgs2 = img_3_2.split(",", -1);
                                    names2 = img_3_3.split(",", -1);
                                    ids2 = img_3_4.split(",", -1);
                                }

                                // With no records the adapter is not updated, so imageGrid2 keeps
                                // the entries of the previous load.
                                if (sizeNum == 0) {
                                    return;
                                }
                                for (int i = 0; i < imgs2.length; i++) {
                                    listImgs2.add(imgs2[i]);
                                }
                                for (int i = 0; i < names2.length; i++) {
                                    listText2.add(names2[i]);
                                }
                                for (int i = 0; i < ids2.length; i++) {
                                    listIds2.add(ids2[i]);
                                }
                                for (int i = 0; i < urls2.length; i++) {
                                    listUrls2.add(urls2[i]);
                                }


                                // The built entries and ossHelper go to the history adapter.
                                makeSomeThingDatas(listImgs2, listText2, listIds2, listUrls2, infos2);
                                imgGridAdapter2.setData(infos2, ossHelper);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 carries the edited file's path in "extra_output"; only the presence of
        // data is checked, and without it nothing is uploaded.
        switch (requestCode) {
            case 9:
                if (data != null) {
                    mSavePath = data.getStringExtra("extra_output");
                    uploadFile(mSavePath);
                }
                break;
        }
    }

    public void uploadFile(String path) {
        // Uploads are refused until OssHelper reports its keys loaded, and after onOssFailed,
        // which nulls the helper.
        if (ossHelper == null || !ossHelper.isLoadDone()) {
            toast("文件服务器连接失败！");
            return;
        }
        File file = new File(path);
        // The object key is the helper's dir, then the screen title, then the file name; for
        // example dir "x", title "现场查勘" and file "a.jpg" give "x/现场查勘/a.jpg".
        PutObjectSamples samples = new PutObjectSamples(ossHelper.getOss(), ossHelper.getBucketName(), ossHelper.getDir() + "/" + tvTitle.getText().toString() + "/" + file.getName(), path);
        samples.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                Log.e("onProgress:" + currentSize + "/" + totalSize);
            }

            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                Log.e("onSuccess: " + request.getObjectKey());
                try {
                    // The expiry argument is 2*60*60*30 = 216000. If presigning throws, the
                    // exception is only printed, so the dialog stays open and the record is not
                    // updated.
                    String aURL = ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), request.getObjectKey(), 2 * 60 * 60 * 30L);
                    // Registering the new key and closing the dialog go through runOnUiThread
                    // because the SDK reports upload results off the main thread.
                    runOnUiThread(() -> {
                        eDitImgUrl = aURL;
                        function040(request.getObjectKey(), GloBalParams.DEFAULT_NULL_STR);
                        closeNowDialog();
                    });
                } catch (ClientException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null, depending on whether the failure was local or
                // reported by the server.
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
        });

    }

    /**
     * Tells the server that record imageIndex now points to newPath with the given types, then
     * reloads the list of the active mode so the grid shows the replaced image; the loaders switch
     * to the UI thread themselves.
     */
    public void function040(String newPath, String types) {
        CaseRouter.function040(imageIndex, newPath, types, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray datas) {
                if (isHistory) {
                    getDataList2();
                } else {
                    getDataList();
                }
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                StringUtil.showonFailure(ImageGirdAct.this, msg);
            }

        });
    }

    /**
     * Sends the order held in application.listIds, which is only read here; an empty list sends
     * nothing. Ids are joined with trailing commas and the last one is cut, so [7, 9] gives "7,9,"
     * and then "7,9".
     */
    public void requestFunction74() {
        String ids_1 = "";
        String ids_2 = "";
        String ids_3 = "";
        String result = "";
        String resultTemp = "";
        inverstIds = "";
        if (application.listIds.size() == 0) {
            return;
        }
        for (int i = 0; i < application.listIds.size(); i++) {
            inverstIds += application.listIds.get(i) + ",";
        }

        // With the makeIds fields empty, as the shown code leaves them, each branch yields the
        // same string: for TYPE_SURVEY "7,9" plus ";" is "7,9;", and dropping the last character
        // leaves "7,9". Any other mType sends an empty id string.
        if (mType == TYPE_SURVEY) {
            resultTemp = inverstIds.substring(0, inverstIds.length() - 1);
            resultTemp += ";" + makeIds2 + makeIds3;
            result = resultTemp.substring(0, resultTemp.length() - 1);
        } else if (mType == TYPE_CASE_ABOUT) {
            resultTemp = makeIds1;
            resultTemp += inverstIds.substring(0, inverstIds.length() - 1);
            resultTemp += ";" + makeIds3;
            result = resultTemp.substring(0, resultTemp.length() - 1);
        } else if (mType == TYPE_SURVEY_WORK) {
            ids_1 = makeIds1;
            ids_2 = makeIds2;
            ids_3 = inverstIds.substring(0, inverstIds.length() - 1);
            result = ids_1 + ids_2 + ids_3;
        }
        // typeCodes and touchType are sent along unchanged.
        CaseRouter.function074(result, typeCodes, touchType, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int errorCode, String msg) {
                StringUtil.showonFailure(ImageGirdAct.this, msg);

            }

            @Override
            public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray datas) {

                // Success hides the save button until the next move reveals it again.
                runOnUiThread(() -> {
                    toast("成功");
                    tvRight.setVisibility(View.GONE);

                });

            }
        });

    }

    @Override
    @OnClick({R.id.tvBack, R.id.tvRight})
    public void onViewClicked(View view) {
        // tvBack behaves like the system back key, and tvRight saves the current order.
        switch (view.getId()) {
            case R.id.tvBack:
                if (editImgFlag) {
                    finishAndCallbak((isHistory ? imgGridAdapter2 : imgGridAdapter).getCount() + "");
                } else {
                    finish();
                }
                break;
            case R.id.tvRight:
                requestFunction74();
                break;
        }
    }

    private void finishAndCallbak(String listCount) {
        Intent intent = new Intent();
        intent.putExtra("listCount", listCount);
        // -1 is Activity.RESULT_OK, so the caller gets a successful result carrying the count as a
        // string.
        setResult(-1, intent);
        finish();
    }

    /**
     * The positions are not used here; a move only reveals the save button.
     */
    @Override
    public void onDataModelMove(int sourcePoi, int goalPosition) {
        this.tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOssSuccess() {
        // The callback is moved to the UI thread, then the loader matching the grid built in
        // initData is started.
        runOnUiThread(() -> {
            closeNowDialog();
            if (isHistory) {
                getDataList2();
            } else {
                getDataList();
            }
        });
    }

    @Override
    public void onOssFailed(int code, String msg) {
        // Clearing ossHelper makes uploadFile refuse uploads, and the screen is closed since no
        // images can be loaded without the file server.
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            ossHelper = null;
            finish();
        });
    }
}
