/*
 * Base class for support-library fragments that turns the subclass's layout into a view, binds it
 * with ButterKnife and calls the subclass hooks in a fixed order. onCreate reads getLayoutId,
 * onCreateView builds the view and calls initView, and onActivityCreated registers with the
 * application's notifier and calls initData. The registration is shared state, kept in
 * messageReceiver and isRegisterReceiver across onActivityCreated, onResume, onDestroy and
 * onDetach. isNormal sets the back-key path: when it is false, the host BaseActivity sends key
 * events here.
 */
package com.synevo.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synevo.AeApplication;
import com.synevo.BaseActivity;
import com.synevo.a.BAct;
import com.synevo.k.FragmentKeyDownListener;
import com.synevo.k.KeyDataCache;
import com.synevo.u.FragmentClick;
import com.synevo.u.Log;
import com.synevo.u.MessageDestination;
import com.synevo.u.ViewUtil;

import java.util.Map;

/**
 * Fragment父类，统一处理生命周期日志、消息接收、按键和页面跳转等公共操作。
 */


public abstract class BaseFragment extends Fragment implements MessageDestination, View.OnClickListener, FragmentClick, FragmentKeyDownListener
{

    /**
     * TAG starts as the class name. onMessageReceived compares TAG with the tag in each message
     * bundle, so two instances of one class differ only after setTag.
     */
    public String className = this.getClass().getName();
    public String TAG       = this.getClass().getName();
    private BroadcastReceiver messageReceiver;
    public boolean isRegisterReceiver = false;
    public boolean isNormal           = true;  // 为true时返回键直接关闭所在activity
    public       boolean isCreateView = false;  // oncreateview方法是否执行过
    public       int     layoutId;              // 布局id
    public AeApplication application;
    public Activity mActivity;
    public    View         contentView;
    public BaseActivity act;//所在act;
    public LayoutInflater inflater;
    public boolean isDeelTopClick;

    /**
     * Appends instead of replacing, so calling it twice with "A" leaves the class name followed by
     * "AA". Returns this so calls can be chained.
     */
    public BaseFragment setTag(String s)
    {
        TAG = TAG + s;
        return this;
    }

    public String getTAG()
    {
        return TAG;
    }

    /**
     * 父类fragment可以初始化公共的一些基本的信息.不可以加载数据,页面没有初始化需要等待initview之后.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG);
        mActivity = this.getActivity();
        application = AeApplication.getInstance();
        // Read here, before onCreateView, so a subclass can still change it with
        // setContentView(int) in its own onCreate after calling super.
        layoutId = getLayoutId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(TAG);
        this.inflater = inflater;
        // A nonzero layoutId wins over a view given to setContentView(View). Inflating with a null
        // parent means the root's XML layout params are not resolved against the container.
        if (layoutId != 0)
        {
            contentView = inflater.inflate(layoutId, null);
        }
        // With no layout id and no preset view, this falls back to what the default Fragment
        // implementation returns.
        if (contentView == null)
        {
            contentView = super.onCreateView(inflater, container, savedInstanceState);
        }
        // Binding runs before initView, so subclasses can use the bound views there.
        ButterKnife.bind(this, contentView);
        initView();
        isCreateView = true;
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG);
        // Only non-normal fragments take over key events. act is set in onAttach, and only when
        // the host is a BaseActivity.
        if (!isNormal)
        {
            act.setFragmentKeyDownListener(this);
        }
        // Registers once per view creation. onResume checks the flag, so this registration
        // followed by the first resume does not register twice.
        if (messageReceiver == null)
        {
            messageReceiver = application.notifier.register(this);
            isRegisterReceiver = true;
        }
        initData();
    }

    /*
     * 子类提供的布局id
     */
    public abstract int getLayoutId();

    @Override
    public void onDetach()
    {
        Log.v(TAG, "onDetach()\u89e3\u9664\u548cactivity\u7684\u5173\u7cfb");
        super.onDetach();
        // Unregisters whatever receiver is still stored, whatever the flag says.
        if (messageReceiver != null)
        {
            application.notifier.unregister(messageReceiver);
        }
    }

