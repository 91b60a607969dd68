/*
 * Runs a screen where the user reviews a case task's inspection images in two groups, edits the
 * groups and an inspection note, and submits them. initData starts the file-list request.
 * FileListCallback hands the parsed beans and both group lists to PreUtils, refreshes the two
 * counters and then chains function038, whose callback writes the task comment into the note and
 * closes the progress dialog. Each group is edited in AddImagesAct and comes back through
 * onActivityResult. submitInfo flattens both groups into parallel key and name strings and posts
 * them; on success it opens ZuoyeAct with those strings and finishes.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synevo.a.BAct;
import com.synevo.b.CheckFileBean;
import com.synevo.b.ImageInfo;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.GetLoaction;
import com.synevo.utils.PreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadCheckFileAct2 extends BAct {

    /**
     * Request codes let onActivityResult tell which group came back: 11 for the first group, 22
     * for the second.
     */
    private static final int REQ_LIVE_ADD = 11;
    private static final int REQ_CASE_ADD = 22;
    @BindView(R.id.check_topic)
    EditText checkTopic;
    @BindView(R.id.file1)
    TextView file1;
    @BindView(R.id.file2)
    TextView file2;
    /**
     * Built by submitInfo and read again by SubmitCallback after a successful post, as is mInfos.
     */
    String imageUrl = "";
    ArrayList<ImageInfo> imageList = new ArrayList<>();
    private int index;

    /**
     * imageInfos1 is the "现场查勘" group and imageInfos2 the "案件相关" group; an entry is either one
     * image or a package whose getFiles holds several. onActivityResult replaces either list as a
     * whole.
     */
    ArrayList<ImageInfo> imageInfos1 = new ArrayList<>();
    ArrayList<ImageInfo> imageInfos2 = new ArrayList<>();
    private String urlString1 = "";
    private String urlString2 = "";
    /**
     * Set from each AddImagesAct result, then rebuilt by submitInfo as "1", "2" or "1,2" according
     * to which groups hold images.
     */
    String typeString = "";
    String mCaseCode;
    String mTaskCode;
    /**
     * The string form of an int extra, so it reads "-1" when "case_status" is absent, which is the
     * case for intents built by the static getIntent below.
     */
    String mCaseStatus;
    String taskRecipient;
    ArrayList<HashMap<String, Object>> mItems;
    /**
     * These arrays are only passed on to PreUtils.createUrlAndDatasAll together with the two group
     * lists.
     */
    String[] imagesUrl1 = null;
    String[] imagesUrl2 = null;
    String[] imageTitles1 = null;
    String[] imageTitles2 = null;
    String[] urls1 = null;
    String[] urls2 = null;

    /**
     * Builds the launch intent with the case code, task code and recipient; no case status is
     * added.
     */
    public static Intent getIntent(Context from, String caseCode, String taskCode, String taskRecipient) {
        Intent intent = new Intent(from, UploadCheckFileAct2.class);
        intent.putExtra("case_code", caseCode);
        intent.putExtra("task_code", taskCode);
        intent.putExtra("taskRecipient", taskRecipient);
        return intent;
    }

    @Override
    protected void initData() {
        tvTitle.setText("上传查勘资料");
        // This no-argument call is the activity's own getIntent, not the static factory above.
        Intent intent = getIntent();
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        mCaseStatus = intent.getIntExtra("case_status", -1) + "";
        taskRecipient = intent.getStringExtra("taskRecipient");

        GetLoaction.getInstance().getLocation();
        // The dialog stays open across both chained requests and is closed only in
        // TaskCommentCallback, whichever way the file-list request ends.
        showProgressDialog("正在获取查勘资料...");
        requestFunc100();
    }

    @OnClick({R.id.file1, R.id.file2, R.id.submit_btn, R.id.tvRight})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.file1:
                // Each group button sends the group being edited as imageInfoList and the other
                // group as ortherInfoList, together with the note text as it is now.
                Intent intent = new Intent(this, AddImagesAct.class)
                        .putExtra("imageInfoList", imageInfos1)
                        .putExtra("ortherInfoList", imageInfos2)
                        .putExtra("title", "现场查勘")
                        .putExtra("type", 1)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("typeString", typeString)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("checkTop", checkTopic.getText().toString());
                // Only status "23" adds needHistoryBtn; for any other status, including "-1", the
                // extra is left out.
                if (mCaseStatus.equals("23")) {
                    intent.putExtra("needHistoryBtn", true);
                }
                startActivityForResult(intent, REQ_LIVE_ADD);
                break;
            case R.id.file2:
                Intent intent2 = new Intent(this, AddImagesAct.class)
                        .putExtra("imageInfoList", imageInfos2)
                        .putExtra("ortherInfoList", imageInfos1)
                        .putExtra("title", "案件相关")
                        .putExtra("type", 2)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("typeString", typeString)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("checkTop", checkTopic.getText().toString());
                if (mCaseStatus.equals("23")) {
                    intent2.putExtra("needHistoryBtn", true);
                }
                startActivityForResult(intent2, REQ_CASE_ADD);
                break;
            case R.id.submit_btn:
                submitInfo();
                break;
        }
    }

    /**
     * 勘验资料查询
     */
    public void requestFunc100() {
        // The result goes to FileListCallback, which then triggers function038.
        CaseRouter.function134(mCaseCode, application.userCode, mTaskCode, new FileListCallback(this));
    }

    /**
     * 获取任务说明并填入查勘说明
     */
    final void function038() {
        CaseRouter.function038(mTaskCode, new TaskCommentCallback(this));
    }

    public void submitInfo() {
        // Checks run in this order: at least one image in either group, then a non-blank note;
        // either failure shows a toast and posts nothing.
        if (imageInfos1.size() == 0 && imageInfos2.size() == 0) {
            toast("请添加查勘照片");
            return;
        }
        if (checkTopic.getText().toString().trim().isEmpty()) {
            toast("请填写查勘说明");
            return;
        }

        StringBuilder headTelBuilder = new StringBuilder("");
        StringBuilder flagBuilder = new StringBuilder("");

        // Groups are joined with ";" and entries inside a group with ",". For example, keys a,b in
        // group 1 and c in group 2 give imageUrl "a,b;c" and typeString "1,2", while only c in
        // group 2 gives "c" and "2".
        if (imageInfos1.size() > 0) {
            typeString = "1";
            createImagesData(headTelBuilder, flagBuilder, imageInfos1);
            if (imageInfos2.size() > 0) {
                typeString = typeString + ",2";
                headTelBuilder.append(";");
                flagBuilder.append(";");
                createImagesData(headTelBuilder, flagBuilder, imageInfos2);
            }
        } else {
            typeString = "2";
            createImagesData(headTelBuilder, flagBuilder, imageInfos2);
        }

        imageUrl = headTelBuilder.toString();
        mInfos = flagBuilder.toString();

        showProgressDialog("正在提交数据...");
        CaseRouter.function126(mCaseCode, application.userCode, mTaskCode, imageUrl, mInfos, typeString, checkTopic.getText().toString(), new SubmitCallback(this));
    }

    /**
     * Appends one object key to headTelBuilder and one name to flagBuilder for each image, so the
     * two strings stay aligned position by position. A package contributes each nested file in
     * turn. Commas are stripped from names and a blank name becomes "无命名" so the name list cannot
     * gain or lose entries. Example: image k1 named "A,B", then a package holding k2 (blank name)
     * and k3 "C", gives "k1,k2,k3" and "AB,无命名,C".
     */
    private void createImagesData(StringBuilder headTelBuilder, StringBuilder flagBuilder, ArrayList<ImageInfo> infoList) {
        for (int i = 0; i < infoList.size(); i++) {
            ImageInfo info = infoList.get(i);
            if (!info.isPackage()) {
                headTelBuilder.append(info.getObjKey());
                Log.e("createImagesData " + info.getObjKey());
                if (info.getName().trim().equals(""))
                    flagBuilder.append("无命名");
                else
                    flagBuilder.append(info.getName().replaceAll(",", ""));
            } else {
                ArrayList<ImageInfo> files = info.getFiles();
                for (int j = 0; j < files.size(); j++) {
                    ImageInfo info2 = files.get(j);
                    headTelBuilder.append(info2.getObjKey());
                    Log.e("createImagesData ispackage:" + info2.getObjKey());
                    if (info2.getName().trim().equals(""))
                        flagBuilder.append("无命名");
                    else
                        flagBuilder.append(info2.getName().replaceAll(",", ""));
                    if (j < files.size() - 1) {
                        headTelBuilder.append(",");
                        flagBuilder.append(",");
                    }
                }
            }
            // The separator goes only between entries, so no trailing comma is left for the ";"
            // join in submitInfo.
            if (i < infoList.size() - 1) {
                headTelBuilder.append(",");
                flagBuilder.append(",");
            }

        }
    }

    String mInfos;

    /**
     * Counts images rather than entries, so a package adds its file count. The label is chosen by
     * checking whether the view is file1 itself, so any other view gets the "案件相关" label.
     */
    final void doShowCount(TextView view, ArrayList<ImageInfo> list) {
        int i = 0;
        for (ImageInfo info : list) {
            if (info.isPackage()) {
                i += info.getFiles().size();
            } else {
                i += 1;
            }
        }
        view.setText((view == file1 ? "现场查勘(" : "案件相关(") + i + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode; with no data, both groups keep
        // their current contents.
        if (data != null) {
            switch (requestCode) {
                case REQ_LIVE_ADD:
                    // The returned list replaces the field, so later editor launches and
                    // submitInfo use the edited group.
                    imageInfos1 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    typeString = data.getStringExtra("typeString");
                    doShowCount(file1, imageInfos1);
                    break;
                case REQ_CASE_ADD:
                    imageInfos2 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    typeString = data.getStringExtra("typeString");
                    doShowCount(file2, imageInfos2);
                    break;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_check_file2;
    }

    static class FileListCallback implements HttpAgent.ICallback {
        final UploadCheckFileAct2 activity;

        FileListCallback(UploadCheckFileAct2 activity) {
            this.activity = activity;
        }

        /**
         * Parses the returned array into CheckFileBean objects and passes them, with both group
         * lists and the four arrays, to PreUtils.createUrlAndDatasAll before the counters are read
         * from the lists.
         */
        public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray data) {
            Log.e(" onSuccess function134:" + data.toString());
            List<CheckFileBean> mListInfos = JSON.parseArray(data.toString(), CheckFileBean.class);
            PreUtils.createUrlAndDatasAll(activity.imagesUrl1, activity.imageTitles1, activity.imageInfos1, activity.urls1, activity.imagesUrl2, activity.imageTitles2, activity.imageInfos2, activity.urls2, mListInfos);
            // The counters and the chained request run on the UI thread. function038 is called
            // here and on failure, so its callback always gets the chance to close the dialog.
            activity.runOnUiThread(() -> {
                activity.doShowCount(activity.file1, activity.imageInfos1);
                activity.doShowCount(activity.file2, activity.imageInfos2);
                activity.function038();
            });
        }

        public void onFailure(int code, String info) {
            Log.e(" onFailure function134:" + code + " " + info);
            activity.runOnUiThread(() -> {
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
                // The chained call's callback closes the loading dialog.
                activity.function038();
            });
        }
    }

    static class TaskCommentCallback implements HttpAgent.ICallback {
        final UploadCheckFileAct2 activity;

        TaskCommentCallback(UploadCheckFileAct2 activity) {
            this.activity = activity;
        }

        public void onFailure(int code, String info) {
            activity.runOnUiThread(() -> {
                activity.closeNowDialog();
                activity.toast(info);
            });
        }

        public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray data) {
            activity.runOnUiThread(() -> {
                // optString yields an empty string when the key is missing. The selection moves
                // the cursor to the end of the inserted text.
                String taskComment = response.optString("taskComment");
                activity.checkTopic.setText(taskComment);
                activity.checkTopic.setSelection(taskComment.length());
                activity.closeNowDialog();
            });
        }
    }

    static class SubmitCallback implements HttpAgent.ICallback {
        final UploadCheckFileAct2 activity;

        SubmitCallback(UploadCheckFileAct2 activity) {
            this.activity = activity;
        }

        /**
         * Forwards the submitted key and name strings, typeString and the note to ZuoyeAct. finish
         * removes this screen, so going back from ZuoyeAct does not return here.
         */
        public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray data) {
            activity.runOnUiThread(() -> {
                activity.closeNowDialog();
                activity.startActivity(new Intent(activity, ZuoyeAct.class)
                        .putExtra("fileImageUrl", activity.imageUrl)
                        .putExtra("fileInfos", activity.mInfos)
                        .putExtra("task_code", activity.mTaskCode)
                        .putExtra("typeString", activity.typeString)
                        .putExtra("case_code", activity.mCaseCode)
                        .putExtra("task_code", activity.mTaskCode)
                        .putExtra("checkTop", activity.checkTopic.getText().toString())
                        .putExtra("title", "作业费用"));
                activity.finish();
            });
        }

        @Override
        public void onFailure(int errorCode, String errorInfo) {
            activity.runOnUiThread(() -> {
                activity.closeNowDialog();
                activity.toast(errorInfo);
            });
        }
    }
}
