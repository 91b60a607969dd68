/*
 * Searches places by keyword within a city and returns either a picked result or the typed text to
 * the caller. Each text change sends a request to the Baidu place search scoped to cityName;
 * fastjson parses the JSON reply into LocationBean, and LocationAdapter shows it from the shared
 * mAddressEntities list. Tapping a result returns its name, latitude and longitude, while the OK
 * button returns only the typed text as "nameText". A reply whose keyword no longer matches the
 * search box is dropped, so late answers to earlier keystrokes can't overwrite newer results.
 */
package com.synevo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synevo.b.LocationBean;
import com.synevo.u.Log;
import com.synevo.utils.StringUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity {
    /**
     * Read live by LocationAdapter; the request clears it before searching and replaces it with
     * the parsed results.
     */
    List<LocationBean.AddressEntity> mAddressEntities = new ArrayList<>();

    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    /**
     * Used as the search region when the caller passes no city.
     */
    String cityName = "北京市";
    @BindView(R.id.search)
    RelativeLayout search;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initData() {
        // A null or empty "city_name" extra falls back to the default city.
        cityName = getIntent().getStringExtra("city_name");
        if (StringUtil.isNull(cityName)) {
            cityName = "北京市";
        }

        // The watcher is added before the text is set, so a prefilled "nameText" starts a search
        // at once.
        searchContent.addTextChangedListener(watcher);
        searchContent.setText(getIntent().getStringExtra("nameText") == null ? "" : getIntent().getStringExtra("nameText"));
        // Moves the cursor to the end of the prefilled text.
        searchContent.setSelection(searchContent.getText().length());

        // 显示确定按钮
        mBtnOk.setVisibility(View.VISIBLE);
        // item 点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // The position indexes the same list the adapter shows; a result without a
                    // location throws, the exception is caught and the screen stays open.
                    LocationBean.AddressEntity entity = mAddressEntities.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("name", entity.getName());
                    intent.putExtra("lat", String.valueOf(entity.getLocation().getLat()));
                    intent.putExtra("lng", String.valueOf(entity.getLocation().getLng()));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The OK button is hidden and the progress bar shown until the request ends, in both the error
     * and the success path.
     */
    public void getLocationAddress(final String keyword, String location) {
        mProgressBar.setVisibility(View.VISIBLE);
        mBtnOk.setVisibility(View.GONE);
        // Old rows are cleared and the adapter told at once, so stale results don't show while the
        // new request is pending.
        if (mAddressEntities.size() > 0) {
            mAddressEntities.clear();
            if (mListView.getAdapter() != null) {
                ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
            }
        }
        // The keyword and the region are URL-encoded with Uri.encode before being put into the
        // query string.
        OkHttpUtils.get().url("http://api.map.baidu.com/place/v2/search?q="
                + Uri.encode(keyword) + "&region=" + Uri.encode(location) + "&output=json&ak=YOUR_BAIDU_AK")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                mProgressBar.setVisibility(View.GONE);
                mBtnOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                mProgressBar.setVisibility(View.GONE);
                mBtnOk.setVisibility(View.VISIBLE);
                // Drops stale replies: typing "ab" then "abc" sends two requests, and if the "ab"
                // reply arrives after the box reads "abc" it is ignored. The progress bar is still
                // hidden first.
                if (!keyword.equals(searchContent.getText().toString().trim())) {
                    return;
                }
                Log.d("百度位置：");
                Log.j(response);
                try {
                    LocationBean mLocationBean = JSON.parseObject(response, LocationBean.class);
                    List<LocationBean.AddressEntity> results = mLocationBean.getResults();
                    // A reply without results gives an empty list; each success sets a new
                    // adapter.
                    mAddressEntities = results != null ? results : new ArrayList<LocationBean.AddressEntity>();
                    mListView.setAdapter(new LocationAdapter());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @OnClick({R.id.back_icon, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.btn_ok:
                // The text must be longer than 6 characters: 6 are rejected, 7 accepted.
                if (searchContent.getText().toString().equals("") || searchContent.getText().length() <= 6) {
                    toast("请输入有效的地址");
                    return;
                }
                Intent intent = new Intent();
                // The result carries only "nameText", unlike a picked row, which returns "name",
                // "lat" and "lng".
                intent.putExtra("nameText", searchContent.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Reads mAddressEntities on each call, so replacing that list changes what it shows.
     */
    class LocationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAddressEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return mAddressEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LocationBean.AddressEntity entity = mAddressEntities.get(position);

            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated only when there is none to reuse, and its
            // TextViews are kept in the tag.
            if (convertView == null) {
                convertView = View.inflate(LocationActivity.this, R.layout.item_address, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.street = (TextView) convertView.findViewById(R.id.street);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(entity.getName());
            viewHolder.street.setText(entity.getAddress());
            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView street;
        }
    }

    /**
     * onTextChanged hides the list on every edit; afterTextChanged shows it again and starts a
     * search only when the trimmed text is non-empty.
     */
    private TextWatcher watcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mListView.setVisibility(View.GONE);
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            // Text of only spaces counts as empty, so no request is sent and the list stays
            // hidden.
            if (s.length() < 1 || TextUtils.isEmpty(s.toString().trim())) {

                // 清除 listview
                mListView.setVisibility(View.GONE);
            } else {
                getLocationAddress(s.toString().trim(), cityName);
                mListView.setVisibility(View.VISIBLE);
            }

        }
    };
}
