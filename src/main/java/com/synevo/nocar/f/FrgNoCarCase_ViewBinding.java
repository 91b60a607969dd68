/*
 * Connects FrgNoCarCase's view fields to its layout and routes clicks on tvRight to onViewClicked.
 * The tvRight view is also kept in rightView, so unbind can remove its click listener after
 * clearing the fields. A missing or wrongly typed required view fails at binding time, and unbind
 * throws if called a second time.
 */
package com.synevo.nocar.f;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.fragment.BaseFragment_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class FrgNoCarCase_ViewBinding extends BaseFragment_ViewBinding {
  private FrgNoCarCase target;

  private View rightView;

  @UiThread
  public FrgNoCarCase_ViewBinding(FrgNoCarCase target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler, which is why the failure
    // message names both.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    rightView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FrgNoCarCase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listener drops its reference to the target, whose fields have just been
    // cleared.
    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
