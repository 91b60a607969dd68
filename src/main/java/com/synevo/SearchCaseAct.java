/*
 * Searches cases by keyword, lists the matches, and opens one of two detail screens when a row is
 * tapped. initData wires the list, the item click and the keyboard search action. The toolbar
 * button and the keyboard action both pass the typed text to getSearchList, which calls
 * CaseRouter.function015 with the current user code. On a non-empty result each JSON row is copied
 * into a Map of string fields. mItems and the adapter are then swapped together on the UI thread,
 * so a tapped position indexes the same rows the list shows.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.adapter.CaseListAdapter;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCaseAct extends BaseActivity {

    @BindView(R.id.l_tx)
    TextView lTx;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;
    @BindView(R.id.toolbar)
    AutoRelativeLayout toolbar;

    CaseListAdapter mAdapter;
    /**
     * Backing rows for the click handler. It is the same list instance handed to mAdapter.replace,
     * so clicks and the visible list agree by position.
     */
    List<Map> mItems = new ArrayList<>();

    /**
     * Stores the keyword in AeApplication.searchWords. mItems and the adapter are only replaced
     * when at least one row comes back.
     */
    public void getSearchList(String searchWords) {
        AeApplication.searchWords = searchWords;

        CaseRouter.function015(searchWords, application.userCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String str) {
                StringUtil.showonFailure(SearchCaseAct.this, str);
            }


            @Override
            public void onSuccess(@Nullable JSONObject responje, @Nullable JSONArray result) throws JSONException {
                // An empty or missing result only shows a not-found toast. The list keeps whatever
                // an earlier search put there.
                if (result == null || result.length() == 0){
                    runOnUiThread(() -> {
                        toast("没有找到你要的结果.");
                    });
                    return;
                }
                int len = result.length();
                final List<Map> items = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = result.getJSONObject(i);
                    Map map = new HashMap();
                    // optString yields a non-null string even for a missing key, so every map
                    // holds all eleven keys and the caseOperatorFlag lookup in the click handler
                    // never sees null.
                    map.put("caseName", jsonObject.optString("caseName"));
                    map.put("caseCode", jsonObject.optString("caseCode"));
                    map.put("caseAddr", jsonObject.optString("caseAddr"));
                    map.put("caseTime", jsonObject.optString("caseTime"));
                    map.put("caseAddrName", jsonObject.optString("caseAddrName"));
                    map.put("caseCurrentOperator", jsonObject.optString("caseCurrentOperator"));
                    map.put("caseRiskTypeName", jsonObject.optString("caseRiskTypeName"));
                    map.put("caseStatusName", jsonObject.optString("caseStatusName"));
                    map.put("caseRiskReason", jsonObject.optString("caseRiskReason"));
                    map.put("caseTypeName", jsonObject.optString("caseTypeName"));
                    map.put("caseOperatorFlag", jsonObject.optString("caseOperatorFlag"));

                    items.add(map);
                }
                    runOnUiThread(() -> {
                        // The list starts GONE in initData and is first shown here, so it stays
                        // hidden until a search returns at least one row.
                        listView.setVisibility(View.VISIBLE);
                        mItems.clear();
                        mItems.addAll(items);
                        mAdapter.replace(mItems);
                    });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_case;
    }

    @Override
    protected void initData() {
        mAdapter = new CaseListAdapter(this);
        listView.setVisibility(View.GONE);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent;
            // A flag of exactly "1" opens CaseDetailAct. Any other value, including an empty
            // string from a missing field, opens CaseOtherDetailAct. Both receive the row's
            // caseCode as case_code.
            if (mItems.get(position).get("caseOperatorFlag").equals("1")) {
                intent = new Intent(this, CaseDetailAct.class);
            }else {
                intent = new Intent(this, CaseOtherDetailAct.class);
            }

            intent.putExtra("case_code", (String) mItems.get(position).get("caseCode"));
            startActivity(intent);
        });

        // Returning true consumes every editor action, whatever actionId is. Unlike the search
        // button, an empty keyword here gets a prompt toast instead of being ignored.
        searchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (StringUtil.isNull(searchContent.getText().toString())) {

                toast("请输入搜索关键字");
            } else {
                StringUtil.HideKeyboard(v);
                getSearchList(searchContent.getText().toString());
            }

            return true;
        });

    }


    @OnClick({R.id.l_tx, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l_tx:
                finish();
                break;
            case R.id.search_btn:
                // The keyboard is hidden before the check, so tapping search with an empty box
                // just closes the keyboard, with no request and no message.
                StringUtil.HideKeyboard(view);

                if (!StringUtil.isNull(searchContent.getText().toString())) {
                    getSearchList(searchContent.getText().toString());
                }
                break;
        }
    }
}
