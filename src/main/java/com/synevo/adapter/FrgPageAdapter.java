/*
 * Supplies pager pages and tab titles from either a Fragment array or a Fragment list, depending
 * on which constructor or setter was used. Whenever the array is non-null it wins in getItem and
 * getCount, and the titles array likewise wins over the title list. Each setFragments first
 * removes the previously held fragments from the FragmentManager and runs that removal at once.
 * Only then does it swap the source and notify the pager.
 */
package com.synevo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.synevo.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FrgPageAdapter extends FragmentPagerAdapter {
    private String[] titles;
    /**
     * getItem and getCount read frgs1 only while frgs is null.
     */
    public Fragment[] frgs;
    public List<Fragment> frgs1;

    private FragmentManager fm;

    public FrgPageAdapter(FragmentManager fm, List<Fragment> initFragment, List<String> titles){
        super(fm);
        this.fm = fm;
        this.titles1 = titles;
        frgs1 = initFragment;
    }

    private List<String> titles1;

    public FrgPageAdapter(FragmentManager fm, List<Fragment> initFragment, String[] titles){
        super(fm);
        this.fm = fm;
        this.titles = titles;
        frgs1 = initFragment;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (frgs1 != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : frgs1) {
                ft.remove(f);
            }
            ft.commit();
            // The removal runs synchronously so the old fragments are gone before
            // notifyDataSetChanged lets the pager attach the new ones.
            fm.executePendingTransactions();
        }
        // Only frgs1 is replaced here, so the list takes effect only while frgs is null.
        frgs1 = fragments;
        notifyDataSetChanged();
    }

    public void setFragments(Fragment... fragments) {
        if (frgs != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : frgs) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        frgs = fragments;
        notifyDataSetChanged();
    }

    public FrgPageAdapter(FragmentManager fm, BaseFragment[] initFragment, String[] titles) {
        super(fm);
        this.fm = fm;
        this.titles = titles;
        this.frgs = initFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return frgs == null ? frgs1.get(position) : frgs[position];
    }

    @Override
    public int getCount() {
        return frgs == null ? frgs1.size() : frgs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list passed to the String[] constructors is never used, because titles is set
        // there and is checked first.
        return titles == null ? titles1.get(position) : titles[position];
    }
}
