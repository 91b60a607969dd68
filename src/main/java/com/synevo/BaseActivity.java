/*
 * Abstract base for the app's activities that wires layout, dialogs, messaging and input
 * forwarding together. onCreate stores the application singleton and fragment manager, then
 * inflates getLayoutId() unless isHasView is set or the id is 0; setContentView binds ButterKnife
 * views and then runs the initView and initData hooks. onStart registers the activity with
 * application.notifier once, onDestroy unregisters it, and messages come back through
 * onMessageReceived. The show* helpers share one mSweetAlertDialog field, which closeNowDialog
 * dismisses and nulls on destroy and on every key press. Clicks go to frg and frgOther, and key
 * presses go to the keydown listener when one is set.
 */
package com.synevo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.synevo.fragment.BaseFragment;
import com.synevo.k.FragmentKeyDownListener;
import com.synevo.u.FragmentClick;
import com.synevo.u.Log;
import com.synevo.u.MessageDestination;
import com.synevo.u.ViewUtil;
import com.synevo.weight.ShareCaseDialog;
import com.synevo.weight.SweetAlertDialog;

import java.util.Map;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity
        implements MessageDestination, View.OnClickListener {

    /**
     * Set in onCreate, and needed by onStart and onDestroy to reach the notifier, so it must not
     * be null before onStart runs.
     */
    public AeApplication application;
    /**
     * Support fragment manager captured in onCreate; subclasses such as CaseCountAct hand it to
     * their pager adapters.
     */
    public FragmentManager fm;

    /**
     * Receives every click forwarded from onClick, together with frgOther.
     */
    public BaseFragment frg;
    protected FragmentClick frgOther;
    /**
     * Log prefix, starting as the full class name; setTag may append to it.
     */
    public String TAG = this.getClass().getName();
    public String className = this.getClass().getName();
    /**
     * Single dialog slot shared by all show* helpers; each helper either reuses it or overwrites
     * it, and closeNowDialog clears it.
     */
    private SweetAlertDialog mSweetAlertDialog;
    private BroadcastReceiver messageReceiver;
    /**
     * Paired with messageReceiver so onDestroy unregisters only a receiver that onStart actually
     * registered.
     */
    public boolean isRegisterReceiver = false;
    private FragmentKeyDownListener keydown;
    public boolean isNormal = true;
    /**
     * When true, onCreate skips the automatic setContentView, so the subclass must set its own
     * view for binding and the init hooks to run.
     */
    public boolean isHasView = false;

    ShareCaseDialog mShareCaseDialog;

    /**
     * 获取字段信息
     */
    public String getText(Map map, String string) {
        return ViewUtil.getText(map, string);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG);
        super.onCreate(savedInstanceState);
        application = AeApplication.getInstance();
        fm = getSupportFragmentManager();
        // A layout id of 0 means nothing is inflated here and initView and initData are not
        // triggered.
        if (!isHasView && getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG);
        // Guard keeps a restart, which calls onStart again, from registering a second receiver.
        if (messageReceiver == null) {
            messageReceiver = application.notifier.register(this);
            isRegisterReceiver = true;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG);
    }

    protected void initView() {
        Log.d(TAG);
    }

    protected void initData() {
        Log.d(TAG);
    }

    /**
     * 设置布局文件
     */
    @Override
    public void setContentView(int layoutResID) {
        Log.d(TAG + "  layoutResID  =  " + layoutResID);
        // Inflates with a null parent and routes to the View overload, so binding and the init
        // hooks run in one place for both overloads.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    /**
     * 设置布局View
     */
    @Override
    public void setContentView(View view) {
        Log.d(TAG);
        super.setContentView(view);
        // Binding comes before initView and initData so @BindView fields are filled when the hooks
        // use them. Calling setContentView again reruns both hooks.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getLayoutId();


    /**
     * 显示进度框
     */
    public void showProgressDialog(String title) {
        // A dialog that is already showing is switched to the progress type in place. Otherwise a
        // new instance replaces whatever the field held.
        if(mSweetAlertDialog!=null&&mSweetAlertDialog.isShowing()){
            mSweetAlertDialog.changeAlertType(5);
        }else{
            mSweetAlertDialog = new SweetAlertDialog(this, 5);
        }
        mSweetAlertDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        mSweetAlertDialog.setTitleText(title);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.show();
    }

    /**
     * 信息确认框
     *
     * @param warn    对话框类型开关
     * @param title   标题
     * @param confirm 确定
     * @param cancel  取消
     * @param l       监听
     */
    public void showConfirmDialog(boolean warn, String title,
                                  String confirm, String cancel, SweetAlertDialog.OnSweetClickListener l) {
        // Reuses any existing instance, whether or not it is showing, and changes its type by the
        // warn flag.
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog
                    (this, warn ? 2 : 1);
        } else {
            mSweetAlertDialog.changeAlertType(warn ? 2 : 1);
        }
        mSweetAlertDialog.setTitleText(title);
        mSweetAlertDialog.setConfirmText(confirm);
        mSweetAlertDialog.setCancelText(cancel);
        mSweetAlertDialog.setConfirmClickListener(l);
        mSweetAlertDialog.show();
    }

    /**
     * 网络请求失败
     */
    public void showNetworkDialog(SweetAlertDialog.OnSweetClickListener canceListener) {
        // Shows the existing or new dialog before the texts and listeners are set. Confirm opens
        // the system wireless settings with request code 0, and the cancel button runs the
        // caller's listener.
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(this, 1);
            mSweetAlertDialog.show();
        } else {
            mSweetAlertDialog.changeAlertType(1);
            mSweetAlertDialog.show();
        }
        mSweetAlertDialog.setTitleText("网络无法访问了！\n请重试或者检查您的网络设置！");
        mSweetAlertDialog.setConfirmText("去设置");
        mSweetAlertDialog.setCancelText("重试");
        mSweetAlertDialog.setConfirmClickListener(sweetAlertDialog -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            BaseActivity.this.startActivityForResult(intent, 0);
        });
        mSweetAlertDialog.setCancelClickListener(canceListener);

        mSweetAlertDialog.setCancelable(true);
        mSweetAlertDialog.setCanceledOnTouchOutside(true);
        // Back or an outside touch goes through closeNowDialog, which nulls the field so the next
        // helper starts fresh.
        mSweetAlertDialog.setOnCancelListener(dialog -> closeNowDialog());
    }

    /**
     * 提示窗
     */
    public void showTipsDialog(String title,String confirmText,SweetAlertDialog.OnSweetClickListener listener) {
        // Always creates a new dialog and overwrites the field, so a later closeNowDialog reaches
        // only this one.
        mSweetAlertDialog = new SweetAlertDialog(this, 0);
        mSweetAlertDialog.setTitleText(title);
        mSweetAlertDialog.setConfirmText(confirmText);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setConfirmClickListener(listener);
        mSweetAlertDialog.show();
    }
    /**
     * 自定义图片对话框
     */
    public void showImageDialog(int res,String confirmText,String cancelText, SweetAlertDialog.OnSweetClickListener c) {
        mSweetAlertDialog = new SweetAlertDialog(this, 4);
        mSweetAlertDialog.setCustomImage(res);
        mSweetAlertDialog.setConfirmText(confirmText);
        mSweetAlertDialog.setCancelText(cancelText);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setConfirmClickListener(c);
        mSweetAlertDialog.show();
    }

    /**
     * 警告对话框
     */
    public void showWarnningDialog(String title,String confirmText,String cancelText,
                                   SweetAlertDialog.OnSweetClickListener ok) {
        mSweetAlertDialog = new SweetAlertDialog(this, 3);
        mSweetAlertDialog.show();
        mSweetAlertDialog.setTitleText(title);
        mSweetAlertDialog.setConfirmText(confirmText);
        mSweetAlertDialog.setCancelText(cancelText);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setConfirmClickListener(ok);
    }
    /**
     * 选择对话框
     */
    public void showChoiceDialog(String title,String confirmText,String cancelText,
                                 SweetAlertDialog.OnSweetClickListener ok,SweetAlertDialog.OnSweetClickListener cancel) {
        mSweetAlertDialog = new SweetAlertDialog(this, 3);
        mSweetAlertDialog.show();
        mSweetAlertDialog.setTitleText(title);
        mSweetAlertDialog.setConfirmText(confirmText);
        mSweetAlertDialog.setCancelText(cancelText);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setConfirmClickListener(ok);
        mSweetAlertDialog.setCancelClickListener(cancel);
    }
    /**
     * 分享
     */
    public void showShareDialog(ShareCaseDialog.OnSweetClickListener listener) {
        // Kept in its own field, separate from mSweetAlertDialog, and closed by closeNowDialog as
        // well.
        mShareCaseDialog = new ShareCaseDialog(this, 0, this);
        mShareCaseDialog.setCancelable(false);
        mShareCaseDialog.setConfirmClickListener(listener);
        mShareCaseDialog.show();
    }


    /**
     * 关闭窗口
     */
    public void closeNowDialog() {
        // Each dialog is cancelled, dismissed and then nulled. A call when both fields are null
        // does nothing.
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.cancel();
            mSweetAlertDialog.dismiss();
            mSweetAlertDialog = null;
        }
        if (mShareCaseDialog != null) {
            mShareCaseDialog.cancel();
            mShareCaseDialog.dismiss();
            mShareCaseDialog = null;
        }
    }

    /**
     * 设置Fragment关于按键的监听
     */
    public void setFragmentKeyDownListener(FragmentKeyDownListener keydown) {
        this.keydown = keydown;
    }


    @Override
    public void onTrimMemory(int level) {
        Log.d(TAG);
        // 20：程序的UI界面已经不可见了
        if (level == 20) {
            // Hook that subclasses override; the base version only logs.
            doReleaseResource();
        }
        super.onTrimMemory(level);
    }


    public void doReleaseResource() {
        Log.e(TAG + "  内存不足进程的UI已经不可见了,释放内存资源doReleaseResource");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG);
        // Dialogs are closed before super.onDestroy so no dialog window outlives the activity.
        closeNowDialog();
        super.onDestroy();
        // The flag is reset after unregistering, so the receiver is never unregistered twice.
        if (messageReceiver != null && isRegisterReceiver) {
            application.notifier.unregister(messageReceiver);
            isRegisterReceiver = false;
        }
	
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG);
        // The click goes to both targets, and neither one stops the other from receiving it.
        if (frg != null)
            frg.onClick(v);

        if (frgOther != null)
            frgOther.onClick(v);
    }


    @Override
    public void onMessageReceived(int what, Bundle letter) {
        Log.d(TAG + "  letter   =    " + letter);
        // Code -99995 shows a network-error toast and 12020 finishes the activity. Any other code
        // is ignored here, so subclasses override this and call super to keep both behaviours.
        switch (what) {
            case -99995:
                toast("网络异常");
                return;
            case 12020:
                finish();
                return;
        }
    }

    public void setTag(String tag) {
        // Appends only if TAG does not already contain the text. For example, TAG
        // "com.synevo.CaseCountAct" with "A" becomes "com.synevo.CaseCountActA", and a second "A"
        // leaves it unchanged. A tag that is already a substring, such as "synevo", is never
        // added.
        if (!TAG.contains(tag))
            TAG += tag;
    }

    public void toast(int ResID) {
        toast(getResources().getString(ResID));
    }

    public void toast(CharSequence sequence) {
        ViewUtil.toast(sequence);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The log names back and home keys and shows any other key as its numeric code.
        Log.d(TAG + "  keycode  =  " + (keyCode == KeyEvent.KEYCODE_BACK ?
                "back" : keyCode == KeyEvent.KEYCODE_HOME ?
                "home" : keyCode));
        // Every key press closes open dialogs first, before the listener or the default handling
        // sees it.
        closeNowDialog();
        // When a listener is set, its result is returned and super is never called, so default
        // back handling is skipped even when the listener returns false.
        if (keydown != null) {
            if (keydown.onKeyDown(keyCode, event)) {
                return true;
            } else {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转页面
     *
     * @param intent intent
     */
    public void startActivity(Intent intent) {
        // Extras are logged before launching. An intent without extras logs "null".
        Log.d(TAG + "  extras =  " + intent.getExtras());
        super.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        Log.d(TAG + "  requestCode = " + requestCode + "  extras =  " + intent.getExtras());

    }

    /**
     * 显示图片
     */
    public void displayImage(String url, ImageView iv) {
        ViewUtil.displayImage(this, url, iv);
    }
}
