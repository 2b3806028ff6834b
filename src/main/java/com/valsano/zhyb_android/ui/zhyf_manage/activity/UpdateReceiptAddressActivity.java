/*
 * Edits a receipt address and returns it to the caller as result extras. initData fills the four
 * inputs from incoming extras, then parses a region list from an asset JSON on a background thread
 * into cityList. Tapping the region field opens a three-level picker: loadCities and loadAreas
 * search cityList off the UI thread and post each column's data back with runOnUiThread.
 * Submitting validates every input in turn and finishes with RESULT_OK. initData dereferences the
 * view fields, so initView must have bound them first.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.AssetFileReader;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.CityListModel;

import java.util.ArrayList;
import java.util.List;

import picker.CityPicker;

/**
 * 修改地址
 */
public class UpdateReceiptAddressActivity extends BaseActivity {

    /**
     * These view fields stay null until initView binds them.
     */
    public EditText receiverNameEdit;
    public EditText phoneEdit;
    public TextView regionText;
    public EditText detailAddressEdit;
    public ShapeTextView submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_receipt_address;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.btn_submit) {
            saveAddress();
        } else if (id == R.id.tv_region) {
            KeyboardUtils.hideKeyboard(this);
            showRegionPicker();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns, so no result
     * is set and the screen stays open.
     */
    public final void saveAddress() {
        if (StringUtils.isEmpty(receiverNameEdit.getText().toString())) {
            showShortToast("请输入收货人姓名");
            return;
        }
        if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
            showShortToast("请输入联系电话");
            return;
        }
        // Accepts a phone whose trimmed text is non-empty and whose raw length is at least 11,
        // e.g. "13800138000" passes while the 10-character "1380013800" is rejected.
        if (!StringUtils.isEmpty(phoneEdit.getText().toString().trim()) && phoneEdit.getText().toString().length() >= 11) {
        } else {
            showShortToast("手机号码格式不正确!");
            return;
        }
        if (StringUtils.isEmpty(regionText.getText().toString())) {
            showShortToast("请选择所在地区");
            return;
        }
        if (StringUtils.isEmpty(detailAddressEdit.getText().toString())) {
            showShortToast("请输入详细地址");
            return;
        }
        // The extra keys match the ones initData reads, so the caller can pass this result back in
        // to edit it again.
        Intent intent = new Intent();
        intent.putExtra("FullName", receiverNameEdit.getText().toString());
        intent.putExtra("Phone", phoneEdit.getText().toString());
        intent.putExtra("Location", regionText.getText().toString());
        intent.putExtra("Address", detailAddressEdit.getText().toString());
        // areaName and cityName hold either the incoming extras or the last picker selection.
        intent.putExtra("AreaName", areaName);
        intent.putExtra("CityName", cityName);
        setResult(RESULT_OK, intent);
        goFinish();
    }

    /**
     * Created lazily on the first open and reused on later opens.
     */
    public CityPicker<CityListModel, CityListModel.CityBean, CityListModel.CityBean.AreaBean> regionPicker;
    public final void showRegionPicker() {
        List<CityListModel> provinces = cityList;
        // cityList is null until the background parse in initData finishes, so an early tap only
        // shows a toast.
        if (provinces == null || provinces.isEmpty()) {
            showShortToast("地区数据加载中，请稍候");
            return;
        }
        if (regionPicker == null) regionPicker = new CityPicker<>();
        regionPicker.show(this, new CityPicker.CityPickerListener<CityListModel, CityListModel.CityBean, CityListModel.CityBean.AreaBean>() {
            @Override
            public void onSelected(int provincePosition, CityListModel province, int cityPosition, CityListModel.CityBean city, int areaPosition, CityListModel.CityBean.AreaBean area) {
                // areaName receives the province name; the displayed region joins the three names
                // with no separator, so "A", "B", "C" shows as "ABC".
                areaName = province.getName();
                cityName = city.getName();
                regionText.setText(province.getName() + city.getName() + area.getName());
            }

            @Override
            public void onCitySelected(CityListModel.CityBean city) {
                loadAreas(city.getCode());
            }

            @Override
            public void onProvinceSelected(CityListModel province) {
                loadCities(province.getCode());
            }
        });
        // After the provinces are set, loading the first province's cities also chains to its
        // first city's areas, filling all three columns.
        regionPicker.setProvinceData(provinces);
        loadCities(provinces.get(0).getCode());
    }

    /**
     * Scans the cities of every province for the given code and hands the first match's area list
     * to the picker.
     */
    public final void loadAreas(String cityCode) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<CityListModel> regions = cityList;
                if (regions == null) return;
                for (CityListModel model : regions) {
                    if (model == null || model.getCity() == null) continue;
                    for (CityListModel.CityBean city : model.getCity()) {
                        if (cityCode.equals(city.getCode())) {
                            // The picker is updated on the UI thread because this search runs on
                            // an executor thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    regionPicker.setAreaData(city.getArea());
                                }
                            });
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds the province with the given code, pushes its cities to the picker and stops at the
     * first match.
     */
    public final void loadCities(String provinceCode) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<CityListModel> regions = cityList;
                if (regions == null) return;
                for (CityListModel model : regions) {
                    if (!provinceCode.equals(model.getCode())) continue;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A province without a city list clears the city column with an empty
                            // list instead of passing null.
                            regionPicker.setCityData(model.getCity() == null ? new ArrayList<>() : model.getCity());
                        }
                    });
                    // preload the areas of the province's first city
                    if (model.getCity() != null && !model.getCity().isEmpty() && model.getCity().get(0) != null) loadAreas(model.getCity().get(0).getCode());
                    break;
                }
            }
        });
    }

    /**
     * Values read from the launching intent in initData; they may be null when an extra is absent.
     */
    public String fullName;
    public String phone;
    public String location;
    public String address;
    public String areaName;
    public String cityName;

    /**
     * Written once by the background parse, read by the loaders, and set back to null in
     * onDestroy.
     */
    public List<CityListModel> cityList;
    @Override
    public void initData() {
        Intent intent=getIntent();
        fullName = intent.getStringExtra("FullName");
        phone = intent.getStringExtra("Phone");
        location = intent.getStringExtra("Location");
        address = intent.getStringExtra("Address");
        areaName = intent.getStringExtra("AreaName");
        cityName = intent.getStringExtra("CityName");
        super.initData();
        // nullToEmpty keeps missing extras from showing as text; the fields start with whatever
        // the caller supplied.
        this.receiverNameEdit.setText(StringUtils.nullToEmpty(fullName));
        this.phoneEdit.setText(StringUtils.nullToEmpty(phone));
        this.regionText.setText(StringUtils.nullToEmpty(location));
        this.detailAddressEdit.setText(StringUtils.nullToEmpty(address));
        // The wait dialog stays up until the asset has been read and parsed.
        showWaitDialog();
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String citiesJsonString = AssetFileReader.readAssetFile(UpdateReceiptAddressActivity.this, "cityData.json");
                // Each array element becomes a CityListModel holding its cities, and each city
                // holds its areas.
                cityList = JSON.parseArray(citiesJsonString, CityListModel.class);
                hideWaitDialog();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        this.regionText.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        this.receiverNameEdit = findViewById(R.id.et_receiver_name);
        this.phoneEdit = findViewById(R.id.et_phone_number);
        this.regionText = findViewById(R.id.tv_region);
        this.detailAddressEdit = findViewById(R.id.et_detail_address);
        this.submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the list cleared, a loader task that runs after destruction finds null and returns
        // early.
        if (cityList != null) {
            cityList = null;
        }
        // Closes the picker if it was ever created.
        if (regionPicker != null) regionPicker.dismiss();
    }
}
