/*
 * Connects UpdatepwdAct's three password inputs and its update button to the views in its layout.
 * The binding also routes button clicks to onViewClicked. The constructor binds the base views
 * first. unbind clears the fields and the listener and then calls the superclass. A second unbind
 * throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class UpdatepwdAct_ViewBinding extends BAct_ViewBinding {
  private UpdatepwdAct target;

  /**
   * Kept only so that unbind can remove the button's click listener.
   */
  private View updateBtnViewRef;

  @UiThread
  public UpdatepwdAct_ViewBinding(UpdatepwdAct target) {
    // Searches the whole activity window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatepwdAct_ViewBinding(final UpdatepwdAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.beforePwd = Utils.findRequiredViewAsType(source, R.id.before_pwd, "field 'beforePwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
    target.reNewPwd = Utils.findRequiredViewAsType(source, R.id.re_new_pwd, "field 'reNewPwd'", EditText.class);
    // Looked up uncast first, because the same view is stored as updateBtn and also receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", RoundTextView.class);
    updateBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatepwdAct target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforePwd = null;
    target.newPwd = null;
    target.reNewPwd = null;
    target.updateBtn = null;

    // The listener captures the activity; removing it releases that reference held by the button.
    updateBtnViewRef.setOnClickListener(null);
    updateBtnViewRef = null;

    super.unbind();
  }
}
