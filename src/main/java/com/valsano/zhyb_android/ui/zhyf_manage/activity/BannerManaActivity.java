/*
 * Lets the user fill three banner slots with uploaded images and pick a carousel interval, then
 * checks that everything is set before closing. Each slot has an add area, an image holder with a
 * delete button, and an image view whose tags carry its state: tag_1 holds the accessory id and
 * tag_2 the image URL. Tapping an add area opens MediaPickHelper's popup with the slot's type
 * string. onUploaded routes the result by that string to the matching showBanner method, which
 * sizes and loads the image and hides the add area. Deleting reverses this, and
 * checkBannersAndSubmit reads tag_2 to decide whether each slot is filled.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

import app.auth.DictionaryOptions;

import app.image.ImageLoadUtils;

import app.presenter.MediaPickHelper;

/**
 * Acts as the upload callback for MediaPickHelper and as the selection listener for the interval
 * popup, so both report back into this activity.
 */
public class BannerManaActivity extends BaseActivity implements MediaPickHelper.UploadCallback, CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {

    public RelativeLayout rootLayout;
    public TextView titleText;
    public ShapeFrameLayout slotOneFrame;
    public LinearLayout addOneLayout;
    public FrameLayout imageOneHolder;
    public ImageView bannerOneImage;
    public ImageView deleteOneButton;
    public TextView labelOne;
    public ShapeFrameLayout slotTwoFrame;
    public LinearLayout addTwoLayout;
    public FrameLayout imageTwoHolder;
    public ImageView bannerTwoImage;
    public ImageView deleteTwoButton;
    public TextView labelTwo;
    public ShapeFrameLayout slotThreeFrame;
    public LinearLayout addThreeLayout;
    public FrameLayout imageThreeHolder;
    public ImageView bannerThreeImage;
    public ImageView deleteThreeButton;
    public TextView labelThree;
    public ShapeLinearLayout intervalSelector;
    public TextView intervalText;
    public ShapeTextView submitButton;


