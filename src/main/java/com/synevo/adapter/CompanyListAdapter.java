/*
 * Shows one row per company map with its name, expert count and surveyor count, and a button that
 * sends the current case to that row's company. updateData must run before any button is tapped,
 * because the click handler reads the case code, reason and content fields at click time. The
 * app-wide gaipaiCode picks the request: 1 sends the reason and content through function068, and
 * any other value sends only case, company and user through function018. Either success sets
 * FragmentCase.isUpdate, shows a toast and finishes the hosting activity.
 */
package com.synevo.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevo.AeApplication;
import com.synevo.GradeAct;
import com.synevo.R;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.ViewUtil;
import com.synevo.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class CompanyListAdapter extends BAdapter {
    public CompanyListAdapter(Object act) {
        super(act);
    }

    String mCaseCode;

    /**
     * The three fields are stored before replace(list), so rows bound afterwards and later clicks
     * use the new case code and texts.
     */
    public void updateData(List<Map> list, String mCaseCode, String gReason, String gContent){
        this.mCaseCode = mCaseCode;
        this.gReason = gReason;
        this.gContent = gContent;
        replace(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout once and keeps its views in a ViewHolder tag, so a
        // recycled row skips the findViewById lookups.
        if (convertView == null){
            convertView = View.inflate(act, R.layout.item_company, null);
            holder = new ViewHolder();

            holder.mAccessNum = (TextView) convertView.findViewById(R.id.access_num);
            holder.mExpertNum = (TextView) convertView.findViewById(R.id.expert_num);
            holder.mName = (TextView) convertView.findViewById(R.id.company_name);
            holder.pushBtn = (TextView) convertView.findViewById(R.id.put_case);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Declared final so the click lambda below holds the map of this exact position.
        final Map item = getItem(position);
        holder.mName.setText(getText(item, "detailCompanyName"));
        holder.mExpertNum.setText(getText(item, "detailExpertCount"));
        holder.mAccessNum.setText(getText(item, "detailSurveyorCount"));
        // The listener is set again on every bind, so a recycled row always sends to the company
        // it currently shows.
        holder.pushBtn.setOnClickListener(v -> {
            if (AeApplication.getInstance().gaipaiCode == 1) {
                CaseRouter.function068(mCaseCode, item.get("detailCompanyCode"), AeApplication.getInstance().userCode, gReason, gContent, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        StringUtil.showonFailure(act,errorMsg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray responseArray) {
                        // The success work goes through runOnUiThread because it shows a toast,
                        // starts an activity and finishes the current one.
                        act.runOnUiThread(() -> {
                            FragmentCase.isUpdate = true;
                            ViewUtil.toast("成功！");
                            // Clearing gaipaiCode to 0 means the next send from any screen takes
                            // the function018 branch unless something sets it to 1 again.
                            AeApplication.getInstance().gaipaiCode = 0;
                            // Opens GradeAct for the same case with taskType "1" and gradeSubType
                            // "2" before this activity finishes.
                            act.startActivity(new Intent(act, GradeAct.class).putExtra("case_code", mCaseCode).putExtra("taskType", "1").putExtra("gradeSubType", "2"));
                            act.finish();
                        });

                    }
                });
            } else {
                CaseRouter.function018(mCaseCode, item.get("detailCompanyCode"), AeApplication.getInstance().userCode, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        StringUtil.showonFailure(act,errorMsg);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject response, @Nullable JSONArray responseArray) {
                        act.runOnUiThread(() -> {
                            FragmentCase.isUpdate = true;
                            ViewUtil.toast("成功！");
                            act.finish();
                        });
                    }
                });
            }
        });
        return convertView;
    }
    /**
     * Only the function068 branch sends these two values.
     */
    private String gReason, gContent;

    class ViewHolder {
        TextView mName;
        TextView mAccessNum;
        TextView mExpertNum;
        TextView pushBtn;
    }

}
