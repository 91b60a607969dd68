package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.synevo.R;

/**
 * 联系人详情
 */
public class ActContactDetail extends BAct {

    boolean isInternal;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvPostLabel)
    TextView tvPostLabel;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.llDepartment)
    View llDepartment;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    /**
     * Only the internal/external flag travels in the Intent. initData reads it back under the same
     * "isInternal" key.
     */
    public static Intent getIntent(Context context, boolean isInternal) {
        Intent intent = new Intent(context, ActContactDetail.class);
        intent.putExtra("isInternal", isInternal);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("联系人详情");
        // A missing extra counts as internal.
        isInternal = getIntent().getBooleanExtra("isInternal", true);

        // Internal contacts label the row 职位 and show the department row. External ones label it
        // 联系人 and hide the department with GONE, so it takes no space.
        tvPostLabel.setText(isInternal ? "职位" : "联系人");
        llDepartment.setVisibility(isInternal ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_contact_detail;
    }
}
