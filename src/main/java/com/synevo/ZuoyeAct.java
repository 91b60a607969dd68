/*
 * Activity where a task's six expense categories are entered, each with an amount and optional
 * photos, and then saved or submitted. initData reads the launch extras from getIntent, attaches
 * one shared TextWatcher to all six amount fields so the total stays current, and calls
 * requestFunc083 to load previously saved items into the fields and the per-category photo lists.
 * Tapping a category label opens AddImagesAct, and onActivityResult replaces that category's list.
 * zancun and submit both validate with noMoney and build the payload strings with createAllDatas
 * before calling function080; submit then chains function126 and function098.
 */
package com.synevo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.b.ImageInfo;
import com.synevo.fragment.FragmentCase;
import com.synevo.networks.CaseRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZuoyeAct extends BAct {
    /**
     * Each category gets its own request code so onActivityResult can tell which photo list the
     * returned images replace; the same code is passed to startActivityForResult in onViewClicked.
     */
    private static final int REQ_LUQIAO_ADD = 11;
    private static final int REQ_YOUFEI_ADD = 22;
    private static final int REQ_TINGCHE_ADD = 33;
    private static final int REQ_ZHUSU_ADD = 44;
    private static final int REQ_CHECHUAN_ADD = 55;
    private static final int REQ_QITA_ADD = 66;

    /**
     * Rows parsed from the function133 response, one map per fee item, keyed by the same names as
     * the JSON fields.
     */
    ArrayList<HashMap<String, Object>> mItems;
    /**
     * Photo lists by category: 1 road-and-bridge, 2 fuel, 3 parking, 4 lodging, 5
     * vehicle-and-vessel, 6 other. The number matches the "type" extra sent to AddImagesAct and
     * the feeItem code, except that "other" uses feeItem 99.
     */
    ArrayList<ImageInfo> imgs1 = new ArrayList<>();
    ArrayList<ImageInfo> imgs2 = new ArrayList<>();
    ArrayList<ImageInfo> imgs3 = new ArrayList<>();
    ArrayList<ImageInfo> imgs4 = new ArrayList<>();
    ArrayList<ImageInfo> imgs5 = new ArrayList<>();
    ArrayList<ImageInfo> imgs6 = new ArrayList<>();
    /**
     * Accumulates every photo appended by createUrls; uploadFile compares its counter against this
     * size to know when the last upload has arrived.
     */
    ArrayList<ImageInfo> imageList = new ArrayList<>();
    @BindView(R.id.luqiaoTx)
    TextView luqiaoTx;
    @BindView(R.id.luqiao)
    EditText luqiao;
    @BindView(R.id.yougeiTx)
    TextView yougeiTx;
    @BindView(R.id.youfei)
    EditText youfei;
    @BindView(R.id.tingcheTx)
    TextView tingcheTx;
    @BindView(R.id.tingche)
    EditText tingche;
    @BindView(R.id.zhusuTx)
    TextView zhusuTx;
    @BindView(R.id.zhusu)
    EditText zhusu;
    @BindView(R.id.chechuanTx)
    TextView chechuanTx;
    @BindView(R.id.chechuan)
    EditText chechuan;
    @BindView(R.id.qitaTx)
    TextView qitaTx;
    @BindView(R.id.qita)
    EditText qita;
    @BindView(R.id.qitata)
    TextView qitata;
    @BindView(R.id.zidingyi)
    TextView zidingyi;
    @BindView(R.id.heji)
    TextView heji;
    @BindView(R.id.submit_info)
    Button submitInfo;
    private String feeRemarks = "";
    /**
     * Per-category object-key accumulators for uploadFile, each holding keys followed by a
     * trailing comma, which is stripped when the final string is built.
     */
    private String urlString1 = "";
    private String urlString2 = "";
    private String urlString3 = "";
    private String urlString4 = "";
    private String urlString5 = "";
    private String urlString6 = "";
    private String typeString = "";
    /**
     * Result of uploadFile: per-category key lists joined by ';', with the final ';' removed.
     */
    private String imageUrl = "";
    /**
     * feeAmts, feeRemarks and typeString are parallel comma-separated lists rebuilt by
     * createAllDatas, one entry per category in the order 1,2,3,4,5,99 followed by the total
     * (100).
     */
    private String feeAmts = "";
    /**
     * Image payload built by createAllDatas: one ';'-terminated segment per category, in the same
     * order as typeString.
     */
    private String mImageUrl;
    private String fileImageUrl;
    private String fileInfos;
    private String fileTypeString;
    private String checkTop;
    /**
     * Count of uploads reported to uploadFile so far; reset to 0 once it reaches imageList.size().
     */
    private int index;
    private int imgIndex1, imgIndex2, imgIndex3, imgIndex4, imgIndex5, imgIndex6;
    @BindView(R.id.zancun)
    Button zancun;
    String caseCode;
    String mTaskCode;

    /**
     * Shared by all six amount fields, so an edit in any one of them recomputes the sum of all six
     * into heji. Empty or non-numeric fields count as 0 through amountOf.
     */
    TextWatcher numMath = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before the edit is applied, so this sum reflects the old text. afterTextChanged
            // recomputes it with the new text and overwrites heji.
            Double i = 0.0;
            if (!TextUtils.isEmpty(luqiao.getText().toString())) {
                i += amountOf(luqiao);
            }
            if (!TextUtils.isEmpty(youfei.getText().toString())) {
                i += amountOf(youfei);
            }
            if (!TextUtils.isEmpty(tingche.getText().toString())) {
                i += amountOf(tingche);
            }
            if (!TextUtils.isEmpty(zhusu.getText().toString())) {
                i += amountOf(zhusu);
            }
            if (!TextUtils.isEmpty(chechuan.getText().toString())) {
                i += amountOf(chechuan);
            }
            if (!TextUtils.isEmpty(qita.getText().toString())) {
                i += amountOf(qita);
            }
            // Double concatenation gives text such as "15.5" or "0.0". submit later parses this
            // back with Float.parseFloat.
            heji.setText("" + i);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Same sum as beforeTextChanged, now including the edited value. For example, 12.5 in
            // luqiao and 3 in qita give "15.5".
            Double i = 0.0;
            if (!TextUtils.isEmpty(luqiao.getText().toString())) {
                i += amountOf(luqiao);
            }
            if (!TextUtils.isEmpty(youfei.getText().toString())) {
                i += amountOf(youfei);
            }
            if (!TextUtils.isEmpty(tingche.getText().toString())) {
                i += amountOf(tingche);
            }
            if (!TextUtils.isEmpty(zhusu.getText().toString())) {
                i += amountOf(zhusu);
            }
            if (!TextUtils.isEmpty(chechuan.getText().toString())) {
                i += amountOf(chechuan);
            }
            if (!TextUtils.isEmpty(qita.getText().toString())) {
                i += amountOf(qita);
            }
            heji.setText("" + i);
        }
    };
    String label = "添加";

    /**
     * Packs the launch parameters under the keys that initData reads back; a key renamed on one
     * side and not the other arrives as null.
     */
    public static Intent getIntent(Context context, String title, String fileImageUrl, String fileInfos, String task_code, String typeString, String case_code,String check) {
        Intent intent = new Intent(context, ZuoyeAct.class);
        intent.putExtra("title",title)
                .putExtra("fileImageUrl",fileImageUrl)
                .putExtra("fileInfos",fileInfos)
                .putExtra("task_code",task_code)
                .putExtra("typeString",typeString)
                .putExtra("case_code",case_code)
                .putExtra("checkTop",check);
        return intent;
    }

    @Override
    protected void initData() {
        // checkTop and fileImageUrl, fileInfos and fileTypeString are not used for the fee items.
        // They are only forwarded to function126 in submitFinal.
        Intent intent = getIntent();
        fileImageUrl = intent.getStringExtra("fileImageUrl");
        fileInfos = intent.getStringExtra("fileInfos");
        fileTypeString = intent.getStringExtra("typeString");
        caseCode = intent.getStringExtra("case_code");
        checkTop=intent.getStringExtra("checkTop");
        mTaskCode = intent.getStringExtra("task_code");
        tvTitle.setText(intent.getStringExtra("title"));
        // The watcher is attached before the load starts, so amounts filled in by loadOneData also
        // refresh heji.
        luqiao.addTextChangedListener(numMath);
        youfei.addTextChangedListener(numMath);
        tingche.addTextChangedListener(numMath);
        zhusu.addTextChangedListener(numMath);
        chechuan.addTextChangedListener(numMath);
        qita.addTextChangedListener(numMath);
        showProgressDialog("正在获取数据...");
        requestFunc083();
    }

    /**
     * Each category label launches AddImagesAct with its current photo list, a title, the task and
     * case codes and its category type, expecting the edited list back in onActivityResult.
     */
    @OnClick({R.id.zancun, R.id.luqiaoTx, R.id.yougeiTx, R.id.tingcheTx, R.id.zhusuTx, R.id.chechuanTx, R.id.qitaTx, R.id.zidingyi, R.id.submit_info})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.qitaTx:
                startActivityForResult(new Intent(this, AddImagesAct.class).putExtra("imageInfoList", imgs6)
                        .putExtra("isFY", true).putExtra("title", "作业费用/其他").putExtra("task_code", mTaskCode).putExtra("case_code", caseCode).putExtra("type", 6).putExtra("needInfoName", false), REQ_QITA_ADD);
                break;
            case R.id.zhusuTx:
                startActivityForResult(new Intent(this, AddImagesAct.class).putExtra("imageInfoList", imgs4)
                        .putExtra("isFY", true).putExtra("title", "作业费用/住宿费").putExtra("task_code", mTaskCode).putExtra("case_code", caseCode).putExtra("type", 4).putExtra("needInfoName", false), REQ_ZHUSU_ADD);
                break;
            case R.id.yougeiTx:
                startActivityForResult(new Intent(this, AddImagesAct.class).putExtra("imageInfoList", imgs2)
                        .putExtra("isFY", true).putExtra("title", "作业费用/油费").putExtra("task_code", mTaskCode).putExtra("case_code", caseCode).putExtra("type", 2).putExtra("needInfoName", false), REQ_YOUFEI_ADD);
                break;
            // The custom option only moves focus to the "other" amount field; qitata holds the
            // free-text name that createAllDatas sends as the remark for category 99.
            case R.id.zidingyi:
                qita.requestFocus();
                qitata.setFocusable(true);
                break;
            case R.id.tingcheTx:
                startActivityForResult(new Intent(this, AddImagesAct.class).putExtra("imageInfoList", imgs3)
                        .putExtra("isFY", true).putExtra("title", "作业费用/停车费").putExtra("task_code", mTaskCode).putExtra("case_code", caseCode).putExtra("type", 3).putExtra("needInfoName", false), REQ_TINGCHE_ADD);
                break;
            case R.id.luqiaoTx:
                startActivityForResult(new Intent(this, AddImagesAct.class).putExtra("imageInfoList", imgs1)
                        .putExtra("isFY", true).putExtra("title", "作业费用/路桥费").putExtra("task_code", mTaskCode).putExtra("case_code", caseCode).putExtra("type", 1).putExtra("needInfoName", false), REQ_LUQIAO_ADD);
                break;
            case R.id.chechuanTx:
                startActivityForResult(new Intent(this, AddImagesAct.class).putExtra("imageInfoList", imgs5)
                        .putExtra("isFY", true).putExtra("title", "作业费用/车船费").putExtra("task_code", mTaskCode).putExtra("case_code", caseCode).putExtra("type", 5).putExtra("needInfoName", false), REQ_CHECHUAN_ADD);
                break;
            case R.id.zancun:
                zancun();
                break;
            case R.id.submit_info:
                submit();
                break;
        }
    }

    private void requestFunc083() {
        // Loads the saved fee items for the task and fills the screen. The progress dialog opened
        // in initData is closed on failure and in the finally block after success.
        CaseRouter.function133(mTaskCode, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                closeNowDialog();
                runOnUiThread(() -> {
                    toast(msg);
                });
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(() -> {
                    try {
                        mItems = new ArrayList<>();
                        mItems.clear();
                        // A null array throws here. The exception is caught below, and the finally
                        // block still closes the dialog.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject job = array.getJSONObject(i);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("feeItem", job.optString("feeItem"));
                            map.put("feeItemName", job.optString("feeItemName"));
                            map.put("feeAmt", job.optString("feeAmt"));
                            map.put("feeRemark", job.optString("feeRemark"));
                            map.put("feeFiles", job.optString("feeFiles"));
                            map.put("feeFilesUrl", job.optString("feeFilesUrl"));
                            mItems.add(map);
                        }
                        if (mItems.size() != 0) {
                            for (int i = 0; i < mItems.size(); i++) {
                                HashMap<String, Object> hashMap = mItems.get(i);
                                // optString returns "" for a missing key, so feeItem is never null
                                // and equals is safe. Codes outside 1 to 5, 99 and 100 are
                                // ignored.
                                if (hashMap.get("feeItem").equals("1")) {
                                    // Writing the amount fires the shared watcher. If the item
                                    // with code 100 comes earlier in the array, a later category's
                                    // amount recomputes heji and replaces the server total.
                                    imgs1 = loadOneData(hashMap, imgs1, luqiao);
                                    luqiaoTx.setText(imgs1.size() > 0 ? label + "(" + imgs1.size() + ")" : label + "照片");
                                } else if (hashMap.get("feeItem").equals("2")) {
                                    imgs2 = loadOneData(hashMap, imgs2, youfei);
                                    yougeiTx.setText(imgs2.size() > 0 ? label + "(" + imgs2.size() + ")" : label + "照片");
                                } else if (hashMap.get("feeItem").equals("3")) {
                                    imgs3 = loadOneData(hashMap, imgs3, tingche);
                                    tingcheTx.setText(imgs3.size() > 0 ? label + "(" + imgs3.size() + ")" : label + "照片");
                                } else if (hashMap.get("feeItem").equals("4")) {
                                    imgs4 = loadOneData(hashMap, imgs4, zhusu);
                                    zhusuTx.setText(imgs4.size() > 0 ? label + "(" + imgs4.size() + ")" : label + "照片");
                                } else if (hashMap.get("feeItem").equals("5")) {
                                    imgs5 = loadOneData(hashMap, imgs5, chechuan);
                                    chechuanTx.setText(imgs5.size() > 0 ? label + "(" + imgs5.size() + ")" : label + "照片");
                                } else if (hashMap.get("feeItem").equals("99")) {
                                    imgs6 = loadOneData(hashMap, imgs6, qita);
                                    // For category 99 the saved item name is shown in qitata,
                                    // which createAllDatas sends back as that category's remark.
                                    qitata.setText((String) hashMap.get("feeItemName"));
                                    qitaTx.setText(imgs6.size() > 0 ? label + "(" + imgs6.size() + ")" : label + "照片");
                                } else if (hashMap.get("feeItem").equals("100")) {
                                    heji.setText((String) hashMap.get("feeAmt"));
                                }
                            }
                        } else {
                            closeNowDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeNowDialog();
                    }
                });
            }
        });
    }

    /**
     * Fills the amount view with feeAmt and returns a fresh list rebuilt from the comma-separated
     * feeFilesUrl (paths) and feeFiles (object keys), paired by position. For example, "u1,u2" and
     * "k1,k2" yield two entries: (k1, u1) and (k2, u1's neighbour u2). feeFiles must split into at
     * least as many parts as feeFilesUrl, or the index throws. The list passed in is replaced, not
     * appended to.
     */
    final ArrayList<ImageInfo> loadOneData(HashMap<String, Object> hashMap, ArrayList<ImageInfo> imgs, View editText) {
        imgs = new ArrayList<ImageInfo>();
        if (editText instanceof TextView) {
            ((TextView) editText).setText((String) hashMap.get("feeAmt"));
        } else if (editText instanceof EditText) {
            ((EditText) editText).setText((String) hashMap.get("feeAmt"));
        }
        String feeFilesUrl = (String) hashMap.get("feeFilesUrl");
        String feeFiles = (String) hashMap.get("feeFiles");
        // Null or empty URLs leave the list empty, so the category label shows the "add photo"
        // text.
        if (feeFilesUrl != null) {
            if (!feeFilesUrl.equals("")) {
                if (feeFilesUrl.contains(",")) {
                    String[] split1 = ((String) hashMap.get("feeFilesUrl")).split(",");
                    String[] split2 = ((String) hashMap.get("feeFiles")).split(",");
                    for (int k = 0; k < split1.length; k++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setObjKey(split2[k]);
                        imageInfo.setFilePath(split1[k]);
                        imageInfo.setName(GloBalParams.DEFAULT_NULL_STR);
                        imgs.add(imageInfo);
                    }
                } else {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setObjKey(feeFiles);
                    imageInfo.setFilePath(feeFilesUrl);
                    imageInfo.setName(GloBalParams.DEFAULT_NULL_STR);
                    imgs.add(imageInfo);
                }
            }
        }
        return imgs;
    }

    /**
     * Saves the current amounts and photos without the final submission, then finishes the
     * activity and sets FragmentCase.isUpdate.
     */
    public void zancun() {
        Log.e("zancun");
        // Validation short-circuits, so only the first category that has photos but no positive
        // amount is reported and focused.
        if (noMoney(imgs1, luqiao) || noMoney(imgs2, youfei) || noMoney(imgs3, tingche) || noMoney(imgs4, zhusu) || noMoney(imgs5, chechuan) || noMoney(imgs6, qita)) {
            return;
        }
        createAllDatas();
        CaseRouter.function080(mTaskCode, application.userCode, typeString, feeAmts, feeRemarks, mImageUrl, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                closeNowDialog();
                toast(msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast("成功！");
                    FragmentCase.isUpdate = true;
                    finish();
                });
            }
        });
    }

    /**
     * Returns true, meaning stop, only when a category has photos and its amount is empty,
     * non-numeric or not above zero. Categories without photos pass whatever their amount. The
     * switch picks the prompt and focuses the matching field.
     */
    private boolean noMoney(ArrayList<ImageInfo> imgs, TextView editText) {
        if (!imgs.isEmpty()) {
            String str = editText.getText().toString();
            if (TextUtils.isEmpty(str) || amountOf(editText) <= 0) {
                String text = "请输入路桥费";
                switch (editText.getId()) {
                    case R.id.luqiao:
                        text = "请输入路桥费";
                        luqiao.requestFocus();
                        break;
                    case R.id.youfei:
                        text = "请输入油费";
                        youfei.requestFocus();
                        break;
                    case R.id.tingche:
                        text = "请输入停车费";
                        tingche.requestFocus();
                        break;
                    case R.id.zhusu:
                        text = "请输入住宿费";
                        zhusu.requestFocus();
                        break;
                    case R.id.chechuan:
                        text = "请输入车船费";
                        chechuan.requestFocus();
                        break;
                    case R.id.qita:
                        text = "请输入其他费";
                        qita.requestFocus();
                        break;
                }
                toast(text);
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the parallel lists from the fields. Each fixed category always adds an entry, "0"
     * when empty. For example, luqiao "12.5" and qita "3" named "tolls2" give amounts
     * "12.5,0,0,0,0,3,15.5", types "1,2,3,4,5,99,100" and remarks ending "tolls2,total".
     */
    private void createAllDatas() {
        // Reset first because the method appends; without it a second save would repeat every
        // entry.
        feeAmts = "";
        feeRemarks = "";
        typeString = "";
        if (!TextUtils.isEmpty(luqiao.getText().toString())) {
            feeAmts += (luqiao.getText().toString() + ",");
            feeRemarks += ("路桥费,");
            typeString += ("1,");
        } else {
            feeAmts = feeAmts + "0,";
            feeRemarks += ("路桥费,");
            typeString += ("1,");
        }
        if (!TextUtils.isEmpty(youfei.getText().toString())) {
            feeRemarks += ("油费,");
            feeAmts += (youfei.getText().toString() + ",");
            typeString += ("2,");
        } else {
            feeRemarks += ("油费,");
            feeAmts += ("0,");
            typeString += ("2,");
        }
        if (!TextUtils.isEmpty(tingche.getText().toString())) {
            feeRemarks += ("停车费,");
            feeAmts += (tingche.getText().toString() + ",");
            typeString += ("3,");
        } else {
            feeRemarks += ("停车费,");
            feeAmts += ("0,");
            typeString += ("3,");
        }
        if (!TextUtils.isEmpty(zhusu.getText().toString())) {
            feeRemarks += ("住宿费,");
            feeAmts += (zhusu.getText().toString() + ",");
            typeString += ("4,");
        } else {
            feeRemarks += ("住宿费,");
            feeAmts += ("0,");
            typeString += ("4,");
        }
        if (!TextUtils.isEmpty(chechuan.getText().toString())) {
            feeRemarks += ("车船费,");
            feeAmts += (chechuan.getText().toString() + ",");
            typeString += ("5,");
        } else {
            feeRemarks += ("车船费,");
            feeAmts += ("0,");
            typeString += ("5,");
        }
        // For "other", an empty amount becomes 0 and an empty name falls back to the generic
        // "other" label. The else branch covers the case where both are filled.
        if (TextUtils.isEmpty(qita.getText().toString()) || TextUtils.isEmpty(qitata.getText().toString())) {
            String feeAmt = "0,";
            String feeRemark = "其他,";
            if (!TextUtils.isEmpty(qita.getText().toString())) {
                feeAmt = qita.getText().toString() + ",";
            }
            if (!TextUtils.isEmpty(qitata.getText().toString())) {
                feeRemark = qitata.getText().toString().trim() + ",";
            }
            feeRemarks += feeRemark;
            feeAmts += feeAmt;
            typeString += ("99,");
        } else {
            feeRemarks += (qitata.getText().toString().trim() + ",");
            feeAmts += (qita.getText().toString() + ",");
            typeString += ("99,");
        }
        // The total closes each list without a trailing comma, and its amount is taken from heji
        // as displayed.
        feeRemarks += ("合计");
        feeAmts += heji.getText().toString();
        typeString += ("100");

        // Each category adds one segment: either GloBalParams.DEFAULT_NULL_STR followed by ';', or
        // its object keys joined by ',' and ended by ';'. Photos a,b in category 1 and none
        // elsewhere give "a,b;" followed by five empty markers.
        StringBuilder sb = new StringBuilder();
        if (imgs1.size() == 0) {
            sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
        } else {
            createUrls(sb, imgs1, imageList, imgIndex1);
        }
        imgIndex2 = imgIndex1;
        if (imgs2.size() == 0) {
            sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
        } else {
            createUrls(sb, imgs2, imageList, imgIndex2);
        }
        imgIndex3 = imgIndex2;
        if (imgs3.size() == 0) {
            sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
        } else {
            createUrls(sb, imgs3, imageList, imgIndex3);
        }
        imgIndex4 = imgIndex3;
        if (imgs4.size() == 0) {
            sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
        } else {
            createUrls(sb, imgs4, imageList, imgIndex4);
        }
        imgIndex5 = imgIndex4;
        if (imgs5.size() == 0) {
            sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
        } else {
            createUrls(sb, imgs5, imageList, imgIndex5);
        }
        imgIndex6 = imgIndex5;
        if (imgs6.size() == 0) {
            sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
        } else {
            createUrls(sb, imgs6, imageList, imgIndex6);
        }
        mImageUrl = sb.toString();
    }

    /**
     * Appends the object keys of one category, comma-separated, with a ';' after the last one, and
     * records each photo in imageList. An empty list appends nothing, which is why callers write
     * the empty marker themselves.
     */
    private void createUrls(StringBuilder sb, ArrayList<ImageInfo> imgs, ArrayList<ImageInfo> imageList, int imgIndex) {
        for (int i = 0; i < imgs.size(); i++) {
            sb.append(imgs.get(i).getObjKey());
            if (i == imgs.size() - 1) {
                sb.append(";");
            } else {
                sb.append(",");
            }
            imageList.add(imgs.get(i));
        }
    }

    /**
     * Collects the object key of each uploaded photo into its category accumulator by type. When
     * the count reaches imageList.size(), it assembles the per-category string, resets the counter
     * and imageList, and sends function80 on a background thread.
     */
    public void uploadFile(ImageInfo info) {
        index++;
        if (info.getType() == 1) {
            urlString1 += (info.getObjKey() + ",");
        }
        if (info.getType() == 2) {
            urlString2 += (info.getObjKey() + ",");
        }
        if (info.getType() == 3) {
            urlString3 += (info.getObjKey() + ",");
        }
        if (info.getType() == 4) {
            urlString4 += (info.getObjKey() + ",");
        }
        if (info.getType() == 5) {
            urlString5 += (info.getObjKey() + ",");
        }
        if (info.getType() == 6) {
            urlString6 += (info.getObjKey() + ",");
        }
        if (index == imageList.size()) {
            index = 0;
            imageList.clear();
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(urlString1)) {
                // substring drops the trailing comma added per key, so "k1,k2," becomes "k1,k2".
                sb.append(urlString1.substring(0, urlString1.length() - 1));
                sb.append(";");
            } else {
                sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
                typeString += (GloBalParams.DEFAULT_NULL_STR + ";");
            }

            if (!TextUtils.isEmpty(urlString2)) {
                sb.append(urlString2.substring(0, urlString2.length() - 1));
                sb.append(";");
            } else {
                sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
            }
            if (!TextUtils.isEmpty(urlString3)) {
                sb.append(urlString3.substring(0, urlString3.length() - 1));
                sb.append(";");
            } else {
                sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
            }
            if (!TextUtils.isEmpty(urlString4)) {
                sb.append(urlString4.substring(0, urlString4.length() - 1));
                sb.append(";");
            } else {
                sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
            }
            if (!TextUtils.isEmpty(urlString5)) {
                sb.append(urlString5.substring(0, urlString5.length() - 1));
                sb.append(";");
            } else {
                sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
            }
            if (!TextUtils.isEmpty(urlString6)) {
                sb.append(urlString6.substring(0, urlString6.length() - 1));
                sb.append(";");
            } else {
                sb.append(GloBalParams.DEFAULT_NULL_STR + ";");
            }
            // Removes only the final ';'. The segments between categories keep their separators.
            imageUrl = sb.substring(0, sb.length() - 1);
            new Thread(() -> {
                StringUtil.closeDialog();
                function80(typeString.substring(0, typeString.length() - 1), imageUrl);
            }).start();
        }
    }

    /**
     * Sends the fee lists with the last character removed from both feeAmts and feeRemarks. On
     * success it finishes the activity on the UI thread and sets FragmentCase.isUpdate.
     */
    public void function80(String typeNames, String imgUrls) {
        CaseRouter.function080(mTaskCode, application.userCode, typeNames, feeAmts.substring(0, feeAmts.length() - 1), feeRemarks.substring(0, feeRemarks.length() - 1), imgUrls, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                closeNowDialog();
                toast(msg);
            }
            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                runOnUiThread(() -> {
                    closeNowDialog();
                    toast("成功！");
                    FragmentCase.isUpdate = true;
                    finish();
                });
            }
        });
    }

    /**
     * Validates like zancun, then either submits directly or saves the amounts first. In both
     * paths submitFinal runs last.
     */
    public void submit() {
        if (noMoney(imgs1, luqiao) || noMoney(imgs2, youfei) || noMoney(imgs3, tingche) || noMoney(imgs4, zhusu) || noMoney(imgs5, chechuan) || noMoney(imgs6, qita)) {
            return;
        }
        showProgressDialog("正在提交审核...");
        // A total that is not above zero skips the fee save and goes straight to the final
        // submission. heji must hold text parseable as a float here.
        if (!(Float.valueOf(Float.parseFloat(heji.getText().toString())) > 0)) {
            submitFinal();
        } else {
            createAllDatas();
            // submitFinal is called only from the success callback, so the amounts are stored
            // before the case is submitted.
            CaseRouter.function080(mTaskCode, application.userCode, typeString, feeAmts, feeRemarks, mImageUrl, new HttpAgent.ICallback() {
                @Override
                public void onFailure(int code, String msg) {
                    closeNowDialog();
                    toast(msg);
                }

                @Override
                public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                    submitFinal();
                }
            });
        }
    }

    /**
     * Two calls run in sequence: function126 with the file data from the launch intent, then
     * function098 only if the first succeeds. Both failure paths close the dialog, and only full
     * success finishes the activity and sets FragmentCase.isUpdate.
     */
    private void submitFinal() {
        CaseRouter.function126(caseCode, application.userCode, mTaskCode, fileImageUrl, fileInfos, fileTypeString, checkTop, new HttpAgent.ICallback() {
            @Override
            public void onFailure(int code, String msg) {
                closeNowDialog();
                StringUtil.showonFailure(ZuoyeAct.this, msg);
            }

            @Override
            public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                CaseRouter.function098(caseCode, application.userCode, mTaskCode, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        runOnUiThread(() -> {
                            toast(msg);
                            closeNowDialog();
                        });
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
                        runOnUiThread(() -> {
                            toast("提交成功！");
                            FragmentCase.isUpdate = true;
                            closeNowDialog();
                            finish();
                        });
                    }
                });
            }
        });
    }

    /**
     * resultCode is not checked: any returned Intent replaces the category's list, while a null
     * Intent leaves it unchanged. The label shows the photo count in parentheses, or the "add
     * photo" text when the list is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case REQ_LUQIAO_ADD:
                    imgs1 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    luqiaoTx.setText((imgs1.size() > 0 ? label + "(" + imgs1.size() + ")" : label + "照片"));
                    break;
                case REQ_YOUFEI_ADD:
                    imgs2 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    yougeiTx.setText((imgs2.size() > 0 ? label + "(" + imgs2.size() + ")" : label + "照片"));
                    break;
                case REQ_TINGCHE_ADD:
                    imgs3 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    tingcheTx.setText((imgs3.size() > 0 ? label + "(" + imgs3.size() + ")" : label + "照片"));
                    break;
                case REQ_ZHUSU_ADD:
                    imgs4 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    zhusuTx.setText((imgs4.size() > 0 ? label + "(" + imgs4.size() + ")" : label + "照片"));
                    break;
                case REQ_CHECHUAN_ADD:
                    imgs5 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    chechuanTx.setText((imgs5.size() > 0 ? label + "(" + imgs5.size() + ")" : label + "照片"));
                    break;
                case REQ_QITA_ADD:
                    imgs6 = (ArrayList<ImageInfo>) data.getSerializableExtra("imageInfoList");
                    qitaTx.setText((imgs6.size() > 0 ? label + "(" + imgs6.size() + ")" : label + "照片"));
                    break;
            }
        }
    }

    /**
     * Parses the field's text as a double and falls back to 0 on any parse failure, including
     * empty text; for example, "abc" gives 0.
     */
    private double amountOf(TextView field) {
        try {
            return Double.parseDouble(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zuoye;
    }

}
