/*
 * Collects a consignee name, phone, region and detailed address for a new delivery address,
 * validates them, geocodes the combined text to coordinates and posts the result to the server,
 * returning RESULT_OK to the caller after a successful save. The region comes either from a
 * three-level province/city/area picker, whose data is parsed from a bundled JSON asset on a
 * background thread in initData, or from a device location fix. Both paths overwrite the shared
 * province, city and district fields, and submitAddress sends province and city along with the
 * form. The picker's levels are filled lazily: loadCities and loadAreas search cityList on the
 * executor and hand their results to the picker on the UI thread.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.frame.compiler.utils.FileUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.frame.compiler.widget.switchButton.SwitchButton;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.CityListModel;
import com.valsano.zhyb_android.utils.location.CustomLocationBean;

import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import picker.CityPicker;

import location.CoordinateConverter;
import location.LocationCallback;
import location.LocationManager;

/**
 * @desc: 添加我的收货地址
 */
public class AddAddressActivtiy_user extends BaseActivity {
    /**
     * The caller's onActivityResult receives the given requestCode, and the result is RESULT_OK
     * only after the server confirms the save.
     */
    public static void start(Activity activity,int requestCode){
        activity.startActivityForResult(new Intent(activity,AddAddressActivtiy_user.class),requestCode);
    }

    //收货人姓名
    public EditText consigneeName;
    //联系电话
    public EditText phone;
    //所在地区区域弹窗
    public TextView region;
    public LinearLayout locateLayout;
    //详细地址
    public EditText detailAddress;
    //设置默认地址
    public SwitchButton defaultSwitch;
    //保存按钮
    public ShapeTextView submitButton;

