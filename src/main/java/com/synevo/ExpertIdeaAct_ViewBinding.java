/*
 * Connects ExpertIdeaAct to its layout. The constructor finds the list, input and send button in
 * the source view and stores them in the activity's fields. Clicks on the send button and r_icon
 * go to onViewClicked through debouncing listeners, which ignore rapid repeat taps. unbind
 * reverses all of this and may run only once.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class ExpertIdeaAct_ViewBinding extends BAct_ViewBinding {
  private ExpertIdeaAct target;

  /**
   * Holds the send button view so unbind can remove its click listener.
   */
  private View view2131297072;

  /**
   * Holds the r_icon view, which has a click handler but no field in the activity.
   */
  private View view2131296993;

  @UiThread
  public ExpertIdeaAct_ViewBinding(ExpertIdeaAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertIdeaAct_ViewBinding(final ExpertIdeaAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", RoundTextView.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_icon, "method 'onViewClicked'");
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpertIdeaAct target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.editContent = null;
    target.sendBtn = null;

    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;

    super.unbind();
  }
}
