/*
 * Hosts a single fragment in a bare activity. getIntent does not put the fragment into the Intent
 * but into DataCacheCenter under KeyDataCache.TAB_VIEWPAGER_FRGS, so the caller must start the
 * activity with that Intent. initData takes the fragment back out and shows it through
 * doReplaceFragment. onDestroy removes the entry.
 */
package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.synevo.fragment.BaseFragment;
import com.synevo.k.DataCacheCenter;
import com.synevo.k.KeyDataCache;

/**
 * 用来承载fragment的Activity
 * 注意使用DataCacheCenter缓存数据
 */
public class ActFrg extends BAct {

    public static Intent getIntent(Context context, String fragTitle, Fragment fragment) {
        Intent intent = new Intent(context, ActFrg.class);
        // The title overload adds a "title" extra; the other overload leaves it out.
        intent.putExtra("title", fragTitle);
        DataCacheCenter.put(KeyDataCache.TAB_VIEWPAGER_FRGS, fragment);
        return intent;
    }

    public static Intent getIntent(Context context, Fragment fragment) {
        Intent intent = new Intent(context, ActFrg.class);
        DataCacheCenter.put(KeyDataCache.TAB_VIEWPAGER_FRGS, fragment);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        getIntent();

        BaseFragment mHomeFrg = (BaseFragment) DataCacheCenter.get(KeyDataCache.TAB_VIEWPAGER_FRGS);
        // Null when the system recreates this screen: the fragment manager restores the page then.
        if (mHomeFrg != null) {
            doReplaceFragment(mHomeFrg);
        }
    }

    @Override
    protected void onDestroy() {
        DataCacheCenter.remove(KeyDataCache.TAB_VIEWPAGER_FRGS);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
