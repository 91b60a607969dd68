package com.synevo.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.a.BAct;
import com.synevo.adapter.FrgPageAdapter;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Tabs over a ViewPager of child fragments, so that ActFrg can host a tabbed page. Titles and
 * fragments must come in the same order.
 */
public class FrgViewPager extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    String[] titles;
    BaseFragment[] frgs;

    public static FrgViewPager newInstance(String[] titles, BaseFragment... frgs) {
        FrgViewPager frg = new FrgViewPager();
        frg.titles = titles;
        frg.frgs = frgs;
        String[] names = new String[frgs.length];
        Bundle[] frgArgs = new Bundle[frgs.length];
        for (int i = 0; i < frgs.length; i++) {
            names[i] = frgs[i].getClass().getName();
            frgArgs[i] = frgs[i].getArguments();
        }
        Bundle args = new Bundle();
        args.putStringArray("titles", titles);
        args.putStringArray("frgNames", names);
        args.putParcelableArray("frgArgs", frgArgs);
        frg.setArguments(args);
        return frg;
    }

    private void restorePages() {
        Bundle args = getArguments();
        if (frgs != null || args == null) {
            return;
        }
        titles = args.getStringArray("titles");
        String[] names = args.getStringArray("frgNames");
        Parcelable[] frgArgs = args.getParcelableArray("frgArgs");
        frgs = new BaseFragment[names.length];
        for (int i = 0; i < names.length; i++) {
            frgs[i] = (BaseFragment) Fragment.instantiate(getActivity(), names[i], (Bundle) frgArgs[i]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_view_pager;
    }

    @Override
    public void initData() {
        super.initData();
        restorePages();
        // ActFrg carries the screen title as the "title" extra; the header is only set when the
        // host is a BAct that was given one.
        String title = act == null ? null : act.getIntent().getStringExtra("title");
        if (title != null && act instanceof BAct) {
            setTitle(title);
        }
        // Every page stays alive, so switching tabs does not reload the lists.
        viewpager.setOffscreenPageLimit(frgs.length);
        // The pages live inside this fragment, so they go through the child fragment manager.
        viewpager.setAdapter(new FrgPageAdapter(getChildFragmentManager(), frgs, titles));
        tabLayout.setViewPager(viewpager, titles);
    }
}
