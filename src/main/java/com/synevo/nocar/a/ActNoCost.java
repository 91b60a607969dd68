/*
 * Screen that only sets its title and the act_no_cost layout; everything else comes from BAct.
 */
package com.synevo.nocar.a;

import com.synevo.R;
import com.synevo.a.BAct;

public class ActNoCost extends BAct {
    @Override
    protected void initData() {
        super.initData();
        setTitle("作业费用");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_no_cost;
    }
}
