/*
 * Connects GradeAct to its layout. The constructor finds the topic input, the three rating bars
 * with their score labels and the submit button in the source view, then assigns them to the
 * activity's fields. Only the submit button gets a listener, a debouncing one that calls
 * onViewClicked. unbind nulls the fields, removes that listener and then clears the base class
 * bindings.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class GradeAct_ViewBinding extends BAct_ViewBinding {
  private GradeAct target;

  /**
   * Submit button view, kept so unbind can remove its listener.
   */
  private View view2131297127;

  @UiThread
  public GradeAct_ViewBinding(GradeAct target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeAct_ViewBinding(final GradeAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.checkTopic = Utils.findRequiredViewAsType(source, R.id.check_topic, "field 'checkTopic'", EditText.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", RatingBar.class);
    target.starT1 = Utils.findRequiredViewAsType(source, R.id.star_t_1, "field 'starT1'", TextView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", RatingBar.class);
    target.starT2 = Utils.findRequiredViewAsType(source, R.id.star_t_2, "field 'starT2'", TextView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", RatingBar.class);
    target.starT3 = Utils.findRequiredViewAsType(source, R.id.star_t_3, "field 'starT3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = Utils.castView(view, R.id.sub_btn, "field 'subBtn'", RoundTextView.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GradeAct target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkTopic = null;
    target.star1 = null;
    target.starT1 = null;
    target.star2 = null;
    target.starT2 = null;
    target.star3 = null;
    target.starT3 = null;
    target.subBtn = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131297127.setOnClickListener(null);
    view2131297127 = null;

    super.unbind();
  }
}
