/*
 * Butter Knife binding for ActLeaveDetail: the constructor finds every bound view by id in the
 * source view, assigns it to the activity field, and routes clicks on the pass and reject buttons
 * to onViewClicked. unbind undoes this by nulling the fields, detaching both click listeners and
 * then unbinding the base class; a second unbind throws.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;

public class ActLeaveDetail_ViewBinding extends BAct_ViewBinding {
  private ActLeaveDetail target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tvPassView;
  private View tvPassNoView;

  @UiThread
  public ActLeaveDetail_ViewBinding(ActLeaveDetail target) {
    // With only the activity given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActLeaveDetail_ViewBinding(final ActLeaveDetail target, View source) {
    // The base class binds its own fields first, then this class binds the detail page's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, naming the field from
    // the description string.
    target.tvNoLabel = Utils.findRequiredViewAsType(source, R.id.tvNoLabel, "field 'tvNoLabel'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tvMan, "field 'tvMan'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llAddress = Utils.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
    target.llMan = Utils.findRequiredView(source, R.id.llMan, "field 'llMan'");
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tvPass, "field 'tvPass'", TextView.class);
    tvPassView = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap does not open two confirm
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPassNo, "field 'tvPassNo' and method 'onViewClicked'");
    target.tvPassNo = Utils.castView(view, R.id.tvPassNo, "field 'tvPassNo'", TextView.class);
    tvPassNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCaseName = Utils.findRequiredViewAsType(source, R.id.tvCaseName, "field 'tvCaseName'", TextView.class);
    target.llBottom = Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llC = Utils.findRequiredView(source, R.id.llC, "field 'llC'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActLeaveDetail target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoLabel = null;
    target.tvNo = null;
    target.tvAddress = null;
    target.tvMan = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvName = null;
    target.llAddress = null;
    target.llMan = null;
    target.tvReason = null;
    target.tvView = null;
    target.tvPass = null;
    target.tvPassNo = null;
    target.tvCaseName = null;
    target.llBottom = null;
    target.llC = null;
    target.iv = null;

    // Listeners are removed so the views stop calling into the released activity.
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvPassNoView.setOnClickListener(null);
    tvPassNoView = null;

    // The base class is unbound last, after this class's fields.
    super.unbind();
  }
}
