/*
 * Connects UploadFileAct's annotated fields and its onViewClicked handler to the views in its
 * layout. The constructor finds each view by id, casts it into the activity field and attaches a
 * debouncing listener that forwards the click. It keeps each clickable view in a field of its own
 * so unbind can detach the listeners later. unbind clears the activity's fields, removes the
 * listeners and then hands off to the base binding; calling it a second time throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class UploadFileAct_ViewBinding extends BAct_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a second call.
     */
    private UploadFileAct target;

    /**
     * Kept only so unbind can remove their listeners; activityUploadFile has no listener and so
     * needs no entry here.
     */
    private View viewZhizhao;
    private View viewXukezheng;
    private View viewWeituoshu;
    private View viewCompanypay;
    private View viewNashuiren;
    private View viewOtherfile;
    private View viewSubmitCheck;
    private View viewTvRight;

    @UiThread
    public UploadFileAct_ViewBinding(UploadFileAct target) {
        // With only a target, the activity's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadFileAct_ViewBinding(final UploadFileAct target, View source) {
        // The base binding runs first, so any views it binds are set before the ones below.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and castView throws if the view is
        // not the expected type. The description strings appear in those error messages.
        view = Utils.findRequiredView(source, R.id.zhizhao, "field 'zhizhao' and method 'onViewClicked'");
        target.zhizhao = Utils.castView(view, R.id.zhizhao, "field 'zhizhao'", ImageView.class);
        viewZhizhao = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // which stops a double tap from opening the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xukezheng, "field 'xukezheng' and method 'onViewClicked'");
        target.xukezheng = Utils.castView(view, R.id.xukezheng, "field 'xukezheng'", ImageView.class);
        viewXukezheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weituoshu, "field 'weituoshu' and method 'onViewClicked'");
        target.weituoshu = Utils.castView(view, R.id.weituoshu, "field 'weituoshu'", ImageView.class);
        viewWeituoshu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.companypay, "field 'companypay' and method 'onViewClicked'");
        target.companypay = Utils.castView(view, R.id.companypay, "field 'companypay'", ImageView.class);
        viewCompanypay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nashuiren, "field 'nashuiren' and method 'onViewClicked'");
        target.nashuiren = Utils.castView(view, R.id.nashuiren, "field 'nashuiren'", ImageView.class);
        viewNashuiren = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.otherfile, "field 'otherfile' and method 'onViewClicked'");
        target.otherfile = Utils.castView(view, R.id.otherfile, "field 'otherfile'", ImageView.class);
        viewOtherfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button goes through the same onViewClicked as the image views, and that
        // method tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.submit_check, "field 'submitCheck' and method 'onViewClicked'");
        target.submitCheck = Utils.castView(view, R.id.submit_check, "field 'submitCheck'", RoundTextView.class);
        viewSubmitCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityUploadFile = Utils.findRequiredViewAsType(source, R.id.activity_upload_file, "field 'activityUploadFile'", AutoLinearLayout.class);

        // tvRight is bound only for its click and not to a field of this class, so unbind detaches
        // its listener but clears no target field for it.
        View tvRView = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
        viewTvRight = tvRView;
        tvRView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        UploadFileAct target = this.target;
        // Guards against a second unbind, after this.target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields stops any later access from reaching detached views.
        target.zhizhao = null;
        target.xukezheng = null;
        target.weituoshu = null;
        target.companypay = null;
        target.nashuiren = null;
        target.otherfile = null;
        target.submitCheck = null;
        target.activityUploadFile = null;

        viewZhizhao.setOnClickListener(null);
        viewZhizhao = null;
        viewXukezheng.setOnClickListener(null);
        viewXukezheng = null;
        viewWeituoshu.setOnClickListener(null);
        viewWeituoshu = null;
        viewCompanypay.setOnClickListener(null);
        viewCompanypay = null;
        viewNashuiren.setOnClickListener(null);
        viewNashuiren = null;
        viewOtherfile.setOnClickListener(null);
        viewOtherfile = null;
        viewSubmitCheck.setOnClickListener(null);
        viewSubmitCheck = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;

        // The base binding is released last, after everything this class added.
        super.unbind();
    }
}
