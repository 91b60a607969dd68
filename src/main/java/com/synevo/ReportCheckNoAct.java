/*
 * Shows a screen where the user picks why a check did not pass and submits that reason with an
 * optional comment. initData reads the intent extras and sets isNoCar when a non-empty reportId is
 * present. That flag decides which request submitCheck sends. With a reportId, a map is posted as
 * an HTTPTask and its answer comes back through onMessageReceived under code 120247. Without one,
 * CaseRouter.function076 is called and its callback finishes the screen. The reason is picked with
 * choiceType from a fixed list, and the last entry opens submitEdit to type a free-text reason
 * into the same field.
 */
package com.synevo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.fragment.FragmentCase;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ReportCheckNoAct extends BAct {

    @BindView(R.id.choice_yuanyin)
    TextView choiceYuanyin;
    @BindView(R.id.shenheshuoming)
    EditText shsm;

    private AlertDialog alertDialog;
    private EditText commentEditext;

    private String mCaseCode, mTaskCode;
    boolean isNoCar;
    String reportId;
    /**
     * The only extra set here is reportId, which takes the activity down the reportId path in
     * initData.
     */
    public static Intent getIntent(Context context, String reportId) {
        Intent intent = new Intent(context, ReportCheckNoAct.class);
        intent.putExtra("reportId", reportId);
        return intent;
    }

    @Override
    protected void initData() {
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("报告说明");
        reportId=getIntent().getStringExtra("reportId");
        // A null or empty reportId gives false, and only a non-empty value selects the HTTPTask
        // path.
        isNoCar=!TextUtils.isEmpty(reportId);
        mCaseCode = getIntent().getStringExtra("case_code");
        // On the reportId path, the task_code extra is never read.
        if(isNoCar){
            return;
        }
        mTaskCode = getIntent().getStringExtra("task_code");
    }

    //提交不通过按钮
    public void submitCheck() {
        // The reason field is filled only through choiceType or the free-text dialog, so an empty
        // field means nothing was picked.
        if (choiceYuanyin.getText().toString().isEmpty()) {
            toast("不通过原因 请选择");
            return;
        }
        if(isNoCar){
            Map map=new HashMap();
            map.put("caseCode",mCaseCode);
            map.put("userCode",application.userCode);
            map.put("reportId",reportId);
            map.put("operationType",2);
            map.put("taskFailedReason",choiceYuanyin.getText().toString());
            // Only an exactly empty comment is replaced with the default string. For example, ""
            // is sent as DEFAULT_NULL_STR, while " " and "abc" are sent unchanged.
            map.put("taskCheckComment", shsm.getText().toString().equals("") ? GloBalParams.DEFAULT_NULL_STR : shsm.getText().toString());
            map.put("reportPostilFile",GloBalParams.DEFAULT_NULL_STR);
            // The number 120247 tags this request, and onMessageReceived reacts only to that code.
            application.execute(new HTTPTask(map, "fcxc/function014", 120247, className, TAG));
            return;
        }
        // This path passes the same operation type 2, reason and comment as the map above, plus
        // two default strings, and handles the result in the callback rather than in
        // onMessageReceived.
        CaseRouter.function076(mCaseCode,
                application.userCode,
                2,
                choiceYuanyin.getText().toString(),
                shsm.getText().toString().equals("") ? GloBalParams.DEFAULT_NULL_STR : shsm.getText().toString(),
                GloBalParams.DEFAULT_NULL_STR,
                GloBalParams.DEFAULT_NULL_STR, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {

                        StringUtil.showonFailure(ReportCheckNoAct.this, errMsg);

                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray resultArray) {
                        // The success work is posted to the main thread because it shows a toast
                        // and finishes the activity.
                        runOnUiThread(() -> {
                            // The static flag on FragmentCase is set before finishing. Unlike the
                            // reportId path, this path sets no result code.
                            FragmentCase.isUpdate = true;
                            toast("提交完成");
                            finish();
                        });
                    }
                });

    }
    @Override
    public void onMessageReceived(int what, Bundle data) {
        super.onMessageReceived(what, data);
        if(what == 120247){
            // The response entity is read from the bundle under KeyDataCache.DATA. RESULT_OK is
            // returned to the caller only when it reports success, and on failure the screen stays
            // open.
            ResponseEntity entity = (ResponseEntity) data.get(KeyDataCache.DATA);
            if (entity.isSuccess()) {
                toast("操作成功");
                setResult(RESULT_OK);
                finish();
            } else {
                toast("操作失败");
            }
        }
    }

    @Override
    @OnClick({R.id.choice_yuanyin, R.id.tvRight})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.choice_yuanyin:
                choiceType();
                break;
            case R.id.tvRight:
                submitCheck();
                break;
        }
    }
    public void choiceType() {
        // The list has eight entries, and index 7 is the last entry, the one that asks for a typed
        // reason.
        final String[] types = new String[]{"报告内容不完整", "事故原因分析不准确", "损失情况不准确", "事故责任分析有误", "损失核定有误", "赔款理算有误", "报告结论不正确", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, types, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            choiceYuanyin.setText(types[position]);
            // The picked label is written before the check, so if the user closes the text dialog
            // without submitting, the field keeps that last label.
            if (position == 7) {
                submitEdit();
            }
        });
    }
    private void submitEdit() {
        // The dialog is shown before its content view is set. Its focus flags are then cleared so
        // the EditText added later can take focus and bring up the keyboard.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = alertDialog.getWindow();
        View v = View.inflate(this, R.layout.edit_layout, null);
        commentEditext = (EditText) v.findViewById(R.id.comment_write);
        commentEditext.setHint("在此输入其他原因");
        Button Submit = (Button) v.findViewById(R.id.comment_submit);
        Submit.setOnClickListener(view -> {
            final String name = commentEditext.getText().toString();
            // An empty entry only shows a toast, and the dialog stays open until a non-empty
            // reason is submitted.
            if (StringUtil.isNull(name)) {
                toast("请输入原因");
            } else {
                // The typed text replaces the picked label, so the custom text is what submitCheck
                // sends.
                choiceYuanyin.setText(name);
                alertDialog.cancel();
            }
        });
        window.setContentView(v);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_check_no;
    }
}