    /**
     * Created on the first tap of the interval selector and reused afterwards; it is dismissed and
     * destroyed in onDestroy.
     */
    public CustomerBottomListPop intervalPop;
    /**
     * Handles picking and uploading images; it is built in initData and released in onDestroy.
     */
    public MediaPickHelper presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_mana;
    }

    @Override
    public void initView() {
        super.initView();

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        slotOneFrame = (ShapeFrameLayout) findViewById(R.id.slot_one_frame);
        addOneLayout = (LinearLayout) findViewById(R.id.add_one_layout);
        imageOneHolder = (FrameLayout) findViewById(R.id.image_one_holder);
        bannerOneImage = (ImageView) findViewById(R.id.banner_one_image);
        deleteOneButton = (ImageView) findViewById(R.id.delete_one_button);
        labelOne = (TextView) findViewById(R.id.label_one);
        slotTwoFrame = (ShapeFrameLayout) findViewById(R.id.slot_two_frame);
        addTwoLayout = (LinearLayout) findViewById(R.id.add_two_layout);
        imageTwoHolder = (FrameLayout) findViewById(R.id.image_two_holder);
        bannerTwoImage = (ImageView) findViewById(R.id.banner_two_image);
        deleteTwoButton = (ImageView) findViewById(R.id.delete_two_button);
        labelTwo = (TextView) findViewById(R.id.label_two);
        slotThreeFrame = (ShapeFrameLayout) findViewById(R.id.slot_three_frame);
        addThreeLayout = (LinearLayout) findViewById(R.id.add_three_layout);
        imageThreeHolder = (FrameLayout) findViewById(R.id.image_three_holder);
        bannerThreeImage = (ImageView) findViewById(R.id.banner_three_image);
        deleteThreeButton = (ImageView) findViewById(R.id.delete_three_button);
        labelThree = (TextView) findViewById(R.id.label_three);
        intervalSelector = (ShapeLinearLayout) findViewById(R.id.interval_selector);
        intervalText = (TextView) findViewById(R.id.interval_text);
        submitButton = (ShapeTextView) findViewById(R.id.submit_button);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Every view registered here has a matching case in customClick.
        addOneLayout.setOnClickListener(this);
        deleteOneButton.setOnClickListener(this);
        addTwoLayout.setOnClickListener(this);
        deleteTwoButton.setOnClickListener(this);
        addThreeLayout.setOnClickListener(this);
        deleteThreeButton.setOnClickListener(this);
        intervalSelector.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();

        //初始化上传文件设置
        presenter =new MediaPickHelper();
        presenter.initDefault(this,true,this);

    }



    /**
     * Slot type strings that are passed to showPopup and matched in onUploaded. They must stay
     * final with literal values so they remain constant expressions, which switch case labels
     * require.
     */
    public final String typeOne="1";
    public final String typeTwo="2";
    public final String typeThree="3";

    /**
     * Dispatches an upload result to the slot whose type string it carries; any other type is
     * ignored.
     */
    @Override
    public void onUploaded(String type, String accessoryId, String accessoryUrl, int uploadedWidth, int uploadedHeight) {
        switch (type){
            case typeOne:
                showBannerOne(accessoryId,accessoryUrl,uploadedWidth,uploadedHeight);
                break;
            case typeTwo:
                showBannerTwo(accessoryId,accessoryUrl,uploadedWidth,uploadedHeight);
                break;
            case typeThree:
                showBannerThree(accessoryId,accessoryUrl,uploadedWidth,uploadedHeight);
                break;
        }
    }


    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }


    /**
     * Only type "1" is handled, which is the type given to intervalPop.refresh. The chosen
     * option's text becomes the interval shown, and checkBannersAndSubmit later requires it.
     */
    @Override
    public void onSelect(String type, StoreStatusModel bean) {
        switch (type){
            case "1":
                intervalText.setText(StringUtils.toDisplayText(bean.getText()));
                break;
        }
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()){
            case R.id.submit_button:
                checkBannersAndSubmit();
                break;
            case R.id.add_one_layout:
                KeyboardUtils.hideSoftInput(this);
                // Passing typeOne is what lets onUploaded route the finished upload back to slot
                // one.
                presenter.showPopup(typeOne,"10");
                break;
            case R.id.delete_one_button:
                // Restores the empty state. The tags are reset to empty strings, which
                // checkBannersAndSubmit treats the same as never uploaded.
                addOneLayout.setVisibility(View.VISIBLE);
                addOneLayout.setEnabled(true);
                bannerOneImage.setTag(R.id.tag_1,"");
                bannerOneImage.setTag(R.id.tag_2,"");
                imageOneHolder.setVisibility(View.GONE);
                break;
            case R.id.add_two_layout:
                KeyboardUtils.hideSoftInput(this);
                presenter.showPopup(typeTwo,"11");
                break;
            case R.id.delete_two_button:
                addTwoLayout.setVisibility(View.VISIBLE);
                addTwoLayout.setEnabled(true);
                bannerTwoImage.setTag(R.id.tag_1,"");
                bannerTwoImage.setTag(R.id.tag_2,"");
                imageTwoHolder.setVisibility(View.GONE);
                break;
            case R.id.add_three_layout:
                KeyboardUtils.hideSoftInput(this);
                presenter.showPopup(typeThree,"12");
                break;
            case R.id.delete_three_button:
                addThreeLayout.setVisibility(View.VISIBLE);
                addThreeLayout.setEnabled(true);
                bannerThreeImage.setTag(R.id.tag_1,"");
                bannerThreeImage.setTag(R.id.tag_2,"");
                imageThreeHolder.setVisibility(View.GONE);
                break;
            case R.id.interval_selector:
                KeyboardUtils.hideSoftInput(this);
                // The popup is built once, but refresh runs on every tap with the current interval
                // text and the refresh-interval options.
                if (intervalPop==null){
                    intervalPop=new CustomerBottomListPop(this,this);
                }
                intervalPop.refresh("1","",intervalText.getText().toString(), DictionaryOptions.getInstance().getRefreshIntervals());
                intervalPop.showPopupWindow();
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        // intervalPop stays null if the interval selector was never tapped, hence the guard.
        if (intervalPop!=null){
            intervalPop.dismiss();
            intervalPop.onDestroy();
        }
    }

    /**
     * Shows an uploaded image in slot one, sized to fit a box dp_486 wide and dp_240 tall. An
     * empty URL counts as a failed upload: it only shows a toast and leaves the slot as it was.
     */
    public final void showBannerOne(String accessoryId,String imageUrl,int width,int height) {
        if (!StringUtils.isEmpty(imageUrl)) {

            // Aspect ratio is width divided by height, rounded half-up to three decimals; for
            // example, 1920x1080 gives 1.778.
            double proportion=new BigDecimal(width).divide(new BigDecimal(height),3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerOneImage.getLayoutParams();
            // 81/40 is 2.025, the same as 486/240. Images at least that wide fill the box width
            // and scale the height: 1000x400 has ratio 2.5, so height is dp_486/2.5. Narrower
            // images such as 1.778 take the full dp_240 height with width dp_240*1.778.
            if (proportion >= 81 / 40.0) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_486);
                // The pixel width is truncated to int, divided by the ratio to one decimal, then
                // truncated again by intValue.
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_486)).divide(new BigDecimal(proportion),1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_240) * proportion);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_240);
            }
            bannerOneImage.setLayoutParams(layoutParams);

            ImageLoadUtils.load(imageUrl, bannerOneImage);

            addOneLayout.setVisibility(View.GONE);
            addOneLayout.setEnabled(false);

            // These tags are the slot's only record of the upload; the delete case clears them and
            // checkBannersAndSubmit reads tag_2.
            bannerOneImage.setTag(R.id.tag_1,accessoryId);
            bannerOneImage.setTag(R.id.tag_2,imageUrl);
            imageOneHolder.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Same sizing, loading and tag handling as showBannerOne, applied to slot two's views.
     */
    public final void showBannerTwo(String accessoryId,String imageUrl,int width,int height) {
        if (!StringUtils.isEmpty(imageUrl)) {

            double proportion=new BigDecimal(width).divide(new BigDecimal(height),3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerTwoImage.getLayoutParams();
            if (proportion >= 81 / 40.0) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_486);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_486)).divide(new BigDecimal(proportion),1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_240) * proportion);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_240);
            }
            bannerTwoImage.setLayoutParams(layoutParams);
            ImageLoadUtils.load(imageUrl, bannerTwoImage);

            addTwoLayout.setVisibility(View.GONE);
            addTwoLayout.setEnabled(false);

            bannerTwoImage.setTag(R.id.tag_1,accessoryId);
            bannerTwoImage.setTag(R.id.tag_2,imageUrl);
            imageTwoHolder.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Same as showBannerOne, applied to slot three's views.
     */
    public final void showBannerThree(String accessoryId,String imageUrl,int width,int height) {
        if (!StringUtils.isEmpty(imageUrl)) {

            double proportion=new BigDecimal(width).divide(new BigDecimal(height),3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerThreeImage.getLayoutParams();
            if (proportion >= 81 / 40.0) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_486);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_486)).divide(new BigDecimal(proportion),1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_240) * proportion);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_240);
            }
            bannerThreeImage.setLayoutParams(layoutParams);
            ImageLoadUtils.load(imageUrl, bannerThreeImage);

            addThreeLayout.setVisibility(View.GONE);
            addThreeLayout.setEnabled(false);

            bannerThreeImage.setTag(R.id.tag_1,accessoryId);
            bannerThreeImage.setTag(R.id.tag_2,imageUrl);
            imageThreeHolder.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Checks slots one to three in order, then the interval, and stops at the first gap with a
     * toast. When all are set, the screen is finished.
     */
    public final void checkBannersAndSubmit() {
        // tag_2 is null before any upload and empty after a delete; both count as missing.
        if (bannerOneImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(bannerOneImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传banner 1号位");
            return;
        }

        if (bannerTwoImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(bannerTwoImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传banner 2号位");
            return;
        }

        if (bannerThreeImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(bannerThreeImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传banner 3号位");
            return;
        }

        if (StringUtils.isEmpty(intervalText.getText().toString())) {
            showShortToast("请选择轮播间隔时间");
            return;
        }



        goFinish();

    }


}
