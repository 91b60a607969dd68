package com.synevo.view;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.synevo.R;
import com.synevo.fragment.BaseFragment;
import com.synevo.k.DataCacheCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "地图查找" page of a name search. There is no map here, so it lists the same people as the
 * list page by where they are: nearest first, each with the address and distance. Tapping a row
 * opens the same detail screen as the list page.
 */
public class AssesserMapPager extends BaseFragment {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.no_data)
    View nodataLayout;

    /**
     * The list page of the same search, or null for a page rebuilt by the system.
     */
    private SearchAssesserPager mListPager;
    /**
     * Row position here to row position on the list page.
     */
    private List<Integer> mOrder = new ArrayList<>();

    /**
     * The list page is made just before this one, so the page taken from the cache is the one of
     * the same search. It is removed so a later search cannot hand it on again.
     */
    public AssesserMapPager() {
        mListPager = (SearchAssesserPager) DataCacheCenter.get(SearchAssesserPager.KEY_SEARCH_PAGER, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pager_search_assesser;
    }

    @Override
    public void initData() {
        super.initData();
        List<Map> items = mListPager == null || mListPager.mItems == null ? new ArrayList<>() : mListPager.mItems;
        mOrder.clear();
        for (int i = 0; i < items.size(); i++) {
            mOrder.add(i);
        }
        // Nearest first; a distance that is not a number goes last.
        Collections.sort(mOrder, (a, b) -> Double.compare(distanceOf(items.get(a)), distanceOf(items.get(b))));

        List<Map<String, String>> rows = new ArrayList<>();
        for (int index : mOrder) {
            Map item = items.get(index);
            Map<String, String> row = new HashMap<>();
            row.put("name", item.get("detailUserName") + "  " + item.get("detailCompanyName"));
            row.put("place", item.get("detailAddrDetail") + "  " + item.get("detailDistance") + "KM");
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(mActivity, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "place"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener((parent, view, position, id) -> mListPager.openDetail(mOrder.get(position)));
        nodataLayout.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static double distanceOf(Map item) {
        try {
            return Double.parseDouble(String.valueOf(item.get("detailDistance")));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
