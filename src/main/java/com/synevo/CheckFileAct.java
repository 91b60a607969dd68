/*
 * Shows a review screen for one task's survey files, split into two groups by record type "1" and
 * "2", and lets the user open, edit and submit them. initData reads the launch extras, then
 * getDataList chains two server calls: the first fills the comment text, the second loads the file
 * records into imagefiles1/imagefiles2 and sets the counts on the two tiles. Only for case status
 * 23 does it go on to request099, which loads the same records into imageInfos1/imageInfos2, the
 * lists that the add screens replace and submitInfo uploads. Every network callback switches to
 * the UI thread with runOnUiThread before touching views. Clicks route by case status, case type
 * and mode to a grid or add screen, a reject screen, a preview, an upload via function126 or a
 * completion call via function023, and several of those paths finish this activity.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.b.ImageInfo;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.PreUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * tvTitle, application, toast, showProgressDialog and closeNowDialog are not declared here and
 * come from the BAct base class chain.
 */
public class CheckFileAct extends BAct {
    @BindView(R.id.download_state)
    TextView downloadState;
    @BindView(R.id.file1)
    TextView file1;
    @BindView(R.id.file2)
    TextView file2;
    @BindView(R.id.file3)
    TextView file3;
    @BindView(R.id.cksm)
    TextView cksm;
    /**
     * Holds the taskComment loaded by getDataList; it is forwarded as the checkTop extra, and
     * submitInfo refuses to send while it is blank.
     */
    @BindView(R.id.check_topic)
    TextView checkTopic;

    @BindView(R.id.check_no)
    TextView checkNo;
    @BindView(R.id.check_ok)
    TextView checkOk;
    /**
     * Launch extras, read once in initData; mCaseStatus is kept as text so it can be compared with
     * string literals in switch statements.
     */
    private String mCaseType;
    String mCaseCode, mTaskCode;
    String mCaseStatus;
    /**
     * Group counts as text, computed by getDataList and reused for the tile labels in request099.
     */
    String sceneCount, relatedCount;
    /**
     * Upload payload built by submitInfo and kept in fields so its success callback can forward
     * the same values.
     */
    String imageUrl="";
    String mInfos;
    /**
     * Editable lists for status 23: filled by request099, replaced by AddImagesAct results, and
     * read by submitInfo.
     */
    ArrayList<ImageInfo> imageInfos1 = new ArrayList<>(), imageInfos2 = new ArrayList<>();
    /**
     * The LIVE codes belong to the first tile (type 1) and the CASE codes to the second (type 2);
     * only the two ADD codes are handled in onActivityResult.
     */
    private static final int REQ_LIVE_GRID = 111;
    private static final int REQ_LIVE_ADD = 11;
    private static final int REQ_CASE_GRID = 222;
    private static final int REQ_CASE_ADD = 22;
    /**
     * Lists filled by getDataList from the first records load; they are not used again in this
     * class.
     */
    ArrayList<ImageInfo> imagefiles1 = new ArrayList<>();
    ArrayList<ImageInfo> imagefiles2 = new ArrayList<>();
    int mode;
    boolean isPreview;
    /**
     * Group types sent with an upload, such as "1", "2" or "1,2"; passed to AddImagesAct and
     * overwritten by its result and by submitInfo.
     */
    String typeString = "";


    /**
     * Builds the launch intent; it does not put "mode" or "isPreview", so those stay at -1 and
     * false unless the caller adds them itself.
     */
    public static Intent getIntent(Context context, String caseCode, String caseType, int caseStatus, String taskCode) {
        Intent intent = new Intent(context, CheckFileAct.class);
        intent.putExtra("case_code", caseCode);
        intent.putExtra("case_type", caseType);
        intent.putExtra("case_status", caseStatus);
        intent.putExtra("task_code", taskCode);
        return intent;
    }

    @Override
    protected void initData() {
        // Placeholder labels shown until the records load and getDataList appends the counts.
        file1.setText("现场查勘");
        file2.setText("案件相关");
        tvTitle.setText("查勘资料审核");
        Intent intent = getIntent();
        mCaseCode = intent.getStringExtra("case_code");
        mCaseType = intent.getStringExtra("case_type");
        mTaskCode = intent.getStringExtra("task_code");
        // A missing status extra becomes "-1", which matches none of the status checks in
        // updateBtn or onViewClicked.
        mCaseStatus = "" + intent.getIntExtra("case_status", -1);
        mode = intent.getIntExtra("mode", -1);
        isPreview = intent.getBooleanExtra("isPreview", false);
        Log.e("mCaseStatus:" + mCaseStatus + " mCaseType:" + mCaseType + " mTaskCode:" + mTaskCode);
        // getDataList only starts asynchronous requests, so updateBtn runs before any result and
        // depends on the launch extras alone.
        getDataList();

        updateBtn();
    }

