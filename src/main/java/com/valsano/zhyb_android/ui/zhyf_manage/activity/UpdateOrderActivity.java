/*
 * Changes how an order is fulfilled: self-pickup (type "1") or merchant delivery (type "2") to a
 * chosen address. initData loads the order and address fields from intent extras and sets the
 * radio buttons. The radio listener keeps shippingType, shippingName and the address section in
 * step with the selection. The address row opens UpdateReceiptAddressActivity and copies the
 * returned fields back. submitOrder sends a pickup change at once. For delivery it geocodes the
 * address on a worker thread and sends the distance to a reference point. A successful request
 * returns RESULT_OK and finishes.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.utils.location.CustomLocationBean;

import api.ResultCallback;

import config.AppConfig;

import location.CoordinateConverter;
import location.LocationManager;

// 修改订单为自提或改到配送地址
public class UpdateOrderActivity extends BaseActivity {
    /**
     * The "" defaults are replaced in initData by getStringExtra, which yields null for any
     * missing extra.
     */
    public String orderNo, shippingMethod, fullName = "", phone = "", location = "", address = "",
            areaName = "", cityName = "",latitude = "", longitude = "";
    /**
     * Type and display name always change together: "1"/自提 or "2"/商家配送.
     */
    public String shippingType = "1", shippingName = "自提";
    public RadioGroup shippingGroup;
    public AppCompatRadioButton selfPickupButton, merchantDeliveryButton;
    public View deliveryInfoView;
    public LinearLayout addressLayout;
    public ImageView arrowImage;
    public TextView addressText;
    public ShapeTextView submitButton;

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("OrderNo");
        shippingMethod = intent.getStringExtra("ShippingMethod");
        fullName = intent.getStringExtra("FullName");
        phone = intent.getStringExtra("Phone");
        location = intent.getStringExtra("Location");
        address = intent.getStringExtra("Address");
        areaName = intent.getStringExtra("AreaName");
        cityName = intent.getStringExtra("CityName");
        // latitude and longitude are the reference point for the delivery distance; the address
        // picker never changes them.
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");

        super.initData();

        // Any ShippingMethod other than "1", including a missing one, opens in delivery mode.
        if ("1".equals(shippingMethod)) {
            selfPickupButton.setChecked(true);
            deliveryInfoView.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            shippingType = "1";
            shippingName = "自提";
        } else {
            merchantDeliveryButton.setChecked(true);
            deliveryInfoView.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            // An empty fullName means no address has been chosen yet, so the arrow is hidden and a
            // prompt is shown.
            if (StringUtils.isEmpty(fullName)) {
                arrowImage.setVisibility(View.GONE);
                addressText.setText("请选择地址");
            } else {
                arrowImage.setVisibility(View.VISIBLE);
                // The address is shown as name plus masked phone, then location plus address on a
                // second line.
                addressText.setText(fullName + StringUtils.maskPhone(phone) + "\n" + location + address);
            }
            shippingType = "2";
            shippingName = "商家配送";
        }
    }

    @Override
    public void initView() {
        super.initView();
        shippingGroup = findViewById(R.id.shippingGroup);
        selfPickupButton = findViewById(R.id.selfPickupButton);
        merchantDeliveryButton = findViewById(R.id.merchantDeliveryButton);
        deliveryInfoView = findViewById(R.id.deliveryInfoView);
        addressLayout = findViewById(R.id.addressLayout);
        arrowImage = findViewById(R.id.arrowImage);
        addressText = findViewById(R.id.addressText);
        submitButton = findViewById(R.id.submitButton);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Repeats initData's two branches so switching the radio button updates the same fields
        // and views.
        shippingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.selfPickupButton) {
                    deliveryInfoView.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    shippingType = "1";
                    shippingName = "自提";
                } else {
                    deliveryInfoView.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(fullName)) {
                        arrowImage.setVisibility(View.GONE);
                        addressText.setText("请选择地址");
                    } else {
                        arrowImage.setVisibility(View.VISIBLE);
                        addressText.setText(fullName + StringUtils.maskPhone(phone) + "\n" + location + address);
                    }
                    shippingType = "2";
                    shippingName = "商家配送";
                }
            }
        });
        addressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.addressLayout:
                // The current address is passed under the same keys the result is read back from.
                Intent intent = new Intent(this, UpdateReceiptAddressActivity.class);
                intent.putExtra("FullName", fullName);
                intent.putExtra("Phone", phone);
                intent.putExtra("Location", location);
                intent.putExtra("Address", address);
                intent.putExtra("AreaName", areaName);
                intent.putExtra("CityName", cityName);
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        // Only RESULT_OK copies the returned fields; any other result keeps the
                        // previous address.
                        if (resultCode == RESULT_OK) {
                            fullName = data.getStringExtra("FullName");
                            phone = data.getStringExtra("Phone");
                            location = data.getStringExtra("Location");
                            address = data.getStringExtra("Address");
                            areaName = data.getStringExtra("AreaName");
                            cityName = data.getStringExtra("CityName");
                            addressText.setText(fullName + StringUtils.maskPhone(phone) + "\n" + location + address);
                        }
                    }
                });
                break;
            case R.id.submitButton:
                submitOrder();
                break;
            default:
                break;
        }
    }

    public final void submitOrder() {
        // In delivery mode an address is required. AppConfig.useCityArea decides whether the city
        // and area, or the location and area, must both be non-empty.
        if ("2".equals(shippingType)) {
            if (AppConfig.useCityArea) {
                if (StringUtils.isEmpty(cityName) || StringUtils.isEmpty(areaName)) {
                    showShortToast("请选择地址");
                    return;
                }
            } else {
                if (StringUtils.isEmpty(location) || StringUtils.isEmpty(areaName)) {
                    showShortToast("请选择地址");
                    return;
                }
            }

            showWaitDialog();
            // Geocoding runs on an executor thread, not the main thread.
            ThreadUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    calculateDistance();
                }
            });
        } else {
            // Pickup blanks name, address and location before sending, so the request carries no
            // delivery address; phone is kept.
            fullName = "";
            address = "";
            location = "";
            showWaitDialog();
            sendUpdateOrder("", "", "");
        }
    }

    public final void calculateDistance() {
        // Geocodes location and address joined together; when no match is found, the wait dialog
        // is hidden and the request is not sent.
        Address addressInfo = LocationManager.getInstance().geocode(this, location + address);
        if (null == addressInfo) {
            hideWaitDialog();
            showShortToast("该地址不合法，暂未检测到地址经纬度");
            return;
        }
        double longitudeData = addressInfo.getLongitude();
        double latitudeData = addressInfo.getLatitude();

        // The geocoded point is converted before measuring. An empty reference coordinate falls
        // back to "0".
        CustomLocationBean bean = CoordinateConverter.convert(longitudeData, latitudeData);
        double length = CoordinateConverter.getDistance(Double.valueOf(bean.getLongitude()), Double.valueOf(bean.getLatitude()),
                Double.valueOf(StringUtils.orDefault(longitude, "0")), Double.valueOf(StringUtils.orDefault(latitude, "0")));
        // The distance is divided by 1000 before sending, e.g. 2500 becomes "2.5".
        sendUpdateOrder(String.valueOf(length / 1000), areaName, cityName);
    }

    /**
     * The areaName and cityName parameters shadow the fields, so pickup sends them empty while the
     * fields keep their values.
     */
    public final void sendUpdateOrder(String distance, String areaName, String cityName) {
        BaseModel.sendUpdateOrderRequest(TAG, this.orderNo, shippingType, shippingName, fullName,
                phone, address, location, distance, areaName, cityName, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String error) {
                        hideWaitDialog();
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        // Shows the server's message and sets RESULT_OK so the caller learns the
                        // order changed.
                        showShortToast(data.getMsg());
                        setResult(RESULT_OK);
                        goFinish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return 2131427580;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
