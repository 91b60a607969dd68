/*
 * Shows three lists tied to the case named by the "case_code" intent extra: insured parties,
 * insurers and applicants. Each list is fetched through a CaseRouter call, parsed into string maps
 * and drawn with its own adapter. Tapping a row opens the matching info screen in "update_info"
 * mode with that row's map, and the add buttons open the same screens for new entries. Each screen
 * is started with request code 1, 2 or 3, and onActivityResult reloads the list for that code. A
 * long press sends the row's ID to the server and reloads that list on success, while the save and
 * create buttons submit the case and finish the screen.
 */
package com.synevo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.adapter.ApplicantAdapter;
import com.synevo.adapter.InsuranceAdapter;
import com.synevo.adapter.PaInsuranceAdapter;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多  立案
 */
public class CreatecasemoreAct extends BAct {

    //被保险人
    @BindView(R.id.painsurance_add)
    TextView painsuranceAdd;
    @BindView(R.id.painsurance)
    TextView painsurance;
    @BindView(R.id.insurance_add)
    TextView insuranceAdd;
    @BindView(R.id.insurance)
    TextView insurance;
    @BindView(R.id.pause_save)
    TextView pauseSave;
    @BindView(R.id.create_btn)
    TextView createBtn;

    /**
     * Read from the "case_code" extra in initData, then passed to every list fetch, to submitCase
     * and to the add screens and applicant edit screen.
     */
    private String mCaseCode;
    private String mAddressCode = GloBalParams.DEFAULT_NULL_STR;

    @BindView(R.id.lay_beibxr)
    AutoRelativeLayout layBeibxr;
    @BindView(R.id.lsv_beibxr)
    ListView lsvBeibxr;
    @BindView(R.id.lay_bxr)
    AutoRelativeLayout layBxr;
    @BindView(R.id.lsv_bxr)
    ListView lsvBxr;
    @BindView(R.id.lay_tbr)
    AutoRelativeLayout layTbr;
    @BindView(R.id.lsv_tbr)
    ListView lsvTbr;
    @BindView(R.id.applicant_add)
    TextView applicantAdd;

