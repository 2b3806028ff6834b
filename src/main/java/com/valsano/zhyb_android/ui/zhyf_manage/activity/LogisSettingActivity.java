/*
 * Edits the fee and delivery time for a group of logistics areas passed in by the launcher. With
 * type "1" the province grid is hidden and the loaded list is kept in singleAreaList. Otherwise
 * the list is shown in a three-column grid, where each item flips its isOn flag between "0" and
 * "1" and a select-all row sets every flag. loadData queries by feeType, and applyAreaList stores
 * the result and fills the fee and time from the first enabled item. save checks that the fee is
 * above zero and that a time code is held in tvTimeliness's tag, copies both into the items, and
 * posts the list as JSON under "AreaName".
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.ProvinceAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.QueryLogisticsSetModel;

import app.auth.DictionaryOptions;

import api.ResultCallback;

import inputfilter.AmountInputFilter;

import picker.DataDicPickerDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * 物流项目费用设置
 */
public class LogisSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    public TextView tvSingleAreaHint;
    public LinearLayout layoutSelectAll;
    public ImageView ivSelectAll;
    public TextView tvRegionName;
    public CustomeRecyclerView rvProvinces;
    public ShapeEditText etFee;
    public LinearLayout layoutTimeliness;
    public TextView tvTimeliness;
    public ShapeTextView btnSave;
    /**
     * Taken from the "type" extra. "1" selects single-area mode; any other value, including null,
     * selects province mode.
     */
    public String feeType;
    public String regionName;//地区名称
    public ProvinceAdapter provinceAdapter;
    /**
     * Created on the first time-row click and reused after that; onDestroy dismisses it.
     */
    public DataDicPickerDialog<KVModel> kvPicker;
    /**
     * Set only in single-area mode. save edits only its first element but sends the whole list.
     */
    public List<QueryLogisticsSetModel.DataBean> singleAreaList;
    /**
     * The picker's preselected index; it changes only when the user picks an item, not when data
     * is loaded.
     */
    public int timelinessIndex = 5;//时效
    /**
     * True while no province has isOn "0". The select-all click flips it, and refreshSelectAllIcon
     * recomputes it from the data.
     */
    public boolean allOn = true;//全部设置，设置时会改变

    /**
     * Passes the "type" and "typeName" extras that initData reads into feeType and regionName.
     */
    public static void start(Context ctx, String type, String typeName) {
        Intent intent = new Intent(ctx, LogisSettingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeName", typeName);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logis_setting;
    }

    @Override
    public void initView() {
        super.initView();

        tvSingleAreaHint = (TextView) findViewById(R.id.tv_single_area_hint);//单独地区提示标语
        layoutSelectAll = (LinearLayout) findViewById(R.id.layout_select_all);//全部设置父布局
        ivSelectAll = (ImageView) findViewById(R.id.iv_select_all);//全部设置
        tvRegionName = (TextView) findViewById(R.id.tv_region_name);//地区名称
        rvProvinces = (CustomeRecyclerView) findViewById(R.id.rv_provinces);//省份列表
        etFee = (ShapeEditText) findViewById(R.id.et_fee);//费用
        layoutTimeliness = (LinearLayout) findViewById(R.id.layout_timeliness);//时效布局
        tvTimeliness = (TextView) findViewById(R.id.tv_timeliness);//时效
        btnSave = (ShapeTextView) findViewById(R.id.btn_save);//保存按钮
    }

    @Override
    public void initEvent() {
        super.initEvent();

        layoutSelectAll.setOnClickListener(this);//全部设置
        layoutTimeliness.setOnClickListener(this);//时效
        btnSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Must be read before loadData runs, because the query sends feeType.
        feeType = getIntent().getStringExtra("type");
        regionName = getIntent().getStringExtra("typeName");

        super.initData();

        // In single-area mode provinceAdapter stays null. Every use of it is reached only in
        // province mode or through the hidden select-all row.
        if ("1".equals(feeType)) {
            tvSingleAreaHint.setVisibility(View.VISIBLE);
            layoutSelectAll.setVisibility(View.GONE);
            rvProvinces.setVisibility(View.GONE);
        } else {
            tvSingleAreaHint.setVisibility(View.GONE);
            layoutSelectAll.setVisibility(View.VISIBLE);
            rvProvinces.setVisibility(View.VISIBLE);

            tvRegionName.setText(StringUtils.nullToEmpty(regionName));
            rvProvinces.setHasFixedSize(true);
            rvProvinces.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
            provinceAdapter = new ProvinceAdapter();
            rvProvinces.setAdapter(provinceAdapter);
            provinceAdapter.setOnItemClickListener(this);
        }

        //只允许输入金额
        etFee.setFilters(new InputFilter[]{new AmountInputFilter()});

        showWaitDialog();
        loadData();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.layout_select_all://全部设置时需要调用
                // The toggle follows allOn rather than the items' own flags. It writes the same
                // isOn value into every item and redraws the whole grid.
                if (allOn) {
                    allOn = false;
                    ivSelectAll.setImageResource(R.drawable.ic_unchecked);
                    for (QueryLogisticsSetModel.DataBean m : provinceAdapter.getData()) {
                        m.setIsOn("0");
                    }
                    provinceAdapter.notifyDataSetChanged();
                } else {
                    allOn = true;
                    ivSelectAll.setImageResource(R.drawable.ic_checked);
                    for (QueryLogisticsSetModel.DataBean m : provinceAdapter.getData()) {
                        m.setIsOn("1");
                    }
                    provinceAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.layout_timeliness://时效
                KeyboardUtils.hideSoftInput(LogisSettingActivity.this);
                if (null == kvPicker) kvPicker = new DataDicPickerDialog<>();
                // A selection stores the item's code in the tag, which save requires and sends,
                // and shows the item's text as the label.
                kvPicker.show(LogisSettingActivity.this, "", timelinessIndex,
                        DictionaryOptions.getInstance().getDayOffsets(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                            @Override
                            public void onItemSelected(int pos, KVModel m) {
                                timelinessIndex = pos;
                                tvTimeliness.setTag(m.getCode());
                                tvTimeliness.setText(StringUtils.nullToEmpty(m.getText()));
                            }
                        });
                break;
            case R.id.btn_save://保存
                save();
                break;
        }
    }

    /**
     * 保存
     */
    public final void save() {
        // Checks run in order: blank text, then a value at or below zero (for example "0.00"
        // parses to 0 and is rejected, "12.5" passes), then a missing time code.
        if (StringUtils.isBlank(etFee.getText().toString())) {
            showShortToast("请输入运费");
            return;
        } else if (new BigDecimal(etFee.getText().toString()).doubleValue() <= 0) {
            showShortToast("运费必须大于0");
            return;
        } else if (null == tvTimeliness.getTag()) {
            showShortToast("请选择时效");
            return;
        }

        JSONObject params = new JSONObject();

        //单独地区
        if ("1".equals(feeType)) {
            if (null == singleAreaList || singleAreaList.isEmpty()) {
                showShortToast("数据有误，请重新进入页面");
                return;
            }
            // The first element is forced on with the entered fee and time code.
            QueryLogisticsSetModel.DataBean data = singleAreaList.get(0);
            data.setLogisticsFee(etFee.getText().toString());
            data.setLogisticsTimeliness(String.valueOf(tvTimeliness.getTag()));
            data.setIsOn("1");
            params.put("AreaName", singleAreaList);
        } else {
            // Every province gets the same fee and time, whether or not it is ticked. isOn still
            // carries each province's own choice.
            for (QueryLogisticsSetModel.DataBean m : provinceAdapter.getData()) {
                m.setLogisticsFee(etFee.getText().toString());
                m.setLogisticsTimeliness(String.valueOf(tvTimeliness.getTag()));
            }
            params.put("AreaName", provinceAdapter.getData());
        }

        showWaitDialog();
        // fastjson serializes the beans inside params into the request body. Only onSuccess closes
        // the screen.
        BaseModel.sendSaveLogisticsSetRequest(TAG, params.toJSONString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel obj, String errMsg) {
                        hideWaitDialog();
                        showShortToast(errMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel obj) {
                        hideWaitDialog();
                        showShortToast("保存成功");
                        goFinish();
                    }
                });
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        QueryLogisticsSetModel.sendQueryLogisticsSetRequest(TAG, feeType, new ResultCallback<QueryLogisticsSetModel>() {
            @Override
            public void onResult(QueryLogisticsSetModel obj, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(QueryLogisticsSetModel obj) {
                hideWaitDialog();
                // On success, views are not touched once the activity is finishing.
                if (isFinishing()) return;
                if (null != obj.getData()) {
                    applyAreaList(obj.getData());
                }
            }
        });
    }

    /**
     * 应用地区列表
     */
    public final void applyAreaList(List<QueryLogisticsSetModel.DataBean> list) {
        if ("1".equals(feeType)) {
            singleAreaList = list;
        } else {
            provinceAdapter.setNewData(list);
            //需要判断是否全部勾选
            refreshSelectAllIcon();
        }

        //没有数据时无可回填的费用和时效
        if (list.isEmpty()) {
            return;
        }

        // Uses the first item with isOn "1", or item 0 if none is on. For example, flags
        // ["0","1","1"] give position 1.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if ("1".equals(list.get(i).getIsOn())) {
                position = i;
                break;
            }
        }
        QueryLogisticsSetModel.DataBean data = list.get(position);
        etFee.setText(StringUtils.nullToEmpty(data.getLogisticsFee()));
        // The raw code goes into the tag even when it is null, which then makes save ask the user
        // to pick a time.
        tvTimeliness.setTag(data.getLogisticsTimeliness());
        //时效：0-当日达，1-次日达，2-隔日达
        if ("0".equals(data.getLogisticsTimeliness())) {
            tvTimeliness.setText("0（当日达）");
        } else if ("1".equals(data.getLogisticsTimeliness())) {
            tvTimeliness.setText("1（次日达）");
        } else if ("2".equals(data.getLogisticsTimeliness())) {
            tvTimeliness.setText("2（隔日达）");
        } else {
            tvTimeliness.setText(StringUtils.nullToEmpty(data.getLogisticsTimeliness()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != kvPicker) {
            kvPicker.dismiss();
        }
    }

    /**
     * 刷新全选图标，勾选的项目为【1-勾选】，未勾选的项目为【0-未勾选】
     */
    public final void refreshSelectAllIcon() {
        // Starts true, so an empty list shows as all selected. Only an exact "0" clears it, so
        // null flags count as selected: for example, [null, "1"] gives allOn true.
        allOn = true;
        for (QueryLogisticsSetModel.DataBean m : provinceAdapter.getData()) {
            if ("0".equals(m.getIsOn())) {
                allOn = false;
                break;
            }
        }
        ivSelectAll.setImageResource(allOn ? R.drawable.ic_checked : R.drawable.ic_unchecked);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the clicked cell's icon is updated, with no adapter refresh. The icon is chosen
        // from the flag before it flips: "1" shows unchecked, and the flag then becomes "0".
        ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_check);
        QueryLogisticsSetModel.DataBean data = ((ProvinceAdapter) adapter).getItem(position);
        ivSelect.setImageResource("1".equals(data.getIsOn()) ? R.drawable.ic_unchecked : R.drawable.ic_checked);
        data.setIsOn("1".equals(data.getIsOn()) ? "0" : "1");

        refreshSelectAllIcon();
    }
}
