/*
 * Lets the user search for companies by name and hands the chosen one back to the calling screen.
 * Each edit of the search box, once trimmed and not blank, sends a CompanyRouter.function014
 * request with the company type from the "com_type" extra. A reply becomes a new items list and a
 * new CompanyAdapter, and tapping a row returns that row's name, credit code and code as result
 * extras, then closes the screen. A request counter shared between getCompanyList and its
 * callbacks lets only the newest reply hide the progress bar or replace the list.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.b.LocationBean;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanySearchAct extends BaseActivity {
	@BindView(R.id.back_icon)
	ImageView backIcon;
	@BindView(R.id.search_content)
	EditText searchContent;
	@BindView(R.id.progress)
	ProgressBar mProgressBar;
	@BindView(R.id.search)
	RelativeLayout search;
	@BindView(R.id.listview)
	ListView mListView;
	/**
	 * Rows shown by CompanyAdapter, keyed "companyCode", "companyName" and "companyCreditCode";
	 * each successful reply replaces the whole list.
	 */
	ArrayList<HashMap<String, Object>> items;
	/**
	 * Company type from the starting intent, sent with every search request.
	 */
	private String mComType;
	/**
	 * Each request takes the next value. For example, typing "ab" then "abc" starts requests 1 and
	 * 2; a reply to request 1 that arrives later sees 1 != 2 and leaves the screen alone.
	 */
	private int mRequestSeq;

	@Override
	protected void initData() {
		mComType = getIntent().getStringExtra("com_type");
		searchContent.addTextChangedListener(watcher);
		// Positions index items, which the current adapter also reads, so a tapped row maps to the
		// entry it displays; any failure is only logged and the screen stays open.
		mListView.setOnItemClickListener((parent, view, position, id) -> {
			try {
				Intent intent = new Intent();
				intent.putExtra("com_name", (String) items.get(position).get("companyName"));
				intent.putExtra("com_code", (String) items.get(position).get("companyCreditCode"));
				intent.putExtra("company_code", (String) items.get(position).get("companyCode"));
				setResult(RESULT_OK, intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// initial request with a fixed query string
		getCompanyList("@@##$$");
	}



	List<LocationBean.AddressEntity> mAddressEntities = new ArrayList<>();

	@OnClick(R.id.back_icon)
	public void onViewClicked() {
		finish();
	}

	//输入框监听
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Hides the list on every keystroke, so results for the previous text are not shown
			// while the box changes.
			mListView.setVisibility(View.GONE);
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Blank or whitespace-only input sends no request; other input is trimmed first, so "
			// acme " is searched as "acme".
			if (s.length() == 0 || TextUtils.isEmpty(s.toString().trim())) {
				mListView.setVisibility(View.GONE);
			} else {
				getCompanyList(s.toString().trim());
				mListView.setVisibility(View.VISIBLE);
			}
		}
	};

	public void getCompanyList(String conpanyName) {
		mProgressBar.setVisibility(View.VISIBLE);
		// Captured in a final local so both callbacks can compare it with the counter when they
		// run.
		final int seq = ++mRequestSeq;
		// Cleared on every search; nothing else in this class reads or fills this list.
		if (mAddressEntities.size() > 0) {
			mAddressEntities.clear();
		}
		CompanyRouter.function014(mComType, conpanyName, new HttpAgent.ICallback() {
			@Override
			public void onFailure(int errorCode, String errorMessage) {
				// The error message is shown for any failed request, but only the newest request
				// hides the progress bar.
				StringUtil.showonFailure(CompanySearchAct.this,errorMessage);
				runOnUiThread(() -> {
					if (seq == mRequestSeq) {
						mProgressBar.setVisibility(View.GONE);
					}
				});
			}

			@Override
			public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
				// A new list replaces items on the UI thread together with a new adapter, so the
				// adapter shown never sees a half-filled or swapped list.
				ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
				for (int i = 0, len = array.length(); i < len; i++) {
					JSONObject comto = array.getJSONObject(i);
					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put("companyCode", comto.optString("companyCode"));
					item.put("companyName", comto.optString("companyName"));
					item.put("companyCreditCode", comto.optString("companyCreditCode"));
					rows.add(item);
				}
				// Views may only be touched on the UI thread. The progress bar shown in
				// getCompanyList is hidden here or in onFailure; replies to older requests are ignored.
				runOnUiThread(() -> {
					if (seq != mRequestSeq) {
						return;
					}
					items = rows;
					mProgressBar.setVisibility(View.GONE);
					mListView.setAdapter(new CompanyAdapter());
				});
			}
		});

	}

	/**
	 * Reads the activity's items field on every call, so a new adapter is set each time items is
	 * replaced.
	 */
	class CompanyAdapter extends BaseAdapter {
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A new row view is inflated only when none is recycled; a reused row keeps its
			// ViewHolder in the tag, so findViewById runs once per inflated view.
			if (convertView == null) {
				convertView = View.inflate(CompanySearchAct.this, R.layout.item_address, null);
				viewHolder = new ViewHolder();
				viewHolder.name = (TextView) convertView.findViewById(R.id.name);
				viewHolder.street = (TextView) convertView.findViewById(R.id.street);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The name line shows the company name and the street line shows the credit code.
			viewHolder.name.setText((String) items.get(position).get("companyName"));
			viewHolder.street.setText((String) items.get(position).get("companyCreditCode"));
			return convertView;
		}
		class ViewHolder {
			TextView name, street;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_company_search;
	}
}
