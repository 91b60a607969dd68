/*
 * Binds the history page's tips view and list view onto the activity after the base binding has
 * wired the shared header, and clears them again on unbind.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.synevo.R;

public class ActSurveyHistory_ViewBinding extends BAct_ViewBinding {
  private ActSurveyHistory target;

  @UiThread
  public ActSurveyHistory_ViewBinding(ActSurveyHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActSurveyHistory_ViewBinding(ActSurveyHistory target, View source) {
    super(target, source);

    this.target = target;

    target.listTips = Utils.findRequiredView(source, R.id.list_tips, "field 'listTips'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ActSurveyHistory target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTips = null;
    target.listView = null;

    // This class's own fields are cleared before the parent clears the header bindings.
    super.unbind();
  }
}
