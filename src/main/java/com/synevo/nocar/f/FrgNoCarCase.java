/*
 * Screen with a title bar and two tabs, each a FrgNoCarCaseList, one of type CASE_WAIT and one of
 * type CASE_OTHER. initData builds the pager and the tab strip from the same title array and sends
 * a request carrying the user code. onMessageReceived matches the reply by its message code and
 * fills the title from the detailCompanyName field. When the user has more than one role, the
 * right-hand text is shown, and clicking it asks the hosting MainAct to change role.
 */
package com.synevo.nocar.f;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.MainAct;
import com.synevo.R;
import com.synevo.adapter.FrgPageAdapter;
import com.synevo.b.ResponseEntity;
import com.synevo.fragment.BaseFragment;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrgNoCarCase extends BaseFragment {


    @BindView( R.id.tvTitle)
    public TextView tvTitle;
    @BindView( R.id.tvRight)
    public TextView tvRight;
    @BindView( R.id.ivRight)
    public ImageView ivRight;
    @BindView( R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView( R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles. Both the pager adapter and the tab strip receive this array, so their labels
     * stay in the same order.
     */
    String[] arr = {"未结案件", "所有案件"};

    FrgNoCarCaseList wait;
    FrgNoCarCaseList other;

    @Override
    public void initData() {
        super.initData();
        // Only users with more than one role get tvRight made visible; otherwise it keeps the
        // visibility set in the layout.
        if( application.isMoreRole ){
            tvRight.setText("切换车险");
            tvRight.setVisibility(View.VISIBLE);
        }
        List<Fragment> list = new ArrayList<>();

        wait = FrgNoCarCaseList.newInstance(FrgNoCarCaseList.CASE_WAIT);
        other = FrgNoCarCaseList.newInstance(FrgNoCarCaseList.CASE_OTHER);
        list.add(wait);
        list.add(other);

        FrgPageAdapter adapter = new FrgPageAdapter(
                getChildFragmentManager(), list, arr );

        viewpager.setAdapter( adapter );

        tabLayout.setViewPager(viewpager, arr);
        Map map = new HashMap();
        map.put("userCode", application.userCode);

        HTTPTask task = new HTTPTask( map,
                "company/function018",
                120237,
                className, TAG );
        application.execute(task);

    }

    @Override
    public void onMessageReceived(int what, Bundle b) {
        super.onMessageReceived(what, b);
        // Handles only the reply to the request sent in initData.
        if( what == 120237 ){
            ResponseEntity entity = (ResponseEntity) b.get(KeyDataCache.DATA);
            tvTitle.setText( getText(entity.getData(),"detailCompanyName") );
        }
    }

    @OnClick({R.id.tvRight})
    @Override
    public void onViewClicked(View v) {
        // The hosting activity must be a MainAct, or the cast throws.
        if (v.getId() == R.id.tvRight) {
            ( (MainAct)act ).updateRole();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_no_car_case;
    }
}
