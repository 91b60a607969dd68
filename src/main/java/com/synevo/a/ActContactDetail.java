package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.k.KeyDataCache;

import java.io.Serializable;
import java.util.Map;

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
     * The internal/external flag and the tapped row travel in the Intent; the map must also be
     * Serializable at runtime. initData reads them back under the same keys.
     */
    public static Intent getIntent(Context context, boolean isInternal, Map data) {
        Intent intent = new Intent(context, ActContactDetail.class);
        intent.putExtra("isInternal", isInternal);
        intent.putExtra(KeyDataCache.DATA, (Serializable) data);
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

        // An internal row is a colleague (company/013), an external one a partner company's
        // profile (company/001); a field whose key the row lacks keeps its hint.
        Map data = (Map) getIntent().getSerializableExtra(KeyDataCache.DATA);
        tvName.setText(getText(data, isInternal ? "detailUserName" : "detailCompanyName"));
        tvUnit.setText(getText(data, "detailCompanyName"));
        tvPost.setText(getText(data, "detailLegalPerson"));
        tvMobile.setText(getText(data, "detailMobilePhone"));
        tvPhone.setText(getText(data, "detailServiceTel"));
        tvEmail.setText(getText(data, "detailEmail"));
        tvAddress.setText(isInternal ? getText(data, "detailAddrName") + " " + getText(data, "detailAddrDetail")
                : getText(data, "detailCompanyAddrTotal"));
        tvDesc.setText(getText(data, "detailBusinessScope"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_contact_detail;
    }
}
