/*
 * Collects the basic details of a new case on one form and submits them. Text fields are read from
 * EditTexts. The xianzhong and area values come back from XianzhongAct and CityAct through
 * onActivityResult, under request codes 23 and 78. The leixing and yuanyin values and the two
 * dates are set on this page by action sheets, a text dialog and date pickers. addInfo checks the
 * required selections, fills defaults for optional blanks and passes everything to
 * CaseRouter.function001 with a CreatecaseCallback. Leaving by tvBack or the back key first asks
 * for confirmation.
 */
package com.synevo;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.a.BAct;
import com.synevo.adapter.TypeAdapter;
import com.synevo.networks.CaseRouter;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.roundview.RoundTextView;

import java.util.Calendar;

/**
 * 基本信息 - Activity页面
 */
public class CreatecaseAct extends BAct {

    @BindView(R.id.order_num)
    EditText orderNum;
    @BindView(R.id.baoanhao)
    EditText baoanhao;
    @BindView(R.id.choice_xianzhong)
    TextView choiceXianzhong;
    @BindView(R.id.choice_leixing)
    TextView choiceLeixing;
    @BindView(R.id.choice_riqi)
    TextView choiceRiqi;
    @BindView(R.id.weitio_riqi)
    TextView weit_riqi;
    @BindView(R.id.choice_yuanyin)
    TextView choiceYuanyin;
    @BindView(R.id.baidixinxi)
    EditText baidixinxi;
    @BindView(R.id.baosunjine)
    EditText baosunjine;
    @BindView(R.id.choice_area)
    TextView choiceArea;
    @BindView(R.id.address)
    EditText address;

    /**
     * Set only from CityAct's result under request 78. addInfo treats it as required, so nothing
     * is submitted until an area has been picked.
     */
    private String areaNum;
    /**
     * Code returned by XianzhongAct and sent to the server. The required check in addInfo looks at
     * the displayed name in choiceXianzhong, not at this code.
     */
    private String xianzhongCode;
    /**
     * One-based index of the item picked in choiceType. It defaults to "1", so a form submitted
     * without opening the sheet sends the first type.
     */
    private String choiceLeixingNum = "1";
    @BindView(R.id.next_btn)
    RoundTextView nextBtn;
    @BindView(R.id.case_remark)
    TextView caseRemark;

