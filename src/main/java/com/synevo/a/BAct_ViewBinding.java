/*
 * Connects a BAct page's header views to its fields and click handler, and undoes that on unbind.
 * Four views get a typed field plus a click listener that forwards to onViewClicked, while
 * ivRight1 gets only a field. The clickable views are also kept in private fields so that unbind
 * can detach their listeners after the activity's fields are nulled.
 */
package com.synevo.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;

public class BAct_ViewBinding implements Unbinder {
  private BAct target;

  private View tvBackClick;
  private View tvTitleClick;
  private View tvRightClick;
  private View ivRightClick;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public BAct_ViewBinding(BAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BAct_ViewBinding(final BAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent under source, so each
    // header id must be present in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivRight1 has no click listener, so taps on it never reach onViewClicked.
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.ivRight1, "field 'ivRight1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BAct target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivRight1 = null;

    // Listeners are removed so the views no longer hold the activity through the forwarding
    // closures.
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;
    tvTitleClick.setOnClickListener(null);
    tvTitleClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    ivRightClick.setOnClickListener(null);
    ivRightClick = null;
  }
}
