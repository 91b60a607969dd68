package com.synevo.u;

import android.view.View;

/**
 * Activity 把点击事件转交给其中 Fragment 的接口（BaseActivity.frgOther）。
 */
public interface FragmentClick {

    void onClick(View view);
}