    public void getDataList() {
        // The records request is nested inside this callback, so checkTopic always receives the
        // task comment before the records arrive.
        CaseRouter.function038(mTaskCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray data) {
                runOnUiThread(() -> {
                    checkTopic.setText(object.optString("taskComment"));
                    CaseRouter.function134(mCaseCode, application.userCode, mTaskCode, new HttpAgent.ICallback() {
                        @Override
                        public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray data) {
                            runOnUiThread(() -> {
                                // Any exception while parsing lands in the catch below, and the
                                // status check after it still runs, so the progress dialog is
                                // closed either way.
                                try {
                                    int count = data.length();
                                    Log.e(" onSuccess " + count);
                                    String path1 = "", path2 = "";
                                    String names1 = "", names2 = "";
                                    String urls1 = "", urls2 = "";
                                    for (int i = 0; i < count; i++) {
                                        JSONObject botJson = data.getJSONObject(i);
                                        String investigationIsHistoryFlag = botJson.optString("investigationIsHistoryFlag") + "";
                                        // Records whose history flag is "2" are left out of both
                                        // groups.
                                        if (investigationIsHistoryFlag.equals("2")) {
                                            continue;
                                        } else {
                                            String investigationType = botJson.optString("investigationType") + "";
                                            Log.e("investigationIsHistoryFlag:" + investigationIsHistoryFlag);
                                            String identify = "";
                                            // The separator is appended after every record except
                                            // the last element of the array, whether later records
                                            // are skipped or go to the other group; with [type 1
                                            // "A", type 2 "B"], path1 becomes "A," and path2 "B".
                                            if (i < count - 1) {
                                                identify = ",";
                                            }
                                            String stringPath = botJson.optString("investigationFile") + "";
                                            String userUrl = botJson.optString("investigationUrl") + "";
                                            String name = botJson.optString("investigationFileTitle") + "";
                                            // Whatever the flag or mode, type "1" records go to
                                            // the first group and type "2" to the second; records
                                            // of any other type are dropped.
                                            if (investigationIsHistoryFlag.equals("1")) {
                                                if (investigationType.equals("1")) {
                                                    path1 += (stringPath + identify);
                                                    urls1 += (userUrl + identify);
                                                    names1 += (name + identify);
                                                } else if (investigationType.equals("2")) {
                                                    path2 += (stringPath + identify);
                                                    urls2 += (userUrl + identify);
                                                    names2 += (name + identify);
                                                }
                                            } else if (mode == 1) {
                                                if (investigationType.equals("1")) {
                                                    path1 += (stringPath + identify);
                                                    urls1 += (userUrl + identify);
                                                    names1 += (name + identify);
                                                } else if (investigationType.equals("2")) {
                                                    path2 += (stringPath + identify);
                                                    urls2 += (userUrl + identify);
                                                    names2 += (name + identify);
                                                }
                                            } else {
                                                if (investigationType.equals("1")) {
                                                    path1 += (stringPath + identify);
                                                    urls1 += (userUrl + identify);
                                                    names1 += (name + identify);
                                                } else if (investigationType.equals("2")) {
                                                    path2 += (stringPath + identify);
                                                    urls2 += (userUrl + identify);
                                                    names2 += (name + identify);
                                                }

                                            }
                                        }
                                    }
                                    if (path1 != null) {
                                        // The three strings are split in step, so the n-th path,
                                        // title and URL describe the same record; String.split
                                        // drops trailing empty strings, so "A," gives ["A"].
                                        String path[] = path1.split(",");
                                        String name[] = names1.split(",");
                                        String url[] = urls1.split(",");
                                        PreUtils.createUrlAndDatas(path, name, imagefiles1, url, 1);
                                        // "".split(",") still gives one empty element, so an empty
                                        // group is detected from the string itself; "A,B" gives a
                                        // count of 2, "" gives 0.
                                        sceneCount = TextUtils.isEmpty(path1) ? "0" : path.length + "";
                                        file1.setText("现场查勘(" + sceneCount + ")");
                                    }
                                    if (path2 != null) {
                                        String path[] = path2.split(",");
                                        String name[] = names2.split(",");
                                        String url[] = urls2.split(",");
                                        PreUtils.createUrlAndDatas(path, name, imagefiles2, url, 2);
                                        relatedCount = TextUtils.isEmpty(path2) ? "0" : path.length + "";
                                        file2.setText("案件相关(" + relatedCount + ")");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // For status 23 the dialog stays open until request099 closes it;
                                // every other status closes it here.
                                if (mCaseStatus.equals("23")) {
                                    request099();
                                } else {
                                    closeNowDialog();
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            // A failed records request closes the dialog and shows the server
                            // message, and skips request099.
                            runOnUiThread(() -> {
                                closeNowDialog();
                                toast(msg);
                            });
                        }
                    });
                });
            }

            @Override
            public void onFailure(int errCode, String msg) {
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast(msg);
                });
            }
        });
    }
    /**
     * Filled by request099, each group from its own records, and handed to
     * PreUtils.createUrlAndDatas, which skips the empty key of a group without records.
     */
    String[]imagesUrl1=null,imagesUrl2=null,imageTitles1=null,imageTitles2=null,urls1=null,urls2=null;
    /*判断是否保存过信息*/
     final void request099() {
        // Repeats the records request of getDataList with the same arguments, but fills
        // imageInfos1/imageInfos2, the lists that the status 23 add screens and submitInfo work
        // on.
        CaseRouter.function134(mCaseCode, application.userCode, mTaskCode, new HttpAgent.ICallback() {
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray data) {
                runOnUiThread(() -> {
                    try {
                        int count = data.length();
                        Log.e("count " + count);
                        // With no records the image lists keep their current contents and only the
                        // dialog is closed.
                        if (count != 0) {

                            String type = "";
                            String path1 = "", path2 = "";
                            String name1 = "", name2 = "";
                            String url1 = "", url2 = "";
                            for (int i = 0; i < count; i++) {
                                JSONObject botJson = data.getJSONObject(i);
                                String investigationFile = botJson.optString("investigationFile");
                                String investigationUrl = botJson.optString("investigationUrl");
                                String investigationFileTitle = botJson.optString("investigationFileTitle");


                                // Unlike getDataList there is no history flag filter here: every
                                // type "1" or "2" record is taken, flag "2" included.
                                type = botJson.optString("investigationType");
                                String identify = "";
                                // Same separator rule as in getDataList: a comma follows each
                                // record except the last element of the array.
                                if (i < count - 1) {
                                    identify = ",";
                                }
                                switch (type) {
                                    case "1":
                                        url1 += investigationUrl + identify;
                                        path1 += investigationFile + identify;
                                        name1 += investigationFileTitle + identify;
                                        break;
                                    case "2":
                                        url2 += investigationUrl + identify;
                                        path2 += investigationFile + identify;
                                        name2 += investigationFileTitle + identify;
                                        break;
                                }
                            }
                            imagesUrl1 = path1.split(",");
                            imageTitles1 = name1.split(",");
                            urls1 = url1.split(",");
                            imagesUrl2 = path2.split(",");
                            imageTitles2 = name2.split(",");
                            urls2 = url2.split(",");
                            PreUtils.createUrlAndDatas(imagesUrl1, imageTitles1, imageInfos1, urls1, 1);
                            PreUtils.createUrlAndDatas(imagesUrl2, imageTitles2, imageInfos2, urls2, 2);
                            // The labels reuse sceneCount and relatedCount from getDataList rather
                            // than counting the records loaded here.
                            file1.setText("现场查勘(" + sceneCount + ")");
                            file2.setText("案件相关(" + relatedCount + ")");
                        } else {
                            closeNowDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block closes the dialog on every path, including after a
                        // parsing exception.
                        closeNowDialog();
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String msg) {
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast(msg);
                });
            }
        });
    }

    /**
     * Relabels the confirm button and hides the reject button; status 5, 7 and 8 do so only when
     * mode is not 1, status 23 always, and any other status keeps the layout as inflated.
     */
    private void updateBtn() {
        switch (mCaseStatus) {
            case "7":
            case "8":
            case "5":
                if (mode != 1) {
                    checkNo.setVisibility(View.GONE);
                    checkOk.setText("下一步");
                }
                break;
            case "23":
                checkNo.setVisibility(View.GONE);
                checkOk.setText("下一步");
                break;
        }
    }

    @Override
    @OnClick({R.id.file1, R.id.file2, R.id.check_no, R.id.check_ok, R.id.file3})
    public void onViewClicked(View view) {
        // The base handler runs first for every click, including ids this switch does not handle.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.file1:
                // Status 23 opens AddImagesAct with this group's list and the other group's list,
                // and onActivityResult takes back the edited list; any other status opens the grid
                // screen, whose result is not read here.
                if (mCaseStatus.equals("23")) {
                    startActivityForResult(new Intent(this, AddImagesAct.class).putExtra("imageInfoList", imageInfos1)
                            .putExtra("ortherInfoList", imageInfos2).putExtra("title", "现场查勘").putExtra("needHistoryBtn", true).putExtra("type", 1)
                            .putExtra("typeString", typeString)
                            .putExtra("case_code", mCaseCode).putExtra("task_code", mTaskCode).putExtra("checkTop", checkTopic.getText().toString())
                            , REQ_LIVE_ADD);
                } else {
                    startActivityForResult(new Intent(this, ImageGirdAct.class).putExtra("case_code", mCaseCode).setAction("CHECK")
                            .putExtra("task_code", mTaskCode).putExtra("type", 1).putExtra("edit_img", true), REQ_LIVE_GRID);
                }
                break;
            case R.id.file2:
                if (mCaseStatus.equals("23")) {
                    startActivityForResult(new Intent(this, AddImagesAct.class)
                                    .putExtra("imageInfoList", imageInfos2).putExtra("ortherInfoList", imageInfos1).putExtra("needHistoryBtn", true)
                                    .putExtra("type", 2).putExtra("task_code", mTaskCode)
                                    .putExtra("typeString", typeString)
                                    .putExtra("case_code", mCaseCode).putExtra("checkTop", checkTopic.getText().toString())
                            , REQ_CASE_ADD);
                } else {
                    startActivityForResult(new Intent(this, ImageGirdAct.class).putExtra("case_code", mCaseCode).setAction("CHECK")
                            .putExtra("task_code", mTaskCode).putExtra("type", 2).putExtra("edit_img", true), REQ_CASE_GRID);
                }
                break;
            case R.id.check_no:
                // The status goes out as a String extra, while getIntent puts it as an int.
                startActivity(new Intent(this, CheckNoAct.class).putExtra("case_code", mCaseCode)
                        .putExtra("task_code", mTaskCode).putExtra("case_type", mCaseType)
                        .putExtra("case_status", mCaseStatus).putExtra("mode", mode).putExtra("isPreview", isPreview));
                // This screen closes as soon as the reject screen starts.
                finish();
                break;
            case R.id.check_ok:
                Log.e("check_ok " + mode);
                // Branch order matters: mode 1 wins over any type or status, then types 1 or 2
                // with status 5, 7 or 8 go to the preview, then status 23 uploads.
                if (mode == 1) {
                    function023(1);
                    // The message is sent and the activity finishes straight away, without waiting
                    // for function023's result.
                    application.sendMessage(MoreAssCaseDetailAct.class, 12016, null);
                    finish();
                } else if ((mCaseType.equals("1") || mCaseType.equals("2")) && (mCaseStatus.equals("5") || mCaseStatus.equals("8") || mCaseStatus.equals("7"))) {
                    startActivity(new Intent(this, ZuoyePreviewAct.class).putExtra("case_code", mCaseCode)
                            .putExtra("case_type", mCaseType).putExtra("task_code", mTaskCode)
                            .putExtra("checkTop", checkTopic.getText().toString()).putExtra("case_status", mCaseStatus)
                            .putExtra("isPreview", isPreview));
                    finish();

                } else if (mCaseStatus.equals("23")) {
                    submitInfo();
                } else {
                    // In the remaining case only type "1" starts the completion call; other types
                    // do nothing on this click.
                    if (mCaseType.equals("1")) {
                        function023(1);
                    }
                }
                break;
            case R.id.file3:
                // Opens the preview with only the task and case codes, whatever the status.
                startActivity(new Intent(this, ZuoyePreviewAct.class).putExtra("task_code", mTaskCode).putExtra("case_code", mCaseCode));
                break;
        }
    }

