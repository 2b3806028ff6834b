/*
 * Lets the user pick a province, city and district from the cityData.json asset and type a detail
 * address, then returns RESULT_OK once both fields are non-empty. The asset is parsed on a
 * background executor into cities, and showAreaPicker refuses to open until that list exists.
 * Picker callbacks drive the lookups: a province choice searches for its cities, and a city choice
 * searches for its districts. Each search runs on the executor and posts its result to the picker
 * on the UI thread.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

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
 * 修改地址页面
 */

public class UpdateAddressActivtiy_manage extends BaseActivity {

    public TextView areaText;
    public EditText detailAddressInput;
    public ShapeTextView confirmButton;

    /**
     * Set from the picker's final selection in onSelected.
     */
    public String provinceName;
    public String cityName;
    public String districtName;

    /**
     * 城市多级联动选择器
     */
    public CityPicker areaPicker;

    /**
     * Province list parsed from the asset. It is null until the background parse finishes, and
     * onDestroy sets it back to null.
     */
    public List<CityListModel> cities;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_update_address_manage;
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        int id = v.getId();
        if (id == R.id.areaText) {
            KeyboardUtils.hideActivityKeyboard(this);
            showAreaPicker();

        } else if (id == R.id.confirmButton) {
            submitAddress();

        }
    }

    /**
     * 校验地址并返回
     */
    public final void submitAddress() {
        // The area is checked before the detail address. The first empty field shows a toast and
        // the screen stays open.
        String area = areaText.getText().toString();

        if (StringUtils.isEmpty(area)) {
            showShortToast("请选择所在地区");
            return;
        }

        String detail = detailAddressInput.getText().toString();
        if (StringUtils.isEmpty(detail)) {
            showShortToast("请输入详细地址");
            return;
        }

        // Only the result code is set, with no data intent attached.
        setResult(RESULT_OK);
        goFinish();
    }

    @Override
    public void initData() {
        super.initData();

        // Because of these prefilled values, submitAddress passes validation even if the user
        // changes nothing.
        areaText.setText("北京市昌平区");
        detailAddressInput.setText("北京市昌平区示例小区1号楼一单元101");

        showWaitDialog();
        // The asset is read and parsed off the main thread. The wait dialog shown before the task
        // is hidden inside it.
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String dataString = AssetFileReader.readAssetText(UpdateAddressActivtiy_manage.this, "cityData.json");
                cities = JSON.parseArray(dataString, CityListModel.class);

                hideWaitDialog();
            }
        });

    }

    @Override
    public void initEvent() {
        super.initEvent();
        areaText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        areaText = findViewById(R.id.areaText);
        detailAddressInput = findViewById(R.id.detailAddressInput);
        confirmButton = findViewById(R.id.confirmButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cities != null) {
            cities = null;
        }

        if (areaPicker != null) {
            areaPicker.dismiss();
        }
    }

    /**
     * 显示省市区三级联动
     */
    public final void showAreaPicker() {
        // A local copy means the check and the later use both see the same list reference.
        List<CityListModel> provinces = cities;
        if (provinces == null || provinces.isEmpty()) {
            showShortToast("地区数据加载中，请稍候");
            return;
        }

        // The picker is created once, and a fresh listener is supplied on every show.
        if (areaPicker == null) {
            areaPicker = new CityPicker();
        }

        areaPicker.show(UpdateAddressActivtiy_manage.this, new CityPicker.CityPickerListener<CityListModel, CityListModel.CityBean, CityListModel.CityBean.AreaBean>() {
            @Override
            public void onProvinceSelected(CityListModel provinceBean) {
                loadCitiesByProvinceCode(provinceBean.getCode());
            }

            @Override
            public void onCitySelected(CityListModel.CityBean cityBean) {
                loadAreasForCity(cityBean.getCode());
            }

            @Override
            public void onSelected(int provinceIndex, CityListModel provinceBean, int cityIndex, CityListModel.CityBean cityBean, int areaIndex, CityListModel.CityBean.AreaBean areaBean) {
                provinceName = provinceBean.getName();
                cityName = cityBean.getName();
                districtName = areaBean.getName();
                areaText.setText(provinceBean.getName() + cityBean.getName() + areaBean.getName());
            }
        });

        // Provinces are set first, then the first province's cities are loaded. That search in
        // turn loads the first city's districts, so all three columns start filled.
        areaPicker.setProvinceData(provinces);

        loadCitiesByProvinceCode(provinces.get(0).getCode());
    }

    /**
     * 根据省级编码加载二级列表
     *
     * @param provinceCode 省级编码
     */
    public final void loadCitiesByProvinceCode(String provinceCode) {

        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A local snapshot protects the search if onDestroy nulls cities midway. The
                // search returns quietly if the data is not loaded.
                List<CityListModel> list = cities;
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    CityListModel provinceBean = list.get(i);

                    // Linear search by code. The first matching province wins, and break ends the
                    // search.
                    if (provinceCode.equals(provinceBean.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null city list is replaced with an empty list before being
                                // given to the picker.
                                areaPicker.setCityData(provinceBean.getCity() == null ? new ArrayList<>() : provinceBean.getCity());
                            }
                        });

                        // Chains into the district lookup for the province's first city, so the
                        // third column follows a province change. This is skipped when the
                        // province has no cities or the first one is null.
                        if (provinceBean.getCity() != null && !provinceBean.getCity().isEmpty() && provinceBean.getCity().get(0) != null) {
                            loadAreasForCity(provinceBean.getCity().get(0).getCode());
                        }

                        break;
                    }
                }

            }
        });
    }

    /**
     * 根据市级编码加载三级列表
     *
     * @param cityCode 市级编码
     */
    public final void loadAreasForCity(String cityCode) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CityListModel listModel;
                List<CityListModel> list = cities;
                if (list == null) {
                    return;
                }
                // Scans every province's cities for the code. The break below leaves only the
                // inner loop, so later provinces are still scanned, and any further match would
                // post its districts again.
                for (int i = 0; i < list.size(); i++) {
                    listModel = list.get(i);
                    if (listModel == null || listModel.getCity() == null) {
                        continue;
                    }

                    for (CityListModel.CityBean bean : listModel.getCity()) {
                        if (!cityCode.equals(bean.getCode())) {
                            continue;
                        }

                        // The district list is posted to the UI thread because this search runs on
                        // the executor.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                areaPicker.setAreaData(bean.getArea());
                            }
                        });

                        break;

                    }
                }

            }
        });
    }
}
