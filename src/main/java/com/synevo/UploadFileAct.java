/*
 * Collects document images for a registration and then submits the registration. The other fields
 * arrive as Intent extras read in initData. Each image view opens the picker with its own request
 * code from 100 to 105. onActivityResult shows a preview and uploads the picked file, and the
 * upload callback stores the returned URL in the field for that code. Tapping the submit button
 * calls uploadFile(), which fills every slot not uploaded yet with a default value and sends
 * everything in one UserRouter.function034 call.
 */
package com.synevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synevo.a.BAct;
import com.synevo.h.HttpAgent1;
import com.synevo.networks.HttpAgent;
import com.synevo.networks.UserRouter;
import com.synevo.u.Log;
import com.synevo.utils.BitmapUtils;
import com.synevo.utils.GlideImageLoader;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileAct extends BAct {

    @BindView(R.id.zhizhao)
    ImageView zhizhao;
    @BindView(R.id.xukezheng)
    ImageView xukezheng;
    @BindView(R.id.weituoshu)
    ImageView weituoshu;
    @BindView(R.id.companypay)
    ImageView companypay;
    @BindView(R.id.nashuiren)
    ImageView nashuiren;
    @BindView(R.id.otherfile)
    ImageView otherfile;
    @BindView(R.id.submit_check)
    RoundTextView submitCheck;
    @BindView(R.id.activity_upload_file)
    AutoLinearLayout activityUploadFile;
    /**
     * Preview of the most recently picked image; it is overwritten on every pick.
     */
    Bitmap bitMap;
    /**
     * List returned by the picker; only its first element is used, because single-selection mode
     * is set in initView.
     */
    ArrayList<ImageItem> images;
    ImagePicker imagePicker;
    /**
     * A fresh picker Intent is assigned on every click in onViewClicked, so this field only holds
     * the last one built.
     */
    Intent intent;
    /**
     * Server URLs of the uploaded images, one per request code. Each stays null until its upload
     * succeeds, and uploadFile() swaps null for GloBalParams.DEFAULT_NULL_STR before submitting.
     */
    private String comType, mZhizhaoUrl, mXukeUrl, mWeituoUrl, mComcashUrl, mNashuiUrl, mOtherfileUrl;
    private String userName, comName, trustCode, sexCode, zhuanjiashu, gonggushishu, logoImgurl, lng, lat, addressDetail, addressCode, cityCode, regTime, regMoney, email, userCode, pwd, phone;

    @Override
    protected void initView() {
        tvRight.setVisibility(View.GONE);
        tvBack.setText("上一步");
        tvRight.setText("参考范本");
        tvTitle.setText("上传资料");

        // ImagePicker is a shared instance, so these settings also apply to any other screen that
        // uses it. Single mode together with no crop means each pick yields exactly one uncropped
        // image.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extra keys do not match the field names: "user_name" goes to userCode, "true_name"
        // to userName, "address" to addressCode and "service_area" to cityCode. Keep these pairs
        // in step with the screen that builds the Intent.
        userCode = intent.getStringExtra("user_name");
        comName = intent.getStringExtra("com_name");
        pwd = intent.getStringExtra("pwd");
        userName = intent.getStringExtra("true_name");
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");
        addressCode = intent.getStringExtra("address");
        addressDetail = intent.getStringExtra("address_detail");
        comType = intent.getStringExtra("com_type");
        // lat and lng stay as text and are parsed with Float.parseFloat only at submit time, so a
        // null or non-numeric extra throws there instead of here.
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        trustCode = intent.getStringExtra("truseCode");
        cityCode = intent.getStringExtra("service_area");
        regTime = intent.getStringExtra("register_time");
        regMoney = intent.getStringExtra("register_money");
        logoImgurl = intent.getStringExtra("logo_url");
        zhuanjiashu = intent.getStringExtra("zhuanjiashu");
        gonggushishu = intent.getStringExtra("gonggushishu");
        sexCode = intent.getStringExtra("sex");


    }

    @Override
    @OnClick({R.id.tvRight, R.id.zhizhao, R.id.xukezheng,
            R.id.weituoshu, R.id.companypay, R.id.nashuiren,
            R.id.otherfile, R.id.submit_check})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // The request code is the only link between a tapped view and its result. 100 through 105
        // must match the switches in onActivityResult and in uploadFile(ImageItem, int).
        intent = new Intent(UploadFileAct.this, ImageGridActivity.class);
        switch (view.getId()) {
            case R.id.zhizhao:
                startActivityForResult(intent, 100);
                break;
            case R.id.xukezheng:
                startActivityForResult(intent, 101);
                break;
            case R.id.weituoshu:
                startActivityForResult(intent, 102);
                break;
            case R.id.companypay:
                startActivityForResult(intent, 103);
                break;
            case R.id.nashuiren:
                startActivityForResult(intent, 104);
                break;
            case R.id.otherfile:
                startActivityForResult(intent, 105);
                break;
            // Submission does not wait for uploads still in flight; any slot whose response has
            // not arrived yet is sent as the default value.
            case R.id.submit_check://审核提交Button
                uploadFile();
                break;
        }

    }

    public void uploadFile() {
        // StringUtil.isNull decides which slots count as missing. Each missing slot gets the same
        // placeholder, so the request never carries a null for these six parameters.
        if (StringUtil.isNull(mZhizhaoUrl)) {
            mZhizhaoUrl = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(mNashuiUrl)) {
            mNashuiUrl = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(mOtherfileUrl)) {
            mOtherfileUrl = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(mXukeUrl)) {
            mXukeUrl = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(mWeituoUrl)) {
            mWeituoUrl = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(mComcashUrl)) {
            mComcashUrl = GloBalParams.DEFAULT_NULL_STR;
        }

        // The argument order is positional and mixes the image URLs with the other registration
        // fields; check it against function034's parameter list whenever either one changes.
        UserRouter.function034(userCode, pwd, userName, phone, comName, comType, Float.parseFloat(lng)
                , Float.parseFloat(lat), addressCode, addressDetail, mZhizhaoUrl, mNashuiUrl, mOtherfileUrl, mXukeUrl, mWeituoUrl
                , mComcashUrl, email, trustCode, regMoney, regTime, gonggushishu, zhuanjiashu, logoImgurl, cityCode, sexCode, new HttpAgent.ICallback() {

                    @Override
                    public void onFailure(int code, String msg) {
                        // The callback does its UI work through runOnUiThread, because toasts and
                        // dialogs have to run on the main thread.
                        runOnUiThread(() -> {
                            StringUtil.showonFailure(UploadFileAct.this, msg);
                            // The generic failure message always shows first. Codes 11 to 14 then
                            // add a specific toast, and any other code shows only the generic
                            // message.
                            if (code == 11)
                                toast("您输入的手机号码已被注册！");
                            else if (code == 12)
                                toast("该账号已存在，不能注册！");
                            else if (code == 13)
                                toast("所属公司名称已经存在，且状态异常，请联系平台管理员！");
                            else if (code == 14) {
                                toast("输入的统一信用代码已注册平台！");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject data, @Nullable JSONArray dataArray) {
                        runOnUiThread(() -> {
                            final NormalDialog okDialog = new NormalDialog(UploadFileAct.this);
                            okDialog.content("审核中，3天后通知您审核结果")
                                    .title("提交成功")
                                    .btnNum(1)
                                    .btnText("好的")
                                    .show();
                            // The single button both closes the screen and dismisses the dialog.
                            // The dialog is the only place a successful submission leads to
                            // finish().
                            okDialog.setOnBtnClickL(() -> {
                                finish();
                                okDialog.dismiss();
                            });
                        });
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A null result, as when the picker is cancelled, leaves every preview and URL untouched.
        if (null == data) {
            return;
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // The image is decoded at a reduced sample size bounded by 200 and 550 instead of at
            // full resolution, to limit memory use; the bitmap is only used as a preview.
            bitMap = BitmapUtils.decodeSampledBitmapFromFile(images.get(0).path, 200, 550);
            switch (requestCode) {
                case 100:
                    zhizhao.setImageBitmap(bitMap);
                    break;
                case 101:
                    xukezheng.setImageBitmap(bitMap);
                    break;
                case 102:
                    weituoshu.setImageBitmap(bitMap);
                    break;
                case 103:
                    companypay.setImageBitmap(bitMap);
                    break;
                case 104:
                    nashuiren.setImageBitmap(bitMap);
                    break;
                case 105:
                    otherfile.setImageBitmap(bitMap);
                    break;
            }
            // The progress dialog opened here is closed in both upload callbacks, on error as well
            // as on response. A request code outside 100 to 105 still uploads but sets no preview
            // and stores no URL.
            StringUtil.showDialog(this, "正在完成上传...");
            uploadFile(images.get(0), requestCode);
        }
    }

    public void uploadFile(ImageItem item, int requestCode) {
        File f1 = new File(item.path);
        // Sends the picked file as a multipart field named "file" to the upload endpoint under
        // HttpAgent1.baseURL.
        OkHttpUtils.post()
                .addFile("file", f1.getName(), f1)
                .url(HttpAgent1.baseURL + "/upload/function001")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        StringUtil.closeDialog();
                        Log.e("upload_image:ERROR", e);
                        toast("图片上传失败，请重新选择");
                    }

                    @Override
                    public void onResponse(String data) {
                        // The dialog closes before the response is parsed, so it also closes when
                        // parsing fails.
                        StringUtil.closeDialog();
                        try {
                            JSONObject jobj = new JSONObject(data);
                            // Expects a body of the form {"result":{"url":...}}. A missing key or
                            // a body that is not JSON lands in the catch block, which leaves the
                            // URL for that slot unchanged.
                            String url = jobj.getJSONObject("result").getString("url");
                            switch (requestCode) {
                                case 100:
                                    mZhizhaoUrl = url;
                                    break;
                                case 101:
                                    mXukeUrl = url;
                                    break;
                                case 102:
                                    mWeituoUrl = url;
                                    break;
                                case 103:
                                    mComcashUrl = url;
                                    break;
                                case 104:
                                    mNashuiUrl = url;
                                    break;
                                case 105:
                                    mOtherfileUrl = url;
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("图片上传失败，请重新选择");
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_file;
    }

}
