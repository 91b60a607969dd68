/*
 * Connects CompanyListAct's annotated fields to views in the layout and routes their clicks to
 * onViewClicked. The constructor looks up each view, checking that it exists and has the declared
 * type. Where a click binding exists, it sets a listener and keeps the view in a field of its own.
 * unbind reverses that work: it clears the activity's view fields, detaches each stored listener,
 * then lets the base class unbind, and it can run only once.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;

public class CompanyListAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CompanyListAct target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View hezuoduixiangView;
  private View duixiangView;
  private View xianzhongView;
  private View cusJuliView;
  private View nashuiView;
  private View searchBtnView;
  private View resetView;
  private View ivRightView;
  private View rIconView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  @UiThread
  public CompanyListAct_ViewBinding(CompanyListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListAct_ViewBinding(final CompanyListAct target, View source) {
    // The base class binds its own views first, before this class assigns its fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.hezuoduixiang, "field 'hezuoduixiang' and method 'onViewClicked'");
    target.hezuoduixiang = Utils.castView(view, R.id.hezuoduixiang, "field 'hezuoduixiang'", TextView.class);
    hezuoduixiangView = view;
    // The debouncing listener ignores further clicks until a runnable it posts to the main thread
    // re-enables it. The flag is shared by all such listeners, so a click on one bound view
    // briefly blocks the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.duixiang, "field 'duixiang' and method 'onViewClicked'");
    target.duixiang = Utils.castView(view, R.id.duixiang, "field 'duixiang'", TextView.class);
    duixiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianzhong, "field 'xianzhong' and method 'onViewClicked'");
    target.xianzhong = Utils.castView(view, R.id.xianzhong, "field 'xianzhong'", TextView.class);
    xianzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custome_juli, "field 'cusJuli' and method 'onViewClicked'");
    target.cusJuli = Utils.castView(view, R.id.custome_juli, "field 'cusJuli'", TextView.class);
    cusJuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cusScore and the four edit fields get no listener; they are only assigned.
    target.cusScore = Utils.findRequiredViewAsType(source, R.id.custome_score, "field 'cusScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nashui, "field 'nashui' and method 'onViewClicked'");
    target.nashui = Utils.castView(view, R.id.nashui, "field 'nashui'", TextView.class);
    nashuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.startjuli = Utils.findRequiredViewAsType(source, R.id.startjuli, "field 'startjuli'", EditText.class);
    target.endjuli = Utils.findRequiredViewAsType(source, R.id.endjuli, "field 'endjuli'", EditText.class);
    target.lowscore = Utils.findRequiredViewAsType(source, R.id.lowscore, "field 'lowscore'", EditText.class);
    target.highscore = Utils.findRequiredViewAsType(source, R.id.highscore, "field 'highscore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", RoundTextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", RoundTextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slideLayout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'slideLayout'", ScrollView.class);
    target.mDrawlayout = Utils.findRequiredViewAsType(source, R.id.mDrawlayout, "field 'mDrawlayout'", DrawerLayout.class);
    // ivRight and r_icon are bound only for clicks, so no field of the activity is set here for
    // them.
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_icon, "method 'onViewClicked'");
    rIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * May be called only once; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    CompanyListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that reads these activity fields sees null.
    target.tabLayout = null;
    target.viewpager = null;
    target.listView = null;
    target.hezuoduixiang = null;
    target.duixiang = null;
    target.xianzhong = null;
    target.cusJuli = null;
    target.cusScore = null;
    target.nashui = null;
    target.startjuli = null;
    target.endjuli = null;
    target.lowscore = null;
    target.highscore = null;
    target.searchBtn = null;
    target.reset = null;
    target.slideLayout = null;
    target.mDrawlayout = null;

    // Each stored view loses its listener before its field is cleared, so a later click no longer
    // reaches onViewClicked.
    hezuoduixiangView.setOnClickListener(null);
    hezuoduixiangView = null;
    duixiangView.setOnClickListener(null);
    duixiangView = null;
    xianzhongView.setOnClickListener(null);
    xianzhongView = null;
    cusJuliView.setOnClickListener(null);
    cusJuliView = null;
    nashuiView.setOnClickListener(null);
    nashuiView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rIconView.setOnClickListener(null);
    rIconView = null;

    // The base class unbinds last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
