/*
 * Collects a rejection for a task and sends it. The user picks a reason from an action sheet,
 * where the last option opens a dialog for typing a custom reason, may add an explanation in shsm,
 * and then taps tvRight. submitCheck refuses an empty reason and otherwise calls function023 with
 * pass 2. A successful response sets FragmentCase.isUpdate, shows a toast and finishes the
 * activity; a failure is shown through StringUtil.showonFailure. The chosen reason is held only in
 * choiceYuanyin's text, which both the dialogs and the submit step read.
 */
package com.synevo;

import android.app.AlertDialog;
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
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckNoAct extends BAct {
    @BindView(R.id.shenheshuoming)
    EditText shsm;
    @BindView(R.id.choice_yuanyin)
    TextView choiceYuanyin;

    private EditText commentEditext;
    private String mCaseStatus, mCaseType, mCaseCode;
    String mTaskCode;
    private ArrayList<HashMap<String, Object>> mItems = new ArrayList<>();
    /**
     * The custom-reason dialog; a new one is created each time the last option is picked.
     */
    private AlertDialog ad;
    int mode;

    @Override
    protected void initData() {
        mCaseStatus = getIntent().getStringExtra("case_status");
        mCaseType = getIntent().getStringExtra("case_type");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        mode = getIntent().getIntExtra("mode", -1);
        // tvRight, inherited from BAct, serves as the submit button that onViewClicked routes to
        // submitCheck.
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("审核意见");
    }

    public void submitCheck() {//不通过 提交
        // An empty label means no reason has been picked yet; the explanation field is optional.
        if (choiceYuanyin.getText().toString().isEmpty()){
            toast("不通过原因 请选择");return;}
        function023(2);

    }

    public void function023(final int pass) {//审核

        String reasonCheck =shsm.getText().toString();
        // An empty explanation is sent as GloBalParams.DEFAULT_NULL_STR rather than as an empty
        // string.
        String reasonSubmit= TextUtils.isEmpty(reasonCheck)? GloBalParams.DEFAULT_NULL_STR:reasonCheck;

        // The reason sent is the label text, which is either a listed option or the typed custom
        // reason.
        CaseRouter.function023(mCaseCode,application.userCode,mTaskCode,reasonSubmit, choiceYuanyin.getText().toString(),pass, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String s) {
                StringUtil.showonFailure(CheckNoAct.this,s);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                CheckNoAct.this.runOnUiThread(()->{
                    // Sets the static FragmentCase.isUpdate flag, then shows a toast and closes
                    // the screen, all on the UI thread.
                    FragmentCase.isUpdate = true;
                    toast("提交完成");
                    finish();
                });
            }
        });
    }

    @OnClick({R.id.choice_yuanyin, R.id.tvRight})
    @Override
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
        String[] mTypes = new String[] {
                "照片不清晰", "缺现场照片", "缺资料", "其他" };
        final ActionSheetDialog dialog = new ActionSheetDialog(this, mTypes, null);
        dialog.title("请选择").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        // The label is set to the picked option first; for position 3, the last option, the typing
        // dialog then opens. If that dialog is dismissed without submitting, the option text
        // stays, so submit still passes the empty check.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            choiceYuanyin.setText(mTypes[position]);
            if(position == 3){
                submitEdit();
            }
            dialog.dismiss();
        });
    }
    private void submitEdit() {//输入其他原因
        ad = new AlertDialog.Builder(this).create();
        ad.show();
        // Clearing these flags after show lets the dialog's window take focus and the soft
        // keyboard, which a plain AlertDialog with no EditText of its own would block.
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = ad.getWindow();
        View view = View.inflate(this,R.layout.edit_layout, null);
        commentEditext = (EditText)view.findViewById(R.id.comment_write);
        commentEditext.setHint("在此输入其他原因");
        Button submit = (Button)view.findViewById(R.id.comment_submit);
        submit.setOnClickListener(v -> {
            String comment = commentEditext.getText().toString();
            // Blank input keeps the dialog open and shows a toast; otherwise the typed text
            // replaces the label and the dialog is cancelled.
            if (StringUtil.isNull(comment)) {
                toast("请输入原因");
            } else {
                choiceYuanyin.setText(comment);
                ad.cancel();
            }
        });
        // The content is set after show, which replaces the empty AlertDialog body with the
        // inflated layout.
        window.setContentView(view);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_no;
    }
}
