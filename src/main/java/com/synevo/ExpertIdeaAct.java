/*
 * Shows the expert advice thread for one case, lets the user post a reply, and through a two-item
 * action sheet lets them accept the advice or end the guidance. initData reads the case code, task
 * code and flag from the Intent, then getDataList fills the list; inputIdea reloads the list after
 * each reply. choiceType feeds choiceIdea, which on success closes this screen and opens GradeAct
 * with the same case and task codes. All three requests use mCaseCode, so it must be set before
 * any of them runs.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.IdeaAdapter;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.roundview.RoundTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专家意见
 *
 * 回复
 * */
public class ExpertIdeaAct extends BAct{

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.send_btn)
    RoundTextView sendBtn;

    IdeaAdapter mAdapter;

    /**
     * The "expert_flag" extra read in initData replaces this initial "5" before the flag is
     * compared, and the comparison calls equals on it, so that extra has to be present.
     */
    private String mCaseExpertFlag = "5";
    String mCaseCode;
    String mTaskCode;
    @Override
    protected void initData() {
        mAdapter = new IdeaAdapter(this);
        tvTitle.setText("专家意见");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.h_more);

        mCaseExpertFlag = getIntent().getStringExtra("expert_flag");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        listView.setAdapter(mAdapter);
        getDataList();

        // Flag "0" hides the more icon and 更多 (r_icon), so the accept/end sheet can't be opened.
        if (mCaseExpertFlag.equals("0")) {
            ivRight.setVisibility(View.GONE);
            findViewById(R.id.r_icon).setVisibility(View.GONE);
        }
    }

    /**
     * Loads the advice entries for mCaseCode and replaces the whole adapter content. It runs on
     * start and again after each posted reply, so the list is rebuilt each time rather than
     * appended to.
     */
    public void getDataList(){
        CaseRouter.function033(mCaseCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(ExpertIdeaAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) throws JSONException {
                List<Map<String, Object>> mList = new ArrayList<>();

                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jb = jsonArray.getJSONObject(i);
                    // Each entry becomes a map with publisher, time and content; optString yields
                    // an empty string for a missing key rather than throwing.
                    Map<String, Object> map =new HashMap<>();
                    map.put("advicePublisher", jb.optString("advicePublisher"));
                    map.put("adviceTime", jb.optString("adviceTime"));
                    map.put("adviceContent", jb.optString("adviceContent"));
                    mList.add(map);
                }

                // The adapter is changed inside runOnUiThread, because the callback is not relied
                // on to arrive on the main thread.
                runOnUiThread(()->{
                    mAdapter.replace(mList);
                });
            }
        });
    }

    /**
     * 更改建议状态
     * 接受1，结束2
     * */
    public void choiceIdea(int itemIndex){

        // itemIndex is sent as the new advice state, together with the current user's code.
        CaseRouter.function029(mCaseCode,itemIndex, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(ExpertIdeaAct.this,msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {

                runOnUiThread(()->{
                    // Sets the static FragmentCase.isUpdate flag before leaving, marking that a
                    // case changed state.
                    FragmentCase.isUpdate = true;
                    toast("成功");
                    // finish only marks this screen to close, and startActivity still runs from
                    // it. The grading screen therefore opens with taskType "3", gradeSubType "1"
                    // and the same case and task codes.
                    finish();
                    //功能75
                    startActivity(new Intent(ExpertIdeaAct.this,GradeAct.class)
                            .putExtra("case_code", mCaseCode)
                            .putExtra("taskType",  "3")
                            .putExtra("gradeSubType", "1")
                            .putExtra("task_code", mTaskCode));
                });

            }
        });
    }

    private void inputIdea(String info){
        // Posts the reply text with a fixed type value of 2. On success the input is cleared on
        // the UI thread and the list is reloaded.
        CaseRouter.function032(mCaseCode, application.userCode,
                info, 2, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        StringUtil.showonFailure(ExpertIdeaAct.this,msg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {

                        runOnUiThread(()->{
                            editContent.setText("");
                        });

                        getDataList();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_idea;
    }

    @OnClick({R.id.send_btn, R.id.r_icon})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.send_btn://回复
                // Input that StringUtil.isNull rejects sends nothing.
                if (StringUtil.isNull(editContent.getText().toString()))
                    return;
                inputIdea(editContent.getText().toString());
                break;
            case R.id.r_icon://更多，选择意见，或者结束指导
                choiceType();
                break;
        }
    }

    public void choiceType() {

        String[] mItems = {"接受意见", "结束指导"};

        final ActionSheetDialog dialog = new ActionSheetDialog(this, mItems, null);
        dialog.title("操作").titleTextSize_SP(14.5f).layoutAnimation(null).show();

        // The dialog is dismissed before the request. Position 0 (接受意见) maps to state 1 and
        // position 1 (结束指导) to state 2, matching the 接受1，结束2 rule of choiceIdea.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    choiceIdea(1);
                    break;
                case 1:
                    choiceIdea(2);
                    break;
            }

        });
    }
}
