/*
 * Grading screen where three rating bars each store a whole-number score and an optional topic is
 * read; the submit button sends everything in one request. initData copies the case code, task
 * code, task type and grade sub-type from the Intent and attaches the rating listeners.
 * requestFunc75 builds its payload from the fields those listeners keep.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.roundview.RoundTextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 评分
 *
 * */
public class GradeAct extends BAct{

    @BindView(R.id.star1)
    RatingBar star1;
    /**
     * Score text for star1. It stays "0" until the bar is moved, and num2 and num3 work the same
     * way.
     */
    private String num1 = "0";
    @BindView(R.id.star_t_1)
    TextView starT1;
    @BindView(R.id.star2)
    RatingBar star2;
    private String num2 = "0";
    @BindView(R.id.star_t_2)
    TextView starT2;
    @BindView(R.id.star3)
    RatingBar star3;
    private String num3 = "0";
    @BindView(R.id.star_t_3)
    TextView starT3;
    @BindView(R.id.sub_btn)
    RoundTextView subBtn;
    private String mCaseCode;
    private String mTaskCode;
    @BindView(R.id.check_topic)
    EditText checkTopic;
    private String mTaskType;
    private String mGradeSubType;

    @Override
    protected void initData() {
        tvTitle.setText("评分");
        Intent intent = getIntent();
        mCaseCode = intent.getStringExtra("case_code");
        mTaskCode = intent.getStringExtra("task_code");
        mTaskType = intent.getStringExtra("taskType");
        mGradeSubType = intent.getStringExtra("gradeSubType");

        star1.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            starT1.setText(rating+"分");
            // Cuts the last two characters off the float's text. 4.0 gives "4", and a half step
            // such as 3.5 gives "3", so the score is truncated to a whole number.
            num1 = String.valueOf(rating).substring(0, String.valueOf(rating).length() - 2);

        });
        star2.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            starT2.setText(rating+"分");
            num2 = String.valueOf(rating).substring(0, String.valueOf(rating).length() - 2);
        });
        star3.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            starT3.setText(rating+"分");
            num3 = String.valueOf(rating).substring(0, String.valueOf(rating).length() - 2);

        });
    }

    public void requestFunc75() {

        String topic = checkTopic.getText().toString();
        //主题
        if (StringUtil.isNull(topic)) {
            // A blank topic is sent as the shared placeholder rather than as an empty string.
            topic = GloBalParams.DEFAULT_NULL_STR;
        }
        //三个维度的得分
        String scores = num1+","+num2+","+num3;


        // The scores go as one comma-joined string, for example "4,3,5", next to the fixed list
        // "1,2,3" and the constant 1.
        CaseRouter.function075(application.userCode, mTaskCode,
                topic, "1,2,3", scores, 1, mGradeSubType, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        StringUtil.showonFailure(GradeAct.this, msg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                        // On success the user is thanked and the screen closes; on failure it
                        // stays open so the rating can be sent again.
                        runOnUiThread(()->{
                            toast("感谢评价");
                            finish();
                        });
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grade;
    }

    @OnClick(R.id.sub_btn)
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.sub_btn:
                requestFunc75();
                break;
        }
    }
}
