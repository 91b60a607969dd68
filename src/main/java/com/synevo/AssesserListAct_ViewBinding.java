/*
 * Connects AssesserListAct to its layout. Each annotated field is looked up by id under the source
 * view and cast to its declared type, and the eight clickable views get listeners that forward to
 * onViewClicked. Those views are also kept in their own fields so unbind can detach the listeners
 * later. The base class binds its own views first and unbinds them last. unbind may run only once;
 * a second call throws IllegalStateException.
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

public class AssesserListAct_ViewBinding extends BAct_ViewBinding {
  private AssesserListAct target;

  /**
   * These views are kept only so unbind can remove their listeners. ivRight has no matching
   * activity field in this class, so this is the only reference to it here.
   */
  private View clickHezuoduixiang;
  private View clickDuixiang;
  private View clickXianzhong;
  private View clickCusJuli;
  private View clickCusScore;
  private View clickSearchBtn;
  private View clickReset;
  private View clickIvRight;

  /**
   * Binds against the window's decor view, so any view in the activity's window can be found by
   * id.
   */
  @UiThread
  public AssesserListAct_ViewBinding(AssesserListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssesserListAct_ViewBinding(final AssesserListAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time with a message naming the field if the id is
    // missing or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // Clickable views are looked up once, then cast for the field and given a listener.
    // DebouncingOnClickListener drops further clicks that arrive before the current one has
    // finished.
    view = Utils.findRequiredView(source, R.id.hezuoduixiang, "field 'hezuoduixiang' and method 'onViewClicked'");
    target.hezuoduixiang = Utils.castView(view, R.id.hezuoduixiang, "field 'hezuoduixiang'", TextView.class);
    clickHezuoduixiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.duixiang, "field 'duixiang' and method 'onViewClicked'");
    target.duixiang = Utils.castView(view, R.id.duixiang, "field 'duixiang'", TextView.class);
    clickDuixiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianzhong, "field 'xianzhong' and method 'onViewClicked'");
    target.xianzhong = Utils.castView(view, R.id.xianzhong, "field 'xianzhong'", TextView.class);
    clickXianzhong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custome_juli, "field 'cusJuli' and method 'onViewClicked'");
    target.cusJuli = Utils.castView(view, R.id.custome_juli, "field 'cusJuli'", TextView.class);
    clickCusJuli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custome_score, "field 'cusScore' and method 'onViewClicked'");
    target.cusScore = Utils.castView(view, R.id.custome_score, "field 'cusScore'", TextView.class);
    clickCusScore = view;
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
    clickSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", RoundTextView.class);
    clickReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slideLayout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'slideLayout'", ScrollView.class);
    target.mDrawlayout = Utils.findRequiredViewAsType(source, R.id.mDrawlayout, "field 'mDrawlayout'", DrawerLayout.class);
    // ivRight gets only a click listener; its drawer toggle is handled in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    clickIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before any field work, so a second call finds null and throws instead
    // of touching already-nulled views.
    AssesserListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.listView = null;
    target.hezuoduixiang = null;
    target.duixiang = null;
    target.xianzhong = null;
    target.cusJuli = null;
    target.cusScore = null;
    target.startjuli = null;
    target.endjuli = null;
    target.lowscore = null;
    target.highscore = null;
    target.searchBtn = null;
    target.reset = null;
    target.slideLayout = null;
    target.mDrawlayout = null;

    // Removing each listener stops the kept views from calling back into the activity after
    // unbinding.
    clickHezuoduixiang.setOnClickListener(null);
    clickHezuoduixiang = null;
    clickDuixiang.setOnClickListener(null);
    clickDuixiang = null;
    clickXianzhong.setOnClickListener(null);
    clickXianzhong = null;
    clickCusJuli.setOnClickListener(null);
    clickCusJuli = null;
    clickCusScore.setOnClickListener(null);
    clickCusScore = null;
    clickSearchBtn.setOnClickListener(null);
    clickSearchBtn = null;
    clickReset.setOnClickListener(null);
    clickReset = null;
    clickIvRight.setOnClickListener(null);
    clickIvRight = null;

    // The base class clears its own bindings last, matching the order used when binding.
    super.unbind();
  }
}