    /**
     * Stays null until the background parse in initData assigns it, and showCityPicker and both
     * load methods check for that.
     */
    public List<CityListModel> cityList;
    /**
     * Created the first time the picker opens and reused on later opens.
     */
    public CityPicker cityPicker;
    /**
     * Set either by a location fix or by the picker's final selection, whichever happened last;
     * district is stored but not sent with the request.
     */
    public String province, city, district;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address_user;
    }

    @Override
    public void initView() {
        super.initView();
        consigneeName = findViewById(R.id.consigneeName);
        phone = findViewById(R.id.phone);
        region = findViewById(R.id.region);
        locateLayout = findViewById(R.id.locate_layout);
        detailAddress = findViewById(R.id.detailAddress);
        defaultSwitch = findViewById(R.id.defaultSwitch);
        submitButton = findViewById(R.id.submitButton);
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog is hidden from the executor thread once the asset has been parsed.
        showWaitDialog();
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // While this parse runs, cityList is still null, and tapping the region shows the
                // loading toast instead of the picker.
                String result = com.frame.compiler.utils.AssetFileReader.readAssetFile(AddAddressActivtiy_user.this, "cityData.json");
                cityList = JSON.parseArray(result, CityListModel.class);
                hideWaitDialog();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        region.setOnClickListener(this);
        locateLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.locate_layout:
                showWaitDialog();
                // A single fix fills both the region text and the detailed address.
                LocationManager.getInstance().startLocation(AddAddressActivtiy_user.this, new LocationCallback() {
                    @Override
                    public void onLocationSuccess(CustomLocationBean locationBean) {
                        hideWaitDialog();
                        province = locationBean.getProvince();
                        city = locationBean.getCity();
                        district = locationBean.getDistrict();
                        region.setText(locationBean.getProvince() + locationBean.getCity() + locationBean.getDistrict());
                        // The street is put in front only when the detail text does not already
                        // contain it. For example, street "X路" with detail "5号" gives "X路5号",
                        // while detail "X路5号" stays "X路5号". A null street becomes "", which every
                        // string contains, so nothing is added.
                        detailAddress.setText((StringUtils.nullToEmpty(locationBean.getDetail_address())
                                .contains(StringUtils.nullToEmpty(locationBean.getStreet()))?"":locationBean.getStreet()) + StringUtils.nullToEmpty(locationBean.getDetail_address()));
                    }

                    @Override
                    public void onLocationFail(String error) {
                        hideWaitDialog();
                        showTipDialog(error);
                    }
                });
                break;
            case R.id.region:
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(this);
                showCityPicker();
                break;
            case R.id.submitButton:
                validateAndSubmit();
                break;
        }
    }

    /**
     * Fields are checked in screen order, and the first empty or invalid one stops the save with a
     * toast. Geocoding starts only when every check passes.
     */
    public void validateAndSubmit() {
        if (StringUtils.isEmpty(consigneeName.getText().toString())) {
            showShortToast("请输入收货人姓名");
            return;
        }

        if (StringUtils.isEmpty(phone.getText().toString())) {
            showShortToast("请输入联系电话");
            return;
        }
        //判断是不有效电话
        if (!"1".equals(String.valueOf(phone.getText().charAt(0))) || phone.getText().length() != 11) {
            showShortToast("请输入正确的电话号码");
            return;
        }

        if (StringUtils.isEmpty(region.getText().toString())) {
            showShortToast("请选择所在地区");
            return;
        }

        if (StringUtils.isEmpty(detailAddress.getText().toString())) {
            showShortToast("请输入详细地址");
            return;
        }

        // The dialog stays up until geocodeAddress fails or the network callback answers.
        showWaitDialog();
        //通过地址获取经纬度
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                geocodeAddress();
            }
        });
    }

    //获取经纬度
    public final void geocodeAddress() {
        // Region and detail are joined with no separator, matching how the user sees them across
        // the two fields.
        String address = region.getText().toString() + detailAddress.getText().toString();
        Address addressFilter = LocationManager.getInstance().geocode(this, address);
        // A null result means no match, so the save is abandoned and the form stays as entered.
        if (addressFilter == null) {
            hideWaitDialog();
            showShortToast("该地址不合法，暂未检测到地址经纬度");
            return;
        }
        // The converter takes longitude first and then latitude; the bean's getters are then
        // passed to submitAddress in latitude, longitude order.
        CustomLocationBean bean = CoordinateConverter.convert(addressFilter.getLongitude(), addressFilter.getLatitude());
        //地址检测通过并且获取到有效的经纬度，才提交会掉出创建页面
        submitAddress(bean.getLatitude(), bean.getLongitude());
    }

    public void submitAddress(double latitude, double longitude) {
        // The server expects a string flag: "1" when the switch is on, otherwise "0".
        String isDefault = "0";
        if (defaultSwitch.isChecked()) {
            isDefault = "1";
        }
        // Coordinates go out as decimal strings through String.valueOf, for example 31.23 becomes
        // "31.23". The region text is sent as displayed, together with the separate province and
        // city fields.
        BaseModel.sendAddAddressRequest_user(TAG,
                consigneeName.getText().toString(), phone.getText().toString(), region.getText().toString(),
                detailAddress.getText().toString(), String.valueOf(latitude), String.valueOf(longitude), province, city, isDefault,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast("保存成功");
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        goFinish();
                    }
                });
    }

    public final void showCityPicker() {
        List<CityListModel> provinces = cityList;
        // cityList may still be loading from initData, or the asset may have parsed to an empty
        // list.
        if (provinces == null || provinces.isEmpty()) {
            showShortToast("地区数据加载中，请稍候");
            return;
        }
        if (cityPicker == null) {
            cityPicker = new CityPicker<>();
        }

        // A new listener is passed on every show. Choosing a province or a city only loads the
        // next level; only the final selection writes the fields and the region text.
        cityPicker.show(AddAddressActivtiy_user.this, new CityPicker.CityPickerListener<CityListModel, CityListModel.CityBean, CityListModel.CityBean.AreaBean>() {
            @Override
            public void onProvinceSelected(CityListModel province) {
                loadCities(province.getCode());
            }

            @Override
            public void onCitySelected(CityListModel.CityBean city) {
                loadAreas(city.getCode());
            }

            @Override
            public void onSelected(int provinceIndex, CityListModel province, int cityIndex, CityListModel.CityBean city, int areaIndex, CityListModel.CityBean.AreaBean area) {
                AddAddressActivtiy_user.this.province = province.getName();
                AddAddressActivtiy_user.this.city = city.getName();
                AddAddressActivtiy_user.this.district = area.getName();

                region.setText(province.getName() + city.getName() + area.getName());
            }
        });

        // The first province's cities are loaded, and through loadCities its first city's areas
        // too, so all three columns start filled.
        cityPicker.setProvinceData(provinces);
        loadCities(provinces.get(0).getCode());
    }

    /**
     * Scans provinces on the executor for a matching code and stops at the first match; an unknown
     * code changes nothing. The matched city list, or an empty list when it is null, is posted to
     * the picker on the UI thread. The method then chains to loadAreas for the first city, so the
     * area column follows the new default city.
     */
    public final void loadCities(String provinceCode) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<CityListModel> provinces = cityList;
                if (provinces == null) {
                    return;
                }
                for (CityListModel provinceModel : provinces) {
                    if (provinceCode.equals(provinceModel.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cityPicker.setCityData(provinceModel.getCity() == null ? new ArrayList<>() : provinceModel.getCity());
                            }
                        });
                        if (provinceModel.getCity() != null && !provinceModel.getCity().isEmpty() && provinceModel.getCity().get(0) != null) {
                            loadAreas(provinceModel.getCity().get(0).getCode());
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Searches every province's cities for the code and posts the matched city's area list to the
     * picker on the UI thread. The break leaves only the inner loop, so the remaining provinces
     * are still scanned.
     */
    public final void loadAreas(String cityCode) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<CityListModel> provinces = cityList;
                if (provinces == null) {
                    return;
                }
                for (CityListModel provinceModel : provinces) {
                    if (provinceModel != null && provinceModel.getCity() != null) {
                        for (CityListModel.CityBean cityModel : provinceModel.getCity()) {
                            if (cityCode.equals(cityModel.getCode())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cityPicker.setAreaData(cityModel.getArea());
                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Releases the parsed region tree, dismisses the picker if it was ever created, and stops the
     * location request that the locate button may have started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cityList != null) {
            cityList = null;
        }
        if (cityPicker != null) {
            cityPicker.dismiss();
        }
        LocationManager.getInstance().stopLocation();
    }
}
