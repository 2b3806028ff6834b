/*
 * Edits a store's profile: thumbnail image, name, automatic online and offline hours, display
 * toggles, minimum order price, region and address, contact details, business hours and free-text
 * fields, all sent together in one save request. initData starts two loads side by side, parsing a
 * bundled city JSON on a background executor and requesting the current store info, and
 * onDataLoaded counts both so the wait dialog closes only after both report. Store info fills the
 * views through applyStoreInfo, and image uploads return through onUploaded into
 * showUploadedImage, which keeps the file id and path as view tags that saveStoreInfo later reads.
 * The region picker searches the parsed city list on background threads and posts each list to the
 * UI thread, while every click is refused with a toast whenever AppLocation.storeStatus is "1".
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.ResultCallback;

import com.flyjingfish.openimagelib.enums.MediaType;

import com.alibaba.fastjson.JSON;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.AssetFileReader;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.frame.compiler.widget.switchButton.SwitchButton;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisDeliveManageActivity_v2;
import com.valsano.zhyb_android.ui.zhyf_manage.model.CityListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreInfoModel;
import com.valsano.zhyb_android.utils.location.CustomLocationBean;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import config.AppLocation;

import app.auth.DictionaryOptions;

import app.image.ImageLoadUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import location.LocationCallback;
import location.LocationManager;

import app.presenter.MediaPickHelper;

import picker.CityPicker;
import picker.DataDicPickerDialog;

/**
 * Serves as the upload callback for its own MediaPickHelper, so picked and uploaded images come
 * back to onUploaded on this fragment.
 */
public class ShopInfoFragment extends BaseFragment implements MediaPickHelper.UploadCallback {
    /**
     * Created in initData with this fragment as the callback and released in onDestroy.
     */
    public MediaPickHelper presenter;
    public ShapeFrameLayout imageContainer;

