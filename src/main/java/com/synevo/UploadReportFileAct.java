/*
 * Lets a user pick an office or PDF document, upload it to Alibaba OSS storage, and submit it with
 * a report type and four amounts through one of two case requests. initData reads the case and
 * task codes from the intent, presets which report-type options show based on the case status, and
 * starts loading OSS keys. The OSS callbacks then either close the progress dialog or finish the
 * screen. Picking a file starts uploadFile at once, and a successful upload stores the object key
 * in wordUrl. Submit sends nothing until reportType is above zero and wordUrl is set; reFlag
 * chooses function130 over function129.
 */
package com.synevo;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.FilePicker;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synevo.a.BAct;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.oss.OssHelper;
import com.synevo.oss.ProgressCallback;
import com.synevo.oss.PutObjectSamples;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadReportFileAct extends BAct implements OssHelper.OSSCallBack {

    @BindView(R.id.edt_baosun)
    EditText edt_baosun;
    @BindView(R.id.edt_chubu)
    EditText edt_chubu;
    @BindView(R.id.edt_dingsun)
    EditText edt_dingsun;
    @BindView(R.id.edt_gusun)
    EditText edt_gusun;
    @BindView(R.id.file_add)
    View file_add;
    @BindView(R.id.file_add_name)
    TextView file_add_name;
    @BindView(R.id.file_img)
    ImageView file_img;
    @BindView(R.id.file_ll)
    View file_ll;
    @BindView(R.id.file_name)
    TextView file_name;
    @BindView(R.id.params_baosun)
    View params_baosun;
    @BindView(R.id.params_chubu)
    View params_chubu;
    @BindView(R.id.params_dingsun)
    View params_dingsun;
    @BindView(R.id.params_gusun)
    View params_gusun;
    @BindView(R.id.submit_btn)
    TextView submit_btn;
    @BindView(R.id.tvStart)
    View tvStart;
    @BindView(R.id.tvMiddle)
    View tvMiddle;
    @BindView(R.id.tvEnd)
    View tvEnd;
    /**
     * Holds the three report-type views in start, middle, end order; updateCheck casts each one to
     * CheckBox, so all three must be CheckBoxes in the layout.
     */
    ArrayList<View> checks = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    private String mFilePath;

    private String mCaseCode;
    String mTaskCode;
    /**
     * OSS object key of the uploaded document, not a URL; it stays null until an upload succeeds,
     * and submit is refused while it is null.
     */
    String wordUrl;
    OssHelper ossHelper;

    /**
     * 1, 2 or 3 for the start, middle and end views; 0 means nothing chosen, and submit refuses to
     * send.
     */
    int reportType;
    String mFileName;
    /**
     * Picked file name without its extension, passed twice as name arguments in both case
     * requests.
     */
    private String noExFileName;
    private int mCaseStatus;

    @Override
    protected void initView() {
        // Cleared first so that a repeated initView does not add the same views twice.
        checks.clear();
        checks.add(tvStart);
        checks.add(tvMiddle);
        checks.add(tvEnd);
        tvTitle.setText("上传定损报告");

    }

    @Override
    protected void initData() {
        caseDamageAmt = getIntent().getStringExtra("caseDamageAmt");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        // Defaults to 0, which matches neither case below, so all three options stay visible with
        // none selected.
        mCaseStatus = getIntent().getIntExtra("case_status", 0);
        edt_baosun.setText(TextUtils.isEmpty(caseDamageAmt) ? "" : caseDamageAmt);
        // Status 13 hides start and middle and preselects end through the normal click path,
        // setting reportType to 3. Status 11 only hides start and leaves nothing selected.
        switch (mCaseStatus) {
            case 13:
                tvStart.setVisibility(View.GONE);
                tvMiddle.setVisibility(View.GONE);
                onViewClicked(tvEnd);

                break;
            case 11:
                tvStart.setVisibility(View.GONE);
                break;

        }
        // Only decides which request submit sends.
        reFlag = getIntent().getBooleanExtra("reFlag", false);
        // uploadFile refuses to run, and finishes the screen, until the helper reports that
        // loading is done.
        initOSS();
    }
    String caseDamageAmt;
    private boolean reFlag;

    private void initOSS() {
        // Closed by onOssSuccess or onOssFailed.
        this.showProgressDialog("正在连接文件服务器...");
        ossHelper = new OssHelper(this);
        // Passes this activity as the OSSCallBack, so loading ends in one of the two OSS callbacks
        // below.
        ossHelper.loadOSSKeys(mCaseCode, mTaskCode, application.userCode, this);
    }

    /**
     * Checks only the clicked view and unchecks the others, then shows extra fields by reportType:
     * 1 hides both, 2 shows params_dingsun, and 3 shows params_dingsun and params_chubu.
     * reportType must be set before this call; params_gusun and params_baosun are not changed
     * here.
     */
    private void updateCheck(View v) {
        for (View vv : checks) {
            ((CheckBox) vv).setChecked((v == vv) ? true : false);
        }
        switch (reportType) {
            case 1:
                params_dingsun.setVisibility(View.GONE);
                params_chubu.setVisibility(View.GONE);
                break;
            case 2:
                params_dingsun.setVisibility(View.VISIBLE);
                params_chubu.setVisibility(View.GONE);
                break;
            case 3:
                params_dingsun.setVisibility(View.VISIBLE);
                params_chubu.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    @OnClick({R.id.file_add, R.id.submit_btn, R.id.tvStart, R.id.tvMiddle, R.id.tvEnd})
    public void onViewClicked(View view) {
        // Base class handling runs first for every click.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.file_add:
                onFilePicker();
                break;
            case R.id.submit_btn:
                // A type is checked first, then an uploaded document; the dialog opens only when
                // both pass, and the request callbacks close it.
                if (reportType <= 0) {
                    toast("请选择报告类型");
                    return;
                }
                if (wordUrl == null) {
                    toast("请上传定损报告文档");
                    return;
                }
                StringUtil.showDialog(this, "正在处理文件并提交审核，请耐心等待...");
                if (reFlag) {
                    requestFunc59();
                } else {
                    requestFunc24();
                }
                break;
            case R.id.tvEnd:
                reportType = 3;
                updateCheck(view);
                break;
            case R.id.tvMiddle:
                reportType = 2;
                updateCheck(view);
                break;
            case R.id.tvStart:
                reportType = 1;
                updateCheck(view);
                break;
        }
    }

    public void onFilePicker() {
        FilePicker picker = new FilePicker(this, 1);
        picker.setShowHideDir(false);
        picker.setAllowExtensions(new String[]{".doc", "docx", ".xls", ".xlsx", ".pdf"});
        picker.setOnFilePickListener(new FilePicker.OnFilePickListener() {
            @Override
            public void onFilePicked(String currentPath) {
                // A new pick overwrites the path and uploads again; only a successful upload
                // replaces wordUrl.
                mFilePath = currentPath;
                uploadFile();
            }
        });
        picker.show();
    }

    public void uploadFile() {
        // If keys are not loaded yet or loading failed, the screen closes instead of waiting.
        if (ossHelper == null || !ossHelper.isLoadDone()) {
            toast("文件服务器连接失败！");
            ossHelper = null;
            finish();
            return;
        }
        StringUtil.showDialog(this, "正在上传...");
        File file = new File(mFilePath);
        mFileName = file.getName();
        noExFileName = StringUtil.getFileNameNoEx(file.getName());

        // Object key is the helper's directory, a fixed subfolder and the original file name, so
        // two files with the same name map to the same key.
        PutObjectSamples samples = new PutObjectSamples(ossHelper.getOss(), ossHelper.getBucketName(), ossHelper.getDir() + "/定损报告/" + mFileName, mFilePath);
        samples.asyncPutObjectFromLocalFile(new ProgressCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("onSuccess: " + request.getObjectKey());
                try {
                    // If this call throws, wordUrl keeps its previous value and the error is shown
                    // as a toast.
                    ossHelper.getOss().presignConstrainedObjectURL(ossHelper.getBucketName(), request.getObjectKey(), 216000L);
                    wordUrl = request.getObjectKey();
                    // OSS callbacks run off the UI thread, so view changes are posted; the add row
                    // is swapped for the row showing the file name.
                    runOnUiThread(() -> {
                        file_add.setVisibility(View.GONE);
                        file_ll.setVisibility(View.VISIBLE);
                        file_name.setText(mFileName);
                    });
                } catch (ClientException e) {
                    e.printStackTrace();
                    toast("" + e);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("" + e);
                } finally {
                    // Dialog closes whether or not the key was stored.
                    StringUtil.closeDialog();
                }
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e("onFailure ");
                // Either exception may be null; each non-null one is logged, shown as a toast and
                // closes the dialog, and wordUrl is left unchanged.
                if (clientException != null) {
                    clientException.printStackTrace();
                    Log.e("onFailure clientException:" + clientException.getMessage());
                    toast("" + clientException);
                    StringUtil.closeDialog();
                }
                if (serviceException != null) {
                    // 服务异常
                    OSSLog.logError("ErrorCode", serviceException.getErrorCode());
                    OSSLog.logError("RequestId", serviceException.getRequestId());
                    OSSLog.logError("HostId", serviceException.getHostId());
                    OSSLog.logError("RawMessage", serviceException.getRawMessage());
                    Log.e("onFailure serviceException:" + serviceException.getErrorCode());
                    toast("" + serviceException);
                    StringUtil.closeDialog();
                }

            }
        });
    }

    public void requestFunc24() {
        // Empty fields are sent as "0", and fields hidden by updateCheck still send their text.
        // Example: an empty edt_gusun and "1200" in edt_dingsun send gusun "0" and dingSun "1200".
        String gusun = edt_gusun.getText().toString().isEmpty() ? "0" : edt_gusun.getText().toString();
        String dingSun = edt_dingsun.getText().toString().isEmpty() ? "0" : edt_dingsun.getText().toString();
        String reChu = edt_chubu.getText().toString().isEmpty() ? "0" : edt_chubu.getText().toString();
        // This local shadows the field read from the intent, so the value sent is the current
        // edt_baosun text.
        String caseDamageAmt = edt_baosun.getText().toString().isEmpty() ? "0" : edt_baosun.getText().toString();
        // The two trailing arguments take GloBalParams.DEFAULT_NULL_STR; failure closes the dialog
        // and shows the message, and the screen stays open for another try.
        CaseRouter.function129(mCaseCode,
                reportType,
                wordUrl,
                noExFileName,
                noExFileName,
                application.userCode,
                mTaskCode,
                gusun, dingSun, reChu, caseDamageAmt, GloBalParams.DEFAULT_NULL_STR, GloBalParams.DEFAULT_NULL_STR,
                new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        StringUtil.closeDialog();
                        StringUtil.showonFailure(UploadReportFileAct.this, msg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject dataObj, @Nullable JSONArray dataArray) {
                        successClose();
                    }
                });

    }

    /**
     * Same inputs and "0" defaults as requestFunc24; only the router call differs. It is chosen
     * when the intent's reFlag was true.
     */
    public void requestFunc59() {
        String gusun = edt_gusun.getText().toString().isEmpty() ? "0" : edt_gusun.getText().toString();
        String dingSun = edt_dingsun.getText().toString().isEmpty() ? "0" : edt_dingsun.getText().toString();
        String reChu = edt_chubu.getText().toString().isEmpty() ? "0" : edt_chubu.getText().toString();
        String caseDamageAmt = edt_baosun.getText().toString().isEmpty() ? "0" : edt_baosun.getText().toString();
        CaseRouter.function130(mCaseCode,
                reportType,
                wordUrl,
                noExFileName,
                noExFileName,
                application.userCode,
                mTaskCode,
                gusun, dingSun, reChu, caseDamageAmt, GloBalParams.DEFAULT_NULL_STR, GloBalParams.DEFAULT_NULL_STR,
                new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        StringUtil.closeDialog();
                        StringUtil.showonFailure(UploadReportFileAct.this, msg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject dataObj, @Nullable JSONArray dataArray) {
                        successClose();
                    }
                });

    }

    /**
     * Shared success path of both requests, posted to the UI thread; it sets the static
     * FragmentCase.isUpdate flag before finishing.
     */
    public void successClose() {
        runOnUiThread(() -> {
            StringUtil.closeDialog();
            toast("成功");
            FragmentCase.isUpdate = true;
            finish();
        });
    }

    @Override
    public void onOssSuccess() {
        // Only closes the connecting dialog; uploadFile later reads the loaded state through
        // isLoadDone.
        runOnUiThread(() -> {
            closeNowDialog();
        });
    }

    @Override
    public void onOssFailed(int code, String msg) {
        // Nulling ossHelper makes any later uploadFile call fail its first check; the screen
        // finishes as well.
        runOnUiThread(() -> {
            closeNowDialog();
            toast("文件服务器连接失败！");
            ossHelper = null;
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_report_file;
    }
}
