/*
 * Binds the six category views, the Next view and the comment field of ActNoCarUploadPic, and
 * sends every click on the seven clickable views to its onViewClicked. The constructor assigns
 * fields and listeners. unbind nulls the fields, detaches the listeners and then clears the base
 * binding, and it may run only once.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;

public class ActNoCarUploadPic_ViewBinding extends BAct_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ActNoCarUploadPic target;

  /**
   * These references exist only so unbind can remove each click listener.
   */
  private View tvBDView;
  private View tvNoticeView;
  private View tvOnSiteView;
  private View tvAskView;
  private View tvDataView;
  private View tvRecycleView;
  private View tvNextView;

  @UiThread
  public ActNoCarUploadPic_ViewBinding(ActNoCarUploadPic target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNoCarUploadPic_ViewBinding(final ActNoCarUploadPic target, View source) {
    // The base binding is set up before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // TextView; the same view serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.tvBD, "field 'tvBD' and method 'onViewClicked'");
    target.tvBD = Utils.castView(view, R.id.tvBD, "field 'tvBD'", TextView.class);
    tvBDView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOnSite, "field 'tvOnSite' and method 'onViewClicked'");
    target.tvOnSite = Utils.castView(view, R.id.tvOnSite, "field 'tvOnSite'", TextView.class);
    tvOnSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk, "field 'tvAsk' and method 'onViewClicked'");
    target.tvAsk = Utils.castView(view, R.id.tvAsk, "field 'tvAsk'", TextView.class);
    tvAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvData, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tvData, "field 'tvData'", TextView.class);
    tvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecycle, "field 'tvRecycle' and method 'onViewClicked'");
    target.tvRecycle = Utils.castView(view, R.id.tvRecycle, "field 'tvRecycle'", TextView.class);
    tvRecycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // edtContent is only a field with no listener, so no extra view reference is kept for it.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActNoCarUploadPic target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBD = null;
    target.tvNotice = null;
    target.tvOnSite = null;
    target.tvAsk = null;
    target.tvData = null;
    target.tvRecycle = null;
    target.edtContent = null;
    target.tvNext = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    tvBDView.setOnClickListener(null);
    tvBDView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvOnSiteView.setOnClickListener(null);
    tvOnSiteView = null;
    tvAskView.setOnClickListener(null);
    tvAskView = null;
    tvDataView.setOnClickListener(null);
    tvDataView = null;
    tvRecycleView.setOnClickListener(null);
    tvRecycleView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // The base binding is cleared last, after this class has released everything it set.
    super.unbind();
  }
}
