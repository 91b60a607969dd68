/*
 * Screen that only sets its title and the act_no_survey_upload layout; everything else comes from
 * BAct.
 */
package com.synevo.nocar.a;

import com.synevo.R;
import com.synevo.a.BAct;

public class ActNoSurveyUpload extends BAct {
    @Override
    protected void initData() {
        super.initData();
        setTitle("上传查勘资料");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_no_survey_upload;
    }
}
