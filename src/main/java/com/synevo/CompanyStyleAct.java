/*
 * Shows the user's company details for editing and sends the edited values back to the server.
 * getComInfo fills the form from CompanyRouter.function018 and keeps three values that are sent
 * but not shown as typed: the logo file name and the enterprise and industry type codes. The type
 * fields open server-loaded choice dialogs that set those codes. Picking an image previews it and
 * uploads it, storing the returned file name. The date field opens a date picker. updateInfo then
 * reads every field, puts GloBalParams.DEFAULT_NULL_STR in place of empty ones, and posts them
 * with function019.
 */
package com.synevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.synevo.a.BAct;
import com.synevo.adapter.TextAlertDialogAdapter;
import com.synevo.h.HttpAgent1;
import com.synevo.networks.CompanyRouter;
import com.synevo.networks.GgytRouter;
import com.synevo.networks.HttpAgent;
import com.synevo.u.Log;
import com.synevo.utils.BitmapUtils;
import com.synevo.utils.GlideImageLoader;
import com.synevo.utils.GloBalParams;
import com.synevo.utils.StringUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyStyleAct extends BAct {

	/**
	 * Values sent by updateInfo; most are read from the form there, while logoUrl, enterpriseType
	 * and businessType are set by loading, the choice dialogs and the upload.
	 */
	String comName, person, about, logoUrl, website, servicePhoneNum, enterpriseType, businessType, fanwei,
			regMoney, regTime, registerOrganization;
	@BindView(R.id.logo_img)
	ImageView logoImg;
	@BindView(R.id.upd_logo)
	TextView updLogo;
	@BindView(R.id.com_mc)
	EditText comMc;
	@BindView(R.id.com_fr)
	EditText comFr;
	@BindView(R.id.com_jj)
	EditText comJj;
	@BindView(R.id.com_wz)
	EditText comWz;
	@BindView(R.id.com_lx)
	TextView comLx;
	@BindView(R.id.business_lx)
	TextView businessLx;
	@BindView(R.id.jingyingfanwei)
	EditText jingyingfanwei;
	@BindView(R.id.register_money)
	EditText registerMoney;
	@BindView(R.id.register_time)
	TextView registerTime;
	@BindView(R.id.dengjijiguan)
	EditText dengjijiguan;
	@BindView(R.id.service_phone)
	EditText servicePhone;
	@BindView(R.id.submit_btn)
	Button submitBtn;
	/**
	 * Configured in initData for single-image mode, so only the first returned item is used.
	 */
	ImagePicker imagePicker;
	ArrayList<ImageItem> images;
	/**
	 * Taken once when the activity is created; the date picker opens on this day.
	 */
	Calendar now = Calendar.getInstance();
	/**
	 * items holds industry types and items2 holds enterprise types; each is rebuilt on every
	 * fetch, and a choice dialog reads its list again when a row is clicked.
	 */
	List<Map> items, items2;
	/**
	 * Shared by both choice dialogs and rebuilt with the matching name key before each one is
	 * shown.
	 */
	TextAlertDialogAdapter alertDialogAdapter;

	@Override
	protected void initData() {
		imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());
		imagePicker.setMultiMode(false);
		imagePicker.setShowCamera(true);
		imagePicker.setCrop(false);
		tvTitle.setText("公司信息");
		getComInfo();
	}

	public void getComInfo() {
		CompanyRouter.function018(application.userCode, new HttpAgent.ICallback() {
			@Override
			public void onFailure(int errorCode, String errorMessage) {
				StringUtil.showonFailure(CompanyStyleAct.this,errorMessage);
			}

			@Override
			public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
				// Views may only change on the UI thread; the form fields get the display names,
				// while the type codes go into fields.
				runOnUiThread(() -> {
					comMc.setText(object.optString("detailCompanyName"));
					comFr.setText(object.optString("detailLegalPerson"));
					comJj.setText(object.optString("detailCompanyShortName"));
					comWz.setText(object.optString("detailCompanyWebsite"));
					comLx.setText(object.optString("detailEnterpriseTypeName"));
					businessLx.setText(object.optString("detailIndustryTypeName"));
					jingyingfanwei.setText(object.optString("detailBusinessScope"));
					registerMoney.setText(object.optString("detailRegisteredFund"));
					registerTime.setText(object.optString("detailRegisteredTime"));
					dengjijiguan.setText(object.optString("detailRegistrationAuthority"));
					servicePhone.setText(object.optString("detailServiceTel"));
					displayImage(object.optString("detailCompanyLogo"), logoImg);
					// Only the part after the last "/" is kept, so "a/b/logo.png" becomes
					// "logo.png"; a value without "/" gives lastIndexOf -1 and is kept whole.
					logoUrl = object.optString("detailCompanyLogo")
							.substring(object.optString("detailCompanyLogo").lastIndexOf("/") + 1);
					enterpriseType = object.optString("detailEnterpriseType");
					businessType = object.optString("detailIndustryType");
				});
			}
		});
	}

	/**
	 * Every value goes through the same check, so no argument to function019 is null or empty as
	 * judged by StringUtil.isNull.
	 */
	public void updateInfo() {


		if (StringUtil.isNull(logoUrl)) {
			logoUrl = GloBalParams.DEFAULT_NULL_STR;
		}
		comName = comMc.getText().toString();
		if (StringUtil.isNull(comName)) {
			comName = GloBalParams.DEFAULT_NULL_STR;
		}
		person = comFr.getText().toString();
		if (StringUtil.isNull(person)) {
			person = GloBalParams.DEFAULT_NULL_STR;
		}
		about = comJj.getText().toString();
		if (StringUtil.isNull(about)) {
			about = GloBalParams.DEFAULT_NULL_STR;
		}
		website = comWz.getText().toString();
		if (StringUtil.isNull(website)) {
			website = GloBalParams.DEFAULT_NULL_STR;
		}
		if (StringUtil.isNull(enterpriseType)) {
			enterpriseType = GloBalParams.DEFAULT_NULL_STR;
		}
		if (StringUtil.isNull(businessType)) {
			businessType = GloBalParams.DEFAULT_NULL_STR;
		}
		fanwei = jingyingfanwei.getText().toString();
		if (StringUtil.isNull(fanwei)) {
			fanwei = GloBalParams.DEFAULT_NULL_STR;
		}
		regMoney = registerMoney.getText().toString();
		if (StringUtil.isNull(regMoney)) {
			regMoney = GloBalParams.DEFAULT_NULL_STR;
		}
		regTime = registerTime.getText().toString();
		if (StringUtil.isNull(regTime)) {
			regTime = GloBalParams.DEFAULT_NULL_STR;
		}
		registerOrganization = dengjijiguan.getText().toString();
		if (StringUtil.isNull(registerOrganization)) {
			registerOrganization = GloBalParams.DEFAULT_NULL_STR;
		}
		servicePhoneNum = servicePhone.getText().toString();
		if (StringUtil.isNull(servicePhoneNum)) {
			servicePhoneNum = GloBalParams.DEFAULT_NULL_STR;
		}


		// The arguments follow function019's parameter order, which differs from the order the
		// fields are read in.
		CompanyRouter.function019(application.userCode,comName,about,logoUrl,servicePhoneNum,person,enterpriseType,businessType
				,registerOrganization,fanwei,website,regMoney,regTime, new HttpAgent.ICallback() {
					@Override
					public void onFailure(int errorCode, String errorMessage) {
						StringUtil.showonFailure(CompanyStyleAct.this,errorMessage);
					}

					@Override
					public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) {
						// The screen closes only after the server confirms the update; on failure
						// it stays open with the entered values.
						runOnUiThread(() -> {
							toast("成功");
							finish();
						});
					}
				});
	}


	public void getHangyeData() {
		GgytRouter.function013(new HttpAgent.ICallback() {
			@Override
			public void onFailure(int errorCode, String errorMessage) {
				StringUtil.showonFailure(CompanyStyleAct.this,errorMessage);
			}

			@Override
			public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
				// Runs off the UI thread; the adapter and dialog are built only inside
				// runOnUiThread below.
				items = new ArrayList<Map>();
				for (int i = 0, len = array.length(); i < len; i++) {
					JSONObject comto = array.getJSONObject(i);
					Map<String, String> item = new HashMap<String, String>();
					item.put("industryType", comto.optString("industryType"));
					item.put("industryTypeName", comto.optString("industryTypeName"));
					items.add(item);
				}
				runOnUiThread(() -> {
					alertDialogAdapter = new TextAlertDialogAdapter(CompanyStyleAct.this, "industryTypeName");
					alertDialogAdapter.replace(items);
					choiceIndustryType();
				});
			}
		});
	}


	/**
	 * Same flow as getHangyeData, but for enterprise types; the dialog opens only after a
	 * successful fetch.
	 */
	public void getEnterpriseData()
	{
		GgytRouter.function012(new HttpAgent.ICallback() {
			@Override
			public void onFailure(int errorCode, String errorMessage) {
				StringUtil.showonFailure(CompanyStyleAct.this,errorMessage);
			}

			@Override
			public void onSuccess(@Nullable JSONObject object, @Nullable JSONArray array) throws JSONException {
				items2 = new ArrayList<Map>();
				for (int i = 0, len = array.length(); i < len; i++) {
					JSONObject comto = array.getJSONObject(i);
					Map<String, String> item = new HashMap<String, String>();
					item.put("enterpriseType", comto.optString("enterpriseType"));
					item.put("enterpriseTypeName", comto.optString("enterpriseTypeName"));
					items2.add(item);
				}
				runOnUiThread(() -> {
					alertDialogAdapter = new TextAlertDialogAdapter(CompanyStyleAct.this, "enterpriseTypeName");
					alertDialogAdapter.replace(items2);
					choiceEnterpriseType();
				});
			}
		});
	}

	/**
	 * Called only after getEnterpriseData has filled items2; an empty list shows a toast instead
	 * of a dialog.
	 */
	public void choiceEnterpriseType() {
		if (items2.size() == 0) {
			toast("暂无数据");
			StringUtil.closeDialog();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择");
		// which is the tapped row's index in items2, the same list the adapter was given.
		builder.setAdapter(alertDialogAdapter, (dialog, which) -> {
			comLx.setText((String) items2.get(which).get("enterpriseTypeName"));
			enterpriseType = (String) items2.get(which).get("enterpriseType");
		});
		builder.create().show();
	}
	/**
	 * Same as choiceEnterpriseType, for items and the industry type code.
	 */
	public void choiceIndustryType() {
		if (items.size() == 0) {
			toast("暂无数据");
			StringUtil.closeDialog();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择");
		builder.setAdapter(alertDialogAdapter, (dialog, which) -> {
			businessLx.setText((String) items.get(which).get("industryTypeName"));
			businessType = (String) items.get(which).get("industryType");
		});
		builder.create().show();
	}

	@Override
	@OnClick({R.id.com_lx, R.id.business_lx, R.id.submit_btn, R.id.upd_logo, R.id.register_time})
	public void onViewClicked(View view) {
		// The base class handles the click first, then this screen acts on its own ids.
		super.onViewClicked(view);
		switch (view.getId()) {
		case R.id.register_time:
			onYearMonthDayPicker(view);
			break;
		case R.id.com_lx:
			getEnterpriseData();
			break;
		case R.id.business_lx:
			getHangyeData();
			break;
		case R.id.submit_btn:
			updateInfo();
			break;
		case R.id.upd_logo:
			Intent intent2 = new Intent(CompanyStyleAct.this, ImageGridActivity.class);
			// The picker's result arrives in onActivityResult.
			startActivityForResult(intent2, 100);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 添加新图片
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
			ArrayList<ImageItem> resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
			// The preview is decoded at a size of about 400 by 400 pixels, while uploadFile sends
			// the original file.
			Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(resultItems.get(0).path, 400, 400);

			logoImg.setImageBitmap(bitmap);
			uploadFile(resultItems.get(0));
		}
	}

	/**
	 * Posts the file as a multipart part named "file"; logoUrl changes only when the reply carries
	 * result.url.
	 */
	public void uploadFile(ImageItem item) {
		File file = new File(item.path);
		OkHttpUtils//
				.post()//
				.addFile("file", file.getName(), file)//
				.url(HttpAgent1.baseURL + "/upload/function001")//
				.build()//
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						Log.e("upload_image:ERROR", e);
						StringUtil.closeDialog();
						toast("上传失败");
					}

					@Override
					public void onResponse(String response) {
						// On onError logoUrl keeps its earlier value and a failure toast is shown.
						// The same applies when the response JSON cannot be read.
						StringUtil.closeDialog();
						try {
							JSONObject jObj = new JSONObject(response).getJSONObject("result");
							// Keeps the last path segment, as getComInfo does, so both sources
							// store the same form of name.
							logoUrl = jObj.getString("url").substring(jObj.getString("url").lastIndexOf("/") + 1);
						} catch (JSONException e) {
							e.printStackTrace();
							toast("上传失败");
						}
					}
				});
	}

	public void onYearMonthDayPicker(View v) {
		final DatePicker picker = new DatePicker(this);
		picker.setCanceledOnTouchOutside(true);
		picker.setUseWeight(true);
		picker.setTopPadding(ConvertUtils.toPx(this, 10));
		int year = now.get(Calendar.YEAR);
		// Calendar months start at zero while the picker takes 1 to 12, so March gives 2 + 1 = 3.
		int month = now.get(Calendar.MONTH) + 1;
		int day = now.get(Calendar.DAY_OF_MONTH);
		// Dates outside 1990-1-1 to 2111-1-11 cannot be picked.
		picker.setRangeEnd(2111, 1, 11);
		picker.setRangeStart(1990, 1, 1);
		picker.setSelectedItem(year, month, day);
		picker.setResetWhileWheel(false);
		// The chosen date is written into the register_time field, and updateInfo sends it as
		// typed there.
		picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> registerTime.setText(year1 + "-" + month1 + "-" + day1));
		// The title shows the date as the wheels turn, joining the wheel just moved with the
		// current values of the other two.
		picker.setOnWheelListener(new DatePicker.OnWheelListener() {
			@Override
			public void onYearWheeled(int index, String year) {
				picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
			}

			@Override
			public void onMonthWheeled(int index, String month) {
				picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
			}

			@Override
			public void onDayWheeled(int index, String day) {
				picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
			}
		});
		picker.show();
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_company_style;
	}
}
