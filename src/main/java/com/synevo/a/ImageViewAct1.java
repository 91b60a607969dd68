/*
 * Image pager page. The intent carries either one url or a url list with a start index, and
 * initData turns either form into a list for the AdPic pager adapter.
 */
package com.synevo.a;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.nocar.ad.AdPic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageViewAct1 extends BAct {

  public static Intent getIntent(Context context, List<String> urls, int index) {
    Intent intent = new Intent(context, ImageViewAct1.class);
    // The cast throws ClassCastException unless the list implementation is Serializable, as
    // ArrayList is.
    intent.putExtra("urls", (Serializable) urls);
    intent.putExtra("index", index);
    return intent;
  }

  public static Intent getIntent(Context context, String url) {
    Intent intent = new Intent(context, ImageViewAct1.class);
    intent.putExtra("url", url);
    return intent;
  }

  @BindView(R.id.viewPager)
  ViewPager viewPager;
  AdPic adapter;
  String url;
  int index;
  List<String> urls;

  @Override
  public int getLayoutId() {
    return R.layout.viewpager;
  }

  @Override
  protected void initData() {
    super.initData();
    setTitle("图片查看");
    Intent intent = getIntent();
    url = intent.getStringExtra("url");
    // A non-empty single url wins over any list: it becomes a one-element list and, with no index
    // extra, the pager opens at 0.
    if (TextUtils.isEmpty(url)) {
      urls = (List<String>) intent.getSerializableExtra("urls");
    } else {
      urls = new ArrayList<>();
      urls.add(url);
    }
    index = intent.getIntExtra("index", 0);
    adapter = new AdPic(this, urls);
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(index);
  }
}
