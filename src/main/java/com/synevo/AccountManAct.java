/*
 * Shows account management as six tabs, one page per account status code, plus a header button for
 * adding accounts. initData builds the pages and binds the tab strip to the pager. The button
 * either asks an unverified user to verify or, depending on company type, opens one of two add
 * screens. Any returned activity result refreshes the pages.
 */
package com.synevo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.FrgPageAdapter;
import com.synevo.view.AccountPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AccountManAct extends BAct {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Titles pair with mPagerList by index, so both must keep the same length and order.
     */
    String tabTitles[] = new String[]{"全部账号", "待认证", "已禁用", "已注册","已注销","认证通过"};
    private List<Fragment> mPagerList;
    FrgPageAdapter baseDetialAdapter;



    @Override
    protected void initData() {
        // The button is shown only for company types "1" and "2", which are the only types
        // onViewClicked can open an add screen for.
        if(application.companyType.equals("1")||application.companyType.equals("2")){
            tvRight.setVisibility(View.VISIBLE);
        }
        tvRight.setText("添加账号");
        tvTitle.setText("账号管理");
        mPagerList = new ArrayList<>();
        mPagerList.add(AccountPager.newInstance("0"));
        mPagerList.add(AccountPager.newInstance("1"));
        // Codes follow the title positions rather than ascending order: the third page gets "3"
        // and the fourth gets "2".
        mPagerList.add(AccountPager.newInstance("3"));
        mPagerList.add(AccountPager.newInstance("2"));
        mPagerList.add(AccountPager.newInstance("4"));
        mPagerList.add(AccountPager.newInstance("5"));
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // when the user swipes.
        viewpager.setOffscreenPageLimit(3);
        baseDetialAdapter = new FrgPageAdapter(fm, mPagerList, tabTitles);
        viewpager.setAdapter(baseDetialAdapter);
        tabLayout.setViewPager(viewpager, tabTitles);
    }




    @OnClick({R.id.tvRight})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.tvRight) {
            // Only status code "5" unlocks adding; any other value shows the verification prompt
            // instead.
            if (!AeApplication.getInstance().userStautsCode.equals("5")) {
                showOperationDialog();
            } else {
                if(application.companyType.equals("1")){
                    startActivity(new Intent(this,AddBxAccountAct.class));

                }else if(application.companyType.equals("2")){
                    startActivity(new Intent(this,AddAccountAct.class));
                }

            }

        }

    }

    public void showOperationDialog() {
        AccountManAct context = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("提示");


        // The dialog cannot be cancelled, so the user must choose a button. The positive one opens
        // registration and closes this screen; the negative one only dismisses the dialog.
        builder.setMessage("您的账户未认证，不能操作该功能！")
                .setCancelable(false)
                .setPositiveButton("去认证", (dialog, which) -> {
                    context.startActivity(new Intent(context, PersonRegisterAct.class));
                    context.finish();
                })
                .setNegativeButton("取消", (dialog, which) -> {

                });

        builder.create().show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on initData having created the adapter first.
        baseDetialAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }
}
