/*
 * Lists the user's partner companies and lets the user open, add or delete them. initData sets up
 * the title bar and adapter, then calls getDataList. getDataList turns the server's "items" array
 * into maps and hands them to the adapter on the UI thread. The same list, held in mItems,
 * resolves taps and long presses to a company code. A tap opens HuobanDetailAct without the add
 * button. A long press asks for confirmation, deletes the company, then reloads the list. The
 * right title button leads either to the add screen or to a verification prompt, depending on the
 * user's status code.
 */
package com.synevo;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.HuobanAdapter;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuobanListAct extends BAct implements HuobanAdapter.OnItemClickLitener{

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;

    public HuobanAdapter mAdapter;
    /**
     * Replaced as a whole on each load, and only on the UI thread, so the click handlers see the
     * same list the adapter shows. It is null until the first load finishes.
     */
    List<Map> mItems;

    @Override
    protected void initData() {
        tvTitle.setText("合作伙伴");
        tvRight.setText("添加伙伴");
        tvRight.setVisibility(View.VISIBLE);
        mAdapter = new HuobanAdapter(this);

        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);

        getDataList();

        // Passing show_flag false keeps the detail screen's add button hidden. The position
        // indexes mItems, which matches the adapter's data.
        listView.setOnItemClickListener(((adapterView, view, i, l) ->
                startActivity(new Intent(HuobanListAct.this, HuobanDetailAct.class).putExtra("show_flag", false).
                        putExtra("com_code", (String) mItems.get(i).get("detailCompanyCode")))));

        // Returning true consumes the long press, so the normal item click does not also fire.
        listView.setOnItemLongClickListener(((adapterView, view, i, l) -> {
            delHuoban((String) mItems.get(i).get("detailCompanyCode"));
            return true;
        }));
    }

    /**
     * This adapter callback has an empty body. Row taps are handled by the ListView listeners in
     * initData.
     */
    @Override
    public void onItemPutClick(View v, int position) {

    }

    public void getDataList() {
        CompanyRouter.function001(application.userCode, 0, 100, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(HuobanListAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) throws JSONException {
                JSONArray jsonArr = jsonObject.getJSONArray("items");
                List<Map> items = new ArrayList<>();
                // Copies only these seven fields, all as strings. optString gives an empty string
                // wherever a field is absent.
                for (int i = 0, len = jsonArr.length(); i < len; i++) {
                    JSONObject jsonItem = jsonArr.getJSONObject(i);
                    Map map = new HashMap();
                    map.put("detailCompanyName", jsonItem.optString("detailCompanyName"));
                    map.put("detailCompanyCode", jsonItem.optString("detailCompanyCode"));
                    map.put("detailRegisteredFund", jsonItem.optString("detailRegisteredFund"));
                    map.put("detailRegisteredTime", jsonItem.optString("detailRegisteredTime"));
                    map.put("detailCaseCount", jsonItem.optString("detailCaseCount"));
                    map.put("detailSurveyorCount", jsonItem.optString("detailSurveyorCount"));
                    map.put("detailExpertCount", jsonItem.optString("detailExpertCount"));
                    items.add(map);
                }
                runOnUiThread(() -> {
                    mItems = items;
                    mAdapter.updateData(mItems, 0);
                });
            }
        });
    }

    @Override
    @OnClick({R.id.tvRight})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvRight: {
                // Only status code "5" opens the add screen; every other value shows the
                // verification prompt.
                if (application.userStautsCode.equals("5")) {
                    startActivity(new Intent(this, AddHuobanListAct.class));
                } else {
                    showOperationDialog();
                }
                break;
            }
        }
    }

    /**
     * Shows a non-cancellable dialog. The positive button opens PersonRegisterAct and closes this
     * list; the negative button just dismisses the dialog.
     */
    public void showOperationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您的账户未认证，不能操作该功能！")
                .setCancelable(false)
                .setPositiveButton("去认证", (dialog, id) -> {
                    startActivity(new Intent(HuobanListAct.this, PersonRegisterAct.class));
                    finish();
                })
                .setNegativeButton("取消", (dialog, id) -> {
                });
        builder.create().show();
    }

    /**
     * Nothing is sent until the user confirms. The code argument is the company code from the
     * long-pressed row.
     */
    public void delHuoban(String code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除吗？")
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, (dialog, id) -> {
                    CompanyRouter.function016(AeApplication.getInstance().userCode, code, new HttpAgent.ICallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            StringUtil.showonFailure(HuobanListAct.this, msg);
                        }

                        @Override
                        public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                            runOnUiThread(() -> toast("成功"));
                            // Reloading refreshes both mItems and the adapter. The toast is posted
                            // to the UI thread, while the reload only starts a request.
                            getDataList();
                        }
                    });
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.cancel();
                });
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_huoban_list;
    }
}
