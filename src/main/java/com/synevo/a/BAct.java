/*
 * Base page with a shared header bar. onCreate wraps a subclass layout inside a common frame, and
 * the back button either runs a set TopClick callback or closes the page. doReplaceFragment uses
 * the same content frame to host fragments on a back stack.
 */
package com.synevo.a;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.BaseActivity;
import com.synevo.R;
import com.synevo.fragment.BaseFragment;

/**
 * 带通用头部的基础页面
 */
public class BAct extends BaseActivity {
  @BindView(R.id.tvBack) public TextView tvBack;
  @BindView(R.id.tvTitle) public TextView tvTitle;
  @BindView(R.id.tvRight) public TextView tvRight;
  @BindView(R.id.ivRight) public ImageView ivRight;
  @BindView(R.id.ivRight1) public ImageView ivRight1;
  TopClick topClick;
  public static final int TV_BACK = R.id.tvBack;//默认返回
  public static final int TV_TITLE = R.id.tvTitle;//标题栏
  public static final int TV_RIGHT = R.id.tvRight;//文字菜单
  public static final int IV_RIGHT = R.id.ivRight;//图片菜单

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate, so the flag is already true while the base class's onCreate runs.
    isHasView = true;
    super.onCreate(savedInstanceState);
    View root = View.inflate(this, R.layout.b_act, null);
    // The subclass layout goes in at index 0 of frg_replace with full width and height (-1 is
    // MATCH_PARENT); a layout id of 0, as this class returns, leaves the frame empty.
    if (getLayoutId() != 0) {
      ((FrameLayout) root.findViewById(R.id.frg_replace)).addView(View.inflate(this, getLayoutId(), null), 0, new FrameLayout.LayoutParams(-1, -1));
    }
    setContentView(root);
  }

  /**
   * All four header views route here, but only the back button is handled; clicks on the others do
   * nothing.
   */
  @OnClick({R.id.tvBack, R.id.tvTitle, R.id.tvRight, R.id.ivRight})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.tvBack) {
      // back() runs first as a hook; when a TopClick is set, it replaces finish(), so the page
      // stays open unless the callback closes it.
      back();
      if (topClick != null) {
        topClick.OnClick(view);
      } else {
        finish();
      }
    }
  }

  public void setTopClick(TopClick topClick) {
    this.topClick = topClick;
  }

  @Override
  public int getLayoutId() {
    return 0;
  }


  /**
   * Overrides the Activity version so that a string resource goes into the header's tvTitle.
   */
  @Override
  public void setTitle(int id) {
    setTitle(getString(id));
  }

  public void setTitle(String text) {
    tvTitle.setText(text);
  }

  public void setRightText(int id) {
    setRightText(getString(id));
  }

  public void setRightText(String text) {
    tvRight.setText(text);
    tvRight.setVisibility(View.VISIBLE);
  }

  public void setRightImg(int id) {
    ivRight.setImageResource(id);
    ivRight.setVisibility(View.VISIBLE);
  }

  public void setRightImg(Drawable drawable) {
    ivRight.setImageDrawable(drawable);
    ivRight.setVisibility(View.VISIBLE);
  }

  public void back() {

  }

  public void doReplaceFragment(BaseFragment frg) {
    doReplaceFragment(frg, "");
  }

  public void doReplaceFragment(BaseFragment frg, String tag) {
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.frg_replace, frg, tag);
    // The tag is also the back stack entry name; the one-argument overload passes an empty string.
    ft.addToBackStack(tag);
    ft.commitAllowingStateLoss();
    this.frg = frg;
  }

  public interface TopClick {
    public void OnClick(View view);
  }
}
