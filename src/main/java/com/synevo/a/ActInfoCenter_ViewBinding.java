/*
 * Connects ActInfoCenter to its layout with ButterKnife. The two verification buttons are stored
 * in fields and also given click listeners, while the four other buttons only get listeners. Every
 * listener forwards to onViewClicked. Each clicked view is also kept in its own field so that
 * unbind can detach its listener. unbind clears the two fields, detaches all six listeners, then
 * unbinds BAct_ViewBinding; a second call throws.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;

public class ActInfoCenter_ViewBinding extends BAct_ViewBinding {
  private ActInfoCenter target;

  /**
   * Kept for unbind only: this holds the business trip verification button. Each following view
   * field holds one other clickable button, in the order the constructor finds them.
   */
  private View view2131297248;

  private View view2131297276;

  private View view2131297247;

  private View view2131297275;

  private View view2131297266;

  private View view2131297252;

  @UiThread
  public ActInfoCenter_ViewBinding(ActInfoCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActInfoCenter_ViewBinding(final ActInfoCenter target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast to TextView;
    // castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.tvBusinessTripVerity, "field 'tvBusinessTripVerity' and method 'onViewClicked'");
    target.tvBusinessTripVerity = Utils.castView(view, R.id.tvBusinessTripVerity, "field 'tvBusinessTripVerity'", TextView.class);
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeaveVerity, "field 'tvLeaveVerity' and method 'onViewClicked'");
    target.tvLeaveVerity = Utils.castView(view, R.id.tvLeaveVerity, "field 'tvLeaveVerity'", TextView.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Buttons with a listener but no field are only found, so a missing id still throws here.
    view = Utils.findRequiredView(source, R.id.tvBusinessTrip, "method 'onViewClicked'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeave, "method 'onViewClicked'");
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExpertLibrary, "method 'onViewClicked'");
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContacts, "method 'onViewClicked'");
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActInfoCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessTripVerity = null;
    target.tvLeaveVerity = null;

    // Each listener is removed before its reference is cleared, which releases the listener's hold
    // on the activity.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;

    super.unbind();
  }
}
