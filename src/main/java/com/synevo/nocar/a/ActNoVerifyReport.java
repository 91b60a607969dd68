/*
 * Shows the act_no_verify_report layout under a fixed report-viewing title.
 */
package com.synevo.nocar.a;

import com.synevo.R;
import com.synevo.a.BAct;

public class ActNoVerifyReport extends BAct {
    @Override
    protected void initData() {
        super.initData();
        setTitle("查看报告");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_no_verify_report;
    }
}
