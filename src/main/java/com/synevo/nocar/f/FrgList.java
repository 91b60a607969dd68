/*
 * Abstract base for a paged list screen: a ListView with top and bottom containers,
 * pull-to-refresh, an empty-state view and a blocking progress dialog. Subclasses supply the
 * adapter and override getDataList to send the request after calling the base version. The base
 * version resets pageIndex to 0 unless a scroll load is pending. Pull-to-refresh sets isRefresh
 * and reloads page 0, while scrolling to the last row increments pageIndex and clears isRefresh.
 * The reply goes to updateListData, which replaces rows after a refresh, appends them otherwise,
 * and decides whether another page may be requested.
 */
package com.synevo.nocar.f;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.adapter.BAdapter;
import com.synevo.fragment.BaseFragment;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.weight.SweetAlertDialog;

import java.util.List;
import java.util.Map;

public abstract class FrgList extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;
    @BindView( R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView( R.id.no_data)
    View nodataLayout;

    /**
     * True for a load that starts at page 0 and replaces the rows. Only the bottom-of-list scroll
     * clears it, and updateListData sets it back.
     */
    boolean isRefresh = true;

    public BAdapter adapter;
    public int pageSize = GloBalParams.PAGE_SIZE;
    public int pageIndex;
    private SweetAlertDialog mSweetAlertDialog;
    /**
     * Whether scrolling to the bottom may request another page; set from the size of the last
     * reply.
     */
    private boolean loadEnable = true;

    public void addTopView(View v) {
        llTop.addView(v);
    }
    public void addBottomView(View v) {
        llBottom.addView(v);
    }

    @Override
    public void initData() {
        super.initData();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#1da1f2"), Color.parseColor("#ff4081"));
        // getAdapter is called once here. The adapter it returns must expose the list that the
        // scroll check below reads.
        adapter = getAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loads the next page only when scrolling has stopped and the last visible row is
                // the adapter's last item, e.g. 20 rows with last visible position 19. An empty
                // list never triggers it.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && adapter.list.size() > 0
                        && listView.getLastVisiblePosition() == adapter.list.size() - 1) {
                    if (loadEnable) {
                        swipeRefreshLayout.setRefreshing(true);
                        isRefresh = false;
                        pageIndex++;
                        getDataList();
                    } else {
                        Log.d("没有更多了");
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    public abstract BAdapter getAdapter();


    public void updateListData( List<Map> list ){
        swipeRefreshLayout.setRefreshing(false);
        // Only the scroll load that cleared isRefresh appends; any later request (refresh, a
        // filter) starts again from page 0 and replaces the rows.
        boolean refresh = isRefresh;
        isRefresh = true;
        if (list == null) {
            loadEnable = false;
            return;
        }
        // A full page means more rows may follow. A shorter page, such as 7 rows when pageSize is
        // 10, stops further scroll loads until another reply arrives.
        loadEnable = list.size() >= pageSize;
        if (refresh) {
            // After a refresh the rows are replaced, and the empty view shows only when the reply
            // has no rows.
            adapter.replace(list);
            boolean empty = (list == null || list.isEmpty());
            showEmptyView( empty );
        } else {
            adapter.append(list);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load; isRefresh is still true, so page 0 replaces the rows.
        getDataList();
    }

    @Override
    public void onRefresh() {
        Log.d(TAG);
        isRefresh = true;
        getDataList();
    }

    /**
     * Subclasses call this first and then build their request from pageIndex. The base version
     * sends nothing itself.
     */
    public void getDataList() {
        Log.d(TAG);
        pageIndex = isRefresh ? 0 : pageIndex;
    }


    @Override
    public int getLayoutId() {
        return R.layout.base_listview;
    }


    /**
     * 在fragment中加载一个加载进度条
     */
    public void showProgressDialog(String msg) {
        // If a dialog is already showing, it is switched to the progress type instead of opening a
        // second one.
        if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()){
            mSweetAlertDialog.changeAlertType(5);
        } else {
            mSweetAlertDialog = new SweetAlertDialog(mActivity, 5);
        }
        mSweetAlertDialog.getProgressHelper().setBarColor(mActivity.getResources().getColor(R.color.colorPrimary));
        mSweetAlertDialog.setTitleText(msg);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.show();
    }

    public void closeNowDialog() {
        // Clearing the field makes the next showProgressDialog build a new dialog.
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.cancel();
            mSweetAlertDialog.dismiss();
            mSweetAlertDialog = null;
        }
    }

    public void appendList(List<Map> list){
        Log.d(TAG);
        adapter.append(list);
    }

    /**
     * Follows the same rule as a refresh in updateListData: the rows are replaced, and the empty
     * view shows when the list is null or empty.
     */
    public void replaceList(List<Map> list){
        Log.d(TAG);
        adapter.replace(list);
        boolean b = list == null || list.isEmpty();
        showEmptyView( b);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden empty view takes no space.
     */
    public void showEmptyView( boolean b ){
        nodataLayout.setVisibility( b ? View.VISIBLE : View.GONE );
    }
}
