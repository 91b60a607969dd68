/*
 * Screen built on the act_no_upload_report layout with its own title, binding two RoundTextView
 * labels by id. Clicks on tvSubmit reach onViewClicked, which first hands them to BAct's own
 * handler.
 */
package com.synevo.nocar.a;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.R;
import com.synevo.a.BAct;
import com.flyco.roundview.RoundTextView;

public class ActNoUploadReport extends BAct {
    @BindView(R.id.tvName)
    RoundTextView tvName;
    @BindView(R.id.tvType)
    RoundTextView tvType;

    @Override
    protected void initData() {
        super.initData();
        setTitle("上传待审核文件");
    }

    @Override
    @OnClick({R.id.tvSubmit})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_no_upload_report;
    }
}
