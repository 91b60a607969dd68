/*
 * Binds the fragment's views into FragmentCase's fields and sends clicks on fourteen of them to
 * the fragment's single onViewClicked handler. The constructor looks up each view by resource id
 * inside the given root view and casts it to the field's type. For each clickable view it also
 * keeps the uncast view in a private field of this binding and attaches a listener. unbind
 * reverses this by nulling each field the constructor set, detaching and dropping each kept view,
 * then unbinding the parent binding. It may run only once per binding.
 */
package com.synevo.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * A null target marks a binding that has already been cleared; the fragment is held only between
 * construction and unbind.
 */
public class FragmentCase_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first thing in unbind, so a second unbind call finds null
   * and throws instead of clearing again.
   */
  private FragmentCase target;

  /**
   * Each Clickable field keeps the exact view that received a listener, so unbind can still reach
   * and detach it after the fragment's own fields have been nulled.
   */
  private View createCaseClickable;
  private View lTxClickable;
  private View rTxClickable;
  private View rIconClickable;
  private View startCreateCaseTimeClickable;
  private View endCreateCaseTimeClickable;
  private View startPushTimeClickable;
  private View endPushTimeClickable;
  private View insuranceTypeClickable;
  private View caseTypeClickable;
  private View insuranceAreaClickable;
  private View searchBtnClickable;
  private View resetClickable;
  private View caseStatusClickable;

  /**
   * Must run on the main thread because it reads and changes views. Each required lookup throws an
   * exception whose message names the field if the id is missing from source or the view has
   * another type, so the layout and the fragment's field types must agree.
   */
  @UiThread
  public FragmentCase_ViewBinding(final FragmentCase target, View source) {
    // The parent binding receives only the root view's context, not the view itself, and is built
    // before any view here is looked up.
    super(target, source.getContext());

    this.target = target;

    // Reused for every clickable view: it holds the uncast view so the same instance can be cast
    // into the field, kept for unbind and given a listener.
    View view;
    // Views with no click handler are found and cast in one call; they get no listener and need no
    // kept reference for unbind.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // For clickable views the lookup and the cast are split so the uncast view stays available for
    // the listener and for unbind; the description text names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.create_case, "field 'createCase' and method 'onViewClicked'");
    target.createCase = Utils.castView(view, R.id.create_case, "field 'createCase'", TextView.class);
    createCaseClickable = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same method with the clicked view, and the fragment
        // tells them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.slideLayout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'slideLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.l_tx, "field 'lTx' and method 'onViewClicked'");
    target.lTx = Utils.castView(view, R.id.l_tx, "field 'lTx'", ImageView.class);
    lTxClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field tvRight is filled from the view with id r_tx; the field name and the id differ, so
    // search for both when changing this view.
    view = Utils.findRequiredView(source, R.id.r_tx, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.r_tx, "field 'tvRight'", TextView.class);
    rTxClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tTitle = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'tTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_icon, "field 'rIcon' and method 'onViewClicked'");
    target.rIcon = Utils.castView(view, R.id.r_icon, "field 'rIcon'", ImageView.class);
    rIconClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_create_case_time, "field 'startCreateCaseTime' and method 'onViewClicked'");
    target.startCreateCaseTime = Utils.castView(view, R.id.start_create_case_time, "field 'startCreateCaseTime'", TextView.class);
    startCreateCaseTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // endCreateCaseTime is filled from id send_create_case_time, so the layout must keep that
    // exact id for the end date field.
    view = Utils.findRequiredView(source, R.id.send_create_case_time, "field 'endCreateCaseTime' and method 'onViewClicked'");
    target.endCreateCaseTime = Utils.castView(view, R.id.send_create_case_time, "field 'endCreateCaseTime'", TextView.class);
    endCreateCaseTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_push_time, "field 'startPushTime' and method 'onViewClicked'");
    target.startPushTime = Utils.castView(view, R.id.start_push_time, "field 'startPushTime'", TextView.class);
    startPushTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_push_time, "field 'endPushTime' and method 'onViewClicked'");
    target.endPushTime = Utils.castView(view, R.id.end_push_time, "field 'endPushTime'", TextView.class);
    endPushTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_type, "field 'insuranceType' and method 'onViewClicked'");
    target.insuranceType = Utils.castView(view, R.id.insurance_type, "field 'insuranceType'", TextView.class);
    insuranceTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.case_type, "field 'caseType' and method 'onViewClicked'");
    target.caseType = Utils.castView(view, R.id.case_type, "field 'caseType'", TextView.class);
    caseTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_area, "field 'insuranceArea' and method 'onViewClicked'");
    target.insuranceArea = Utils.castView(view, R.id.insurance_area, "field 'insuranceArea'", TextView.class);
    insuranceAreaClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchbtn' and method 'onViewClicked'");
    target.searchbtn = Utils.castView(view, R.id.search_btn, "field 'searchbtn'", TextView.class);
    searchBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.case_status, "field 'caseStatus' and method 'onViewClicked'");
    target.caseStatus = Utils.castView(view, R.id.case_status, "field 'caseStatus'", TextView.class);
    caseStatusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.operationPerson = Utils.findRequiredViewAsType(source, R.id.operation_person, "field 'operationPerson'", EditText.class);
    // The bs radio buttons, their two edit texts and their group are bound as plain fields with no
    // listener in this binding; any reaction to a change in selection has to be set up by the
    // fragment itself.
    target.bs5 = Utils.findRequiredViewAsType(source, R.id.bs5, "field 'bs5'", RadioButton.class);
    target.bs10 = Utils.findRequiredViewAsType(source, R.id.bs10, "field 'bs10'", RadioButton.class);
    target.bs30 = Utils.findRequiredViewAsType(source, R.id.bs30, "field 'bs30'", RadioButton.class);
    target.bs100 = Utils.findRequiredViewAsType(source, R.id.bs100, "field 'bs100'", RadioButton.class);
    target.bs100plus = Utils.findRequiredViewAsType(source, R.id.bs100plus, "field 'bs100plus'", RadioButton.class);
    target.bsEdit = Utils.findRequiredViewAsType(source, R.id.bs_edit, "field 'bsEdit'", EditText.class);
    target.bsEdit2 = Utils.findRequiredViewAsType(source, R.id.bs_edit2, "field 'bsEdit2'", EditText.class);
    target.radioGroupBs = Utils.findRequiredViewAsType(source, R.id.radio_group_bs, "field 'radioGroupBs'", RadioGroup.class);
    // The ds set mirrors the bs set one for one: five radio buttons, two edit texts and a group,
    // again with no listener here.
    target.ds5 = Utils.findRequiredViewAsType(source, R.id.ds5, "field 'ds5'", RadioButton.class);
    target.ds10 = Utils.findRequiredViewAsType(source, R.id.ds10, "field 'ds10'", RadioButton.class);
    target.ds30 = Utils.findRequiredViewAsType(source, R.id.ds30, "field 'ds30'", RadioButton.class);
    target.ds100 = Utils.findRequiredViewAsType(source, R.id.ds100, "field 'ds100'", RadioButton.class);
    target.ds100plus = Utils.findRequiredViewAsType(source, R.id.ds100plus, "field 'ds100plus'", RadioButton.class);
    target.dsEdit = Utils.findRequiredViewAsType(source, R.id.ds_edit, "field 'dsEdit'", EditText.class);
    target.dsEdit2 = Utils.findRequiredViewAsType(source, R.id.ds_edit2, "field 'dsEdit2'", EditText.class);
    target.radioGroupDs = Utils.findRequiredViewAsType(source, R.id.radio_group_ds, "field 'radioGroupDs'", RadioGroup.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the target reference is cleared before
   * anything else is touched.
   */
  @Override
  public void unbind() {
    FragmentCase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding references to the old view tree once
    // its view is gone. Any later use of a field then fails at once with a NullPointerException
    // instead of acting on a detached view.
    target.tabLayout = null;
    target.drawerLayout = null;
    target.viewpager = null;
    target.createCase = null;
    target.slideLayout = null;
    target.lTx = null;
    target.tvRight = null;
    target.tTitle = null;
    target.rIcon = null;
    target.startCreateCaseTime = null;
    target.endCreateCaseTime = null;
    target.startPushTime = null;
    target.endPushTime = null;
    target.insuranceType = null;
    target.caseType = null;
    target.insuranceArea = null;
    target.searchbtn = null;
    target.reset = null;
    target.insurance = null;
    target.caseStatus = null;
    target.operationPerson = null;
    target.bs5 = null;
    target.bs10 = null;
    target.bs30 = null;
    target.bs100 = null;
    target.bs100plus = null;
    target.bsEdit = null;
    target.bsEdit2 = null;
    target.radioGroupBs = null;
    target.ds5 = null;
    target.ds10 = null;
    target.ds30 = null;
    target.ds100 = null;
    target.ds100plus = null;
    target.dsEdit = null;
    target.dsEdit2 = null;
    target.radioGroupDs = null;

    // Each listener captures the target fragment, so it is removed from its view before the view
    // reference is dropped; otherwise the view would keep the fragment reachable through its
    // listener.
    createCaseClickable.setOnClickListener(null);
    createCaseClickable = null;
    lTxClickable.setOnClickListener(null);
    lTxClickable = null;
    rTxClickable.setOnClickListener(null);
    rTxClickable = null;
    rIconClickable.setOnClickListener(null);
    rIconClickable = null;
    startCreateCaseTimeClickable.setOnClickListener(null);
    startCreateCaseTimeClickable = null;
    endCreateCaseTimeClickable.setOnClickListener(null);
    endCreateCaseTimeClickable = null;
    startPushTimeClickable.setOnClickListener(null);
    startPushTimeClickable = null;
    endPushTimeClickable.setOnClickListener(null);
    endPushTimeClickable = null;
    insuranceTypeClickable.setOnClickListener(null);
    insuranceTypeClickable = null;
    caseTypeClickable.setOnClickListener(null);
    caseTypeClickable = null;
    insuranceAreaClickable.setOnClickListener(null);
    insuranceAreaClickable = null;
    searchBtnClickable.setOnClickListener(null);
    searchBtnClickable = null;
    resetClickable.setOnClickListener(null);
    resetClickable = null;
    caseStatusClickable.setOnClickListener(null);
    caseStatusClickable = null;

    // The parent binding is unbound last, after this class has released all of its own views and
    // listeners.
    super.unbind();
  }
}
