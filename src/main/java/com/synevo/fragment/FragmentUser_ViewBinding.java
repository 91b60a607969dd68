/*
 * Wires FragmentUser's layout views to its fields and its click handler, and undoes that wiring.
 * The constructor looks up each view in the source layout and stores the typed view in the
 * target's field. For the clickable views it also keeps the view in a private field and sets a
 * listener that forwards to target.onViewClicked. Six views get both a field and a listener,
 * tvInfo gets only a listener, and downloadState gets only a field. unbind may run once after
 * construction: it clears the fields, detaches the listeners and then lets the base class clean
 * up.
 */
package com.synevo.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;

/**
 * Binds FragmentUser's layout views into its fields and routes clicks on its menu entries to
 * target.onViewClicked. unbind() undoes both.
 */
public class FragmentUser_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null in unbind, which marks the binding as released.
   */
  private FragmentUser target;
  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * target's fields are nulled; tvInfo has no target field, so this is its only reference.
   */
  private View huobanClickable;
  private View tvInfoClickable;
  private View personinfoClickable;
  private View casestacClickable;
  private View comStyleClickable;
  private View accountManageClickable;
  private View checkUpdateClickable;

  @UiThread
  public FragmentUser_ViewBinding(final FragmentUser target, View source) {
    // The base binding gets the context of the layout root.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.casestac, "field 'casestac' and method 'onViewClicked'");
    target.casestac = Utils.castView(view, R.id.casestac, "field 'casestac'", TextView.class);
    casestacClickable = view;
    // The debouncing listener drops rapid repeat clicks. Every entry forwards to the same
    // onViewClicked, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huoban, "field 'huoban' and method 'onViewClicked'");
    target.huoban = Utils.castView(view, R.id.huoban, "field 'huoban'", TextView.class);
    huobanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_manage, "field 'accountMan' and method 'onViewClicked'");
    target.accountMan = Utils.castView(view, R.id.account_manage, "field 'accountMan'", TextView.class);
    accountManageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.com_style, "field 'comStyle' and method 'onViewClicked'");
    target.comStyle = Utils.castView(view, R.id.com_style, "field 'comStyle'", TextView.class);
    comStyleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo, "field 'personinfo' and method 'onViewClicked'");
    target.personinfo = Utils.castView(view, R.id.personinfo, "field 'personinfo'", TextView.class);
    personinfoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update, "field 'checkUpdate' and method 'onViewClicked'");
    target.checkUpdate = Utils.castView(view, R.id.check_update, "field 'checkUpdate'", TextView.class);
    checkUpdateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // downloadState is only displayed, so it gets no listener and no clickable field.
    target.downloadState = Utils.findRequiredViewAsType(source, R.id.download_state, "field 'downloadState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInfo, "method 'onViewClicked'");
    tvInfoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentUser target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.casestac = null;
    target.huoban = null;
    target.accountMan = null;
    target.comStyle = null;
    target.personinfo = null;
    target.checkUpdate = null;
    target.downloadState = null;

    // Removing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer hold the fragment.
    huobanClickable.setOnClickListener(null);
    huobanClickable = null;
    tvInfoClickable.setOnClickListener(null);
    tvInfoClickable = null;
    personinfoClickable.setOnClickListener(null);
    personinfoClickable = null;
    casestacClickable.setOnClickListener(null);
    casestacClickable = null;
    comStyleClickable.setOnClickListener(null);
    comStyleClickable = null;
    accountManageClickable.setOnClickListener(null);
    accountManageClickable = null;
    checkUpdateClickable.setOnClickListener(null);
    checkUpdateClickable = null;

    // Base cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