    /**
     * Captured once, when the activity is created. Both default dates and every picker's initial
     * selection come from it, so they do not advance if the page stays open past midnight.
     */
    Calendar now = Calendar.getInstance();
    TypeAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_createcase;
    }

    @Override
    protected void initData() {
        mAdapter = new TypeAdapter(this);
        tvTitle.setText("基本信息");

        // Calendar months are zero-based, hence the +1. There is no zero padding, so the fifth of
        // March shows as year-3-5, the same form the picker listener writes.
        choiceRiqi.setText(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH));
        weit_riqi.setText(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    @OnClick({R.id.tvBack, R.id.choice_xianzhong, R.id.choice_leixing, R.id.choice_riqi, R.id.choice_yuanyin, R.id.choice_area, R.id.next_btn, R.id.weitio_riqi})
    public void onViewClicked(View view) {
        // The request codes here must match the cases in onActivityResult. The int passed to
        // onYearMonthDayPicker selects which date field the picker writes.
        switch (view.getId()) {
            case R.id.choice_xianzhong:
                startActivityForResult(new Intent(this, XianzhongAct.class), 23);
                break;
            case R.id.choice_leixing:
                choiceType();
                break;
            case R.id.choice_riqi:
                onYearMonthDayPicker(view, 1);
                break;
            case R.id.weitio_riqi:
                onYearMonthDayPicker(view, 2);
                break;
            case R.id.choice_yuanyin:
                chuXianYuanYin();
                break;
            case R.id.choice_area:
                startActivityForResult(new Intent(this, CityAct.class), 78);
                break;
            case R.id.next_btn:
                addInfo();
                break;
            case R.id.tvBack:
                closePage();
                break;
        }
    }

    public void addInfo() {
        String order = orderNum.getText().toString();
        String baoan = baoanhao.getText().toString();
        String sunjine = baosunjine.getText().toString();
        String addr = address.getText().toString();
        String caseStr = caseRemark.getText().toString();

        // Optional fields fall back to GloBalParams.DEFAULT_NULL_STR, so each of these request
        // arguments carries a value even when left blank.
        String caseCode = StringUtil.isNull(order) ? GloBalParams.DEFAULT_NULL_STR : order;
        String baoNum = StringUtil.isNull(baoan) ? GloBalParams.DEFAULT_NULL_STR : baoan;
        // A blank amount becomes "0" so Float.parseFloat below gets a number; any other
        // non-numeric text shows the validation message instead.
        String sunPrice = StringUtil.isNull(sunjine) ? "0" : sunjine;
        String detaillAddr = StringUtil.isNull(addr) ? GloBalParams.DEFAULT_NULL_STR : addr;
        String caseRemark = StringUtil.isNull(caseStr) ? GloBalParams.DEFAULT_NULL_STR : caseStr;

        // Every selection must be non-empty, and so must the free-text baidixinxi; areaNum is
        // tested twice. The order number, baoanhao, amount, address and remark are optional.
        if (!StringUtil.isNull(areaNum) && !StringUtil.isNull(choiceXianzhong.getText().toString())
                && !StringUtil.isNull(choiceLeixing.getText().toString())
                && !StringUtil.isNull(choiceRiqi.getText().toString())
                && !StringUtil.isNull(choiceYuanyin.getText().toString())
                && !StringUtil.isNull(baidixinxi.getText().toString())
                && !StringUtil.isNull(areaNum)
                && !StringUtil.isNull(weit_riqi.getText().toString())) {
            // The amount is parsed only after the required check passes, so an unparsable amount
            // gives the same message as a missing field.
            float price;
            try {
                price = Float.parseFloat(sunPrice);
            } catch (NumberFormatException e) {
                toast(R.string.edit_info);
                return;
            }
            // Stored before the request is sent, so it stays set even if the request later fails.
            application.detailAddress = detaillAddr;
            // The second date is joined by a space to StringUtil.getTime() to form one date-time
            // argument, while the first date is sent as displayed. The callback holds this
            // activity so it can open the next page and close this one.
            CaseRouter.function001(baoNum, choiceRiqi.getText().toString(), areaNum, detaillAddr, caseCode,
                    xianzhongCode, choiceYuanyin.getText().toString(), baidixinxi.getText().toString(), price,
                    weit_riqi.getText().toString() + " " + StringUtil.getTime(), choiceLeixingNum, application.userCode, caseRemark, new CreatecaseCallback(this));
        } else {
            toast(R.string.edit_info);
        }
    }

    /**
     * Item positions 0 to 3 map to codes "1" to "4"; for example, picking the third item stores
     * "3" in choiceLeixingNum.
     */
    public void choiceType() {
        final String[] mItems = {"全案", "查勘", "报告", "专家"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, mItems, null);
        dialog.title("委托类型").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            choiceLeixing.setText(mItems[position]);
            choiceLeixingNum = (position + 1) + "";
            dialog.dismiss();
        });
    }

    /**
     * Picking the last item opens submitEdit for a typed cause, which then replaces that label. If
     * the dialog is dismissed without submitting, the label stays as the chosen cause.
     */
    public void chuXianYuanYin() {
        final String[] mItems = {"暴雨", "火灾", "台风", "爆炸", "雷击", "飞行物坠落", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, mItems, null);
        dialog.title("出险原因").titleTextSize_SP(14.5f).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            choiceYuanyin.setText(mItems[position]);
            if (position == mItems.length - 1) {
                submitEdit();
            }
            dialog.dismiss();
        });
    }

    /**
     * Reassigned on each submitEdit call. The submit listener closes the dialog through ad.
     */
    private AlertDialog ad;
    private EditText commentEditext;
    private Button mSubmit;

    private void submitEdit() {
        ad = new AlertDialog.Builder(this).create();
        ad.show();
        // Clearing these flags lets the dialog window take focus and show the soft keyboard for
        // the EditText. The dialog is shown first, and its content is replaced by the custom
        // layout at the end of the method.
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = ad.getWindow();
        View view = View.inflate(this, R.layout.edit_layout, null);
        commentEditext = view.findViewById(R.id.comment_write);
        mSubmit = view.findViewById(R.id.comment_submit);
        commentEditext.setHint("在此输入其他原因");
        ((Button) view.findViewById(R.id.comment_submit)).setOnClickListener(v -> {
            String content = commentEditext.getText().toString();
            // Empty input keeps the dialog open with a prompt. Only non-empty text replaces the
            // cause and closes the dialog.
            if (StringUtil.isNull(content)) {
                toast("请输入原因");
            } else {
                choiceYuanyin.setText(content);
                ad.cancel();
            }
        });
        window.setContentView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode. A null intent leaves the previous
        // values in place.
        switch (requestCode) {
            case 78:
                if (null != data) {
                    areaNum = data.getStringExtra(GloBalParams.COUNTRY_CODE);
                    // The label is the province, city and country names joined by spaces. The same
                    // label and code are also copied into application.
                    choiceArea.setText(data.getStringExtra(GloBalParams.PROVINCE_NAME) + " "
                            + data.getStringExtra(GloBalParams.CITY_NAME) + " "
                            + data.getStringExtra(GloBalParams.COUNTRY_NAME));
                    application.cityName = choiceArea.getText().toString();
                    application.cityCode = areaNum;
                }
                break;
            case 23:
                if (null != data) {
                    xianzhongCode = data.getStringExtra(GloBalParams.XIANZHONG_CODE);
                    choiceXianzhong.setText(data.getStringExtra(GloBalParams.XIANZHONG_NAME));
                }
                break;
        }
    }

    /**
     * A selected value of 1 writes choiceRiqi and any other value writes weit_riqi. The picker
     * always opens on now, not on the date already shown.
     */
    public void onYearMonthDayPicker(final View view, int selected) {
        final int selectedType = selected;
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1990, 1, 1);

        picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            if (selectedType == 1) {
                choiceRiqi.setText(year + "-" + month + "-" + day);
            } else {
                weit_riqi.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * The dialog cannot be cancelled by touching outside or pressing back, so the user must
     * choose. Confirming finishes the page without saving anything.
     */
    public void closePage() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("立案还未完成，确定要离开吗？").setCancelable(
                false)
                .setPositiveButton(R.string.confirm,
                        (dialog, which) -> finish())
                .setNegativeButton(R.string.cancel,
                        (dialog, which) -> dialog.cancel());
        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is intercepted. Repeats from a held key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
