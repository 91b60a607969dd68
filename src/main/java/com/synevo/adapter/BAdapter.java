/*
 * Base for the list adapters. It holds the row data as a list of maps and finds the hosting
 * activity from either an activity or a fragment. Subclasses override getView and use act to
 * inflate rows and start screens. Callers load rows with replace and change them with append or
 * remove, and each of these refreshes the list view.
 */
package com.synevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.synevo.AeApplication;
import com.synevo.BaseActivity;
import com.synevo.fragment.BaseFragment;
import com.synevo.u.ViewUtil;

import java.util.List;
import java.util.Map;

public class BAdapter extends BaseAdapter {

    Object context;
    public BaseActivity act;
    public AeApplication application;

    public BAdapter(Object context) {
        this.context = context;
        // Anything other than a BaseActivity is cast to BaseFragment, so any other kind of context
        // throws ClassCastException.
        act = context instanceof BaseActivity ? (BaseActivity) context : ((BaseFragment) context).act;
        application = AeApplication.getInstance();
    }

    public List<Map> list;

    @Override
    public int getCount() {
        // Until replace sets a list the count is 0, so the list view asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Map getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return view;
    }

    public BAdapter replace(List<Map> list) {
        this.list = list;
        notifyDataSetChanged();
        return this;
    }

    /**
     * The append and remove methods change the list that replace stored, so replace must have set
     * a non-null list first.
     */
    public BAdapter append(List<Map> list) {
        this.list.addAll(list);
        notifyDataSetChanged();

        return this;
    }

    public BAdapter append(Map item) {
        this.list.add(item);
        notifyDataSetChanged();
        return this;
    }

    public BAdapter remove(Map map) {
        list.remove(map);
        notifyDataSetChanged();
        return this;
    }

    public BAdapter remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
        return this;
    }

    public BAdapter displayImage(String url, ImageView img) {
        ViewUtil.displayImage(context, url, img);
        return this;
    }

    public String getText(Map data, String key) {
        return ViewUtil.getText(data, key);
    }
}
