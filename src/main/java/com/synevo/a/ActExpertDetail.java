/*
 * Shows one expert's profile. getIntent carries the user code, and initData reads it back and asks
 * UserRouter.function022 for that user. On success the callback copies fields of the returned JSON
 * object into the text views on the UI thread. On failure it shows the message through StringUtil.
 * The mobile and phone rows are wired to onViewClicked, which forwards to BAct's handler.
 */
package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.R;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专家详情
 */
public class ActExpertDetail extends BAct {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvExpert)
    TextView tvExpert;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * User code taken from the Intent in initData; it is null if the caller passed no "id" extra.
     */
    String id;

    /**
     * The expert's user code travels as the "id" extra. initData reads it back under the same key.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, ActExpertDetail.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("专家详情");
        id = getIntent().getStringExtra("id");
        // The expert's profile, as user/022 gives it for any user, fills the screen.
        UserRouter.function022(id, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(ActExpertDetail.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) {
                // Posted to the UI thread so the view updates happen there whichever thread
                // delivers the callback. optString yields an empty string for a missing key, so an
                // absent field blanks its view.
                runOnUiThread(() -> {
                    tvName.setText(json.optString("detailUserName"));
                    tvPost.setText(json.optString("detailUserRoles"));
                    tvUnit.setText(json.optString("detailCompanyName"));
                    tvExpert.setText(json.optString("detailTechnicalField"));
                    tvMobile.setText(json.optString("detailMobilePhone"));
                    tvEmail.setText(json.optString("detailEmail"));
                    tvAddress.setText(json.optString("detailAddrDetail"));
                });
            }
        });
    }

    @Override
    @OnClick({R.id.rlMobile, R.id.rlPhone})
    public void onViewClicked(View view) {
        // BAct's shared click handling runs first for both rows.
        super.onViewClicked(view);

        switch (view.getId()) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_expert_detail;
    }
}
