/*
 * Shows four tabbed pages, each a MoreAssPager built from the same intent extras and differing
 * only in its type code and tag, plus a list backed by AssesserListAdapter. The pages sit in a
 * ViewPager driven by FrgPageAdapter and linked to a SlidingTabLayout with the titles in arr, so
 * the order of arr and mPagerList must match. The static getIntent sets only the "items" extra.
 * The screen closes itself when a REQ_XIANZHONG_1 request returns RESULT_OK.
 */
package com.synevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import butterknife.BindView;

import com.synevo.a.BAct;
import com.synevo.adapter.AssesserListAdapter;
import com.synevo.adapter.FrgPageAdapter;
import com.synevo.b.MoreTask;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.view.MoreAssPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreAddAssListAct extends BAct {
  @BindView(R.id.tabLayout) SlidingTabLayout tabLayout;
  @BindView(R.id.viewpager) ViewPager viewpager;

  @BindView(R.id.list_view) ListView listView;

  private List<Fragment> mPagerList;
  /**
   * Tab titles, in page order: partner, distance, insurance type, rating.
   */
  String[] arr = { "合作伙伴", "距离", "险种","评分"};

  private AssesserListAdapter mAdapter;
  ArrayList<HashMap<String, Object>> mItems;
  private String duixiangId;
  private String mCaseCode,mRoleCode,mOperationType;
  public String mCaseType,mTaskType;
  public boolean isChange;

  private static final int REQ_XIANZHONG = 11;
  private String xianzhongCode;
  public static final int REQ_XIANZHONG_1 = 110;
  private String gReason,gContent;
  public ArrayList<MoreTask> datas;

  @Override protected void initData() {
    Intent intent = getIntent();
    // getIntent sets only "items"; the other extras read below are null or false unless the caller
    // adds them.
    datas = (ArrayList<MoreTask>) intent.getSerializableExtra("items");
    isChange = intent.getBooleanExtra("isChange", false);
    gReason = intent.getStringExtra("gReason");
    gContent = intent.getStringExtra("gContent");
    mCaseCode = intent.getStringExtra("case_code");
    mCaseType = intent.getStringExtra("case_type");
    mTaskType = intent.getStringExtra("task_type");
    mRoleCode = intent.getStringExtra("role_code");
    mOperationType = intent.getStringExtra(GloBalParams.OPERATION_TYPE);
    tvTitle.setText(intent.getStringExtra("page_title"));

    Log.d("mRoleCode:" + mRoleCode + " mOperationType:" + mOperationType + " gReason:" + gReason + " gContent:" + gContent);
    mPagerList = new ArrayList<>();
    // Type code and tag match for the first two pages only. The insurance page passes code "12"
    // with tag "3", and the rating page passes code "3" with tag "4".
    mPagerList.add(
        MoreAssPager.newInstance(mCaseCode, mRoleCode, "1", mOperationType, gReason, gContent,mTaskType).setTag("1")); //合作伙伴
    mPagerList.add(
        MoreAssPager.newInstance(mCaseCode, mRoleCode, "2", mOperationType, gReason, gContent,mTaskType).setTag("2")); // 距离
    mPagerList.add(
        MoreAssPager.newInstance(mCaseCode, mRoleCode, "12", mOperationType, gReason, gContent,mTaskType).setTag("3")); //险种
    mPagerList.add(
        MoreAssPager.newInstance(mCaseCode, mRoleCode, "3", mOperationType, gReason, gContent,mTaskType).setTag("4")); //评分
    // With four pages, a limit of 4 keeps every page alive once created, so switching tabs does
    // not rebuild a pager.
    viewpager.setOffscreenPageLimit(4);
    viewpager.setAdapter(new FrgPageAdapter(fm, mPagerList, arr));
    tabLayout.setViewPager(viewpager, arr);
    // The list view gets its own adapter in mode 2, separate from the pages.
    mAdapter = new AssesserListAdapter(this, 2);
    listView.setAdapter(mAdapter);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_company_list_new;
  }

  public static Intent getIntent(Context context,ArrayList<MoreTask> datas) {
    Intent i = new Intent(context,MoreAddAssListAct.class);
    i.putExtra("items",datas);
    return i;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQ_XIANZHONG) {

    }else if (requestCode == REQ_XIANZHONG_1 && resultCode == Activity.RESULT_OK) {
      finish();
    }
  }
}
