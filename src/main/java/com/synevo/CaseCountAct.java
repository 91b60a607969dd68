/*
 * Case statistics screen with three tabs: case status, case type and insurance type. initData
 * builds one pager fragment per tab and connects them through the fragment manager and a sliding
 * tab layout.
 */
package com.synevo;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.synevo.a.BAct;
import com.synevo.adapter.FrgPageAdapter;
import com.synevo.view.CaseCountPager;
import com.synevo.view.CaseRiskCountPager;
import com.synevo.view.CaseTypeCountPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 案件统计
 *
 */

public class CaseCountAct extends BAct {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> mPagerList;

    /**
     * Tab titles, whose order must match the order of the fragments added to mPagerList.
     */
    String arr[] = {"案件状态", "案件类型", "险种"};

    @Override
    protected void initData() {
        tvTitle.setText("案件统计");
        mPagerList = new ArrayList<>();

        mPagerList.add(new CaseCountPager());
        mPagerList.add(new CaseTypeCountPager());
        mPagerList.add(new CaseRiskCountPager());

        // Relies on viewpager and tabLayout already being bound, which BaseActivity.setContentView
        // does before calling initData.
        viewpager.setAdapter(new FrgPageAdapter(fm, mPagerList, arr));
        tabLayout.setViewPager(viewpager, arr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_count;
    }

}
