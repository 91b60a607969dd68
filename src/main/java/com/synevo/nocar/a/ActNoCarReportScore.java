/*
 * Lets the user score one case's report across fifteen numeric items and submit the result.
 * initData gives each item field a limit, collects the fifteen fields into views, and attaches one
 * shared watcher that writes their sum into edtCount after every edit. Submitting sends that sum,
 * a JSON table built from every field, the optional summary text and caseCode as request 120248. A
 * successful reply, or the ignore button, returns RESULT_OK and closes the screen.
 */
package com.synevo.nocar.a;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.R;
import com.synevo.a.BAct;
import com.synevo.b.ResponseEntity;
import com.synevo.h.HTTPTask;
import com.synevo.k.KeyDataCache;
import com.synevo.u.EditInputFilter;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报告评分
 */
public class ActNoCarReportScore extends BAct {

    @BindView(R.id.edtLiAn)
    EditText edtLiAn;
    @BindView(R.id.edtLianXi)
    EditText edtLianXi;
    @BindView(R.id.edtCreate)
    EditText edtCreate;
    @BindView(R.id.edtPic)
    EditText edtPic;
    @BindView(R.id.edtJiLu)
    EditText edtJiLu;
    @BindView(R.id.edtPicCanvas)
    EditText edtPicCanvas;
    @BindView(R.id.edtDS)
    EditText edtDS;
    @BindView(R.id.edtJieAn)
    EditText edtJieAn;
    @BindView(R.id.edtGT)
    EditText edtGT;
    @BindView(R.id.edtXL)
    EditText edtXL;
    @BindView(R.id.edtError)
    EditText edtError;
    @BindView(R.id.edtAttr)
    EditText edtAttr;
    @BindView(R.id.edtGeShi)
    EditText edtGeShi;
    @BindView(R.id.edtNo)
    EditText edtNo;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.edtCount)
    EditText edtCount;
    @BindView(R.id.edtTouSu)
    EditText edtTouSu;
    /**
     * Read from the launching intent and sent unchanged with the submission.
     */
    String caseCode;

    @Override
    protected void initData() {
        super.initData();
        setTitle("报告质量评分");
        caseCode = getIntent().getStringExtra("caseCode");

        // Each limit equals that item's standardDesc in getDetail, and the fifteen limits add up
        // to 100: 3+3+4, 5+10+5, 20, 5+5+10, 5+5+5+5, then 10.
        setFilter(edtLiAn, 3);
        setFilter(edtLianXi, 3);
        setFilter(edtCreate, 4);

        setFilter(edtPic, 5);
        setFilter(edtJiLu, 10);
        setFilter(edtPicCanvas, 5);

        setFilter(edtDS, 20);

        setFilter(edtJieAn, 5);
        setFilter(edtGT, 5);
        setFilter(edtXL, 10);

        setFilter(edtError, 5);
        setFilter(edtAttr, 5);
        setFilter(edtGeShi, 5);
        setFilter(edtNo, 5);
        setFilter(edtTouSu, 10);

        // The list must exist before add runs; edtContent and edtCount stay out of it, so neither
        // one counts toward the total or fires the watcher.
        views = new ArrayList<>();
        add(edtLiAn, edtLianXi, edtCreate, edtPic, edtJiLu, edtPicCanvas, edtDS, edtJieAn, edtGT,
                edtXL, edtError, edtAttr, edtGeShi, edtNo, edtTouSu);
        addWatcher();
    }

    List<EditText> views;

    private void add(EditText... editTexts) {
        for (EditText editText : editTexts) {
            views.add(editText);
        }
    }

    private void addWatcher() {
        // Every field shares one watcher instance, so an edit anywhere triggers a full recount.
        for (EditText editText : views) {
            editText.addTextChangedListener(numMath);
        }
    }

    /**
     * Empty fields count as zero, and the float result is returned through string concatenation,
     * so "2.5" and "3" give "5.5", and all-empty fields give "0.0".
     */
    private String getCount() {
        float f = 0;
        for (EditText editText : views) {
            String str = editText.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                f = f + Float.parseFloat(str);
            }
        }
        Log.e(f + "");
        return f + "";
    }

    /**
     * This field is initialised when the object is built, so it already exists when addWatcher
     * runs in initData.
     */
    TextWatcher numMath = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // edtCount is not in views, so writing the total here does not trigger the watcher
            // again.
            edtCount.setText(getCount());
        }
    };

    private void setFilter(EditText editText, int max) {
        editText.setFilters(new InputFilter[]{new EditInputFilter(max, 1)});
    }

    /**
     * 限制输入的数值，如0-120，不能输入121
     */
    private class InputFilterMinMax implements InputFilter {
        /**
         * Accepts an edit only when the text it would produce parses as an integer within the
         * bounds, inclusive at both ends.
         */
        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * This constructor leaves min at its int default of 0.
         */
        public InputFilterMinMax(int max) {
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int
                dstart, int dend) {
            try {
                // The new text is the old text with the incoming characters appended, so with
                // bounds 0 and 120, "12" plus "1" gives 121 and is rejected, while "12" plus "0"
                // gives 120 and is accepted.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            // Returning an empty string discards the incoming characters; returning null above
            // keeps them.
            return "";
        }

        private boolean isInRange(int a, int b, int value) {
            // The bounds work in either order, so isInRange(120, 0, 50) is true.
            return b > a ? value >= a && value <= b : value >= b && value <= a;
        }
    }

    @Override
    @OnClick({R.id.tvIgnore, R.id.tvSubmit})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvIgnore:
                // Skipping scoring also reports RESULT_OK, the same result as a successful
                // submission.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvSubmit:
                String score = edtCount.getText().toString();
                // "0.0" is what getCount yields when every field is empty, so this check also
                // catches a form with nothing filled in.
                if (TextUtils.isEmpty(score)||score.equals("0")||score.equals("0.0")) {
                    toast("请输入评分");
                    return;
                }

                Map map = new HashMap();
                map.put("userCode", application.userCode);
                map.put("caseCode", caseCode);
                // getDetail is only reached after the empty check, which matters because it
                // inserts the total unquoted as a JSON number.
                map.put("scoreDetail", getDetail());
                map.put("scoreSummary", TextUtils.isEmpty(edtContent.getText().toString()) ? GloBalParams.DEFAULT_NULL_STR :
                        edtContent.getText().toString());
                map.put("scoreTotal", score);
                application.execute(new HTTPTask(map, "fcxc/function021", 120248, className,
                        TAG));
                break;
        }
    }

    /**
     * Builds the score table as a JSON string: a header row and body rows, where section rows
     * carry a standardTotal and item rows carry a standardDesc and the typed value as a quoted
     * actScore. Field text is inserted without escaping.
     */
    private String getDetail() {
        return "{\"tHeads\":[{\"text\":\"项目名称\",\"minWidth\":\"220px\"},{\"text\":\"标准总分\",\"minWidth\"" +
                ":\"110px\"},{\"text\":\"标准细分\",\"minWidth\":\"110px\"},{\"text\":\"评分\",\"minWidth\":\"160px\"}]," +
                "\"tBody\":[{\"name\":\"立案环节\",\"standardTotal\":10,\"standardDesc\":\"\",\"isCenter\":true,\"isSpecial\":false}," +
                "{\"name\":\"是否及时立案\",\"standardTotal\":\"\",\"standardDesc\":3,\"actScore\":\"" + edtLiAn.getText().toString() + "\"}," +
                "{\"name\":\"是否及时与被保险人联系\",\"standardTotal\":\"\",\"standardDesc\":3,\"actScore\":\"" + edtLianXi.getText().toString() + "\"" +
                "},{\"name\":\"是否建立公估工作档案\",\"standardTotal\":\"\",\"standardDesc\":4,\"actScore\":\"" + edtCreate.getText().toString() + "\"}," +
                "{\"name\":\"查勘环节\",\"standardTotal\":20,\"standardDesc\":\"\",\"isCenter\":true,\"isSpecial\":false}," +
                "{\"name\":\"照片是否规范\",\"standardTotal\":\"\",\"standardDesc\":5,\"actScore\":\"" + edtPic.getText().toString() + "\"}," +
                "{\"name\":\"查勘记录是否规范\",\"standardTotal\":\"\",\"standardDesc\":10,\"actScore\":\"" + edtJiLu.getText().toString() + "\"}," +
                "{\"name\":\"有无绘制草图\",\"standardTotal\":\"\",\"standardDesc\":5,\"actScore\":\"" + edtPicCanvas.getText().toString() + "\"}," +
                "{\"name\":\"定损、定责环节\",\"standardTotal\":20,\"standardDesc\":\"\",\"isCenter\":true,\"isSpecial\":false}," +
                "{\"name\":\"有无定损、定责依据\",\"standardTotal\":\"\",\"standardDesc\":20,\"actScore\":\"" + edtDS.getText().toString() + "\"}," +
                "{\"name\":\"沟通、汇报与谈判\",\"standardTotal\":20,\"standardDesc\":\"\",\"isCenter\":true,\"isSpecial\":false}," +
                "{\"name\":\"是否在承诺期限结案\",\"standardTotal\":\"\",\"standardDesc\":5,\"actScore\":\"" + edtJieAn.getText().toString() + "\"}," +
                "{\"name\":\"是否每隔10日与被保险人沟通\",\"standardTotal\":\"\",\"standardDesc\":5,\"actScore\":\"" + edtGT.getText().toString() + "\"}," +
                "{\"name\":\"是否泄露定损方案与被保险人\",\"standardTotal\":\"\",\"standardDesc\":10,\"actScore\":\"" + edtXL.getText().toString() + "\"}," +
                "{\"name\":\"公估报告\",\"standardTotal\":20,\"standardDesc\":\"\",\"isCenter\":true,\"isSpecial\":false}," +
                "{\"name\":\"错字、病句存在三处以上\",\"standardTotal\":\"\",\"standardDesc\":5,\"actScore\":\"" + edtError.getText().toString() + "\"}," +
                "{\"name\":\"附件是否齐全\",\"standardTotal\":\"\",\"standardDesc\":5,\"actScore\":\"" + edtAttr.getText().toString() + "\"}," +
                "{\"name\":\"是否依照公司格式\",\"standardTotal\":\"\",\"standardDesc\":5,\"actScore\":\"" + edtGeShi.getText().toString() + "\"}," +
                "{\"name\":\"有无注明附件及其编号\",\"standardTotal\":\"\",\"standardDesc\":5,\"actScore\":\"" + edtNo.getText().toString() + "\"}," +
                "{\"name\":\"投诉\",\"standardTotal\":10,\"standardDesc\":10,\"isCenter\":true,\"isSpecial\":true,\"actScore\":\"" + edtTouSu.getText().toString() + "\"}," +
                "{\"name\":\"总计\",\"standardTotal\":100,\"standardDesc\":100,\"isCenter\":true,\"isSpecial\":false,\"actScore\":" + edtCount.getText().toString() + "}]}";
    }

    @Override
    public void onMessageReceived(int what, Bundle data) {
        super.onMessageReceived(what, data);
        // There is no progress dialog for this request, so the reply only toasts and, on success,
        // closes with RESULT_OK.
        if (what == 120248) {
            ResponseEntity responseEntity = (ResponseEntity) data.getSerializable(KeyDataCache.DATA);
            if (responseEntity.isSuccess()) {
                toast("操作成功");
                setResult(RESULT_OK);
                finish();
            } else {
                // On failure the screen stays open with every entered value intact, so the user
                // can submit again.
                toast("操作失败");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_no_car_report_score;
    }
}
