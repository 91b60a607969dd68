/*
 * Business-trip record screen that only sets its title to "出差记录" and its right-hand text to "新增"
 * over its layout.
 */
package com.synevo.a;

import com.synevo.R;

public class ActRecordBusinessTrip extends BAct {

    @Override
    protected void initView() {
        super.initView();
        setTitle("出差记录");
        setRightText("新增");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_record_business_trip;
    }
}
