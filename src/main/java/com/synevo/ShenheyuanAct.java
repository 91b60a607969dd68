/*
 * Lets the user pick an assessor for a case from a list loaded through UserRouter.function001.
 * initData copies the case context from the starting intent, wires the adapter and starts the
 * load. The items array of the response is mapped row by row into mItems, which both click paths
 * index by position. Tapping a row opens ShenheyuanDetialAct with the same context plus that row's
 * user code, then closes this screen. The adapter's put action instead assigns the case straight
 * away through CaseRouter.function069 or function071 and closes on success.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.synevo.a.BAct;
import com.synevo.adapter.AssesserListAdapter;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShenheyuanAct extends BAct implements AssesserListAdapter.OnItemClickLitener {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.no_data)
    View nodataLayout;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;

    AssesserListAdapter mAdapter;
    /**
     * Null until the first successful load replaces it with a new list, so clicks only index real
     * rows after a load has returned.
     */
    List<Map> mItems;

    private String mCaseCode, mRoleCode, mTaskCode, detialUserCode;
    private String gReason,gContent;
    private int caseStatus;

    @Override
    protected void initData() {
        tvTitle.setText("选择审核员");
        Intent intent = getIntent();
        detialUserCode = intent.getStringExtra("detialUserCode");
        gReason = intent.getStringExtra("gReason");
        gContent= intent.getStringExtra("gContent");
        mCaseCode = intent.getStringExtra("case_code");
        mRoleCode = intent.getStringExtra("role_code");
        mTaskCode = intent.getStringExtra("task_code");
        // Defaults to -1 when the extra is absent; -1 matches none of the statuses excluded in
        // onItemPutClick.
        caseStatus=intent.getIntExtra("caseStatus",-1);

        // The adapter reports its put button through onItemPutClick, separately from the
        // ListView's own row clicks set below.
        mAdapter = new AssesserListAdapter(this, 2);
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);

        getDataList();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent1 = new Intent(this, ShenheyuanDetialAct.class);
            intent1.putExtra("case_code", mCaseCode);
            intent1.putExtra("role_code", mRoleCode);
            intent1.putExtra("gReason",gReason);
            intent1.putExtra("gContent",gContent);
            intent1.putExtra("task_code", mTaskCode);
            intent1.putExtra("detialUserCode", detialUserCode);
            intent1.putExtra("caseStatus", caseStatus);
            intent1.putExtra("user_code", (String) mItems.get(position).get("detailUserCode"));
            startActivity(intent1);
            // This screen finishes as the detail screen opens, so pressing back there skips the
            // assessor list.
            finish();
        });
    }


    public void getDataList() {

        UserRouter.function001(5, application.userCode, "1", 0, 100, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String str) {

                StringUtil.showonFailure(ShenheyuanAct.this, str);

            }

            @Override
            public void onSuccess(@Nullable JSONObject responje, @Nullable JSONArray result) throws JSONException {


                // The rows come from the items field of the response object, not from the result
                // array. A missing field throws JSONException out of onSuccess.
                JSONArray items = responje.getJSONArray("items");

                mItems = new ArrayList<>();
                int len = items.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = items.getJSONObject(i);
                    Map item = new HashMap();
                    item.put("detailUserName", jsonObject.optString("detailUserName"));
                    item.put("detailWorkAge", jsonObject.optInt("detailWorkAge"));
                    item.put("detailSex", jsonObject.optInt("detailSex"));
                    item.put("detailUserCode", jsonObject.optString("detailUserCode"));
                    item.put("detailUserRiskTypes", jsonObject.optString("detailUserRiskTypes"));
                    item.put("detailDistance", jsonObject.optString("detailDistance"));
                    item.put("detailUserAvgGrade", jsonObject.optString("detailUserAvgGrade"));
                    item.put("detailCompanyName", jsonObject.optString("detailCompanyName"));
                    item.put("detailAddrDetail", jsonObject.optString("detailAddrDetail"));


                    mItems.add(item);
                }
                runOnUiThread(() -> {
                    // An empty items array shows the no-data view but still replaces the adapter,
                    // clearing rows from any earlier load.
                    if (len == 0) {
                        nodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        nodataLayout.setVisibility(View.GONE);
                    }
                    mAdapter.replace(mItems);
                });


            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shenheyuan;
    }

    @Override
    public void onItemPutClick(View view, int position) {
        String user_code = (String) mItems.get(position).get("detailUserCode");

        // Case type "2" outside statuses 3, 21 and 1 is sent with reason and content
        if(AeApplication.getInstance().caseType.equals("2")){
            // Example: caseType "2" with caseStatus 5, or with the default -1, takes this branch.
            // Status 3, 21 or 1, or any other case type, falls through to function071.
            if(caseStatus!=3&&caseStatus!=21&&caseStatus!=1){
                CaseRouter.function069(mCaseCode, detialUserCode, AeApplication.getInstance().userCode, gReason,gContent,user_code, AeApplication.hisViewFlag, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int i, String str) {
                        StringUtil.showonFailure(ShenheyuanAct.this, str);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject responje, @Nullable JSONArray result) {
                        runOnUiThread(() -> {

                            toast("成功！");
                            //清空
                            AeApplication.getInstance().gaipaiCode = 0;
                            finish();
                        });
                    }
                });
                // Without this return, the function071 request below would also be sent.
                return;
            }
        }



        // This request carries no reason or content. Both branches reset gaipaiCode to 0 and
        // finish only on success.
        CaseRouter.function071(mCaseCode, detialUserCode, AeApplication.getInstance().userCode, user_code, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int i, String str) {

                StringUtil.showonFailure(ShenheyuanAct.this, str);
            }

            @Override
            public void onSuccess(@Nullable JSONObject responje, @Nullable JSONArray result) {
                runOnUiThread(() -> {
                    toast("成功！");
                    //清空
                    AeApplication.getInstance().gaipaiCode = 0;
                    finish();
                });

            }
        });


    }
}
