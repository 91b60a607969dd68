/*
 * Binds CheckNoAct's views and click handling when constructed and releases them in unbind. The
 * constructor fills the target's shsm and choiceYuanyin fields from the source view and sends
 * clicks on both clickable views to the target's onViewClicked. It keeps those two views in fields
 * so unbind can detach their listeners. unbind works once per binding; a second call throws
 * because target is already null.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CheckNoAct_ViewBinding extends BAct_ViewBinding {
  private CheckNoAct target;

  /**
   * Kept only so unbind can remove this view's click listener; the tvRight view below is kept the
   * same way but has no matching field on the target.
   */
  private View view2131296447;

  private View view2131297311;

  @UiThread
  public CheckNoAct_ViewBinding(CheckNoAct target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckNoAct_ViewBinding(final CheckNoAct target, View source) {
    super(target, source);

    this.target = target;

    target.shsm = Utils.findRequiredViewAsType(source, R.id.shenheshuoming, "field 'shsm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.choice_yuanyin, "field 'choiceYuanyin' and method 'onViewClicked'");
    target.choiceYuanyin = Utils.castView(view, R.id.choice_yuanyin, "field 'choiceYuanyin'", TextView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckNoAct target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shsm = null;
    target.choiceYuanyin = null;

    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;

    super.unbind();
  }
}