    /**
     * 加载控件
     */
    protected void initView()
    {
        isCreateView = true;
        Log.d(TAG);
    }

    /**
     * 初始化控件，加载数据
     */
    public void initData()
    {
        Log.d(TAG);
    }

    /**
     * 根据布局生成view
     *
     * @param id 布局id
     */
    protected void setContentView(int id)
    {
        Log.d(TAG);
        layoutId = id;
    }

    protected void setContentView(View view)
    {
        Log.d(TAG);
        contentView = view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        Log.d(TAG);
        if (activity instanceof BaseActivity)
        {
            this.act = (BaseActivity) activity;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(TAG);
        // onActivityCreated runs before onResume and sets the flag, so this branch runs only while
        // the flag is cleared.
        if (!isRegisterReceiver)
        {
            messageReceiver = application.notifier.register(this);
            isRegisterReceiver = true;
        }
    }

    /**
     * 全局处理message，网络异常时提示；消息不属于当前fragment时直接返回。子类可覆盖并调用父类做全局处理
     */
    @Override
    public void onMessageReceived(int msg, Bundle data)
    {
        // Checked before the tag filter, so every registered fragment shows this toast and returns
        // for code -99995.
        if (msg == -99995)
        {
            ViewUtil.toast("\u7f51\u7edc\u5f02\u5e38");
            return;
        }
        // A bundle whose tag differs from TAG is dropped. A null bundle passes, so untagged
        // messages reach every fragment.
        if (data != null && !TAG.equals(data.get(KeyDataCache.TAG)))
        {
            Log.v(TAG + "  onMessageReceived     return");
            return;
        }
        Log.d(TAG);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Log.d(TAG);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Log.d(TAG);
        isCreateView = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG);
        // Clears the flag so a later onResume would register again.
        if (messageReceiver != null && isRegisterReceiver)
        {
            application.notifier.unregister(messageReceiver);
            isRegisterReceiver = false;
        }
    }

    public void displayImage(String url, ImageView imageView)
    {
        ViewUtil.displayImage(this, url, imageView);
    }

    @Override
    public void onClick(View view)
    {
        Log.d(TAG);
    }

    @OnClick({})
    public void onViewClicked(View view)
    {
        Log.d(TAG);
    }

    @Override
    public void startActivity(Intent intent)
    {
        Bundle extras = intent.getExtras();
        // extras is null when the intent carries none, and the log then prints null.
        Log.d(TAG + "  extras =  " + extras);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        super.startActivityForResult(intent, requestCode);
        Bundle extras = intent.getExtras();
        Log.d(TAG + "  requestCode = " + requestCode + "  extras =  " + extras);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Logs "back" or "home" for those two keys and the numeric code otherwise.
        Log.d(TAG + "  keycode  =  " + (keyCode == KeyEvent.KEYCODE_BACK ? "back" : keyCode == KeyEvent.KEYCODE_HOME ? "home" : keyCode));
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back with isNormal set finishes the host and returns false. Every other case,
            // including back when isNormal is false, returns true.
            if (isNormal)
            {
                Log.e(TAG + "  activity.isNormal  =  " + isNormal);
                act.finish();
                return false;
            }
        }
        return true;
    }

    public void toast(int resid)
    {
        // Resolves the resource string, then delegates to the CharSequence overload.
        toast(getResources().getString(resid));
    }

    public void toast(CharSequence cs)
    {
        ViewUtil.toast(cs);
    }

    public String getText(Map m, String key)
    {
        return ViewUtil.getText(m, key);
    }

    public void setTitle(int resId)
    {
        setTitle(getString(resId));
    }

    /**
     * Casts the host to BAct, so a title can be set only when the host is of that type.
     */
    public void setTitle(String title)
    {
        ((BAct) act).setTitle(title);
    }

}
