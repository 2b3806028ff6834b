/*
 * Collects a person's ID number and a medical-type code, queries their insurance record, and opens
 * one of three follow-up screens chosen by the "from" extra. The ID number can be typed in,
 * restored from AppLocation.lastIdNumber, read from an ID card by the NFC reader, or recognised
 * from a camera photo by Baidu OCR. AppConfig.isPos picks the input path twice: in initData, to
 * set up the reader or OCR, and in onClick, to choose reading or scanning. initIdCardReader and
 * initBaiduOcr write to mTvTitle, so the views looked up in initView must exist before initData
 * runs. onDestroy releases the OCR native helper and stops card detection.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.DictionaryOptions;
import app.permission.PermissionRequester;

import api.ResultCallback;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.dralero.cpay.ai.lib.IdInfo;
import com.dralero.cpay.ai.lib.OnResultCallbackListener;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.FileUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.activity.TreatmentActivity;
import com.valsano.zhyb_android.ui.settlement.model.QueryPersonalInfoModel;

import device.DeviceConnector;
import device.IdCardReader;

import storage.AppPaths;

import java.io.File;
import java.util.ArrayList;

import config.AppConfig;
import config.AppLocation;

import picker.DataDicPickerDialog;

public class QueryPersonalInfoActivity extends BaseActivity {
	/**
	 * 来源：1-门诊结算，2-药店结算，其他-人员信息查询
	 */
	private String from;
	private ShapeLinearLayout mLlScan;
	private ShapeLinearLayout mLlDropDownChoose;
	private EditText mEtIdNumber;
	private TextView mTvTitle;
	private TextView mTvMedicalType;
	/**
	 * 开始结算
	 */
	private ShapeTextView mStvStartSettlement;
	/**
	 * 读卡
	 */
	private ShapeTextView mStvIcReadCard;

	/**
	 * Index of the last picked dictionary item. It is passed to the picker as the initial
	 * selection and updated on every selection.
	 */
	private int CURRENT_POSITION = 0;

	/**
	 * 医疗类别选择器
	 */
	private DataDicPickerDialog mTreatmentTypeDialog;
	/**
	 * 医疗类别字典数据
	 */
	private ArrayList<DataDicModel> mTreatmentTypeArray;

	/**
	 * 权限请求
	 */
	private PermissionRequester mPermissionRequester;
	/**
	 * 二代证阅读设备
	 */
	private IdCardReader mIdCardReader;

	/**
	 * Fixed value sent with the query and passed to both settlement screens, next to the value the
	 * response returns from getPsnOpspReg().
	 */
	private String psnOpspReg="02";

	/**
	 * The "from" extra is read back in initData. "1" and "2" route to the two settlement screens
	 * after a query, and any other value, including null, routes to TreatmentActivity.
	 */
	public static void launch(Context context, String str) {
		Intent intent = new Intent(context, QueryPersonalInfoActivity.class);
		intent.putExtra("from", str);
		context.startActivity(intent);
	}

	/*
	 * 读IC卡，暂无实现
	 * */
	private void readIcCard() {
	}

	/**
	 * Also called after a -100 read error to get the reader again, which resets the title text
	 * too.
	 */
	private void initIdCardReader() {
		// 获取二代证读卡器
		mIdCardReader = DeviceConnector.getIdCardReader();
		mTvTitle.setText("请将二代身份证紧贴于NFC读卡区域");
	}

	/**
	 * 初始化百度OCR本地质量控制
	 */
	private void initBaiduOcr() {
		mTvTitle.setText("扫描证件正面可自动识别号码");
		// The license comes from the OCR singleton. Errors are only logged, so the camera page can
		// still open without local quality control. CameraNativeHelper.release() in onDestroy
		// pairs with this init.
		CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
				new CameraNativeHelper.CameraNativeInitCallback() {
					@Override
					public void onError(int error, Throwable Throwable) {
						String msg;
						switch (error) {
							case 10:
								msg = "加载so失败，请确保apk中存在ui部分的so";
								break;
							case 11:
								msg = "授权本地质量控制token获取失败";
								break;
							case 12:
								msg = "本地质量控制";
								break;
							default:
								msg = String.valueOf(error);
						}
						Log.e("baiduOcr", "本地质量控制初始化错误，错误原因：" + msg);
					}
				});
	}

	/**
	 * 通过NFC读卡器读取身份证
	 */
	private void readIdCard() {
		// Every result branch closes this dialog except code 15, where it stays open while the
		// device is busy.
		showWaitDialog("正在识别身份证…");
		// Gets the reader here if initData has not set it, so detectIdCard is not called on null.
		if(mIdCardReader == null){
			mIdCardReader = DeviceConnector.getIdCardReader();
		}
		mIdCardReader.detectIdCard(new OnResultCallbackListener.Stub() {

			@Override
			public void onResult(final int resultCode, final Bundle bundle) {
				// Sets the class loader so the IdInfo parcelable can be unmarshalled from the
				// bundle the callback delivers.
				bundle.setClassLoader(getClass().getClassLoader());
				// 切换到主线程更新界面
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						switch (resultCode) {
							case 1:
								hideWaitDialog();
								IdInfo idInfo = bundle.getParcelable("idInfo");
								// When IdInfo is null, the dialog is hidden but no toast is shown
								// and the field keeps its old text.
								if (idInfo != null) {
									LogUtils.logError("^_^ 读取到的身份证id: " + idInfo.idnum);
									showShortToast("身份证识别成功");
									mEtIdNumber.setText(StringUtils.nullToEmpty(idInfo.idnum));
									//光标移动到最后
									PhoneUtils.moveCursorToEnd(mEtIdNumber);
								}
								break;

							// Unlike the default branch, this code also gets the reader again
							// after showing the error.
							case -100:
								hideWaitDialog();
								/*
								 * 读卡出错，弹出错误原因
								 */
								showShortToast(
										String.format("读卡失败: %s", mIdCardReader.getErrorMessage(resultCode)));
								/*
								 * 重新获取读卡器
								 */
								initIdCardReader();
								break;
							case 15:
								// 设备正忙，不做处理

								break;
							default:
								hideWaitDialog();
								/*
								 * 读卡出错，弹出错误原因
								 */
								showShortToast(
										String.format("读卡失败: %s", mIdCardReader.getErrorMessage(resultCode)));
								break;
						}
					}
				});
			}
		});

	}

	/**
	 * 校验输入并查询人员信息
	 */
	private void queryPersonalInfo() {

		// Checks run in order and stop at the first failure: empty text, then length, then medical
		// type.
		if (StringUtils.isEmpty(mEtIdNumber.getText().toString())) {
			showShortToast("请输入身份证");
			return;
		}
		// Only the character count is checked. For example, a 17-character entry is rejected,
		// while 18 characters of any kind pass.
		if (mEtIdNumber.getText().length() != 15 &&
				mEtIdNumber.getText().length() != 18) {
			showShortToast("身份证号码为15位或者18位");
			return;
		}

		// The tag holds the dictionary value set by the picker, and the visible text holds its
		// label. Both are passed on after success.
		if (mTvMedicalType.getTag() == null || StringUtils.isEmpty(mTvMedicalType.getTag().toString())) {
			showShortToast("请选择医疗类别");
			return;
		}

		showWaitDialog();
		QueryPersonalInfoModel.sendQueryPersonalInfoRequest(TAG,
				mEtIdNumber.getText().toString(),
				psnOpspReg,
				mTvMedicalType.getTag().toString(),
				new ResultCallback<QueryPersonalInfoModel>() {
					@Override
					public void onResult(QueryPersonalInfoModel response, String error) {
						hideWaitDialog();
						showTipDialog(error);
					}

					@Override
					public void onSuccess(QueryPersonalInfoModel response) {
						hideWaitDialog();
						QueryPersonalInfoModel.DataBean dataBean = response.getData();
						// Needs baseinfo and at least one insuinfo entry. Only the first insuinfo
						// entry is used below.
						if (dataBean == null ||
								dataBean.getBaseinfo() == null ||
								dataBean.getInsuinfo() == null ||
								dataBean.getInsuinfo().isEmpty()) {
							showShortToast("数据有误，请重新查询");
							return;
						}

						// Same "from" values as in launch: "1" for outpatient settlement, "2" for
						// pharmacy settlement, anything else for treatment.
						if ("1".equals(from)) {
							OutpatSettlementActivity.launch(QueryPersonalInfoActivity.this,
									dataBean.getBaseinfo(),
									dataBean.getInsuinfo().get(0),
									psnOpspReg,
									mTvMedicalType.getTag().toString(),
									mTvMedicalType.getText().toString(),
									response.getPsnOpspReg());

						} else if ("2".equals(from)) {
							PharmacySettlementActivity.launch(QueryPersonalInfoActivity.this,
									dataBean.getBaseinfo(),
									dataBean.getInsuinfo().get(0),
									psnOpspReg,
									mTvMedicalType.getTag().toString(),
									mTvMedicalType.getText().toString(),
									response.getPsnOpspReg());
						} else {
							TreatmentActivity.launch(QueryPersonalInfoActivity.this,
									dataBean.getBaseinfo().getPsn_no(),
									dataBean.getInsuinfo().get(0).getInsutype(),
									mTvMedicalType.getTag().toString(),
									dataBean.getInsuinfo().get(0).getInsuplc_admdvs());
						}

						//保存最后一次查询的身份证号
						AppLocation.lastIdNumber = mEtIdNumber.getText().toString();
					}
				});
	}

	/**
	 * 识别身份证图片
	 *
	 * @param BaiDuSide
	 * @param filePath
	 */
	private void recognizeIdCard(final String BaiDuSide, String filePath) {
		// The image is the file that CameraActivity wrote, at the path built in onActivityResult.
		IDCardParams param = new IDCardParams();
		param.setImageFile(new File(filePath));
		// 设置身份证正反面
		param.setIdCardSide(BaiDuSide);
		// 设置方向检测
		param.setDetectDirection(true);
		// 设置图像压缩质量
		param.setImageQuality(90);
		OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
			@Override
			public void onResult(IDCardResult result) {
				hideWaitDialog();
				// A null result only hides the dialog and leaves the field unchanged.
				if (result != null) {
					showShortToast("身份证识别成功");
					// A null ID number becomes an empty string, which clears the field.
					mEtIdNumber.setText(StringUtils.nullToEmpty(
							result.getIdNumber() == null ? "" : result.getIdNumber().toString()));
					//光标移动到最后
					PhoneUtils.moveCursorToEnd(mEtIdNumber);
				}
			}

			@Override
			public void onError(OCRError error) {
				hideWaitDialog();
				showShortToast("身份证识别失败:" + error.getMessage());
			}
		});
	}

	/**
	 * 申请相机权限后打开身份证扫描
	 */
	private void requestCameraPermission() {
		// The requester is created lazily and reused for later scans.
		if (mPermissionRequester == null) {
			mPermissionRequester = new PermissionRequester();
		}
		mPermissionRequester.requestPermissions(this,
				new PermissionRequester.PermissionCallback() {
					@Override
					public void onSuccess() {
						Intent intent = new Intent(QueryPersonalInfoActivity.this, CameraActivity.class);
						// The same temp path is rebuilt in onActivityResult to find the photo.
						// initData creates the file ahead of time.
						intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, AppPaths.getTempDir() + "idCard.jpg");
						intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
								true);
						// 本地模型由本页面手动初始化和释放
						intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
								true);
						// The camera is always opened for the card front. The returned content
						// type still decides which side is recognised.
						intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
						// Request code 8011 must match the check in onActivityResult.
						startActivityForResult(intent, 8011);
					}

					@Override
					public void onDenied(String deniedPermission) {
						showShortToast("权限申请失败，app将不能扫描身份证获取信息");

					}

					@Override
					public void onPartialFailure(String deniedPermission) {
					}
				}, "相机权限:扫码时,需要该权限,不然不能调用摄像头扫码", Manifest.permission.CAMERA);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_query_personal_info;
	}

	@Override
	public void initData() {
		// Read before super.initData() so that "from" is already set by the time the title and
		// picker use it.
		from = getIntent().getStringExtra("from");

		super.initData();
		// Creates the file that the camera output path points to before any scan.
		FileUtils.createFile(AppPaths.getTempDir(), "idCard.jpg");
		//加载本地二代证设备
		if (AppConfig.isPos) {
			initIdCardReader();
		} else {
			// 否则使用百度OCR扫描
			initBaiduOcr();
		}
		if ("1".equals(from)) {
			setTitle("医保结算");
		}else {
			setTitle("人员信息查询");
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();

		mLlScan.setOnClickListener(this);
		mLlDropDownChoose.setOnClickListener(this);

		mStvStartSettlement.setOnClickListener(this);
		mStvIcReadCard.setOnClickListener(this);
	}

	@Override
	public void initView() {
		super.initView();
		mTvTitle = findViewById(R.id.tv_title);
		mLlScan = findViewById(R.id.ll_scan);
		mEtIdNumber = findViewById(R.id.et_id_number);

		mLlDropDownChoose = findViewById(R.id.ll_drop_down_choose);
		mTvMedicalType = findViewById(R.id.tv_medical_type);
		mStvStartSettlement = findViewById(R.id.stv_start_settlement);
		mStvIcReadCard = findViewById(R.id.stv_ic_read_card);

		mEtIdNumber.setText(AppLocation.lastIdNumber);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 8011 that carries data is handled.
		if (requestCode == 8011 && resultCode == Activity.RESULT_OK && data != null) {
			String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
			String filePath = AppPaths.getTempDir() + "idCard.jpg";

			// An empty content type shows no dialog and starts no recognition.
			if (!TextUtils.isEmpty(contentType)) {
				showWaitDialog("身份信息识别中...");
				// The wait dialog shown above is closed in recognizeIdCard's callbacks.
				if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {

					recognizeIdCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);

				} else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {

					recognizeIdCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);

				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		//1秒内避免重复点击
		if (ClickUtils.isClickAllowed(1000)) {
			switch (v.getId()) {
				case R.id.ll_scan:
					if (AppConfig.isPos) {
						readIdCard();
					} else {
						requestCameraPermission();
					}
					break;
				case R.id.stv_start_settlement:
					queryPersonalInfo();
					break;
				case R.id.ll_drop_down_choose:
					//隐藏软键盘
					KeyboardUtils.hideSoftInput(this);
					// The dictionary list is reloaded from DictionaryOptions each time the picker
					// opens, based on "from".
					if ("1".equals(from)) {
						//门诊结算
						mTreatmentTypeArray = DictionaryOptions.getInstance().getOutpatientDeptDicts();
					} else if ("2".equals(from)) {
						//购药
						mTreatmentTypeArray = DictionaryOptions.getInstance().getDrugPurchaseDicts();
					} else {
						//分诊
						mTreatmentTypeArray =  DictionaryOptions.getInstance().getOutpatientTypeDicts();
					}

					// One picker is created and reused. onDestroy dismisses it.
					if (mTreatmentTypeDialog == null) {
						mTreatmentTypeDialog = new DataDicPickerDialog();
					}

					mTreatmentTypeDialog.show(this,
							"选择医疗类型",
							CURRENT_POSITION,
							mTreatmentTypeArray,
							new DataDicPickerDialog.OnItemSelectListener<DataDicModel>() {
								@Override
								public void onItemSelected(int currentPosition, DataDicModel dataModel) {
									CURRENT_POSITION = currentPosition;
									// The tag is what queryPersonalInfo checks and sends, so a
									// selection is required before querying.
									mTvMedicalType.setTag(dataModel.getValue());
									mTvMedicalType.setText(StringUtils.nullToEmpty(dataModel.getLabel()));
								}
							});
					break;
				case R.id.stv_ic_read_card:
					readIcCard();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onDestroy() {
		// Releases the native quality control started in initBaiduOcr, then stops any card
		// detection still running.
		CameraNativeHelper.release();
		if (mIdCardReader != null) {
			mIdCardReader.stopDetectIdCard();
		}
		super.onDestroy();
		if (mTreatmentTypeDialog != null) {
			mTreatmentTypeDialog.dismiss();
		}
		// The list is cleared and dropped, and it is rebuilt on the next picker open.
		if (mTreatmentTypeArray != null) {
			mTreatmentTypeArray.clear();
			mTreatmentTypeArray = null;
		}
	}
}
