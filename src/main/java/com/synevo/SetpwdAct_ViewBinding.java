/*
 * Binds the views of SetpwdAct and sends submit_btn clicks to onViewClicked, on top of the
 * bindings the BAct_ViewBinding base sets up. The base constructor runs first on the same source
 * view. unbind clears this class's fields and the submit listener before calling super.unbind, so
 * teardown mirrors setup in reverse. Calling unbind twice throws, since target is nulled on the
 * first call.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class SetpwdAct_ViewBinding extends BAct_ViewBinding {
  private SetpwdAct target;

  /**
   * Holds the submit button so unbind can detach its click listener.
   */
  private View view2131297130;

  @UiThread
  public SetpwdAct_ViewBinding(SetpwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetpwdAct_ViewBinding(final SetpwdAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", RoundTextView.class);
    view2131297130 = view;
    // Each click is forwarded to SetpwdAct.onViewClicked, which runs the BAct handler before its
    // own switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
    target.reNewPwd = Utils.findRequiredViewAsType(source, R.id.re_new_pwd, "field 'reNewPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    SetpwdAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.submitBtn = null;
    target.userName = null;
    target.newPwd = null;
    target.reNewPwd = null;

    view2131297130.setOnClickListener(null);
    view2131297130 = null;

    super.unbind();
  }
}