    public static ShopInfoFragment newInstance() {
        return new ShopInfoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_info;
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    public LinearLayout uploadPlaceholder;
    public FrameLayout thumbnailContainer;
    public ImageView thumbnailView;
    public ImageView deleteImageButton;
    public EditText storeNameEdit;
    public SwitchButton autoSwitch;
    public TextView startTimeText;
    public TextView endTimeText;
    public SwitchButton showSoldSwitch;
    public SwitchButton showGoodsSoldSwitch;
    public SwitchButton showMarginSwitch;
    public ShapeFrameLayout priceMinusButton;
    public ShapeTextView startingPriceText;
    public ShapeFrameLayout priceAddButton;
    public LinearLayout areaLayout;
    public TextView addressText;
    public View dividerView;
    public EditText detailedAddressEdit;
    public FrameLayout locationButton;
    public EditText telephoneEdit;
    public EditText wechatEdit;
    public TextView openingStartText;
    public TextView openingEndText;
    public LinearLayout deliveryManageLayout;
    public TextView distributionScopeText;
    public EditText businessScopeEdit;
    public EditText featuredServicesEdit;
    public TextView priceUnitText;
    public ShapeEditText noticeEdit;
    public ShapeTextView saveButton;

    /**
     * One popup is reused across calls, but the listener is set again on every call. A confirmed
     * value reaches the price view only if PhoneUtils.isValidAmount accepts it; otherwise the old
     * price stays and a toast is shown.
     */
    public final void showPriceInputDialog() {
        if (priceInputPop == null) {
            priceInputPop = new UpdateNumPop(getContext());
        }
        priceInputPop.setListener(new UpdateNumPop.NumInputListener() {
            @Override
            public void onConfirm(String result) {
                if (PhoneUtils.isValidAmount(result)) {
                    startingPriceText.setText(result);
                } else {
                    showToast("请输入正确的金额");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Two decimal places and a decimal keypad keep the input in currency form; the popup is
        // prefilled with the current price, or "0" when the view is empty.
        priceInputPop.setDecimalDigits(2);
        priceInputPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceInputPop.setInputText(StringUtils.emptyToDefault(startingPriceText.getText().toString(), "0"));
        // Touches outside do not close the popup, so it ends only through confirm or cancel.
        priceInputPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(startingPriceText);
    }

    /**
     * Key passed to presenter.showPopup and matched again in onUploaded; changing it in one place
     * without the other means uploads are silently ignored.
     */
    public final String typeCode = "1";

    @Override
    public void onUploaded(String key, String ID, String path, int width, int height) {
        // Only key "1" is handled; results for any other key are dropped.
        switch (key) {
            case "1":
                showUploadedImage(ID, path, width, height);
                break;
        }
    }

    /**
     * Opens a preview of a single image at position 0, using the clicked ImageView as the source
     * view and center-crop scaling.
     */
    public final void loadImage(ImageView img, String url) {
        OpenImage.with(getContext())
                .setClickImageView(img)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every listener points to this fragment, so all clicks go through onViewClick, which
        // dispatches by view id.
        uploadPlaceholder.setOnClickListener(this);
        deleteImageButton.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        priceMinusButton.setOnClickListener(this);
        startingPriceText.setOnClickListener(this);
        priceAddButton.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        openingStartText.setOnClickListener(this);
        openingEndText.setOnClickListener(this);
        deliveryManageLayout.setOnClickListener(this);
        thumbnailView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Every id must exist in fragment_shop_info with the matching widget type, or the cast or
        // a later call on the field fails.
        imageContainer = (ShapeFrameLayout) rootView.findViewById(R.id.rvl_image_container);
        uploadPlaceholder = (LinearLayout) rootView.findViewById(R.id.ll_upload_placeholder);
        thumbnailContainer = (FrameLayout) rootView.findViewById(R.id.fl_thumbnail_container);
        thumbnailView = (ImageView) rootView.findViewById(R.id.img_thumbnail_image);
        deleteImageButton = (ImageView) rootView.findViewById(R.id.img_delete_image);
        storeNameEdit = (EditText) rootView.findViewById(R.id.et_store_name);
        autoSwitch = (SwitchButton) rootView.findViewById(R.id.sb_auto_switch);
        startTimeText = (TextView) rootView.findViewById(R.id.tv_start_time);
        endTimeText = (TextView) rootView.findViewById(R.id.tv_end_time);
        showSoldSwitch = (SwitchButton) rootView.findViewById(R.id.sb_show_sold);
        showGoodsSoldSwitch = (SwitchButton) rootView.findViewById(R.id.sb_show_goods_sold);
        showMarginSwitch = (SwitchButton) rootView.findViewById(R.id.sb_show_margin);
        priceMinusButton = (ShapeFrameLayout) rootView.findViewById(R.id.fl_price_minus);
        startingPriceText = (ShapeTextView) rootView.findViewById(R.id.tv_starting_price);
        priceAddButton = (ShapeFrameLayout) rootView.findViewById(R.id.fl_price_add);
        areaLayout = (LinearLayout) rootView.findViewById(R.id.ll_area_layout);
        addressText = (TextView) rootView.findViewById(R.id.tv_address_text);
        dividerView = rootView.findViewById(R.id.view_address_divider);
        detailedAddressEdit = (EditText) rootView.findViewById(R.id.et_detailed_address);
        locationButton = (FrameLayout) rootView.findViewById(R.id.fl_location_button);
        telephoneEdit = (EditText) rootView.findViewById(R.id.et_telephone);
        wechatEdit = (EditText) rootView.findViewById(R.id.et_wechat);
        openingStartText = (TextView) rootView.findViewById(R.id.tv_opening_start_text);
        openingEndText = (TextView) rootView.findViewById(R.id.tv_opening_end_text);
        deliveryManageLayout = (LinearLayout) rootView.findViewById(R.id.ll_delivery_manage_layout);
        distributionScopeText = (TextView) rootView.findViewById(R.id.tv_distribution_scope_text);
        businessScopeEdit = (EditText) rootView.findViewById(R.id.et_business_scope);
        featuredServicesEdit = (EditText) rootView.findViewById(R.id.et_featured_services);
        priceUnitText = (TextView) rootView.findViewById(R.id.tv_price_unit_text);
        noticeEdit = (ShapeEditText) rootView.findViewById(R.id.et_notice_text);
        saveButton = (ShapeTextView) rootView.findViewById(R.id.tv_save_button);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new MediaPickHelper();
        // Must run before any click on the upload placeholder, because onViewClick calls
        // presenter.showPopup without a null check.
        presenter.initDefault(getActivity(), true, this);

        // Shown once for both loads below; onDataLoaded hides it only after the second load
        // finishes.
        showWaitDialog();
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The city file is read and parsed off the main thread; cityList stays null until
                // this finishes, and showAreaPicker refuses to open while it is null or empty.
                String cityData = AssetFileReader.getJson(getContext(), "cityData.json");
                cityList = JSON.parseArray(cityData, CityListModel.class);
                onDataLoaded();
            }
        });
        // Runs in parallel with the parsing task, so either one may finish first.
        loadStoreInfo();
    }

    /**
     * Number of finished startup loads; it is only ever incremented and is never reset.
     */
    public int loadCount;

    /**
     * Synchronized because the city task calls it from an executor thread while the store request
     * calls it from its own callback. Failures count too: if parsing finishes (1) and the store
     * request then fails (2), the dialog still closes.
     */
    public synchronized void onDataLoaded() {
        loadCount++;
        // 两个数据都加载完成后才隐藏加载框
        if (loadCount >= 2) {
            hideWaitDialog();
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Status "1" blocks every click on the page, including save, image delete and preview.
        if ("1".equals(AppLocation.storeStatus)) {
            showToast("请修改店铺状态在操作!");
            return;
        }
        switch (v.getId()) {
            case R.id.ll_upload_placeholder:
                // The keyboard is closed first so it does not cover the picker popup.
                KeyboardUtils.hideSoftInput(getActivity());
                //选择图片，1代表，返回图片地址，具体值，下面图片上传有用，可随意指定
                presenter.showPopup(typeCode, "21");
                break;
            case R.id.img_delete_image:
                // Returning to the placeholder state also clears both tags to "", which
                // saveStoreInfo treats the same as having no thumbnail.
                uploadPlaceholder.setVisibility(View.VISIBLE);
                uploadPlaceholder.setEnabled(true);
                thumbnailView.setTag(R.id.tag_1, "");
                thumbnailView.setTag(R.id.tag_2, "");
                thumbnailContainer.setVisibility(View.GONE);
                break;
            case R.id.img_thumbnail_image:
                // The preview uses the path stored in tag_2 by showUploadedImage.
                loadImage(thumbnailView, (String) thumbnailView.getTag(R.id.tag_2));
                break;
            case R.id.tv_start_time:
                KeyboardUtils.hideSoftInput(getActivity());
                // All four time fields share one lazily created picker; each click passes its own
                // title and listener. The chosen code goes into the view's tag and the display
                // text into the view, and saving reads only the text.
                if (optionPicker == null) {
                    optionPicker = new DataDicPickerDialog<>();
                }
                optionPicker.show(getContext(), "店铺上线时间", 0, DictionaryOptions.getInstance().getHourOptions(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int indexType, KVModel data) {
                        startTimeText.setTag(data.getCode());
                        startTimeText.setText(StringUtils.nullToEmpty(data.getText()));
                    }
                });
                break;
            case R.id.tv_end_time:
                KeyboardUtils.hideSoftInput(getActivity());
                if (optionPicker == null) {
                    optionPicker = new DataDicPickerDialog<>();
                }
                optionPicker.show(getContext(), "店铺下线时间", 0, DictionaryOptions.getInstance().getHourOptions(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int indexType, KVModel data) {
                        endTimeText.setTag(data.getCode());
                        endTimeText.setText(StringUtils.nullToEmpty(data.getText()));
                    }
                });
                break;
            case R.id.fl_price_minus:
                decreasePrice();
                break;
            case R.id.tv_starting_price:
                showPriceInputDialog();
                break;
            case R.id.fl_price_add:
                increasePrice();
                break;
            case R.id.ll_area_layout:
                KeyboardUtils.hideSoftInput(getActivity());
                showAreaPicker();
                break;
            case R.id.fl_location_button:
                locateStore();
                break;
            case R.id.tv_opening_start_text:
                KeyboardUtils.hideSoftInput(getActivity());
                if (optionPicker == null) {
                    optionPicker = new DataDicPickerDialog<>();
                }
                optionPicker.show(getContext(), "营业开始时间", 0, DictionaryOptions.getInstance().getHourOptions(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int indexType, KVModel data) {
                        openingStartText.setTag(data.getCode());
                        openingStartText.setText(StringUtils.nullToEmpty(data.getText()));
                    }
                });
                break;
            case R.id.tv_opening_end_text:
                KeyboardUtils.hideSoftInput(getActivity());
                if (optionPicker == null) {
                    optionPicker = new DataDicPickerDialog<>();
                }
                optionPicker.show(getContext(), "营业结束时间", 0, DictionaryOptions.getInstance().getHourOptions(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int indexType, KVModel data) {
                        openingEndText.setTag(data.getCode());
                        openingEndText.setText(StringUtils.nullToEmpty(data.getText()));
                    }
                });
                break;
            case R.id.tv_save_button:
                saveStoreInfo();
                break;
            case R.id.ll_delivery_manage_layout:
                LogisDeliveManageActivity_v2.launch(getContext());
                break;
        }
    }

    public final void saveStoreInfo() {
        // tag_2 holds the image path, and it is null before any image was shown and "" after
        // deletion, so both cases count as missing.
        if (thumbnailView.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(thumbnailView.getTag(R.id.tag_2)))) {
            showToast("请上传缩略图");
            return;
        }
        if (StringUtils.isEmpty(storeNameEdit.getText().toString())) {
            showToast("请输入店铺名称，4~20个字");
            return;
        }
        // Online and offline times are checked only when automatic switching is on, but both texts
        // are sent in the request either way.
        if (autoSwitch.isChecked()) {
            if (StringUtils.isEmpty(startTimeText.getText().toString())) {
                showToast("请选择上线时间");
                return;
            }
            if (StringUtils.isEmpty(endTimeText.getText().toString())) {
                showToast("请选择下线时间");
                return;
            }
            // Times are compared as integers after the colons are removed, so "08:30" becomes 830
            // and "17:00" becomes 1700, and 830 < 1700 passes; equal times are rejected. The text
            // must therefore contain only digits and colons.
            Integer start = Integer.valueOf(startTimeText.getText().toString().replace(":", ""));
            Integer end = Integer.valueOf(endTimeText.getText().toString().replace(":", ""));
            if (start >= end) {
                showToast("下线时间必须晚于上线时间");
                return;
            }
        }
        // This compares the numeric value, so any zero such as "0.00" is rejected here.
        if (!StringUtils.isEmpty(startingPriceText.getText().toString())
                && new BigDecimal(startingPriceText.getText().toString()).compareTo(BigDecimal.ZERO) == 0){
            showToast("药品起送价不能为0");
            return;
        }
        if (StringUtils.isEmpty(addressText.getText().toString())) {
            showToast("请选择店铺地址");
            return;
        }
        if (StringUtils.isEmpty(detailedAddressEdit.getText().toString())) {
            showToast("请输入店铺详细地址");
            return;
        }
        if (StringUtils.isEmpty(telephoneEdit.getText().toString())) {
            showToast("请输入店铺联系电话");
            return;
        }
        // Only the first character and the length are checked: an 11-character value starting with
        // "1" passes, and any other form, such as a landline number with an area code, is
        // rejected.
        String phone = String.valueOf(telephoneEdit.getText().charAt(0));
        if ("1".equals(phone) && telephoneEdit.getText().length() == 11) {
        } else {
            showToast("请输入正确的手机号码");
            return;
        }
        if (StringUtils.isEmpty(openingStartText.getText().toString())) {
            showToast("请选择营业开始时间");
            return;
        }
        if (StringUtils.isEmpty(openingEndText.getText().toString())) {
            showToast("请选择营业结束时间");
            return;
        }
        // Unlike the online and offline times, business hours are always required and compared
        // with the same colon-stripping rule.
        Integer start = Integer.valueOf(openingStartText.getText().toString().replace(":", ""));
        Integer end = Integer.valueOf(openingEndText.getText().toString().replace(":", ""));
        if (start >= end) {
            showToast("营业结束时间必须晚于营业开始时间");
            return;
        }
        showWaitDialog();
        // The thumbnail id from tag_1 is passed as a raw Object, and every switch is encoded as
        // "1" for on and "2" for off.
        BaseModel.sendSaveStoreInfoRequest(TAG,
                // 缩略图图片id
                thumbnailView.getTag(R.id.tag_1),
                // 店铺名称
                storeNameEdit.getText().toString(),
                // 是否自动上下线，字典[1是;2否]
                autoSwitch.isChecked() ? "1" : "2",
                // 上线时间
                startTimeText.getText().toString(),
                // 下线时间
                endTimeText.getText().toString(),
                // 是否显示已售数量，字典[1是;2否]
                showSoldSwitch.isChecked() ? "1" : "2",
                // 是否显示商品已售数量，字典[1是;2否]
                showGoodsSoldSwitch.isChecked() ? "1" : "2",
                // 是否显示利润，字典[1是;2否]
                showMarginSwitch.isChecked() ? "1" : "2",
                // 药品起送价
                startingPriceText.getText().toString(),
                // 店铺地址
                addressText.getText().toString(),
                // 店铺详细地址
                detailedAddressEdit.getText().toString(),
                // 店铺联系电话
                telephoneEdit.getText().toString(),
                // 微信号
                wechatEdit.getText().toString(),
                // 营业开始时间
                openingStartText.getText().toString(),
                // 营业结束时间
                openingEndText.getText().toString(),
                // 配送范围
                distributionScopeText.getText().toString(),
                // 营业范围
                businessScopeEdit.getText().toString(),
                // 特色服务
                featuredServicesEdit.getText().toString(),
                // 公告信息
                noticeEdit.getText().toString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showToast("保存成功");
                        getActivity().finish();
                    }

                    @Override
                    public void onResult(BaseModel result, String errorMsg) {
                        // Any failed save only closes the dialog and shows the server's message,
                        // leaving all entered values in place.
                        hideWaitDialog();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Subtracts exactly 1 with BigDecimal, but only when the value is above 1: "3.2" becomes
     * "2.2", while "1" or "0.5" stays unchanged and shows a toast, so this button never takes the
     * price to 0 or below. An empty field is set to "0".
     */
    public final void decreasePrice() {
        showWaitDialog();
        if (StringUtils.isEmpty(startingPriceText.getText().toString())) {
            startingPriceText.setText("0");
        } else {
            Double price = new BigDecimal(startingPriceText.getText().toString()).doubleValue();
            if (price > 1) {
                startingPriceText.setText(new BigDecimal(startingPriceText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
            } else {
                showToast("药品价格不能为0");
                hideWaitDialog();
                return;
            }
        }
        hideWaitDialog();
    }

    /**
     * An empty field becomes "0" instead of "1". Otherwise 1 is added with BigDecimal and
     * toPlainString keeps the scale, so "2.50" becomes "3.50".
     */
    public final void increasePrice() {
        showWaitDialog();
        if (StringUtils.isEmpty(startingPriceText.getText().toString())) {
            startingPriceText.setText("0");
        } else {
            startingPriceText.setText(new BigDecimal(startingPriceText.getText().toString()).add(new BigDecimal("1")).toPlainString());
        }
        hideWaitDialog();
    }

    /**
     * Sizes the thumbnail from the image's aspect ratio, width divided by height and rounded
     * half-up to 3 decimals. Images with a ratio of at least 1.25 get the dp_300 width and a
     * height of width divided by ratio; taller images get the dp_240 height and a width of ratio
     * times that height. An empty path means the upload failed and only a toast is shown.
     */
    public final void showUploadedImage(String fileId, String filePath, int width, int height) {
        if (!StringUtils.isEmpty(filePath)) {
            // Example: 1600x900 gives 1.778; if dp_300 resolved to 900 px, the height is 900 /
            // 1.778 = 506.2, which becomes 506 px. A 900x1200 image gives 0.750 and is laid out at
            // three quarters of dp_240 wide.
            double percent = new BigDecimal(width).divide(new BigDecimal(height), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The cast requires the thumbnail's layout params to be FrameLayout.LayoutParams.
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) thumbnailView.getLayoutParams();
            if (percent >= 1.25) {
                int val = (int) getResources().getDimension(R.dimen
                                .dp_300);
                imageParams.width = val;
                imageParams.height = new BigDecimal(val)
                        .divide(new BigDecimal(percent), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                imageParams.width = (int) (percent * getResources().getDimension(R.dimen.dp_240));
                imageParams.height = (int) getResources().getDimension(R.dimen.dp_240);
            }
            thumbnailView.setLayoutParams(imageParams);
            ImageLoadUtils.load(filePath, thumbnailView);
            uploadPlaceholder.setVisibility(View.GONE);
            uploadPlaceholder.setEnabled(false);
            // tag_1 holds the file id sent on save, and tag_2 holds the path used for preview and
            // for the save check.
            thumbnailView.setTag(R.id.tag_1, fileId);
            thumbnailView.setTag(R.id.tag_2, filePath);
            thumbnailContainer.setVisibility(View.VISIBLE);
        } else {
            showToast("图片上传失败，请重新上传");
        }
    }

    /**
     * The time picker is shared by all four time fields; the city picker is created on first use;
     * cityList is written by the startup task, read by the region lookups and set to null in
     * onDestroy.
     */
    public DataDicPickerDialog optionPicker;
    public CityPicker cityPicker;
    public List<CityListModel> cityList;

    /**
     * The listener chains the three levels: choosing a province loads its cities, choosing a city
     * loads its areas, and the final choice writes the combined name. Province data is set first,
     * then the first province's cities are loaded, and that load in turn loads the areas of its
     * first city.
     */
    public final void showAreaPicker() {
        List<CityListModel> provinces = cityList;
        if (provinces == null || provinces.isEmpty()) {
            showToast("地区数据加载中，请稍候");
            return;
        }
        if (cityPicker == null) {
            cityPicker = new CityPicker<>();
        }
        cityPicker.show(getContext(), new CityPicker.CityPickerListener<CityListModel, CityListModel.CityBean, CityListModel.CityBean.AreaBean>() {
            @Override
            public void onCitySelected(CityListModel.CityBean selectedData) {
                loadAreas(selectedData.getCode());
            }

            @Override
            public void onProvinceSelected(CityListModel selectedData) {
                loadCities(selectedData.getCode());
            }

            @Override
            public void onSelected(int provinceIndex, CityListModel province, int cityIndex, CityListModel.CityBean city, int areaIndex, CityListModel.CityBean.AreaBean area) {
                // Names are joined with no separator, and this text is what the save request sends
                // as the store address.
                addressText.setText(province.getName() + city.getName() + area.getName());
            }
        });
        cityPicker.setProvinceData(provinces);
        loadCities(provinces.get(0).getCode());
    }

    public UpdateNumPop priceInputPop;

    public final void loadStoreInfo() {
        // Both outcomes call onDataLoaded before anything else, so the startup dialog closes even
        // when the request fails.
        StoreInfoModel.sendStoreInfoRequest(TAG, new ResultCallback<StoreInfoModel>() {
            @Override
            public void onSuccess(StoreInfoModel result) {
                onDataLoaded();
                // Only the first record is applied; an empty or missing list leaves the views as
                // laid out.
                if (result.getData() != null && !result.getData().isEmpty()) {
                    applyStoreInfo(result.getData().get(0));
                }
            }

            @Override
            public void onResult(StoreInfoModel result, String errorMsg) {
                onDataLoaded();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hands off to the base class's attach-time setup.
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.release();
        }
        if (optionPicker != null){
            optionPicker.dismiss();
        }
        if (priceInputPop != null){
            priceInputPop.releaseListener();
            priceInputPop.onDestroy();
        }
        // Clearing the list makes any pending loadCities or loadAreas task return early once it
        // reads the field.
        if (cityList != null){
            cityList = null;
        }
        if (cityPicker != null) {
            cityPicker.dismiss();
        }
        // Stops any location request that locateStore may have started.
        LocationManager.getInstance().stopLocation();
    }

    public final void applyStoreInfo(StoreInfoModel.DataBean dataBean) {
        if (!StringUtils.isEmpty(dataBean.getStoreAccessoryUrl())) {
            // The stored image is loaded only to learn its size; it then goes through
            // showUploadedImage, so it gets the same layout and tags as a fresh upload and passes
            // the thumbnail check on save.
            ImageLoadUtils.loadBitmapWithSizeCallback(getContext(), dataBean.getStoreAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double percent) {
                    showUploadedImage(dataBean.getStoreAccessoryId(), dataBean.getStoreAccessoryUrl(), width, height);
                }
            });
        }
        storeNameEdit.setText(StringUtils.nullToEmpty(dataBean.getStoreName()));
        // Only "1" turns a switch on, and any other value, null included, leaves it off; the
        // no-event setter keeps the switch listeners from firing during the fill.
        autoSwitch.setCheckedImmediatelyNoEvent("1".equals(dataBean.getIsAutomatic()));
        // Only the text is restored for the time fields, not the code tags set by the pickers;
        // saving reads the text, so this is enough for a save.
        startTimeText.setText(StringUtils.nullToEmpty(dataBean.getStartTime()));
        endTimeText.setText(StringUtils.nullToEmpty(dataBean.getEndTime()));
        showSoldSwitch.setCheckedImmediatelyNoEvent("1".equals(dataBean.getIsShowSold()));
        showGoodsSoldSwitch.setCheckedImmediatelyNoEvent("1".equals(dataBean.getIsShowGoodsSold()));
        showMarginSwitch.setCheckedImmediatelyNoEvent("1".equals(dataBean.getIsShowMargin()));
        startingPriceText.setText(StringUtils.nullToEmpty(dataBean.getStartingPrice()));
        addressText.setText(StringUtils.nullToEmpty(dataBean.getStoreAdress()));
        detailedAddressEdit.setText(StringUtils.nullToEmpty(dataBean.getDetailedAddress()));
        telephoneEdit.setText(StringUtils.nullToEmpty(dataBean.getTelephone()));
        wechatEdit.setText(StringUtils.nullToEmpty(dataBean.getWechat()));
        openingStartText.setText(StringUtils.nullToEmpty(dataBean.getOpeningStartTime()));
        openingEndText.setText(StringUtils.nullToEmpty(dataBean.getOpeningEndTime()));
        distributionScopeText.setText(StringUtils.nullToEmpty(dataBean.getDistributionScope()));
        businessScopeEdit.setText(StringUtils.nullToEmpty(dataBean.getBusinessScope()));
        featuredServicesEdit.setText(StringUtils.nullToEmpty(dataBean.getFeaturedServices()));
        noticeEdit.setText(StringUtils.nullToEmpty(dataBean.getNotice()));
    }

    /**
     * Reads cityList once into a local so a later clear in onDestroy does not affect the loop in
     * progress. The first province with the given code posts its city list to the picker on the UI
     * thread, using an empty list if that list is null, and then starts loadAreas for its first
     * city; the break stops at that first match.
     */
    public final void loadCities(String provinceCode) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<CityListModel> provinces = cityList;
                if (provinces == null) {
                    return;
                }
                for (CityListModel city : provinces) {
                    if (provinceCode.equals(city.getCode())) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cityPicker.setCityData(city.getCity() == null ? new ArrayList<>() : city.getCity());
                            }
                        });
                        if (city.getCity() != null && !city.getCity().isEmpty() && city.getCity().get(0) != null)
                            loadAreas(city.getCity().get(0).getCode());
                        break;
                    }
                }

            }
        });
    }

    /**
     * Searches the cities of every province for the code, skipping null provinces and null city
     * lists, and posts the matching city's area list to the picker on the UI thread. The break
     * only leaves the inner loop, so the remaining provinces are still scanned.
     */
    public final void loadAreas(String cityCode) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<CityListModel> provinces = cityList;
                if (provinces == null) {
                    return;
                }
                for (CityListModel city : provinces) {
                    if (city == null || city.getCity() == null)
                        continue;
                    for (CityListModel.CityBean cityBean : city.getCity()) {
                        if (cityCode.equals(cityBean.getCode())) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cityPicker.setAreaData(cityBean.getArea());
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
     * Starts a location request through the shared LocationManager; on success the result goes
     * into the detailed address field, and on failure the error text is shown as a toast.
     */
    public final void locateStore() {
        LocationManager.getInstance().startLocation(this, new LocationCallback() {
            @Override
            public void onLocationFail(String errorMsg) {
                hideWaitDialog();
                showToast(errorMsg);
            }

            @Override
            public void onLocationSuccess(CustomLocationBean location) {
                hideWaitDialog();
                // The street is put in front of the detail address only when the detail does not
                // already contain it: street "A Road" with detail "A Road 5" gives "A Road 5",
                // while detail "No. 5" gives "A RoadNo. 5".
                detailedAddressEdit.setText((StringUtils.nullToEmpty(location.getDetail_address()).contains(StringUtils.nullToEmpty(location.getStreet()))
                        ? "" : location.getStreet()) + location.getDetail_address());
            }
        });
    }
}
