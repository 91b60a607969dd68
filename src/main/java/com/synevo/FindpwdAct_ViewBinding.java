/*
 * Connects FindpwdAct to its layout. The constructor looks up the send-code and next buttons, the
 * phone and code inputs, the root layout and a text view in the source view, then assigns them to
 * the activity's fields. Both buttons get debouncing click listeners that call onViewClicked.
 * unbind nulls the fields, detaches the two listeners and then lets the base class clear its own
 * bindings.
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
import com.zhy.autolayout.AutoLinearLayout;

public class FindpwdAct_ViewBinding extends BAct_ViewBinding {
  private FindpwdAct target;

  /**
   * Send-code button view, kept so unbind can detach its listener.
   */
  private View view2131297073;

  /**
   * Next button view, kept for the same reason.
   */
  private View view2131296902;

  @UiThread
  public FindpwdAct_ViewBinding(FindpwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindpwdAct_ViewBinding(final FindpwdAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // An untyped lookup comes first because this view is both a field and a click source; castView
    // then checks its type before the field is set.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", RoundTextView.class);
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.activityFindpwd = Utils.findRequiredViewAsType(source, R.id.activity_findpwd, "field 'activityFindpwd'", AutoLinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
  }

  @Override
  public void unbind() {
    FindpwdAct target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendCode = null;
    target.nextBtn = null;
    target.phoneNum = null;
    target.activityFindpwd = null;
    target.textView = null;
    target.smsCode = null;

    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;

    super.unbind();
  }
}
