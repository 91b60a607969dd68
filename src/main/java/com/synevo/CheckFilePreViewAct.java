/*
 * Shows a task's survey materials for preview, review or history, and opens the screens that list
 * or continue them. initData writes default labels, copies the extras into fields and sets the
 * title, then getDataList chains requests: function038 fills checkTopic from taskComment, and
 * then, on the UI thread, either function147 (history mode) or function134 (otherwise) returns the
 * file entries. Those entries are counted by type into the file1 and file2 labels. onViewClicked
 * builds its intents from the same fields (mCaseCode, mTaskCode, isPreview, isHistory,
 * taskRecipient), so initData must run before any click can pass useful values. Every response
 * callback does its UI work through runOnUiThread.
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

import com.synevo.a.ActSurveyHistory;
import com.synevo.a.BAct;
import com.synevo.b.MoreTask;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckFilePreViewAct extends BAct {
    @BindView(R.id.cksm)
    TextView cksm;
    @BindView(R.id.check_topic)
    TextView checkTopic;
    @BindView(R.id.check_no)
    TextView checkNo;
    @BindView(R.id.check_ok)
    TextView checkOk;
    @BindView(R.id.file1)
    TextView file1;
    @BindView(R.id.file2)
    TextView file2;
    @BindView(R.id.file3)
    TextView file3;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    /**
     * Used as the case key in function147 and function134 and in every intent built by
     * onViewClicked.
     */
    String mCaseCode;
    String mTaskCode;
    /**
     * Holds the int extra as text, e.g. "-1" when no case_status was sent; it is passed on to
     * ZuoyePreviewAct as a string.
     */
    private String mCaseStatus;
    private String mCaseType;
    /**
     * The counted label texts most recently written to file1 and file2.
     */
    String site, about;
    ArrayList<HashMap<String, Object>> mItems;
    boolean isPreview;//是否是预览页面
    String taskRecipient;
    private String siteHistory,aboutHistory;
    /**
     * Entries from function134 whose investigationIsHistoryFlag is "2"; rebuilt on each response
     * and used here only to decide whether tvHistory shows.
     */
    ArrayList<JSONObject> listHistory;
    /**
     * Chooses which request supplies the file list and is forwarded to ImageGirdAct; read from the
     * isHistory extra.
     */
    boolean isHistory=false;
    /**
     * The task's code and recipient go in as task_code and taskRecipient. initData reads
     * case_code, case_type and case_status from separate extras, which come back null (or -1)
     * unless the caller sets them too.
     */
    public static Intent getIntent(Context context, MoreTask moreTask,boolean isPreview,boolean history) {
        // Because this static method takes arguments, it overloads Activity.getIntent() rather
        // than replacing it, and initData still uses the no-argument form to read the launching
        // intent.
        Intent intent = new Intent(context, CheckFilePreViewAct.class);
        intent.putExtra("task", moreTask);
        intent.putExtra("task_code", moreTask.getTaskCode());
        intent.putExtra("taskRecipient", moreTask.getTaskRecipient());
        intent.putExtra("isPreview",isPreview);
        intent.putExtra("isHistory",history);
        return intent;
    }
    @Override
    protected void initData() {
        String qian="现场查勘";
        // Uncounted labels that stay until a file-list response replaces them with counts.
        file1.setText(qian);
        String rels ="案件相关";
        file2.setText(rels);
        // checkNo is relabelled as the step forward and checkOk is hidden; checkOk has no click
        // route in this class.
        checkNo.setText("下一步");
        checkOk.setVisibility(View.GONE);
        Intent intent = getIntent();
        mCaseCode =  intent.getStringExtra("case_code");
        mCaseType =  intent.getStringExtra("case_type");
        mTaskCode =  intent.getStringExtra("task_code");
        taskRecipient = intent.getStringExtra("taskRecipient");
        // getIntExtra falls back to -1, so mCaseStatus becomes "-1" when the extra is missing or
        // was not put as an int.
        mCaseStatus = intent.getIntExtra("case_status", -1)+"";
        isPreview = intent.getBooleanExtra("isPreview",false);
        isHistory = intent.getBooleanExtra("isHistory",false);
        // History takes precedence: when isHistory is true the history title is used whatever
        // isPreview is.
        tvTitle.setText(isHistory?"历史查勘资料":isPreview?"查勘资料":"查勘资料审核");
        // Runs last so the requests see the fields just read.
        getDataList();
    }

    /**
     * 加载任务说明，再按是否历史加载查勘资料并统计数量
     */
    public void getDataList() {
        // A failure of this request or of either follow-up closes the dialog and toasts the
        // message; only a successful follow-up fills in the counts.
        CaseRouter.function038(mTaskCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String s) {
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast(s);
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {

                runOnUiThread(() -> {
                    // optString gives an empty string when taskComment is absent.
                    checkTopic.setText(jsonObject.optString("taskComment"));
                    // The follow-up request is started from inside this UI-thread block, so it
                    // goes out only after checkTopic has been set.
                    if (isHistory){ // 历史
                        CaseRouter.function147(mCaseCode, mTaskCode, new HttpAgent.ICallback() {
                            @Override
                            public void onFailure(int i, String s) {
                                runOnUiThread(() -> {
                                    closeNowDialog();
                                    toast(s);
                                });
                            }

                            @Override
                            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray2) {
                                runOnUiThread(() -> {
                                    try {
                                        // A null array throws here; the catch prints the
                                        // exception, the labels keep their previous text, and
                                        // finally still closes the dialog.
                                        int size = jsonArray2.length();
                                        String mSiteImageUrl = "", aboutImageUrl = "";
                                        for (int i = 0; i < size; i++) {
                                            JSONObject filejSon = jsonArray2.getJSONObject(i);
                                            String type = filejSon.optString("investigationType") + "";//1.现场查勘 2.案件相关
                                            // A comma follows every entry except the last one in
                                            // the array, whatever type that last entry has.
                                            // Example: types 1,2,1 with files a,b,c give "a,c" and
                                            // "b,"; split drops the trailing empty piece, so the
                                            // counts are 2 and 1.
                                            String gang = i < (size-1)?",":"";
                                            String imgLocalPath = filejSon.optString("investigationFile") + "";
                                            // Types other than "1" and "2" are not counted.
                                            if (type.equals("1")) {
                                                mSiteImageUrl += imgLocalPath+gang;
                                            } else if (type.equals("2")){
                                                aboutImageUrl += imgLocalPath+gang;
                                            }
                                        }
                                        // An empty string is counted as 0 explicitly, because
                                        // splitting it would still yield one element.
                                        String siteCount = TextUtils.isEmpty(mSiteImageUrl) ? "0" : "" + mSiteImageUrl.split(",").length;
                                        String aboutCount = TextUtils.isEmpty(aboutImageUrl) ? "0" : "" + aboutImageUrl.split(",").length;
                                        site = "现场查勘(" + siteCount + ")";
                                        about = "案件相关(" + aboutCount + ")";
                                        file1.setText(site);
                                        file2.setText(about);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }finally {
                                        closeNowDialog();
                                    }
                                });
                            }
                        });
                        // Returns here so history mode never also calls function134.
                        return;
                    }

                    CaseRouter.function134(mCaseCode, taskRecipient, mTaskCode, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int i, String s) {
                            runOnUiThread(() -> {
                                closeNowDialog();
                                toast(s);
                            });
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray2) {
                            runOnUiThread(() -> {
                                try {
                                    // A fresh list for each response, so repeated loads do not
                                    // pile up entries.
                                    listHistory = new ArrayList<>();
                                    int size = jsonArray2.length();
                                    String mSiteImageUrl = "", aboutImageUrl = "";
                                    for (int i = 0; i < size; i++) {
                                        JSONObject filejSon = jsonArray2.getJSONObject(i);

                                        // This local shadows the isHistory field; it holds the
                                        // entry's own flag string, not the screen mode.
                                        String isHistory = filejSon.optString("investigationIsHistoryFlag") + "";//历史标记

                                        // Entries flagged "2" are set aside for the history link
                                        // and left out of both counts, though they still advance i
                                        // for the comma rule.
                                        if (isHistory.equals("2")) {
                                            listHistory.add(filejSon);
                                            continue;
                                        }
                                        String type = filejSon.optString("investigationType") + "";//1.现场查勘 2.案件相关
                                        String gang = i < (size-1)?",":"";
                                        String imgLocalPath = filejSon.optString("investigationFile") + "";
                                        if (type.equals("1")) {
                                            mSiteImageUrl += imgLocalPath+gang;
                                        } else if (type.equals("2")) {
                                            aboutImageUrl += imgLocalPath+gang;
                                        }
                                    }

                                    // tvHistory appears only when at least one flagged entry came
                                    // back.
                                    tvHistory.setVisibility(listHistory.size()>0?View.VISIBLE:View.GONE);

                                    String siteCount = TextUtils.isEmpty(mSiteImageUrl) ? "0" : "" + mSiteImageUrl.split(",").length;
                                    String aboutCount = TextUtils.isEmpty(aboutImageUrl) ? "0" : "" + aboutImageUrl.split(",").length;
                                    site = "现场查勘(" + siteCount + ")";
                                    about = "案件相关(" + aboutCount + ")";
                                    file1.setText(site);
                                    file2.setText(about);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }finally {
                                    closeNowDialog();
                                }
                            });
                        }
                    });
                });
            }
        });

    }

    @OnClick({R.id.check_no,R.id.file1,R.id.file2,R.id.file3,R.id.tvHistory})
    @Override
    public void onViewClicked(View view) {
        // The base class handles the click first; the switch then routes by view id, and ids
        // without a case do nothing here.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.check_no://下一步
                // Always opens ZuoyePreviewAct in preview mode and passes checkTopic's current
                // text, which is the taskComment once function038 has succeeded.
                startActivity(new Intent(this,ZuoyePreviewAct.class)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("case_type", mCaseType)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("checkTop", checkTopic.getText().toString())
                        .putExtra("case_status", mCaseStatus)
                        .putExtra("isPreview", true));
                break;
            case R.id.tvHistory:
                // Opens the history list for this case code and recipient.
                startActivity(ActSurveyHistory.getIntert(this,mCaseCode,taskRecipient));
                break;
            case R.id.file1://现场查勘
                // Opens the image grid for type 1, the group counted into file1, with editing off;
                // only this case also sets useUrl.
                startActivity(new Intent(this, ImageGirdAct.class)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("isPreview",isPreview)
                        .putExtra("useUrl", true)
                        .setAction("NONE")
                        .putExtra("type", 1)
                        .putExtra("isHistory", isHistory)
                        .putExtra("edit_img", false));
                break;
            case R.id.file2://案件相关
                // Same as file1 but for type 2 and without useUrl.
                startActivity(new Intent(this, ImageGirdAct.class)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("case_code", mCaseCode)
                        .putExtra("isPreview",isPreview)
                        .setAction("NONE")
                        .putExtra("isHistory", isHistory)
                        .putExtra("type", 2)
                        .putExtra("edit_img", false));
                break;
            case R.id.file3://作业信息
                // Unlike check_no, this passes the screen's own isPreview and sends no case type,
                // status or topic.
                startActivity(new Intent(this, ZuoyePreviewAct.class)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("isPreview",isPreview)
                        .putExtra("case_code", mCaseCode));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id the binding looks up, tvHistory included, or binding
        // throws when the activity is bound.
        return R.layout.activity_check_file;
    }
}
