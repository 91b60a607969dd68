/*
 * Shows the contact book as two swipeable tabs, internal and external, each a FrgContactsInternal
 * page built with true or false. initData builds the page list and hands it, with the tab titles,
 * to the pager adapter. It then ties the tab strip to the pager.
 */
package com.synevo.a;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.adapter.FrgPageAdapter;
import com.synevo.fragment.FrgContactsInternal;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class ActContacts extends BAct {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    String[] arr = {"内部通讯录", "外部通讯录"};
    private List<Fragment> mPagerList;

    @Override
    protected void initData() {
        super.initData();
        setTitle("通讯录");

        mPagerList = new ArrayList<>();
        mPagerList.add(FrgContactsInternal.newInstance(true));
        mPagerList.add(FrgContactsInternal.newInstance(false));

        viewpager.setAdapter(new FrgPageAdapter(fm, mPagerList, arr));
        // arr must stay in the same order as mPagerList, since tab i labels page i.
        tabLayout.setViewPager(viewpager, arr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_count;
    }
}
