/*
 * Shows a screen that searches by keyword and shows the results in a two-tab pager, with a list
 * tab and a map tab. initData reads the role, case and task codes and creates an empty page list.
 * The pager has no pages until the first successful search. Each search sends the keyword and the
 * role and case codes through UserRouter.function004. On success, the pages are rebuilt from the
 * result. Selecting a tab moves the pager to the same position.
 */
package com.synevo;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.adapter.FrgPageAdapter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.StringUtil;
import com.synevo.view.AssesserMapPager;
import com.synevo.view.SearchAssesserPager;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SearchAssesserAct extends BaseActivity {

    /**
     * The same two titles label the segment tabs and are handed to the pager adapter, so their
     * order must match the order of pages in mPagerList.
     */
    String[] titles = {"列表搜索", "地图查找"};
    @BindView(R.id.l_tx)
    TextView leftTitleText;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.tl_1)
    SegmentTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.search_content)
    EditText searchContent;

    String mCaseCode, mTaskCode, mRoleCode;
    List<Fragment> mPagerList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_assesser;
    }

    @Override
    protected void initView() {
        tabLayout.setTabData(titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab index is used directly as the pager index, which relies on the page list
                // following the titles' order.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        mRoleCode = getIntent().getStringExtra("role_code");
        mCaseCode = getIntent().getStringExtra("case_code");
        mTaskCode = getIntent().getStringExtra("task_code");
        // The list stays empty until a search succeeds, and the same list object is reused by
        // every later search.
        mPagerList = new ArrayList<>();
    }

    @OnClick({R.id.l_tx, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l_tx:
                finish();
                break;
            case R.id.search_btn:
                // When StringUtil.isNull reports the typed text as empty, no request is sent.
                if (StringUtil.isNull(searchContent.getText().toString())) {
                    return;
                }
                searchName();
                break;
        }
    }

    //根据关键字搜索
    public void searchName() {
        UserRouter.function004(mRoleCode, searchContent.getText().toString(), 0, 100,
                mCaseCode, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {

                        StringUtil.showonFailure(SearchAssesserAct.this, errMsg);

                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray resultArray) {
                        // Each successful search replaces the two pages in mPagerList and installs
                        // a new adapter over the whole list. This runs on the main thread because
                        // it touches views. The old pages are released and removed first, as a new
                        // FragmentPagerAdapter re-attaches a page that it finds under the same tag.
                        runOnUiThread(() -> {
                            viewpager.setAdapter(null);
                            FragmentTransaction ft = fm.beginTransaction();
                            for (Fragment f : mPagerList) {
                                ft.remove(f);
                            }
                            ft.commit();
                            // The removals are applied right away, so the old fragments are gone
                            // before the new adapter adds pages.
                            fm.executePendingTransactions();
                            mPagerList.clear();
                            // Only the first page gets the search result and the codes. The map
                            // page is created with no arguments.
                            mPagerList.add(SearchAssesserPager.newInstance(result, mCaseCode, mRoleCode, mTaskCode));
                            mPagerList.add(new AssesserMapPager());
                            viewpager.setAdapter(new FrgPageAdapter(fm, mPagerList, titles));
                        });
                    }
                });
    }
}
