/*
 * Fragment whose list rows come from mItems, which the callback objects (CaseListCallback,
 * CaseTaskCallback, CaseDeleteCallback) fill and read directly through package-level fields.
 * initData binds the list and asks for page 0. Tapping a row shows a progress dialog and asks for
 * that case's tasks, and CaseTaskCallback closes the dialog and opens the next screen.
 * Long-pressing a row whose status is 0 offers deletion, and a successful delete calls onRefresh,
 * which resets pageIndex, loadEnable and mItems before asking for page 0 again.
 */
package com.synevo.view;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.synevo.AeApplication;
import com.synevo.R;
import com.synevo.adapter.CaseListAdapter;
import com.synevo.b.MoreTask;
import com.synevo.fragment.BaseFragment;
import com.synevo.networks.CaseRouter;
import com.synevo.u.Log;
import com.synevo.u.ViewUtil;
import com.synevo.utils.GloBalParams;
import com.synevo.weight.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists cases of one kind, pending or other by mType, using the filter values given to
 * newInstance or setFilter. Swipe refresh reloads from page 0, and reaching the last row loads the next page.
 */
public class CasePager extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	public static final int CASE_LIST_WAIT = 1;//待办案件
	public static final int CASE_LIST_OTHER = 2;//其他案件
	@BindView(R.id.list_view)
	ListView listView;
	/**
	 * Sent as the list type in every page request, and read by CaseTaskCallback to choose which
	 * detail screen to open.
	 */
	int mType = CASE_LIST_WAIT;
	@BindView(R.id.load_progress)
	ProgressBar loadProgress;
	/**
	 * The last page requested. The scroll listener increments it before asking, and
	 * CaseListCallback decrements it when that request fails.
	 */
	int pageIndex = 0;
	public CaseListAdapter mAdapter;
	/**
	 * Cleared by CaseListCallback on an empty page and set again only by onRefresh.
	 */
	boolean loadEnable = true;
	private SweetAlertDialog mSweetAlertDialog;
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.no_data)
	View nodataLayout;

	/**
	 * Holds rows in adapter order, so a list position indexes it directly in the click handlers.
	 */
	List<Map> mItems = new ArrayList<>();

	//过滤条件
	private String ect;//案件完成-结束日期
	private String sct;//案件完成-开始日期
	private String spt;//案件提报-开始日期
	private String ept;//案件提报-结束日期
	private String insCode;//保险公司
	private String areaNum;//地区
	private String insPerson;//保险公司查勘员
	private String operaPerson;//当前办理人
	private String caseTypeCode;//案件类型
	private String cState; // 案件状态
	private String sbs; // 案件上报保司 - 开始日期
	private String ebs; // 案件上报保司 - 结束日期
	private String sds;//案件完成到达网点——开始日期
	private String eds;//案件完成到达网点——结束日期

	/**
	 * Only stores the type and the filters. No request is made until initData runs.
	 */
	public static CasePager newInstance(int type, String ct_start_date, String ct_end_end, String pt_start_date, String pt_end_end, String ins_code, String area_num, String ins_person, String dl_code,
										String case_type, String case_status, String bs_start_date, String bs_end_date, String ds_start_date, String ds_end_date) {
		CasePager pager = new CasePager();
		pager.mType = type;
		pager.ect = ct_end_end;
		pager.sct = ct_start_date;
		pager.spt = pt_start_date;
		pager.ept = pt_end_end;
		pager.insCode = ins_code;
		pager.areaNum = area_num;
		pager.insPerson = ins_person;
		pager.operaPerson = dl_code;
		pager.caseTypeCode = case_type;
		pager.cState = case_status;
		pager.sbs = bs_start_date;
		pager.ebs = bs_end_date;
		pager.sds = ds_start_date;
		pager.eds = ds_end_date;
		pager.setTag(type + "");
		return pager;
	}

	/** The drawer's filter values (newInstance's order, without the type) for the next request. */
	public void setFilter(String ct_start_date, String ct_end_end, String pt_start_date, String pt_end_end, String ins_code, String area_num, String ins_person, String dl_code,
						  String case_type, String case_status, String bs_start_date, String bs_end_date, String ds_start_date, String ds_end_date) {
		sct = ct_start_date; ect = ct_end_end; spt = pt_start_date; ept = pt_end_end; insCode = ins_code; areaNum = area_num; insPerson = ins_person;
		operaPerson = dl_code; caseTypeCode = case_type; cState = case_status; sbs = bs_start_date; ebs = bs_end_date; sds = ds_start_date; eds = ds_end_date;
	}

	/**
	 * A dialog that is already showing is reused with its type changed, so repeated taps do not
	 * stack a second dialog. It is not cancelable, so only closeNowDialog ends it.
	 */
	public void showProgressDialog(String text) {
		if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing())
			mSweetAlertDialog.changeAlertType(5);
		else {
			mSweetAlertDialog = new SweetAlertDialog(mActivity, 5);
		}
		mSweetAlertDialog.getProgressHelper().setBarColor(mActivity.getResources().getColor(R.color.colorPrimary));
		mSweetAlertDialog.setTitleText(text);
		mSweetAlertDialog.setCancelable(false);
		mSweetAlertDialog.show();
	}

	@Override
	public int getLayoutId() {
		return R.layout.base_listview;
	}

	@Override
	public void initData() {
		AeApplication.getInstance().searchWords = "highlightkeywords";
		mAdapter = new CaseListAdapter(mActivity);
		listView.setAdapter(mAdapter);
		// Cleared before page 0 is requested because CaseListCallback appends to this list, and
		// leftover rows would otherwise be duplicated.
		mItems.clear();
		getListData(0);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#1da1f2"), Color.parseColor("#ff4081"));
		listView.setOnItemClickListener((parent, view, position, id) -> {
			CasePager.this.showProgressDialog("正在获取任务数据...");
			Map map = mItems.get(position);
			String caseSign = (String) map.get("caseSign");
			String caseCode = (String) map.get("caseCode");
			// The cast to int holds because CaseListCallback stores caseStatus from optInt.
			int caseStatus = (int) map.get("caseStatus");
			String caseType = (String) map.get("caseType");
			Log.e("caseType:" + caseType + " caseSign:" + caseSign);
			CaseRouter.function117(map.get("caseCode"), AeApplication.getInstance().userCode, new CaseTaskCallback(CasePager.this,caseCode,caseStatus,caseType,caseSign));
		});
		listView.setOnItemLongClickListener((parent, view, position, id) -> {
			// Only rows with status 0 offer deletion. Returning true consumes the long press, so
			// it does not also count as a normal click.
			if ((int) mItems.get(position).get("caseStatus") == 0) {
				showDialog((String) mItems.get(position).get("caseCode"));
			}
			return true;
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// This runs when scrolling comes to rest with the last row visible. Each run
				// advances pageIndex by one until an empty page clears loadEnable.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == (mItems.size() - 1)) {
					if (loadEnable) {
						pageIndex++;
						// The spinner shown here is turned off by CaseListCallback on both success
						// and failure.
						swipeRefreshLayout.setRefreshing(true);
						getListData(pageIndex);
					} else {
						ViewUtil.toast("没有更多了");
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * The field is nulled after dismissal so that the next showProgressDialog builds a fresh
	 * dialog. With no dialog this does nothing.
	 */
	public void closeNowDialog() {
		if (mSweetAlertDialog != null) {
			mSweetAlertDialog.cancel();
			mSweetAlertDialog.dismiss();
			mSweetAlertDialog = null;
		}
	}

	/**
	 * Replaced and reordered by CaseTaskCallback each time a row is tapped.
	 */
	List<MoreTask> moreTasks = new ArrayList<>();

	public void getListData(int mPageIndex) {
		// Every call sends the current filter fields, so values passed to setFilter apply from the
		// next page or refresh on. The callback keeps mPageIndex so it can tell whether its page
		// is still the latest.
		CaseRouter.function138(mPageIndex, GloBalParams.PAGE_SIZE, mType, AeApplication.getInstance().userCode, sct, ect, spt, ept, insCode, caseTypeCode, areaNum, insPerson, cState, operaPerson, sbs, ebs, sds, eds,new CaseListCallback(CasePager.this,mPageIndex));
	}

	public void showDialog(String caseCode) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mActivity);
		builder.setTitle("提示");
		builder.setMessage("确定删除此案件吗？")
				.setCancelable(false)
				.setPositiveButton(R.string.confirm, (dialog, id) -> requestFunction60(caseCode))
				.setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());
		android.support.v7.app.AlertDialog alert = builder.create();
		alert.show();
	}

	public void requestFunction60(String casecode) {
		CaseRouter.function060(casecode, AeApplication.getInstance().userCode, new CaseDeleteCallback(CasePager.this));
	}

	@Override
	public void onRefresh() {
		// loadEnable is reset so paging works again after an empty page ended it, and mItems is
		// cleared before the request because the callback appends to it.
		loadEnable = true;
		pageIndex = 0;
		mItems.clear();
		getListData(0);
	}

}
