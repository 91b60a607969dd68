/*
 * Shows up to six company document images, lets the user replace each one through an image picker,
 * uploads each pick right away, and then submits all company details through
 * UserRouter.function030. initData reads the text fields and any existing image URLs from the
 * launching intent, shows each image and keeps only the part after the last slash. A picker result
 * shows a scaled preview in the matching view and uploads the file. The returned URL replaces that
 * slot's stored value, matched by request codes 100 to 105. Submit sends whatever the slots hold
 * at that moment, so an upload that has not yet answered leaves its older value in the request.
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

public class ComFileupdAct extends BAct {
    @BindView(R.id.activity_upload_file)
    AutoLinearLayout activityUploadFile;
    @BindView(R.id.submit_check)
    RoundTextView submitCheck;
    @BindView(R.id.zhizhao)
    ImageView zhizhao;
    @BindView(R.id.xukezheng)
    ImageView xukezheng;
    @BindView(R.id.weituoshu)
    ImageView weituoshu;
    @BindView(R.id.companypay)
    ImageView shoukuanpay;
    @BindView(R.id.nashuiren)
    ImageView nashuiren;
    @BindView(R.id.otherfile)
    ImageView otherfile;

    /**
     * images holds the latest picker result, and bitMap holds the latest preview decoded from it.
     */
    ArrayList<ImageItem> images;
    Intent intent;
    Bitmap bitMap;
    ImagePicker imagePicker;
    /**
     * The six image slots hold either a file name cut from an intent URL or a full URL returned by
     * an upload.
     */
    private String yingye, nashui, qita, xuke, weituo, shoukuan, comName, lng, lat;
    private String trustCode, zhuanjiashu, gonggushishu, logoImgurl, cityCode, comType;

    // 此处需要的上传信息
    private String phone, userName, addressCode, userCode, addressDetail, regMoney, regTime, email;
    private String sexCode;

    @Override
    protected void initView() {
        tvRight.setVisibility(View.GONE);
        tvRight.setText("参考范本");
        tvTitle.setText("上传资料");
        // Single-select mode means each picker result is read through images.get(0).
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        yingye = i.getStringExtra("yingye");
        nashui = i.getStringExtra("nashui");
        qita = i.getStringExtra("qita");
        xuke = i.getStringExtra("xuke");
        weituo = i.getStringExtra("weituo");
        shoukuan = i.getStringExtra("shoukuan");
        //变更数据
        lat = i.getStringExtra("lat");
        lng = i.getStringExtra("lng");
        userName = i.getStringExtra("true_name");
        phone = i.getStringExtra("phone");
        comName = i.getStringExtra("com_name");
        comType = i.getStringExtra("com_type");
        addressCode = i.getStringExtra("areaNum");
        addressDetail = i.getStringExtra("address_detail");
        userCode = i.getStringExtra("user_code");
        email = i.getStringExtra("email");
        trustCode = i.getStringExtra("trustCode");
        cityCode = i.getStringExtra("service_area");
        regTime = i.getStringExtra("register_time");
        regMoney = i.getStringExtra("register_money");
        logoImgurl = i.getStringExtra("logo_url");
        zhuanjiashu = i.getStringExtra("zhuanjiashu");
        gonggushishu = i.getStringExtra("gonggushishu");
        sexCode = i.getStringExtra("sex");

        // When a value is present it is shown and then cut to the text after the last '/'. For
        // example, "a/b/lic.jpg" becomes "lic.jpg". With no '/', lastIndexOf gives -1 and the
        // whole string is kept.
        if (!StringUtil.isNull(yingye)) {
            displayImage(yingye, zhizhao);
            yingye = yingye.substring(yingye.lastIndexOf("/") + 1);
        }
        if (!StringUtil.isNull(nashui)) {
            displayImage(nashui, nashuiren);
            nashui = nashui.substring(nashui.lastIndexOf("/") + 1);
        }
        if (!StringUtil.isNull(qita)) {
            displayImage(qita, otherfile);
            qita = qita.substring(qita.lastIndexOf("/") + 1);
        }
        if (!StringUtil.isNull(xuke)) {
            displayImage(xuke, xukezheng);
            xuke = xuke.substring(xuke.lastIndexOf("/") + 1);
        }
        if (!StringUtil.isNull(weituo)) {
            displayImage(weituo, weituoshu);
            weituo = weituo.substring(weituo.lastIndexOf("/") + 1);
        }
        if (!StringUtil.isNull(shoukuan)) {
            displayImage(shoukuan, shoukuanpay);
            shoukuan = shoukuan.substring(shoukuan.lastIndexOf("/") + 1);
        }
    }

    @Override
    @OnClick({R.id.tvRight, R.id.submit_check, R.id.zhizhao, R.id.xukezheng, R.id
            .weituoshu, R.id.companypay, R.id.nashuiren, R.id.otherfile})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // The picker intent is built on every click but used only by the six image cases.
        intent = new Intent(this, ImageGridActivity.class);
        switch (view.getId()) {
            case R.id.submit_check:
                uploadFile();//上传用户资料(单位变更)
                break;
            case R.id.zhizhao:
                // Request codes 100 to 105 each stand for one slot; the same codes choose the view
                // in onActivityResult and the field in the upload callback.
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
        }
    }

    //上传资料
    public void uploadFile() {
        // Slots that are still empty are sent as GloBalParams.DEFAULT_NULL_STR rather than left
        // empty.
        if (StringUtil.isNull(yingye)) {
            yingye = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(nashui)) {
            nashui = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(qita)) {
            qita = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(xuke)) {
            xuke = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(weituo)) {
            weituo = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(shoukuan)) {
            shoukuan = GloBalParams.DEFAULT_NULL_STR;
        }
        if (StringUtil.isNull(cityCode)) {
            cityCode =GloBalParams.DEFAULT_NULL_STR;
        }
        // lng and lat must be numeric strings; Float.parseFloat throws before any request is made
        // if either one is null or not a number.
        UserRouter.function030(userCode, userName, phone, comName, comType, Float.parseFloat(lng), Float.parseFloat(lat), addressCode
                , addressDetail, yingye, nashui, qita, xuke, weituo, shoukuan, email, trustCode, regMoney, regTime,gonggushishu,zhuanjiashu,logoImgurl
        ,cityCode, sexCode, new HttpAgent.ICallback() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // The general failure message is always shown on the main thread; error
                        // codes 33 and 22 each add a more specific toast after it.
                        runOnUiThread(() -> {
                            StringUtil.showonFailure(ComFileupdAct.this, errMsg);
                            if (errCode == 33) {
                                toast("所属公司名称已经存在，且状态异常，请联系平台管理员");
                            }else if(errCode == 22){
                                toast("该账号已存在，不能注册");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject result, @Nullable JSONArray results) {
                        // On success a one-button dialog is shown, and its button closes this
                        // activity.
                        runOnUiThread(() -> {
                            final NormalDialog dialog = new NormalDialog(ComFileupdAct.this);
                            dialog.content("3天之后我们将告知您结果").title("提交成功").btnNum(1).btnText("好的").show();
                            dialog.setOnBtnClickL(() -> {
                                finish();
                                dialog.dismiss();
                            });
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without a result delivers no data, and nothing changes.
        if (data == null) {
            return;
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The bitmap is a scaled copy used only for the preview; the upload reads the
                // original file from its path.
                bitMap = BitmapUtils.decodeSampledBitmapFromFile(images.get(0).path, 200, 550);  //获取缩放后图片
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
                        shoukuanpay.setImageBitmap(bitMap);
                        break;
                    case 104:
                        nashuiren.setImageBitmap(bitMap);
                        break;
                    case 105:
                        otherfile.setImageBitmap(bitMap);
                        break;
                }
                // The progress dialog stays up until the upload callback closes it, on error or on
                // response.
                StringUtil.showDialog(this, "正在完成上传...");
                uploadFile(images.get(0), requestCode);
            }
        }
    }

    public void uploadFile(ImageItem imageItem, final int requestCode) {
        File f = new File(imageItem.path);
        // Sends a multipart POST with the picked image under the form field "file" to the upload
        // endpoint on HttpAgent1.baseURL.
        OkHttpUtils.post()
                .addFile("file", f.getName(), f)
                .url(HttpAgent1.baseURL + "/upload/function001")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network error the slot keeps its previous value, and the user is
                        // asked to pick again.
                        StringUtil.closeDialog();
                        Log.e("upload_image:ERROR", e);
                        toast("图片上传失败，请重新选择");
                    }

                    @Override
                    public void onResponse(String response) {
                        StringUtil.closeDialog();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The reply must look like {"result":{"url":...}}; if a key is
                            // missing, getJSONObject or getString throws, the catch below shows a
                            // toast, and the slot keeps its old value.
                            String url = obj.getJSONObject("result").getString("url");
                            // A request code outside 100 to 105 stores nothing.
                            switch (requestCode) {
                                case 100:
                                    yingye = url;
                                    break;
                                case 101:
                                    xuke = url;
                                    break;
                                case 102:
                                    weituo = url;
                                    break;
                                case 103:
                                    shoukuan = url;
                                    break;
                                case 104:
                                    nashui = url;
                                    break;
                                case 105:
                                    qita = url;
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
        return R.layout.activity_com_fileupd;
    }
}
