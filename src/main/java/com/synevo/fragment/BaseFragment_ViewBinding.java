/*
 * ButterKnife binding for BaseFragment that binds no views. The View constructor only passes on
 * the view's context, and unbind has nothing to release.
 */
package com.synevo.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class BaseFragment_ViewBinding implements Unbinder
{
    @Deprecated
    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source)
    {
        this(target, source.getContext());
    }

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, Context context)
    {
    }

    @Override
    @CallSuper
    public void unbind()
    {
    }
}