    public void submitInfo() {
        // Validation order: at least one image in either group, then a non-blank comment; the
        // first failure shows a toast and nothing is sent.
        if ((imageInfos1.size() == 0 && imageInfos2.size() == 0)) {
            toast("请添加查勘照片");
        } else if (checkTopic.getText().toString().trim().isEmpty()) {
            toast("请填写查勘说明");
        } else {
            // Groups are joined with ";" and entries within a group with ","; with keys k1,k2 in
            // the first group and k3 in the second, the URL string is "k1,k2;k3" and typeString
            // "1,2".
            StringBuilder fileImageUrl = new StringBuilder("");
            StringBuilder fileInfos = new StringBuilder("");
            if (imageInfos1.size() > 0) {
                typeString = "1";
                createImagesData(fileImageUrl, fileInfos, imageInfos1);
                if (imageInfos2.size() > 0) {
                    typeString += ",2";
                    fileImageUrl.append(";");
                    fileInfos.append(";");
                    createImagesData(fileImageUrl, fileInfos, imageInfos2);
                }
            } else {
                // Reached only when the first group is empty, so the second one holds at least one
                // image here.
                typeString = "2";
                createImagesData(fileImageUrl, fileInfos, imageInfos2);
            }
            imageUrl = fileImageUrl.toString();
            mInfos = fileInfos.toString();
            // The dialog is closed by either callback; success moves on to ZuoyeAct with the same
            // payload and finishes this screen.
            showProgressDialog("正在提交数据...");
            CaseRouter.function126(mCaseCode, application.userCode, mTaskCode,
                    imageUrl, mInfos, typeString, checkTopic.getText().toString(), new HttpAgent.ICallback() {
                        @Override
                        public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray data) {
                            runOnUiThread(() -> {
                                closeNowDialog();
                                startActivity(new Intent(CheckFileAct.this, ZuoyeAct.class)
                                        .putExtra("fileImageUrl", imageUrl).putExtra("fileInfos", mInfos).putExtra("typeString", typeString)
                                        .putExtra("case_code", mCaseCode).putExtra("task_code", mTaskCode)
                                        .putExtra("checkTop", checkTopic.getText().toString()).putExtra("title", "作业费用"));
                                finish();
                            });
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            runOnUiThread(() -> {
                                closeNowDialog();
                                toast(msg);
                            });
                        }
                    });
        }
    }

    /**
     * Appends each image's object key and name to the two builders, comma separated with no
     * trailing comma; keys k1,k2 with names "a,b" and "c" give "k1,k2" and "ab,c".
     */
    private void createImagesData(StringBuilder fileImageUrl, StringBuilder fileInfos, ArrayList<ImageInfo> imageInfos) {
        int size = imageInfos.size();
        for (int i = 0; i < size; i++) {
            ImageInfo imageInfo = imageInfos.get(i);
            fileImageUrl.append(imageInfo.getObjKey());
            // Commas are removed from names because a comma separates entries, so a name
            // containing one would otherwise split into two.
            fileInfos.append(imageInfo.getName().replaceAll(",", ""));
            if (i < imageInfos.size() - 1) {
                fileImageUrl.append(",");
                fileInfos.append(",");
            }
        }
    }

    public void function023(int ischeck) {
        // The two GloBalParams.DEFAULT_NULL_STR values fill parameters this screen has no data
        // for; ischeck is passed through unchanged.
        CaseRouter.function023(mCaseCode, application.userCode, mTaskCode, GloBalParams.DEFAULT_NULL_STR,
                GloBalParams.DEFAULT_NULL_STR, ischeck, new HttpAgent.ICallback() {
                    @Override
                    public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray data) {
                        runOnUiThread(() -> {
                            toast("成功！");
                            // Sets the static FragmentCase.isUpdate flag before leaving for
                            // GradeAct with task and grade sub type "1".
                            FragmentCase.isUpdate = true;
                            startActivity(new Intent(CheckFileAct.this, GradeAct.class)
                                    .putExtra("case_code", mCaseCode)
                                    .putExtra("task_code", mTaskCode)
                                    .putExtra("taskType", "1")
                                    .putExtra("gradeSubType", "1"));
                            finish();
                        });
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        runOnUiThread(() -> {
                            closeNowDialog();
                            toast(msg);
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled screen, leaves the lists and labels
        // unchanged.
        if (data != null) {
            switch (requestCode) {
                case REQ_LIVE_ADD:
                    // The returned list replaces this group's list as a whole, and the label shows
                    // its new size, so the count now reflects the user's edits rather than the
                    // server records.
                    imageInfos1 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    typeString = data.getStringExtra("typeString");
                    file1.setText("现场查勘(" + imageInfos1.size() + ")");
                    break;

                case REQ_CASE_ADD:
                    imageInfos2 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    typeString = data.getStringExtra("typeString");
                    file2.setText("案件相关(" + imageInfos2.size() + ")");
                    break;
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_file;
    }


}
