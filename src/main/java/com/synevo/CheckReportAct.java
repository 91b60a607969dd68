/*
 * Shows a case's report images in a grid and lets the user approve or reject the report. initData
 * reads the case and task codes, sets the grid adapter, then connects to the file server; once its
 * keys load, onOssSuccess asks for the report list. onMessageReceived then fills the grid from the
 * code 120232 reply and, unless isView, sends one more request. A code 120233 reply sets the
 * canStopCase and canContinues flags, which checkOkBtn reads to choose between a stop request, a
 * continue request, or a dialog offering both. An edited image returned to onActivityResult is
 * uploaded, the server is notified, and the report list is requested again.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synevo.a.BAct;
import com.synevo.adapter.CheckReportAdapter;
import com.synevo.b.ResponseEntity;
import com.synevo.fragment.FragmentCase;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.oss.OssHelper;
import com.synevo.oss.ProgressCallback;
import com.synevo.oss.PutObjectSamples;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckReportAct extends BAct implements OssHelper.OSSCallBack {
    /**
     * onActivityResult only uploads when a result arrives under this request code with non-null
     * data.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.check_no)
    TextView checkNo;
    @BindView(R.id.check_ok)
    TextView checkOk;
    @BindView(R.id.download_state)
    TextView downloadState;
    @BindView(R.id.line1)
    View bottomView;
    private CheckReportAdapter mAdapter;
    JSONArray array;
    String mCaseCode;
    String mTaskCode;
    String mCaseStatus;
    private OssHelper ossHelper;
    private String mSavePath;
    private String imageIndex;
    /**
     * When true, the report-list reply does not trigger the follow-up request, so the two approval
     * flags keep their defaults.
     */
    private boolean isView;

    /**
     * Sets only the case and task codes, so a screen started this way reads isView as false.
     */
    public static Intent getIntent(Context context, String mCaseCode, String mTaskCode) {
        Intent intent = new Intent(context, CheckReportAct.class);
        intent.putExtra("case_code", mCaseCode);
        intent.putExtra("task_code", mTaskCode);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_report;
    }

    @Override
    protected void initData() {
        tvTitle.setText("查看报告");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        isView = getIntent().getBooleanExtra("isView", false);
        mAdapter = new CheckReportAdapter(this, mCaseCode, mTaskCode, false);
        gridView.setAdapter(mAdapter);
        // Runs after the adapter is set because a successful connection leads to a list reply that
        // calls mAdapter.replace.
        initOSS();
    }

    private void initOSS() {
        // The dialog is closed by onOssSuccess or onOssFailed, whichever callback arrives.
        showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }

    @Override
    public void onMessageReceived(int requestCode, Bundle bundle) {
        super.onMessageReceived(requestCode, bundle);
        switch (requestCode) {
            case 120232:
                ResponseEntity entity = (ResponseEntity) bundle.get(KeyDataCache.DATA);
                if (entity.isSuccess()) {
                    List<Map> list = entity.getDataList();
                    // Only the first row's formatReportID is kept; an empty list leaves reportId
                    // as it was, which is null before any row arrives.
                    if (!list.isEmpty()) {
                        reportId = getText(list.get(0), "formatReportID");
                    }
                    mAdapter.replace(list);
                } else {
                    toast(entity.errmsg);
                }
                // Sent whether or not the list request succeeded, so the flags can still load
                // after a list error.
                if (!isView) {
                    UserRouter.function061(mCaseCode, className, TAG);
                }
                break;
            case 120233:
                entity = (ResponseEntity) bundle.get(KeyDataCache.DATA);
                if (entity.isSuccess()) {
                    Map data = entity.getData();
                    // Each flag is true only for the text "1"; any other value clears it.
                    canStopCase = getText(data, "closure").equals("1");
                    canContinues = getText(data, "checkUserFlag").equals("1");
                    // The bottom view is shown only when the case can be stopped.
                    bottomView.setVisibility(canStopCase == true ? View.VISIBLE : View.GONE);
                } else {
                    toast(entity.errmsg);
                }
                break;
        }
    }

    /**
     * Until a 120233 reply arrives, canStopCase is false and canContinues is true, so the approve
     * button goes straight to continuesCase.
     */
    boolean canStopCase = false;
    boolean canContinues = true;

    /**
     * Example: canContinues true with canStopCase true opens the choice dialog; true with false
     * sends the continue request; canContinues false sends the stop request whatever canStopCase
     * holds.
     */
    public void checkOkBtn() {
        Log.e("checkOkBtn: canStopCase:" + canStopCase + " canContinues:" + canContinues);
        if (canContinues) {
            if (canStopCase) {
                choiceType();
            } else {
                continuesCase();
            }
        } else {
            stopCase();
        }
    }

    /**
     * Sends the stop request with reportId from the latest non-empty list reply. On success it
     * flags the case list for refresh and closes this screen. When application.caseStatus is 14,
     * it also opens GradeAct.
     */
    private void stopCase() {
        CaseRouter.function076(mCaseCode, application.userCode, 1, GloBalParams.DEFAULT_NULL_STR,
                GloBalParams.DEFAULT_NULL_STR, GloBalParams.DEFAULT_NULL_STR, reportId, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int requestCode, String errorMsg) {
                        StringUtil.showonFailure(CheckReportAct.this, errorMsg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray responseArray) {
                        // 发起请求成功

                        runOnUiThread(() -> {
                            toast("完成！");
                            FragmentCase.isUpdate = true;
                            finish();
                            // finish only schedules the close, so starting GradeAct right after it
                            // still works.
                            if (application.caseStatus == 14) {
                                startActivity(new Intent(CheckReportAct.this, GradeAct.class)
                                        .putExtra("case_code", mCaseCode)
                                        .putExtra("task_code", mTaskCode)
                                        .putExtra("taskType", "2")
                                        .putExtra("gradeSubType", "1")
                                );
                            }
                        });


                    }
                });
    }

    /**
     * On success, flags the case list for refresh and closes this screen; a failure is shown and
     * the screen stays open.
     */
    private void continuesCase() {
        CaseRouter.function125(mCaseCode, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int requestCode, String errorMsg) {
                StringUtil.showonFailure(CheckReportAct.this, errorMsg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray responseArray) {
                // 发起请求成功

                runOnUiThread(() -> {
                    toast("完成！");
                    FragmentCase.isUpdate = true;
                    finish();
                });


            }
        });
    }

    /**
     * The order matches the positions handled in choiceType: position 0 stops the case and
     * position 1 continues it.
     */
    String[] stringmItems = {"终审", "提交复审"};

    public void choiceType() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringmItems, null);
        dialog.title("多级审核操作").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((view, parent, position, id) -> {
            // The dialog closes before either request starts; any other position only closes it.
            dialog.dismiss();
            switch (position) {
                case 0:
                    stopCase();
                    break;
                case 1:
                    continuesCase();
                    break;
            }
        });
    }


    /**
     * The file name is the text after the last "/", so "/sdcard/edit/a.png" gives "a.png", stored
     * under the OSS directory plus two fixed folders. A path with no "/" is used whole as the
     * name.
     */
    public void uploadFile(String path) {
        File file = new File(path);
        String[] strings = path.split("/");
        String fileName = strings[strings.length - 1];
        PutObjectSamples putObjectSamples = new PutObjectSamples(ossHelper.getOss(), ossHelper.getBucketName(), ossHelper.getDir() + File.separator + "定损报告" + File.separator + "批注文件" + File.separator + fileName, file.getPath());
        ProgressCallback callback = new ProgressCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("onSuccess: " + request.getObjectKey());
                // The server notice runs on a new thread. It sends the uploaded object key and a
                // name made from the current millisecond count plus ".png".
                new Thread(() -> {
                    function046(request.getObjectKey(), System.currentTimeMillis() + ".png");
                }).start();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Upload failures are logged and shown to the user.
                Log.e("onFailure ");
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                }
                // Dialog and toast calls are posted to the UI thread because this callback may
                // arrive on another thread.
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast("图片上传失败！");
                });
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        };
        putObjectSamples.asyncPutObjectFromLocalFile(callback);
    }

    // 上传图片成功后通知服务器
    public void function046(String originalPictureLocalPath, String annotationPictureRemotePath) {
        // The parameter named originalPictureLocalPath carries the uploaded object key, and
        // annotationPictureRemotePath carries the generated file name.
        CaseRouter.function046(imageIndex, originalPictureLocalPath, annotationPictureRemotePath,
                application.userCode, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int requestCode, String errorMsg) {
                        StringUtil.showonFailure(CheckReportAct.this, errorMsg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray responseArray) {
                        // A successful notice reloads the report. A failed notice shows the error.
                        CaseRouter.function131(mCaseCode, mTaskCode, className, TAG);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; the edited file's path comes
        // from the "extra_output" extra.
        if (requestCode == ACTION_REQUEST_EDITIMAGE && data != null) {
            mSavePath = data.getStringExtra("extra_output");
            uploadFile(mSavePath);
        }
    }

    @Override
    @OnClick({R.id.check_no, R.id.check_ok})
    public void onViewClicked(View view) {
        // The base class handles the click first, then this switch acts on the two approval
        // buttons.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.check_no:
                // Rejecting hands the case and task codes to ReportCheckNoAct and closes this
                // screen, so going back does not return here.
                startActivity(new Intent(CheckReportAct.this, ReportCheckNoAct.class)
                        .putExtra("task_code", mTaskCode)
                        .putExtra("case_code", mCaseCode));
                finish();
                break;
            case R.id.check_ok:
                checkOkBtn();
                break;
        }
    }

    /**
     * Stays null until a non-empty report list arrives, and is sent as the report argument of the
     * stop request.
     */
    private String reportId;

    @Override
    public void onOssSuccess() {
        runOnUiThread(() -> {
            closeNowDialog();
            // The grid is filled only after the file server connects, because the list request is
            // made here.
            CaseRouter.function131(mCaseCode, mTaskCode, className, TAG);
        });
    }

    @Override
    public void onOssFailed(int code, String msg) {
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            // Clears the helper and closes the screen, so no upload can start after a failed
            // connection.
            ossHelper = null;
            finish();
        });
    }
}
