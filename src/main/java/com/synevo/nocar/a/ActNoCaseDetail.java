/*
 * Shows the details of one case and works out whether the current user may upload material or
 * review a report for it. The screen starts from the case map in its Intent and asks for the case
 * info with request 120236. That reply sends five more requests, whose replies come back through
 * onMessageReceived by id, and the 120238 reply in turn sends 120246. Replies fill the labels and
 * write flags such as isCanUpload, taskCode and isLast into the shared data map, which is then
 * handed to the upload and report screens. When either of those screens returns RESULT_OK, message
 * 12015 goes to FrgNoCarCaseList and this screen closes.
 */
package com.synevo.nocar.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.ApplicantInfoAct;
import com.synevo.CaseStateAct;
import com.synevo.ChatMainAct;
import com.synevo.InsuranceInfoAct;
import com.synevo.PaInsuranceInfoAct;
import com.synevo.R;
import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.networks.UserRouter;
import com.synevo.nocar.ad.AdNoCarCaseMan;
import com.synevo.nocar.f.FrgNoCarCaseList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActNoCaseDetail extends BAct {
    /**
     * Request code shared by the upload and report screens; onActivityResult acts only on this
     * code together with RESULT_OK.
     */
    public static final int CLICK_BOTTOM=1000;
    @BindView(R.id.llBottom)
    View llBottom;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvNoTotal)
    TextView tvNoTotal;
    @BindView(R.id.tvNoYear)
    TextView tvNoYear;
    @BindView(R.id.tvNoCase)
    TextView tvNoCase;
    @BindView(R.id.tvCaseName)
    TextView tvCaseName;
    @BindView(R.id.tvNoMan)
    TextView tvNoMan;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvDayRisk)
    TextView tvDayRisk;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvTypeCase)
    TextView tvTypeCase;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvAreaDetail)
    TextView tvAreaDetail;
    @BindView(R.id.tvCaseLabel)
    TextView tvCaseLabel;
    @BindView(R.id.tvManWT)
    TextView tvManWT;
    @BindView(R.id.tvManB)
    TextView tvManB;
    @BindView(R.id.tvManBX)
    TextView tvManBX;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.tvBS)
    TextView tvBS;
    @BindView(R.id.tvDS)
    TextView tvDS;
    @BindView(R.id.tvLS)
    TextView tvLS;
    @BindView(R.id.tvGS)
    TextView tvGS;
    @BindView(R.id.tvZQ)
    TextView tvZQ;
    @BindView(R.id.tvZB)
    TextView tvZB;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Case map taken from the Intent. Replies add keys to it (taskCode, isCanUpload, canStopCase,
     * canContinues, isLast) and it is passed whole to the child screens, so a click made before
     * those replies arrive passes it without them.
     */
    Map data;
    boolean isCanUpload;
    int caseStatus;
    String caseCode;
    /**
     * These three maps are each set only from the first entry of their reply; while one is null, a
     * click on its label returns without opening anything.
     */
    Map insured;
    Map insurer;
    Map applicant;
    /**
     * When true, the recipient scan in the 120238 reply decides isCanUpload instead of the case
     * status.
     */
    boolean isOther;
    /**
     * Pending report items chosen by deelList, never more than one; null until the 120246 reply
     * has been handled.
     */
    List<Map> list;
    String reportId;
    /**
     * True when the pending item was found in finalItems.
     */
    boolean isLast;
    /**
     * The map must be Serializable or the cast throws ClassCastException; initData reads isOther
     * back with false as the default.
     */
    public static Intent getIntent(Context context, Map data, boolean isOther){
        Intent intent=new Intent(context,ActNoCaseDetail.class);
        intent.putExtra(KeyDataCache.DATA, (Serializable) data);
        intent.putExtra("isOther",isOther);
        return intent;
    }
    @Override
    protected void initData() {
        super.initData();
        setTitle("案件详情");
        Intent intent=getIntent();
        data= (Map) intent.getSerializableExtra(KeyDataCache.DATA);
        isOther=intent.getBooleanExtra("isOther",false);
        caseCode=getText(data,"caseCode");
        tvStatus.setText(getText(data,"caseStatusName")+":"+getText(data,"caseCurrentOperator"));
        tvCaseName.setText("案件名称: "+getText(data,"caseName"));
        // Only the presence of isFromTotal matters, not its value; any entry under that key hides
        // llBottom.
        if(data.containsKey("isFromTotal")){
            llBottom.setVisibility(View.GONE);
        }
        // Must run after caseCode is read, because the request sends it.
        getCaseInfo();
    }
    private void getCaseInfo(){
        Map params=new HashMap();
        params.put("caseCode",caseCode);
        // The reply arrives in onMessageReceived as id 120236 and starts the rest of the loading
        // chain.
        application.execute(new HTTPTask(params,"fcxc/function006",120236,className,TAG));
    }
    private void setInfo(Map info){
        tvNoTotal.setText("总序号: "+getText(info,"caseSequence"));
        tvNoYear.setText("年度编号: "+getText(info,"caseYearNumber"));
        tvNoMan.setText("委托人案件编号: "+getText(info,"caseReportNo"));
        tvNo.setText("保单号: "+getText(info,"casePolicyNo"));
        tvDayRisk.setText("出险日期: "+getText(info,"caseTime"));
        tvDay.setText("委托日期: "+getText(info,"caseEntrustTime"));
        tvTypeCase.setText("案件类型: "+getText(info,"caseTypeName"));
        tvType.setText("险种: "+getText(info,"caseRiskTypeName"));
        tvArea.setText("出险地区: "+getText(info,"caseAddrName"));
        tvAreaDetail.setText("详细地址: "+getText(info,"caseAddrDetail"));
        tvCaseLabel.setText("案件备注: "+getText(info,"caseRemark"));
        tvNoCase.setText("案卷编号: "+getText(info,"caseOurNumber"));
    }
    @Override
    public void onMessageReceived(int id, Bundle bundle) {
        super.onMessageReceived(id, bundle);
        switch (id){
            case 120233:
                ResponseEntity r=(ResponseEntity) bundle.get(KeyDataCache.DATA);
                if(r.isSuccess()){
                    Map info=r.getData();
                    // Only the exact text "1" counts as true; both flags are stored in data, which
                    // the child screens receive.
                    boolean canStop= getText(info,"closure").equals("1");
                    boolean canC= getText(info,"checkUserFlag").equals("1");
                    data.put("canStopCase",canStop);
                    data.put("canContinues",canC);
                    if(canC||canStop||(!canC&&!canStop)){
                        isCanUpload=false;
                        tvReport.setVisibility(View.VISIBLE);
                    }

                    data.put("isCanUpload",isCanUpload);
                }else{
                    toast(r.errmsg);
                }
                break;
            case 120236:
                Map info=((ResponseEntity) bundle.get(KeyDataCache.DATA)).getData();
                setInfo(info);
                data.put("taskCode",info.get("taskCode"));
                // Integer.parseInt throws NumberFormatException when caseStatus is not a decimal
                // integer, and the follow-up requests below are then never sent.
                caseStatus=Integer.parseInt(getText(info,"caseStatus"));
                // Example: status 26 gives true and status 6 gives false; only 5 and 24 through 28
                // allow upload here.
                isCanUpload=caseStatus==5||caseStatus==24||caseStatus==25||
                caseStatus==26||caseStatus==27||caseStatus==28;
                // For another user's case the recipient check in 120238 replaces this entry.
                data.put("isCanUpload",isCanUpload);
                // All five requests share one params map holding caseCode, and each reply comes
                // back under its own id below.
                Map params=new HashMap();
                params.put("caseCode",caseCode);
                application.execute(new HTTPTask(params, "case/function107", 12027,className,TAG));
                application.execute(new HTTPTask(params,"case/function012",12029,className,TAG));
                application.execute(new HTTPTask(params,"case/function013",12028,className,TAG));
                application.execute(new HTTPTask(params,"fcxc/function008",120238,className,TAG));
                application.execute(new HTTPTask(params,"fcxc/function016",120239,className,TAG));
                break;
            case 12027:
                ResponseEntity r1=(ResponseEntity) bundle.getSerializable(KeyDataCache.DATA);
                String aName="委托人:  ";
                // An empty list leaves only the label prefix and keeps applicant null; the two
                // blocks below handle insurer and insured the same way.
                if(!r1.getDataList().isEmpty()){
                    applicant=(Map) r1.getDataList().get(0);
                    aName="委托人:  "+getText(applicant,"applicantName");
                }
                tvManWT.setText(aName);
                break;
            case 12029:
                ResponseEntity r2=(ResponseEntity) bundle.getSerializable(KeyDataCache.DATA);
                String aName2="保险人:  ";
                if(!r2.getDataList().isEmpty()){
                    insurer=(Map) r2.getDataList().get(0);
                    aName2="保险人:  "+getText(insurer,"insurerName");
                }
                tvManBX.setText(aName2);
                break;
            case 12028:
                ResponseEntity r3=(ResponseEntity) bundle.getSerializable(KeyDataCache.DATA);
                String aName3="被保险人:  ";
                if(!r3.getDataList().isEmpty()){
                    insured=(Map) r3.getDataList().get(0);
                    aName3="被保险人:  "+getText(insured,"insuredName");
                }
                tvManB.setText(aName3);
                break;
            case 120239:
                Map info1=((ResponseEntity) bundle.get(KeyDataCache.DATA)).getData();
                tvBS.setText("报损金额:  "+getText(info1,"caseAmt"));
                tvDS.setText("定损金额:  "+getText(info1,"caseDamageAmt"));
                tvLS.setText("理算金额:  "+getText(info1,"caseAdjustmentAmt"));
                tvGS.setText("初步估损金额:  "+getText(info1,"caseFirstAssessAmt"));
                tvZQ.setText("中期金额:  "+getText(info1,"caseMidAssessAmt"));
                tvZB.setText("准备金:  "+getText(info1,"caseSpareAmt"));
                break;
            case 120238:
                ResponseEntity r4=(ResponseEntity) bundle.get(KeyDataCache.DATA);
                AdNoCarCaseMan adapter=new AdNoCarCaseMan(this);
                List<Map> caseList=r4.getDataList();
                adapter.replace(caseList);
                lv.setAdapter(adapter);
                // Example: with three entries where only the second taskRecipient equals userCode,
                // the loop stops at the second entry and upload is allowed. With no match it is
                // refused even if the case status allowed it.
                if(isOther){
                    // upload is allowed only when the current user is one of the task recipients
                    boolean isRecipient=false;
                    Iterator<Map> iterator=caseList.iterator();
                    while(iterator.hasNext()){
                        if(getText(iterator.next(),"taskRecipient").equals(application.userCode)){
                            isRecipient=true;
                            break;
                        }
                    }
                    isCanUpload=isRecipient;
                    data.put("isCanUpload",isCanUpload);
                }
                Map listParams=new HashMap();
                listParams.put("caseCode",caseCode);
                // Sent from this reply, so 120246 is handled only after isCanUpload has been
                // settled above.
                application.execute(new HTTPTask(listParams,"fcxc/function011",120246,className,TAG));
                break;
            case 120246:
                ResponseEntity r5=(ResponseEntity) bundle.get(KeyDataCache.DATA);
                Map data2=r5.getData();
                list=deelList(data2,"immediateItems","preliminaryItems","MetaphaseItems","finalItems","feeNoticeitems");
                // Called only when deelList found an item waiting for the current user.
                if(!list.isEmpty()){
                    UserRouter.function061(caseCode,className,TAG);
                }
                break;
        }
    }
    /**
     * Scans the named lists in the given order and takes the first item waiting for the current
     * user's check (reportCheckUser equals userCode and reportCheckFlag is "0"). It stops at the
     * first list with a match, so the result holds at most one item. Example: with no match in
     * immediateItems and a match as the second item of preliminaryItems, it returns a one-item
     * list, reportId comes from that item, isLast stays false, and the last three lists are never
     * read.
     */
    private List<Map> deelList(Map data2,String ...types){
        List<Map> list=new ArrayList<>();
        for(String type:types){
            // If a type is missing from data2, l is null and the for-each throws
            // NullPointerException.
            List<Map> l=(List<Map>) data2.get(type);
            for(Map map:l){
                if(application.userCode.equals(getText(map,"reportCheckUser")) &&"0".equals(getText(map,"reportCheckFlag"))){
                    reportId= getText(map,"reportID");
                    list.add(map);
                    if(type.equals("finalItems")){
                        isLast=true;
                    }
                    break;
                }
            }
            if(!list.isEmpty()){
                break;
            }
        }
        // Written on every call, even when nothing matched.
        data.put("isLast",isLast);
        return list;
    }
    @Override
    @OnClick({R.id.ivChat,R.id.tvStatus,R.id.tvSubmit,R.id.tvManWT,R.id.tvManB,R.id.tvManBX,R.id.tvReport})
    public void onViewClicked(View view){
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.ivChat:
                startActivity(new Intent(this, ChatMainAct.class).putExtra("case_code", caseCode));
                break;
            case R.id.tvReport:
                // list and reportId come from deelList; until the 120246 reply is handled, list is
                // still null.
                startActivityForResult(ActNoCarCaseReport.getIntent(this,data,list).putExtra("reportId",reportId),CLICK_BOTTOM);
                break;
            case R.id.tvStatus:
                startActivity(CaseStateAct.getIntent(this,caseCode));
                break;
            case R.id.tvSubmit:
                startActivityForResult(ActNoCarUploadPic.getIntent(this,data),CLICK_BOTTOM);
                break;
            case R.id.tvManWT:
                if(applicant==null){
                    return;
                }
                startActivity(ApplicantInfoAct.getIntent(this,applicant,true));
                break;
            case R.id.tvManB:
                if(insured==null){
                    return;
                }
                startActivity(PaInsuranceInfoAct.getIntent(this,insured,true));
                break;
            case R.id.tvManBX:
                if(insurer==null){
                    return;
                }
                startActivity(InsuranceInfoAct.getIntent(this,insurer,true));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use CLICK_BOTTOM, so success on either one sends 12015 to
        // FrgNoCarCaseList and closes this screen.
        if(resultCode==RESULT_OK&&requestCode==CLICK_BOTTOM){
            application.sendMessage(FrgNoCarCaseList.class,12015,null);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_no_case_detail;
    }
}
