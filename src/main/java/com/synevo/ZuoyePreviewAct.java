/*
 * Loads the fee records for a task, groups them by fee task code into one table row per group plus
 * a totals row, and shows them in a TableLayout from which the reviewer can approve or send back.
 * initData reads the intent extras and calls function81, whose success callback fills datas with
 * row cells and imgs with each group's photo URLs. initContent then runs on the UI thread, wraps
 * datas in Content objects behind a header and installs the adapter. Tapping column 8 opens a
 * group's photos. check_ok submits through function023, which finishes this screen and opens
 * GradeAct, while check_no opens CheckNoAct.
 */
package com.synevo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synevo.a.BAct;
import com.synevo.b.FeeItem;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.weight.tableLayout.TableAdapter;
import com.synevo.weight.tableLayout.TableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZuoyePreviewAct extends BAct implements TableLayout.ItemCallback{

    String caseCode,mTaskCode;
    private String caseType,checkTopic,caseStatus;
    ArrayList<HashMap<String,Object>> items;
    List<FeeItem> feeItems;
    boolean isPreview;
    String tasks;
    @BindView(R.id.main_table)
    TableLayout tableLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.free_croll)
    View freeCroll;
    private List<Content> contentList; //内容
    /**
     * Nine-cell string arrays: one per fee task group, followed by one totals array appended last.
     */
    ArrayList<String[]> datas;
    /**
     * Runs parallel to the group arrays in datas: imgs.get(i) is the photo URL string of
     * datas.get(i). The totals array has no entry here.
     */
    ArrayList<String> imgs;
    /**
     * Records split by fee task code, in the order each code first appears.
     */
    ArrayList<ArrayList<FeeItem>> allFeeItems;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.check_no)
    TextView checkNo;
    @BindView(R.id.check_ok)
    TextView checkOk;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        caseCode = intent.getStringExtra("case_code");
        caseType = intent.getStringExtra("case_type");
        checkTopic = intent.getStringExtra("checkTop");
        caseStatus = intent.getStringExtra("case_status");
        mTaskCode = intent.getStringExtra("task_code");
        isPreview = intent.getBooleanExtra("isPreview",false);
        // In preview mode line1 is hidden.
        if(isPreview){
            line1.setVisibility(View.GONE);
        }
        tvTitle.setText("作业费用");
        // Each of the three outcomes of function81's request (failure, empty list, rows built)
        // closes this dialog.
        showProgressDialog("正在加载数据...");
        function81();
    }

    final void initContent(){
        // The header entry goes first at index 0, ahead of the group entries and the totals entry
        // taken from datas.
        contentList = new ArrayList<Content>();
        contentList.add(new Content(" ","路桥费","油费","停车费","住宿费","车船费","其他","合计","图片"));
        int len = datas.size();
        for(int i=0;i<datas.size();i++){
            Content content = new Content(datas.get(i));
            contentList.add(content);
        }
        // The click callback is registered before the adapter is set.
        tableLayout.setItemCallback(this);
        firstColumnAsTitle();
    }

    private void firstColumnAsTitle() {
        tableLayout.setAdapter(new TableAdapter() {

            @Override
            public int getColumnCount() {
                // The adapter's count is the number of Content entries, and each entry is handed
                // over as its nine-cell array.
                return contentList.size();
            }

            @Override
            public String[] getColumnContent(int column) {
                Content c = contentList.get(column);
                return c.toArray();
            }

        });
    }

    public void function81(){
        CaseRouter.function133(mTaskCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast(errMsg);
                });

            }

            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) {
                items = new ArrayList<>();
                // fastjson maps each JSON object of the response array to a FeeItem.
                feeItems = JSON.parseArray(jsonArray.toString(), FeeItem.class);
                // With no records the table area is hidden and the empty view is shown, while
                // datas, imgs and allFeeItems keep their earlier values.
                if (feeItems.size() == 0) {
                    runOnUiThread(() -> {closeNowDialog();freeCroll.setVisibility(View.GONE);emptyView.setVisibility(View.VISIBLE);});
                    return;
                }

                tasks = "";
                datas = new ArrayList<>();
                imgs = new ArrayList<>();
                allFeeItems = new ArrayList<>();
                int len = feeItems.size();
                for (int i = 0; i < len; i ++) {
                    String feeTaskCode = feeItems.get(i).getFeeTaskCode();
                    // Wrapping both sides in commas matches whole codes only. For example, with
                    // tasks "12" and code "1", ",12," does not contain ",1,", so tasks becomes
                    // "12,1".
                    if (!("," + tasks + ",").contains("," + feeTaskCode + ",")) {
                        if (tasks.length() > 0) {
                            tasks = tasks + ",";
                        }
                        tasks = tasks + feeTaskCode;
                    }
                }
                // A single code has no comma to split on, so it is wrapped in a one-element array.
                String[] taskCodes = (tasks.contains(",") ? tasks.split(",") : new String[]{tasks});
                // Each code was taken from at least one record, so every group built here is
                // non-empty.
                for (String taskCode : taskCodes) {
                    ArrayList<FeeItem> feeItems1 = new ArrayList<>();
                    for (int i = 0; i < len; i ++) {
                        FeeItem feeItem =  feeItems.get(i);
                        if (taskCode.equals(feeItem.getFeeTaskCode())) {
                            feeItems1.add(feeItem);
                        }
                    }
                    allFeeItems.add(feeItems1);
                }

                for (int j = 0; j < allFeeItems.size(); j ++) {
                    ArrayList<FeeItem> itemss = allFeeItems.get(j);
                    ArrayList<String> templist =new ArrayList<String>(Collections.nCopies(9, "0"));     //模型类需要字符串数组
                    // Cell 0 is the creator name from the group's first record, which the loop
                    // above guarantees exists.
                    templist.set(0, itemss.get(0).getFeeCreatedAdminName());
                    String imgUrl = "";
                    for (int i = 0; i < itemss.size(); i ++) {
                        FeeItem t = itemss.get(i);
                        // Fee codes map to cells: "1" to "5" go to cells 1 to 5, "99" goes to cell
                        // 6 and "100" goes to cell 7. If two records in a group share a code, the
                        // later amount overwrites the earlier one while both URLs are still
                        // appended.
                        if (t.getFeeItem().equals("1")) {
                            // Every cell starts as "0", so a code missing from the group leaves
                            // a zero amount in its column.
                            templist.set(1, t.getFeeAmt());
                            imgUrl = imgUrl + t.getFeeFilesUrl() + ";";
                        } else if (t.getFeeItem().equals("2")) {
                            templist.set(2, t.getFeeAmt());
                            imgUrl = imgUrl + t.getFeeFilesUrl() + ";";
                        } else if (t.getFeeItem().equals("3")) {
                            templist.set(3, t.getFeeAmt());
                            imgUrl = imgUrl + t.getFeeFilesUrl() + ";";
                        } else if (t.getFeeItem().equals("4")) {
                            templist.set(4, t.getFeeAmt());
                            imgUrl = imgUrl + t.getFeeFilesUrl() + ";";
                        } else if (t.getFeeItem().equals("5")) {
                            templist.set(5, t.getFeeAmt());
                            imgUrl = imgUrl + t.getFeeFilesUrl() + ";";
                        } else if (t.getFeeItem().equals("99")) {
                            templist.set(6, t.getFeeAmt());
                            imgUrl = imgUrl + t.getFeeFilesUrl();
                        } else if (t.getFeeItem().equals("100")) {
                            templist.set(7, t.getFeeAmt());
                        }
                    }
                    // Cell 8 holds the photo label that onClick answers to.
                    templist.set(8, "查看照片");
                    // Added in step with datas, so the index of a group's photo string matches the
                    // index of its row array.
                    imgs.add(imgUrl);
                    String[] item = templist.toArray(new String[templist.size()]);
                    datas.add(item);
                }

                // The totals row is built separately: its cell 0 is a label, cells 1 to 7 are
                // column sums and cell 8 is blank.
                ArrayList<String> templist =new ArrayList<String>();     //模型类需要字符串数组
                templist.add(0, "小计");
                float sum1 = 0;
                float sum2 = 0;
                float sum3 = 0;
                float sum4 = 0;
                float sum5 = 0;
                float sum6 = 0;
                float sum7 = 0;
                // This loop runs before the totals row is added, so only group rows are summed.
                // Each cell is parsed as a float, including the "0" defaults.
                for (int i = 0; i < datas.size(); i ++) {
                    sum1 += Float.parseFloat(datas.get(i)[1]);
                    sum2 += Float.parseFloat(datas.get(i)[2]);
                    sum3 += Float.parseFloat(datas.get(i)[3]);
                    sum4 += Float.parseFloat(datas.get(i)[4]);
                    sum5 += Float.parseFloat(datas.get(i)[5]);
                    sum6 += Float.parseFloat(datas.get(i)[6]);
                    sum7 += Float.parseFloat(datas.get(i)[7]);
                }
                // Float to string concatenation always shows a decimal part. For example, 10 and
                // 20 sum to "30.0".
                templist.add(1, sum1 + "");
                templist.add(2, sum2 + "");
                templist.add(3, sum3 + "");
                templist.add(4, sum4 + "");
                templist.add(5, sum5 + "");
                templist.add(6, sum6 + "");
                templist.add(7, sum7 + "");
                // A blank cell 8 leaves the totals row without a photo label.
                templist.add(8, "              ");

                String[] item = templist.toArray(new String[templist.size()]);
                datas.add(item);

                // The table is built on the UI thread, after the data lists are complete.
                runOnUiThread(() -> {
                    closeNowDialog();
                    initContent();
                });


            }
        });
    }

    @OnClick({R.id.check_ok, R.id.check_no})
    @Override
    public void onViewClicked(View view) {
        // The base handler runs first for every click.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.check_no:
                //打回修改
                startActivity(
                    new Intent(this, CheckNoAct.class)
                    .putExtra("case_code", caseCode)
                    .putExtra("case_type", caseType)
                    .putExtra("task_code", mTaskCode)
                    .putExtra("case_status", caseStatus)
                );
                // This screen closes once CheckNoAct has been started.
                finish();
                break;
            case R.id.check_ok:
                //提交审核通过
                function023(1);
                break;
        }
    }

    public void function023(int code) {
        showProgressDialog("正在提交数据...");
        // The arguments are case code, current user code, task code, two default placeholders,
        // then the result code (1 for approve).
        CaseRouter.function023(caseCode, application.userCode, mTaskCode, GloBalParams.DEFAULT_NULL_STR, GloBalParams.DEFAULT_NULL_STR, code, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast(errMsg);
                });

            }

            @Override
            public void onSuccess(@Nullable JSONObject json, @Nullable JSONArray jsonArray) {
                // successFinish posts its runnable before the one below, so finish is requested
                // before GradeAct is started.
                successFinish();
                runOnUiThread(() -> {
                    closeNowDialog();
                    startActivity(
                        new Intent(ZuoyePreviewAct.this, GradeAct.class)
                            .putExtra("case_code", caseCode)
                            .putExtra("task_code", mTaskCode)
                            .putExtra("taskType", "1")
                            .putExtra("gradeSubType", "1"));
                });

            }
        });
    }

    public void successFinish() {
        runOnUiThread(() -> {
            // Sets a static flag on FragmentCase before this screen finishes.
            FragmentCase.isUpdate = true;
            finish();
            toast("成功！");
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zuoye_preview;
    }

    @Override
    public void onClick(int row, int column) {
        // Column 8 is the photo cell index in each Content array.
        if (column == 8) {
            // row - 1 skips the header entry, so row 1 reads imgs.get(0). With n groups, imgs has
            // n entries, so rows 1 to n pass the guard and a row of n + 1 does not.
            if (imgs.size() > row - 1) {
                Log.e("imgs:" + imgs.get(row - 1));
                Intent intent = new Intent(this, ImageMutiGridActivity.class);
                intent.putExtra("imgs", imgs.get(row - 1));
                intent.putExtra("case_code", caseCode);
                intent.putExtra("task_code", mTaskCode);
                startActivity(intent);
            }
        }
    }

    /**
     * One table entry of nine strings, stored and returned in a fixed order with title first and
     * the photo cell last.
     */
    public static class Content {
        private String guolu;
        private String youfei;
        private String tingche;
        private String zhusu;
        private String chechuan;
        private String qita;
        private String heji;
        private String title;
        private String tupian;

        public Content(String title, String guolu, String youfei, String tingche, String zhusu, String chechuan, String qita, String heji, String tupian) {
            super();
            this.title = title;
            this.guolu = guolu;
            this.youfei = youfei;
            this.tingche = tingche;
            this.zhusu = zhusu;
            this.chechuan = chechuan;
            this.qita = qita;
            this.heji = heji;
            this.tupian = tupian;
        }

        /**
         * Needs an array of at least nine elements. Elements beyond index 8 are ignored.
         */
        public Content(String[] s) {
            super();
            this.title = s[0];
            this.guolu = s[1];
            this.youfei = s[2];
            this.tingche = s[3];
            this.zhusu = s[4];
            this.chechuan = s[5];
            this.qita = s[6];
            this.heji = s[7];
            this.tupian = s[8];
        }

        /**
         * Returns the cells in constructor-parameter order, so new Content(a).toArray() holds the
         * same first nine strings as a.
         */
        public String[] toArray() {
            String[] a = {title, guolu, youfei, tingche, zhusu, chechuan, qita, heji, tupian};
            return a;
        }
    }
}
