/*
 * Lets the user pick an entry from a two-level list and returns its code and name as the activity
 * result. getList loads the top level from GgytRouter into the list view; tapping a row records it
 * as the selection and loads its children, and when there are any a dialog shows them. Picking a
 * child records it and finishes with the result, while the right title button finishes with
 * whatever is currently recorded. xianzhongCode and xianzhongName are the shared selection that
 * every path writes and both result paths read.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.TextAdapter2;
import com.synevo.adapter.TypeAdapter;
import com.synevo.networks.GgytRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XianzhongAct extends BAct {

    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Top-level rows as maps with typeCode and typeName keys, indexed by list position in the
     * click handler.
     */
    List<Map> mTypeItems = new ArrayList<>();
    /**
     * Children of the last tapped row, replaced only on the UI thread by getTypeChild.
     */
    List<Map> mTypeItems2 = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择险种");


        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        getList();

        listView.setOnItemClickListener((parent, view, position, id) -> {
            xianzhongName = "";
            xianzhongCode = "";

            // A tapped parent becomes the selection at once, so confirming without picking a child
            // returns the parent.
            xianzhongName = (String) mTypeItems.get(position).get("typeName");
            xianzhongCode = (String) mTypeItems.get(position).get("typeCode");
            getTypeChild((String) mTypeItems.get(position).get("typeCode"));

            tvTitle.setText("当前选择：" + mTypeItems.get(position).get("typeName"));
        });
    }

    public void getList() {
        GgytRouter.function004(new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(XianzhongAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                // Clearing first makes a reload replace the rows instead of appending to them.
                mTypeItems.clear();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object1 = array.getJSONObject(i);
                    Map<String, String> m1 = new HashMap();
                    m1.put("typeCode", object1.optString("typeCode"));
                    m1.put("typeName", object1.optString("typeName"));
                    mTypeItems.add(m1);
                }
                runOnUiThread(() -> {
                    listView.setAdapter(new TextAdapter2(XianzhongAct.this).replace(mTypeItems));
                });
            }
        });
    }

    public void getTypeChild(String typeCode) {
        GgytRouter.function005(typeCode, new HttpAgent.ICallback() {

            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(XianzhongAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
                // Replaced before the empty check, so children from an earlier tap never remain.
                List<Map> items = new ArrayList<>();
                int length = array.length();
                // An empty child list still replaces mTypeItems2 but opens no dialog, leaving the
                // parent as the selection.
                if(length==0){
                    runOnUiThread(() -> mTypeItems2 = items);
                    return;
                }
                for (int i = 0; i < length; i++) {
                    JSONObject object1 = array.getJSONObject(i);
                    Map<String, String> m1 = new HashMap();
                    m1.put("typeCode", object1.optString("typeCode"));
                    m1.put("typeName", object1.optString("typeName"));
                    items.add(m1);
                }

                runOnUiThread(() -> {
                    mTypeItems2 = items;
                    // A new adapter per load, so the dialog shows only children of the row just
                    // tapped.
                    mAdapter = new TypeAdapter(XianzhongAct.this);
                    mAdapter.replace(mTypeItems2);
                    choiceXianzhong2();
                });
            }
        });
    }

    TypeAdapter mAdapter;

    public void choiceXianzhong2() {
        // Keeps an empty dialog from opening.
        if(mTypeItems2.size()==0){
            return;
        }
        // Captured so the click handler indexes the same list the adapter shows, even if
        // mTypeItems2 is replaced while the dialog is open.
        List<Map> items = mTypeItems2;
        AlertDialog.Builder builder = new AlertDialog.Builder(XianzhongAct.this);
        builder.setTitle("二级险种").setAdapter(mAdapter, (dialog, which) -> {
            xianzhongCode = (String) items.get(which).get("typeCode");
            xianzhongName = (String) items.get(which).get("typeName");
            tvTitle.setText("当前选择：" + items.get(which).get("typeName"));

            Intent data = new Intent();
            data.putExtra(GloBalParams.XIANZHONG_CODE, this.xianzhongCode);
            data.putExtra(GloBalParams.XIANZHONG_NAME, this.xianzhongName);
            // Same extras as the confirm button, so the caller reads one format from either path;
            // closing the dialog instead keeps the parent selection and the screen open.
            setResult(RESULT_OK, data);

            finish();
        }).setNegativeButton("关闭", (dialog, which) -> dialog.cancel());
        builder.create().show();
    }


    private String xianzhongName;
    private String xianzhongCode;

    @OnClick({R.id.tvRight})
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tvRight:
                // If no row was ever tapped, both extras are put as null.
                Intent data = new Intent();
                data.putExtra(GloBalParams.XIANZHONG_CODE, this.xianzhongCode);
                data.putExtra(GloBalParams.XIANZHONG_NAME, this.xianzhongName);
                setResult(RESULT_OK, data);

                finish();

                break;
        }
    }
}