    /**
     * Each of the three lists is replaced by a new ArrayList on every successful fetch, and its
     * adapter is built from that same list. The row handlers can therefore use the clicked
     * position as an index into the list field, and each field is non-null once its ListView has
     * rows.
     */
    List<Map> mItemsInsured;
    List<Map> mItemsInsurer;
    List<Map> mItemsApplicant;
    /**
     * Holds the row last tapped, sent in the "map" extra; the Serializable cast works because
     * every row is a HashMap built in one of the fetch methods.
     */
    Map mBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_createcasemore;
    }

    @Override
    protected void initData() {
        tvBack.setText("关闭");
        tvTitle.setText("更多");
        mCaseCode = getIntent().getStringExtra("case_code");
        // Tapping an applicant row opens the editor with request code 3. Unlike the insurer and
        // insured taps, this one also passes case_code.
        lsvTbr.setOnItemClickListener((parent, view, position, id) -> {
            mBean = mItemsApplicant.get(position);
            Intent intent = new Intent(this, ApplicantInfoAct.class);
            intent.setAction("update_info");
            intent.putExtra("case_code", mCaseCode);
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", (Serializable) mBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 3);
        });
        lsvBxr.setOnItemClickListener((parent, view, position, id) -> {
            mBean = mItemsInsurer.get(position);
            Intent intent = new Intent(this, InsuranceInfoAct.class);
            intent.setAction("update_info");
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", (Serializable) mBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 2);
        });
        lsvBeibxr.setOnItemClickListener((parent, view, position, id) -> {
            mBean = mItemsInsured.get(position);
            Intent intent = new Intent(this, PaInsuranceInfoAct.class);
            intent.setAction("update_info");
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", (Serializable) mBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        });
        // Long-press handlers send the row's ID key (insurerID, applicantId or insuredID) through
        // CaseRouter and re-fetch that list only on success. Returning true consumes the event, so
        // the same press does not also fire the row's click handler and open the editor.
        lsvBxr.setOnItemLongClickListener((parent, view, position, id) -> {
            Map item = mItemsInsurer.get(position);
            CaseRouter.function007(item.get("insurerID"), new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code,String msg) {
                    StringUtil.showonFailure(CreatecasemoreAct.this,msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                    getInsurerInfo();
                }
            });
            return true;
        });
        lsvTbr.setOnItemLongClickListener((parent, view, position, id) -> {
            Map item = mItemsApplicant.get(position);
            CaseRouter.function108(item.get("applicantId"), new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    StringUtil.showonFailure(CreatecasemoreAct.this,msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                    getApplicantInfo();
                }
            });
            return true;
        });
        lsvBeibxr.setOnItemLongClickListener((parent, view, position, id) -> {
            // Logs the insured row count before the long-press request for that list is sent.
            Log.e(" onItemLongClick " + mItemsInsured.size());
            Map item = mItemsInsured.get(position);
            CaseRouter.function008(item.get("insuredID"), new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    StringUtil.showonFailure(CreatecasemoreAct.this,msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                    getInsuredInfo();
                }
            });
            return true;
        });

    }

    /**
     * Sends the case code, the logged-in user code and caseState to the server. On success a toast
     * is shown, FragmentCase.isUpdate is raised on the UI thread, and the activity finishes; on
     * failure the screen stays open with the error shown.
     */
    public void submitCase(int caseState) {
        CaseRouter.function112(mCaseCode, application.userCode, caseState, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code,String msg) {//1:暂存,2:立案
                StringUtil.showonFailure(CreatecasemoreAct.this,msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) {
                CreatecasemoreAct.this.runOnUiThread(() -> {
                    toast("成功");
                    FragmentCase.isUpdate = true;
                });
                finish();
            }
        });
    }

    /**
     * Both submit buttons first check application.userCode with StringUtil.isNull and only show a
     * login prompt when it is null. Otherwise pause_save submits state 1 and create_btn submits
     * state 2.
     */
    @Override
    @OnClick({R.id.tvBack, R.id.pause_save, R.id.create_btn, R.id.applicant_add, R.id.insurance, R.id.insurance_add, R.id.painsurance, R.id.painsurance_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pause_save:
                if (StringUtil.isNull(application.userCode)) {
                    toast("请先登录！");
                } else {
                    submitCase(1);
                }
                break;

            case R.id.painsurance_add:
                // The insured editor is opened with action "none", while the insurer and applicant
                // add buttons use "add_info"; each passes case_code and uses the same request code
                // as its row tap, so onActivityResult refreshes the right list.
                startActivityForResult(new Intent(this, PaInsuranceInfoAct.class).setAction("none")
                        .putExtra("case_code", mCaseCode), 1);
                break;
            case R.id.insurance_add:
                startActivityForResult(new Intent(this, InsuranceInfoAct.class).setAction("add_info")
                        .putExtra("case_code", mCaseCode), 2);
                break;
            case R.id.applicant_add:
                startActivityForResult(new Intent(this, ApplicantInfoAct.class).setAction("add_info")
                        .putExtra("case_code", mCaseCode), 3);
                break;
            case R.id.create_btn:
                if (StringUtil.isNull(application.userCode)) {
                    toast("请先登录！");
                } else {
                    submitCase(2);
                }
                break;
            case R.id.tvBack:
                closePage();
                break;
        }
    }

    /**
     * The list is reloaded whatever resultCode is, so backing out of an editor without saving
     * still triggers a fetch. Request codes that are not 1, 2 or 3 are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                getInsuredInfo();
                break;
            case 2:
                getInsurerInfo();
                break;
            case 3:
                getApplicantInfo();
                break;
        }
    }

    /**
     * Fetches the insured parties of mCaseCode and copies seven fields from each JSON element into
     * a string map. optString yields an empty string for a missing key, so every map has all keys.
     * For example, an element with only insuredName gives a map whose other six values are "".
     */
    public void getInsuredInfo() {
        CaseRouter.function013(mCaseCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code,String msg) {
                StringUtil.showonFailure(CreatecasemoreAct.this,msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject1, @Nullable JSONArray jsonArray) throws JSONException {
                // A new list is built here instead of clearing the old one, so parsing never
                // changes the list the adapter already on screen is using.
                mItemsInsured = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Map<String, String> item = new HashMap<>();
                    item.put("insuredName", obj.optString("insuredName"));
                    item.put("insuredContacts", obj.optString("insuredContacts"));
                    item.put("insuredContactsPhone", obj.optString("insuredContactsPhone"));
                    item.put("insuredContactsEmail", obj.optString("insuredContactsEmail"));
                    item.put("insuredContactsAddrCn", obj.optString("insuredContactsAddrCn"));
                    item.put("insuredContactsAddrDetail", obj.optString("insuredContactsAddrDetail"));
                    item.put("insuredID", obj.optString("insuredID"));
                    mItemsInsured.add(item);
                }
                // Views may only be changed on the UI thread, so display updates go through
                // runOnUiThread, which runs the block at once when already on that thread. The lsv
                // list stays visible, and the lay placeholder is shown only when the list is
                // empty: zero rows shows layBeibxr, two rows hides it.
                CreatecasemoreAct.this.runOnUiThread(() -> {
                    if (mItemsInsured.size() == 0) {
                        layBeibxr.setVisibility(View.VISIBLE);
                    } else {
                        layBeibxr.setVisibility(View.GONE);
                    }
                    lsvBeibxr.setVisibility(View.VISIBLE);
                    lsvBeibxr.setAdapter(new PaInsuranceAdapter(CreatecasemoreAct.this).replace(mItemsInsured));
                });
            }
        });
    }

    /**
     * Fetches the insurers of mCaseCode. It works like getInsuredInfo but also keeps
     * insurerCompanyCode, and it hides layBxr when at least one row exists.
     */
    public void getInsurerInfo() {
        CaseRouter.function012(mCaseCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(CreatecasemoreAct.this,msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) throws JSONException {
                mItemsInsurer = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Map<String, String> item = new HashMap<>();
                    item.put("insurerName", obj.optString("insurerName"));
                    item.put("insurerContacts", obj.optString("insurerContacts"));
                    item.put("insurerContactsPhone", obj.optString("insurerContactsPhone"));
                    item.put("insurerContactsEmail", obj.optString("insurerContactsEmail"));
                    item.put("insurerContactsAddrCn", obj.optString("insurerContactsAddrCn"));
                    item.put("insurerContactsAddrDetail", obj.optString("insurerContactsAddrDetail"));
                    item.put("insurerCompanyCode", obj.optString("insurerCompanyCode"));
                    item.put("insurerID", obj.optString("insurerID"));
                    mItemsInsurer.add(item);
                }
                CreatecasemoreAct.this.runOnUiThread(() -> {
                    if (mItemsInsurer.size() > 0) {
                        layBxr.setVisibility(View.GONE);
                    } else {
                        layBxr.setVisibility(View.VISIBLE);
                    }
                    lsvBxr.setVisibility(View.VISIBLE);
                    lsvBxr.setAdapter(new InsuranceAdapter(CreatecasemoreAct.this).replace(mItemsInsurer));
                });
            }
        });
    }

    /**
     * Fetches the applicants of mCaseCode and keeps nine fields per row, including
     * applicantContactsAddr and applicantCompanyCode. layTbr is shown only when the result is
     * empty.
     */
    public void getApplicantInfo() {
        CaseRouter.function107(mCaseCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                StringUtil.showonFailure(CreatecasemoreAct.this,msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject jsonObject, @Nullable JSONArray jsonArray) throws JSONException {
                mItemsApplicant = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Map<String, String> item = new HashMap<>();
                    item.put("applicantId", obj.optString("applicantId"));
                    item.put("applicantName", obj.optString("applicantName"));
                    item.put("applicantContacts", obj.optString("applicantContacts"));
                    item.put("applicantContactsPhone", obj.optString("applicantContactsPhone"));
                    item.put("applicantContactsEmail", obj.optString("applicantContactsEmail"));
                    item.put("applicantContactsAddr", obj.optString("applicantContactsAddr"));
                    item.put("applicantContactsAddrCn", obj.optString("applicantContactsAddrCn"));
                    item.put("applicantContactsAddrDetail", obj.optString("applicantContactsAddrDetail"));
                    item.put("applicantCompanyCode", obj.optString("applicantCompanyCode"));
                    mItemsApplicant.add(item);
                }
                CreatecasemoreAct.this.runOnUiThread(() -> {
                    if (mItemsApplicant.size() > 0) {
                        layTbr.setVisibility(View.GONE);
                    } else {
                        layTbr.setVisibility(View.VISIBLE);
                    }
                    lsvTbr.setVisibility(View.VISIBLE);
                    lsvTbr.setAdapter(new ApplicantAdapter(CreatecasemoreAct.this).replace(mItemsApplicant));
                });
            }
        });
    }

    //对话框
    public void closePage() {
        // The dialog cannot be dismissed by tapping outside it or pressing back. Confirm finishes
        // the activity and cancel only closes the dialog, so the user must choose one of the two
        // buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("立案还未完成，确定要离开吗？")
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 捕获返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acting only when the repeat count is 0 keeps a held back key from opening a dialog per
        // repeat. Returning true stops the default back handling, which would finish the activity
        // without asking.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
