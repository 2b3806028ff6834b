/*
 * Fetches one goods item by the goods number passed in the intent and shows it read-only: three
 * banner images, an instructions image, five detail images and a block of fields whose layout
 * depends on the item's kind. The user can also take the item off the shelf after confirming.
 * initData reads the extras, shows a wait dialog and calls requestGoodDetail. On success,
 * bindGoodDetail stores the result in goodDetail, starts the banner loads and copies the fields
 * into drugDetailBean. It then picks one bind*Views method by the platform flag or the
 * classification. That method inflates its layout into contentContainer and calls bindCommonViews,
 * whose asynchronous image loads call the apply* methods to size and fill each ImageView. Clicks
 * reach customClick, where image views open a preview and the off-shelf button opens a confirm
 * dialog that calls requestOffShelf, which returns RESULT_OK and finishes.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDiseAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RelationDisetypeAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodDetailModel;
import com.valsano.zhyb_android.widget.MyFlexboxLayoutManager;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import api.ResultCallback;

import app.auth.MechanismInfoUtils;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import com.flyjingfish.openimagelib.enums.MediaType;

public class LookGoodsActivity extends BaseActivity {
    /**
     * Starts as true, and initData overwrites it from the "hasLowerShelfBtn" extra, whose default
     * is also true. The off-shelf button is hidden only when a caller passes false explicitly.
     */
    public boolean lowerShelfEnabled = true;

    /**
     * Each of the three banner slots has a shape wrapper, a placeholder container, a frame, the
     * image, an icon and a label. applyBannerNImage hides the container and shows the frame once a
     * picture is sized and loaded.
     */
    public RelativeLayout rootLayout;
    public TextView titleText;
    public ShapeFrameLayout bannerShape1;
    public LinearLayout banner1Container;
    public FrameLayout banner1Frame;
    public ImageView banner1Image, banner1Icon;
    public TextView banner1Label;
    public ShapeFrameLayout bannerShape2;
    public LinearLayout banner2Container;
    public FrameLayout banner2Frame;
    public ImageView banner2Image, banner2Icon;
    public TextView banner2Label;
    public ShapeFrameLayout bannerShape3;
    public LinearLayout banner3Container;
    public FrameLayout banner3Frame;
    public ImageView banner3Image, banner3Icon;
    public TextView banner3Label;

    /**
     * Its tag holds the raw interval value and its text shows that value with an "S" suffix
     * appended.
     */
    public ShapeTextView intervalTimeText;
    /**
     * Hosts the layout for the item's kind. Every bind*Views method clears it and inflates its own
     * layout into it, so the fields below point into whichever layout was inflated last.
     */
    public LinearLayout contentContainer;
    public ShapeTextView lowerShelfButton;
    /**
     * These views are looked up inside the bind methods, not in initView, because they exist only
     * after a layout is inflated into contentContainer. Any field that the chosen bind method does
     * not look up keeps its earlier value, or null.
     */
    public EditText itemNameInput, itemCodeInput, goodsNameInput;
    public EditText drugsClassificationInput, efficacyInput, usageInput, storageInput;
    public EditText storeSimilarityInput;
    public EditText specInput, packagingInput;
    public EditText brandInput, enterpriseNameInput, applicableScopeInput;
    public TextView priceText, preferentialPriceText, inventoryText;
    public TextView promotionText, promotionDiscountText;
    public TextView shelfLifeText;
    public TextView itemTypeText;
    public TextView supplierNameText, lotNumberText, manufactureDateText, expiryEndText;

    /**
     * The instructions image and the five detail images use the same container, frame and image
     * pattern as the banners, and are bound in bindCommonViews.
     */
    public LinearLayout instructionsContainer, detailContainer1, detailContainer2;
    public LinearLayout detailContainer3, detailContainer4, detailContainer5;
    public FrameLayout instructionsFrame, detailFrame1, detailFrame2;
    public FrameLayout detailFrame3, detailFrame4, detailFrame5;
    public ImageView instructionsImage, instructionsImage2, detailImage1, detailImage2;
    public ImageView detailImage3, detailImage4, detailImage5;
    public ImageView detailCloseIcon1, detailCloseIcon2, detailCloseIcon3;
    public ImageView detailCloseIcon4, detailCloseIcon5;

    /**
     * Only bindPlatformDrugViews looks these up, except relatedDiseaseRecycler, which
     * bindType1Views also binds from its own layout.
     */
    public LinearLayout platformDrugLayout;
    public View platformDrugDividerTop;
    public View platformDrugDividerBottom;
    public CustomeRecyclerView relatedTypeRecycler;
    public CustomeRecyclerView relatedDiseaseRecycler;
    /**
     * Both adapters are created anew on every bind, and each one is attached to a freshly
     * looked-up recycler.
     */
    public RelationDisetypeAdapter disetypeAdapter;
    public RelationDiseAdapter diseaseAdapter;
    /**
     * Created on the first off-shelf click, reused on later clicks, and cleared and dropped in
     * onDestroy.
     */
    public CustomDialog confirmDialog;

    /**
     * Read from the "GoodsNo" extra. It keys both the detail request and the off-shelf request,
     * and stays null if the extra is absent.
     */
    public String goodsNo;
    /**
     * Assigned as the first step of bindGoodDetail. bindCommonViews and bindPlatformDrugViews read
     * fields from it that drugDetailBean does not carry, so it must be set before either runs.
     */
    public GoodDetailModel.DataBean goodDetail;
    /**
     * Built from goodDetail in bindGoodDetail and handed to whichever bind*Views method is chosen.
     */
    public DragStoreHouseModel.DataBean drugDetailBean;

    @Override
    public int getLayoutId() {
        // This is the layout resource for the screen. Every id that initView passes to
        // findViewById must exist in it.
        return 2131427452;
    }

    @Override
    public void initData() {
        // goodsNo must be set before requestGoodDetail runs below, since the request sends it as
        // the key.
        goodsNo = getIntent().getStringExtra("GoodsNo");
        lowerShelfEnabled = getIntent().getBooleanExtra("hasLowerShelfBtn", true);
        super.initData();
        // lowerShelfButton is looked up in initView, so that lookup must already have happened
        // when this line runs, or the call throws NullPointerException.
        if (lowerShelfEnabled) {
            lowerShelfButton.setVisibility(View.VISIBLE);
        } else {
            lowerShelfButton.setVisibility(View.GONE);
        }
        // The wait dialog shown here is hidden by either callback in requestGoodDetail.
        showWaitDialog();
        requestGoodDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The banner images live in the fixed layout, so they get their listeners once here. The
        // instructions and detail images get theirs in bindCommonViews after their layout is
        // inflated.
        banner1Image.setOnClickListener(this);
        banner2Image.setOnClickListener(this);
        banner3Image.setOnClickListener(this);
        lowerShelfButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Only views of the fixed layout are looked up here. Views of the kind-specific layouts
        // are resolved later by the bind methods.
        rootLayout = findViewById(2131231856);
        titleText = findViewById(2131232725);
        bannerShape1 = findViewById(2131232342);
        banner1Container = findViewById(2131231745);
        banner1Frame = findViewById(2131231303);
        banner1Image = findViewById(2131231577);
        banner1Icon = findViewById(2131231532);
        banner1Label = findViewById(2131232786);
        bannerShape2 = findViewById(2131232343);
        banner2Container = findViewById(2131231746);
        banner2Frame = findViewById(2131231304);
        banner2Image = findViewById(2131231578);
        banner2Icon = findViewById(2131231533);
        banner2Label = findViewById(2131232787);
        bannerShape3 = findViewById(2131232344);
        banner3Container = findViewById(2131231747);
        banner3Frame = findViewById(2131231305);
        banner3Image = findViewById(2131231579);
        banner3Icon = findViewById(2131231534);
        banner3Label = findViewById(2131232788);
        intervalTimeText = findViewById(2131232789);
        contentContainer = findViewById(2131231827);
        lowerShelfButton = findViewById(2131233376);
    }

    /**
     * Stores the detail, starts one asynchronous size-then-apply load per non-empty banner URL,
     * and builds drugDetailBean. It then inflates exactly one field layout: the platform layout
     * when the platform flag is "1", otherwise the layout for classification "1" to "4". The three
     * banner loads are independent and may complete in any order.
     */
    public final void bindGoodDetail(GoodDetailModel.DataBean detail) {
        goodDetail = detail;

        // A banner load starts only for a non-empty URL; an empty one leaves that slot's
        // placeholder as the layout defines it. The callback fires later with the decoded size.
        if (!StringUtils.isEmpty(detail.getBannerAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(
                    this,
                    detail.getBannerAccessoryUrl1(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                            // Only the pixel width and height are used. applyBanner1Image
                            // recomputes the ratio with its own rounding, ignoring the callback's
                            // aspectRatio and bitmap.
                            applyBanner1Image(detail.getBannerAccessoryId1(), detail.getBannerAccessoryUrl1(), imageWidth, imageHeight);
                        }
                    }
            );
        }

        if (!StringUtils.isEmpty(detail.getBannerAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(
                    this,
                    detail.getBannerAccessoryUrl2(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                            applyBanner2Image(detail.getBannerAccessoryId2(), detail.getBannerAccessoryUrl2(), imageWidth, imageHeight);
                        }
                    }
            );
        }

        if (!StringUtils.isEmpty(detail.getBannerAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(
                    this,
                    detail.getBannerAccessoryUrl3(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                            applyBanner3Image(detail.getBannerAccessoryId3(), detail.getBannerAccessoryUrl3(), imageWidth, imageHeight);
                        }
                    }
            );
        }

        // The tag keeps the unformatted value so it can be read back later. The visible text has
        // the "S" suffix added.
        intervalTimeText.setTag(detail.getIntervaltime());
        intervalTimeText.setText(detail.getIntervaltime() + "S");

        // The constructor arguments are positional, so any change here must follow the DataBean
        // constructor order exactly. Promotion discount, preferential price, supplier, lot number,
        // dates and store similarity are not passed, which is why the bind methods read them from
        // goodDetail.
        drugDetailBean = new DragStoreHouseModel.DataBean(
                detail.getInstructionsAccessoryUrl(),
                detail.getDetailAccessoryUrl1(),
                detail.getDetailAccessoryUrl2(),
                detail.getDetailAccessoryUrl3(),
                detail.getDetailAccessoryUrl4(),
                detail.getDetailAccessoryUrl5(),
                "",
                detail.getMIC_Code(),
                detail.getItemCode(),
                detail.getItemName(),
                detail.getGoodsName(),
                detail.getItemType(),
                detail.getApprovalNumber(),
                detail.getRegDosform(),
                detail.getSpec(),
                detail.getEnterpriseName(),
                detail.getEfccAtd(),
                detail.getUsualWay(),
                detail.getStorageConditions(),
                detail.getExpiryDateCount(),
                detail.getInventoryQuantity(),
                detail.getPrice(),
                detail.getInstructionsAccessoryId(),
                detail.getDetailAccessoryId1(),
                detail.getDetailAccessoryId2(),
                detail.getDetailAccessoryId3(),
                detail.getDetailAccessoryId4(),
                detail.getDetailAccessoryId5(),
                detail.getRegistrationCertificateNo(),
                detail.getProductionLicenseNo(),
                detail.getBrand(),
                detail.getPackaging(),
                detail.getApplicableScope(),
                detail.getUsageDosage(),
                detail.getPrecautions(),
                detail.getUsagemethod(),
                detail.getIsPlatformDrug(),
                detail.getDrugsClassification(),
                detail.getDrugsClassificationName(),
                detail.getAssociatedDiseases(),
                detail.getAssociatedDiagnostics(),
                detail.getIsPromotion()
        );

        // The platform flag wins over the classification. The comparison is an exact string match,
        // so null or any value other than "1" falls through to the switch.
        if ("1".equals(detail.getIsPlatformDrug())) {
            bindPlatformDrugViews(drugDetailBean);
        } else {
            // The value goes through nullToEmpty because a switch on a null String throws
            // NullPointerException. A value outside "1" to "4" matches no case. In that case
            // nothing is inflated, bindCommonViews never runs, and contentContainer keeps its
            // previous content.
            String drugClassification = StringUtils.nullToEmpty(detail.getDrugsClassification());
            switch (drugClassification) {
                case "1":
                    bindType1Views(drugDetailBean);
                    break;
                case "2":
                    bindType2Views(drugDetailBean);
                    break;
                case "3":
                    bindType3Views(drugDetailBean);
                    break;
                case "4":
                    bindType4Views(drugDetailBean);
                    break;
            }
        }
    }

    /**
     * Sizes the first banner ImageView from the picture's pixel size, loads the picture by URL,
     * swaps the placeholder for the frame and tags the view with the accessory id and URL.
     */
    public void applyBanner1Image(String accessoryId, String imageUrl, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(imageUrl)) {
            BigDecimal widthDecimal = new BigDecimal(imageWidth);
            BigDecimal heightDecimal = new BigDecimal(imageHeight);
            // The ratio is kept to three decimals, rounded half up. For example, 1000×400 gives
            // 2.500 and 1280×633 gives 2.022. A height of zero makes BigDecimal.divide throw
            // ArithmeticException, so the caller must pass a real decoded size.
            double aspectRatio = widthDecimal.divide(heightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner1Image.getLayoutParams();
            // 2.025 is 486 divided by 240, the numbers in the two dimension names below. Wider
            // pictures are fitted to the dp_486 width with a derived height. For example, if
            // dp_486 resolves to 486 px, a ratio of 2.5 gives height 486/2.5 = 194.4, kept at one
            // decimal, then truncated to 194 by intValue.
            if (aspectRatio >= 2.025) {
                params.width = (int) getResources().getDimension(R.dimen.dp_486);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_486))
                        .divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                // Narrower pictures get the dp_240 height and a scaled width. For example, a ratio
                // of 1.5 with dp_240 at 240 px gives width 360 and height 240. The int cast
                // truncates any fraction.
                params.width = (int) (getResources().getDimension(R.dimen.dp_240) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_240);
            }
            // The layout params are reassigned so the new size takes effect before the picture is
            // drawn into the view.
            banner1Image.setLayoutParams(params);

            // The picture is loaded again by URL into the now-sized view. The bitmap decoded for
            // the size callback is not reused.
            ImageLoadUtils.load(imageUrl, banner1Image);
            // The placeholder container is hidden and disabled and the frame is shown. tag_1 keeps
            // the accessory id, and tag_2 keeps the URL that customClick passes to previewImage.
            banner1Container.setVisibility(View.GONE);
            banner1Container.setEnabled(false);
            banner1Image.setTag(R.id.tag_1, accessoryId);
            banner1Image.setTag(R.id.tag_2, imageUrl);
            banner1Frame.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Applies the same sizing and swap as banner 1, to the second slot. The threshold and
     * dimensions are identical across all three banners, so a change to the rule has to be
     * repeated in each.
     */
    public void applyBanner2Image(String accessoryId, String imageUrl, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(imageUrl)) {
            BigDecimal widthDecimal = new BigDecimal(imageWidth);
            BigDecimal heightDecimal = new BigDecimal(imageHeight);
            double aspectRatio = widthDecimal.divide(heightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner2Image.getLayoutParams();
            // The comparison is >=, so a ratio of exactly 2.025 takes the fixed-width branch.
            if (aspectRatio >= 2.025) {
                params.width = (int) getResources().getDimension(R.dimen.dp_486);
                // The height is the dp_486 width divided by the ratio, at one decimal half up,
                // then truncated by intValue.
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_486))
                        .divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_240) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_240);
            }
            banner2Image.setLayoutParams(params);

            ImageLoadUtils.load(imageUrl, banner2Image);
            banner2Container.setVisibility(View.GONE);
            banner2Container.setEnabled(false);
            // After this, clicking banner2Image previews the URL stored under tag_2.
            banner2Image.setTag(R.id.tag_1, accessoryId);
            banner2Image.setTag(R.id.tag_2, imageUrl);
            banner2Frame.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Applies the banner rule to the third slot. The ratio decides between the fixed-width and
     * fixed-height boxes exactly as for slots 1 and 2.
     */
    public void applyBanner3Image(String accessoryId, String imageUrl, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(imageUrl)) {
            BigDecimal widthDecimal = new BigDecimal(imageWidth);
            BigDecimal heightDecimal = new BigDecimal(imageHeight);
            double aspectRatio = widthDecimal.divide(heightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner3Image.getLayoutParams();
            if (aspectRatio >= 2.025) {
                params.width = (int) getResources().getDimension(R.dimen.dp_486);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_486))
                        .divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                // Example for a square picture: ratio 1.000 keeps width equal to the dp_240
                // height.
                params.width = (int) (getResources().getDimension(R.dimen.dp_240) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_240);
            }
            banner3Image.setLayoutParams(params);

            ImageLoadUtils.load(imageUrl, banner3Image);
            // Hiding the container and showing banner3Frame is what replaces the empty slot with
            // the picture.
            banner3Container.setVisibility(View.GONE);
            banner3Container.setEnabled(false);
            banner3Image.setTag(R.id.tag_1, accessoryId);
            banner3Image.setTag(R.id.tag_2, imageUrl);
            banner3Frame.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Sizes the instructions image in a larger box, dp_690 wide or dp_340 high, and otherwise
     * follows the banner steps: load by URL, swap container for frame, set both tags.
     */
    public void applyInstructionsImage(String accessoryId, String imageUrl, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(imageUrl)) {
            BigDecimal widthDecimal = new BigDecimal(imageWidth);
            BigDecimal heightDecimal = new BigDecimal(imageHeight);
            double aspectRatio = widthDecimal.divide(heightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) instructionsImage.getLayoutParams();
            // 690 divided by 340 is 2.0294, and the threshold 2.029 is that value truncated to
            // three decimals, matching the three-decimal ratio. A picture at 2.029 therefore takes
            // the fixed-width branch.
            if (aspectRatio >= 2.029) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                // Example: 1380×600 gives a ratio of 2.300. If dp_690 resolves to 690 px, the
                // height is 690/2.3 = 300.0, which becomes 300.
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                        .divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                // Example: 800×600 gives a ratio of 1.333. If dp_340 resolves to 340 px, the width
                // is 453.22, truncated to 453, and the height is 340.
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            instructionsImage.setLayoutParams(params);

            ImageLoadUtils.load(imageUrl, instructionsImage);
            instructionsContainer.setVisibility(View.GONE);
            instructionsContainer.setEnabled(false);
            // Both tags are read back only through tag_2 in customClick. tag_1 carries the
            // accessory id alongside.
            instructionsImage.setTag(R.id.tag_1, accessoryId);
            instructionsImage.setTag(R.id.tag_2, imageUrl);
            instructionsFrame.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Applies the instructions-image box rule to detail slot 1, then loads, swaps the placeholder
     * and sets the tags.
     */
    public void applyDetailImage1(String accessoryId, String imageUrl, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(imageUrl)) {
            BigDecimal widthDecimal = new BigDecimal(imageWidth);
            BigDecimal heightDecimal = new BigDecimal(imageHeight);
            double aspectRatio = widthDecimal.divide(heightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detailImage1.getLayoutParams();
            // Pictures at least as wide as the dp_690 by dp_340 box ratio are fitted to its width,
            // and the rest to its height.
            if (aspectRatio >= 2.029) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                        .divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            detailImage1.setLayoutParams(params);

            ImageLoadUtils.load(imageUrl, detailImage1);
            detailContainer1.setVisibility(View.GONE);
            detailContainer1.setEnabled(false);
            // customClick's preview for detailImage1 reads the tag_2 URL stored here. Until this
            // runs, that tag is null.
            detailImage1.setTag(R.id.tag_1, accessoryId);
            detailImage1.setTag(R.id.tag_2, imageUrl);
            detailFrame1.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Applies the same rule and steps as detail slot 1, for detail slot 2.
     */
    public void applyDetailImage2(String accessoryId, String imageUrl, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(imageUrl)) {
            BigDecimal widthDecimal = new BigDecimal(imageWidth);
            BigDecimal heightDecimal = new BigDecimal(imageHeight);
            double aspectRatio = widthDecimal.divide(heightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detailImage2.getLayoutParams();
            // For example, 2000×1000 gives a ratio of 2.000, below 2.029, so the picture gets the
            // dp_340 height and a width of dp_340 × 2.
            if (aspectRatio >= 2.029) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                        .divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            detailImage2.setLayoutParams(params);

            ImageLoadUtils.load(imageUrl, detailImage2);
            detailContainer2.setVisibility(View.GONE);
            detailContainer2.setEnabled(false);
            detailImage2.setTag(R.id.tag_1, accessoryId);
            detailImage2.setTag(R.id.tag_2, imageUrl);
            detailFrame2.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Applies the same rule and steps as detail slot 1, for detail slot 3.
     */
    public void applyDetailImage3(String accessoryId, String imageUrl, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(imageUrl)) {
            BigDecimal widthDecimal = new BigDecimal(imageWidth);
            BigDecimal heightDecimal = new BigDecimal(imageHeight);
            double aspectRatio = widthDecimal.divide(heightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detailImage3.getLayoutParams();
            if (aspectRatio >= 2.029) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                        .divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            detailImage3.setLayoutParams(params);

            ImageLoadUtils.load(imageUrl, detailImage3);
            // The swap happens only after sizing, so the frame never appears with the layout's
            // default size.
            detailContainer3.setVisibility(View.GONE);
            detailContainer3.setEnabled(false);
            detailImage3.setTag(R.id.tag_1, accessoryId);
            detailImage3.setTag(R.id.tag_2, imageUrl);
            detailFrame3.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Applies the same rule and steps as detail slot 1, for detail slot 4.
     */
    public void applyDetailImage4(String accessoryId, String imageUrl, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(imageUrl)) {
            BigDecimal widthDecimal = new BigDecimal(imageWidth);
            BigDecimal heightDecimal = new BigDecimal(imageHeight);
            double aspectRatio = widthDecimal.divide(heightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detailImage4.getLayoutParams();
            if (aspectRatio >= 2.029) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                        .divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            detailImage4.setLayoutParams(params);

            ImageLoadUtils.load(imageUrl, detailImage4);
            detailContainer4.setVisibility(View.GONE);
            detailContainer4.setEnabled(false);
            detailImage4.setTag(R.id.tag_1, accessoryId);
            detailImage4.setTag(R.id.tag_2, imageUrl);
            detailFrame4.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Applies the same rule and steps as detail slot 1, for detail slot 5, the last of the detail
     * images.
     */
    public void applyDetailImage5(String accessoryId, String imageUrl, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(imageUrl)) {
            BigDecimal widthDecimal = new BigDecimal(imageWidth);
            BigDecimal heightDecimal = new BigDecimal(imageHeight);
            double aspectRatio = widthDecimal.divide(heightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detailImage5.getLayoutParams();
            if (aspectRatio >= 2.029) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690))
                        .divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            detailImage5.setLayoutParams(params);

            ImageLoadUtils.load(imageUrl, detailImage5);
            detailContainer5.setVisibility(View.GONE);
            detailContainer5.setEnabled(false);
            detailImage5.setTag(R.id.tag_1, accessoryId);
            detailImage5.setTag(R.id.tag_2, imageUrl);
            detailFrame5.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Fills the fields shared by every field layout and starts the instructions and detail image
     * loads. It must run after a layout is inflated into contentContainer, which is why each
     * bind*Views method calls it only after its own inflate and lookups.
     */
    public void bindCommonViews(DragStoreHouseModel.DataBean drugInfo) {
        // Every layout inflated by the bind methods must contain these ids. If one is missing,
        // findViewById returns null and the matching setText below throws NullPointerException.
        itemNameInput = findViewById(2131231134);
        itemCodeInput = findViewById(2131231133);
        goodsNameInput = findViewById(2131231136);
        drugsClassificationInput = findViewById(2131231220);
        priceText = findViewById(2131231173);
        promotionText = findViewById(2131231198);
        promotionDiscountText = findViewById(2131231174);
        preferentialPriceText = findViewById(2131231138);
        inventoryText = findViewById(2131231171);
        supplierNameText = findViewById(2131231223);
        lotNumberText = findViewById(2131231161);
        manufactureDateText = findViewById(2131233147);
        expiryEndText = findViewById(2131233006);
        shelfLifeText = findViewById(2131231232);
        instructionsContainer = findViewById(2131231823);
        instructionsFrame = findViewById(2131231295);
        instructionsImage = findViewById(2131231554);
        instructionsImage2 = findViewById(2131231555);
        storeSimilarityInput = findViewById(2131231226);
        detailContainer1 = findViewById(2131231792);
        detailFrame1 = findViewById(2131231282);
        detailImage1 = findViewById(2131231516);
        detailCloseIcon1 = findViewById(2131231521);
        detailContainer2 = findViewById(2131231793);
        detailFrame2 = findViewById(2131231283);
        detailImage2 = findViewById(2131231517);
        detailCloseIcon2 = findViewById(2131231522);
        detailContainer3 = findViewById(2131231794);
        detailFrame3 = findViewById(2131231284);
        detailImage3 = findViewById(2131231518);
        detailCloseIcon3 = findViewById(2131231523);
        detailContainer4 = findViewById(2131231795);
        detailFrame4 = findViewById(2131231285);
        detailImage4 = findViewById(2131231519);
        detailCloseIcon4 = findViewById(2131231524);
        detailContainer5 = findViewById(2131231796);
        detailFrame5 = findViewById(2131231286);
        detailImage5 = findViewById(2131231520);
        detailCloseIcon5 = findViewById(2131231525);

        itemNameInput.setText(StringUtils.nullToEmpty(drugInfo.getItemName()));
        itemCodeInput.setText(StringUtils.nullToEmpty(drugInfo.getItemCode()));
        // The goods name falls back to the item name when empty. For example, goodsName "" and
        // itemName "A" shows "A".
        goodsNameInput.setText(StringUtils.isEmpty(drugInfo.getGoodsName()) ? StringUtils.nullToEmpty(drugInfo.getItemName()) : drugInfo.getGoodsName());
        drugsClassificationInput.setText(StringUtils.nullToEmpty(drugInfo.getDrugsClassificationName()));
        priceText.setText(StringUtils.nullToEmpty(drugInfo.getPrice()));
        // The tag keeps the raw promotion flag. The text shows the yes character only for "1", and
        // the no character for anything else, including null.
        promotionText.setTag(drugInfo.getIsPromotion());
        promotionText.setText("1".equals(drugInfo.getIsPromotion()) ? "是" : "否");
        // The discount and preferential price come from goodDetail, not the bean. The discount
        // value is placed between a fixed prefix and suffix.
        promotionDiscountText.setText("打" + goodDetail.getPromotionDiscount() + "折");
        preferentialPriceText.setText(StringUtils.nullToEmpty(goodDetail.getPreferentialPrice()));
        inventoryText.setText(StringUtils.nullToEmpty(drugInfo.getInventoryQuantity()));

        // The supplier, lot number, manufacture date and expiry end are read from goodDetail
        // directly, because drugDetailBean does not hold them.
        supplierNameText.setText(StringUtils.nullToEmpty(goodDetail.getSpler_name()));
        lotNumberText.setText(StringUtils.nullToEmpty(goodDetail.getManu_lotnum()));
        manufactureDateText.setText(StringUtils.nullToEmpty(goodDetail.getManu_date()));
        expiryEndText.setText(StringUtils.nullToEmpty(goodDetail.getExpy_end()));
        // The month unit is appended even when the count is empty, so an empty count shows only
        // the unit.
        shelfLifeText.setText(StringUtils.nullToEmpty(drugInfo.getExpiryDateCount()) + "个月");

        // This uses the same size-then-apply pattern as the banners. The callback passes the
        // instructions id and URL from drugInfo to applyInstructionsImage.
        if (!StringUtils.isEmpty(drugInfo.getInstructionsAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(
                    this,
                    drugInfo.getInstructionsAccessoryUrl(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                            applyInstructionsImage(drugInfo.getInstructionsAccessoryId(), drugInfo.getInstructionsAccessoryUrl(), imageWidth, imageHeight);
                        }
                    }
            );
        }

        // Store similarity is another value taken from goodDetail rather than the bean.
        storeSimilarityInput.setText(StringUtils.nullToEmpty(goodDetail.getStoreSimilarity()));
        // The five detail slots load independently. A slot with an empty URL starts no load, so
        // its placeholder container and frame keep the visibility the layout gives them.
        if (!StringUtils.isEmpty(drugInfo.getDetailAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(
                    this,
                    drugInfo.getDetailAccessoryUrl1(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                            applyDetailImage1(drugInfo.getDetailAccessoryId1(), drugInfo.getDetailAccessoryUrl1(), imageWidth, imageHeight);
                        }
                    }
            );
        }

        if (!StringUtils.isEmpty(drugInfo.getDetailAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(
                    this,
                    drugInfo.getDetailAccessoryUrl2(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                            applyDetailImage2(drugInfo.getDetailAccessoryId2(), drugInfo.getDetailAccessoryUrl2(), imageWidth, imageHeight);
                        }
                    }
            );
        }

        if (!StringUtils.isEmpty(drugInfo.getDetailAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(
                    this,
                    drugInfo.getDetailAccessoryUrl3(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                            applyDetailImage3(drugInfo.getDetailAccessoryId3(), drugInfo.getDetailAccessoryUrl3(), imageWidth, imageHeight);
                        }
                    }
            );
        }

        if (!StringUtils.isEmpty(drugInfo.getDetailAccessoryUrl4())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(
                    this,
                    drugInfo.getDetailAccessoryUrl4(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                            applyDetailImage4(drugInfo.getDetailAccessoryId4(), drugInfo.getDetailAccessoryUrl4(), imageWidth, imageHeight);
                        }
                    }
            );
        }

        if (!StringUtils.isEmpty(drugInfo.getDetailAccessoryUrl5())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(
                    this,
                    drugInfo.getDetailAccessoryUrl5(),
                    new ImageLoadUtils.BitmapSizeCallback() {
                        @Override
                        public void onBitmapSized(@NonNull Bitmap bitmap, int imageWidth, int imageHeight, double aspectRatio) {
                            applyDetailImage5(drugInfo.getDetailAccessoryId5(), drugInfo.getDetailAccessoryUrl5(), imageWidth, imageHeight);
                        }
                    }
            );
        }

        // These listeners are set here because these views belong to the layout just inflated.
        // customClick matches their ids to open a preview.
        instructionsImage.setOnClickListener(this);
        detailImage1.setOnClickListener(this);
        detailImage2.setOnClickListener(this);
        detailImage3.setOnClickListener(this);
        detailImage4.setOnClickListener(this);
        detailImage5.setOnClickListener(this);
    }

    /**
     * Inflates the platform-drug layout and fills specification, item type, efficacy, usage and
     * storage. It then shows or hides the platform section by institution type and fills the
     * diagnostics list from goodDetail's JSON and the disease list from the joined names.
     */
    public void bindPlatformDrugViews(DragStoreHouseModel.DataBean drugInfo) {
        // The container is emptied before inflating so repeated binds do not stack layouts, and so
        // findViewById resolves to the new copy of each id.
        contentContainer.removeAllViews();
        LayoutInflater.from(this).inflate(2131427805, contentContainer, true);
        specInput = findViewById(2131231222);
        itemTypeText = findViewById(2131233509);
        platformDrugLayout = findViewById(2131231943);
        platformDrugDividerTop = findViewById(2131231727);
        platformDrugDividerBottom = findViewById(2131231728);
        relatedTypeRecycler = findViewById(2131231033);
        relatedDiseaseRecycler = findViewById(2131231032);
        efficacyInput = findViewById(2131231147);
        usageInput = findViewById(2131231115);
        storageInput = findViewById(2131231225);
        // Shared fields are bound after this method's own lookups. Both depend on the inflate
        // above having run.
        bindCommonViews(drugInfo);

        specInput.setText(StringUtils.nullToEmpty(drugInfo.getSpec()));

        // An empty or "0" item type shows blank text and sets no tag. "1" shows the OTC label, and
        // any other value, for example "2", shows the prescription label.
        if (!StringUtils.isEmpty(drugInfo.getItemType()) && !"0".equals(drugInfo.getItemType())) {
            itemTypeText.setTag(drugInfo.getItemType());
            itemTypeText.setText("1".equals(drugInfo.getItemType()) ? "非处方药（OTC）" : "处方药");
        } else {
            itemTypeText.setText("");
        }

        efficacyInput.setText(StringUtils.nullToEmpty(drugInfo.getEfccAtd()));
        usageInput.setText(StringUtils.nullToEmpty(drugInfo.getUsualWay()));
        storageInput.setText(StringUtils.nullToEmpty(drugInfo.getStorageConditions()));

        // Type "1" shows the platform section and the diagnostics recycler, and "2" hides them.
        // Any other value leaves the visibility set in the layout.
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            platformDrugLayout.setVisibility(View.VISIBLE);
            platformDrugDividerTop.setVisibility(View.VISIBLE);
            platformDrugDividerBottom.setVisibility(View.VISIBLE);
            relatedTypeRecycler.setVisibility(View.VISIBLE);
        } else if ("2".equals(MechanismInfoUtils.getFixmedinsType())) {
            platformDrugLayout.setVisibility(View.GONE);
            platformDrugDividerTop.setVisibility(View.GONE);
            platformDrugDividerBottom.setVisibility(View.GONE);
            relatedTypeRecycler.setVisibility(View.GONE);
        }

        // Each recycler gets its own layout manager from createLayoutManager, since one instance
        // cannot be attached to two recyclers.
        relatedTypeRecycler.setHasFixedSize(true);
        relatedTypeRecycler.setLayoutManager(createLayoutManager());
        disetypeAdapter = new RelationDisetypeAdapter();
        relatedTypeRecycler.setAdapter(disetypeAdapter);

        // The associated-diagnostics text from goodDetail is parsed by fastjson as a JSON array of
        // DiseCataModel.DataBean, and the result is passed straight to the adapter.
        List<DiseCataModel.DataBean> typeList = JSON.parseArray(
                goodDetail.getAssociatedDiagnostics(),
                DiseCataModel.DataBean.class
        );
        disetypeAdapter.setNewData(typeList);

        relatedDiseaseRecycler.setHasFixedSize(true);
        relatedDiseaseRecycler.setLayoutManager(createLayoutManager());
        diseaseAdapter = new RelationDiseAdapter();
        relatedDiseaseRecycler.setAdapter(diseaseAdapter);
        if (!StringUtils.isEmpty(drugInfo.getAssociatedDiseases())) {
            String joinedDiseaseNames = drugInfo.getAssociatedDiseases();
            // disease names are joined with "∞#"
            String[] diseaseNames = joinedDiseaseNames.split("∞#");
            diseaseAdapter.setNewData(Arrays.asList(diseaseNames));
        }

        // This listener routes item-type clicks to customClick.
        itemTypeText.setOnClickListener(this);
    }

    /**
     * Inflates the classification "1" layout and fills the same fields as the platform layout. It
     * has no platform section or diagnostics list, only the disease list built from the same
     * joined names.
     */
    public void bindType1Views(DragStoreHouseModel.DataBean drugInfo) {
        contentContainer.removeAllViews();
        LayoutInflater.from(this).inflate(2131427809, contentContainer, true);
        specInput = findViewById(2131231222);
        itemTypeText = findViewById(2131233509);
        relatedDiseaseRecycler = findViewById(2131231032);
        efficacyInput = findViewById(2131231147);
        usageInput = findViewById(2131231115);
        storageInput = findViewById(2131231225);
        bindCommonViews(drugInfo);

        specInput.setText(StringUtils.nullToEmpty(drugInfo.getSpec()));

        // Uses the same item-type mapping as the platform layout: blank for empty or "0", OTC for
        // "1", prescription otherwise.
        if (!StringUtils.isEmpty(drugInfo.getItemType()) && !"0".equals(drugInfo.getItemType())) {
            itemTypeText.setTag(drugInfo.getItemType());
            itemTypeText.setText("1".equals(drugInfo.getItemType()) ? "非处方药（OTC）" : "处方药");
        } else {
            itemTypeText.setText("");
        }

        efficacyInput.setText(StringUtils.nullToEmpty(drugInfo.getEfccAtd()));
        usageInput.setText(StringUtils.nullToEmpty(drugInfo.getUsualWay()));
        storageInput.setText(StringUtils.nullToEmpty(drugInfo.getStorageConditions()));

        relatedDiseaseRecycler.setHasFixedSize(true);
        relatedDiseaseRecycler.setLayoutManager(createLayoutManager());
        diseaseAdapter = new RelationDiseAdapter();
        relatedDiseaseRecycler.setAdapter(diseaseAdapter);

        if (!StringUtils.isEmpty(drugInfo.getAssociatedDiseases())) {
            String joinedDiseaseNames = drugInfo.getAssociatedDiseases();
            // disease names are joined with "∞#"
            String[] diseaseNames = joinedDiseaseNames.split("∞#");
            diseaseAdapter.setNewData(Arrays.asList(diseaseNames));
        }
    }

    /**
     * Inflates the classification "3" layout with brand, specification, packaging, enterprise,
     * usage and storage. Usage here comes from getUsagemethod, not getUsageDosage.
     */
    public void bindType3Views(DragStoreHouseModel.DataBean drugInfo) {
        contentContainer.removeAllViews();
        LayoutInflater.from(this).inflate(2131427806, contentContainer, true);
        brandInput = findViewById(2131231108);
        specInput = findViewById(2131231222);
        packagingInput = findViewById(2131231180);
        enterpriseNameInput = findViewById(2131231194);
        usageInput = findViewById(2131231115);
        storageInput = findViewById(2131231225);
        bindCommonViews(drugInfo);

        brandInput.setText(StringUtils.nullToEmpty(drugInfo.getBrand()));
        specInput.setText(StringUtils.nullToEmpty(drugInfo.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(drugInfo.getPackaging()));
        enterpriseNameInput.setText(StringUtils.nullToEmpty(drugInfo.getEnterpriseName()));
        usageInput.setText(StringUtils.nullToEmpty(drugInfo.getUsagemethod()));
        storageInput.setText(StringUtils.nullToEmpty(drugInfo.getStorageConditions()));
    }

    /**
     * Inflates the classification "2" layout, which adds applicable scope and takes usage from
     * getUsageDosage. storageInput is not looked up here, so it keeps its earlier value.
     */
    public void bindType2Views(DragStoreHouseModel.DataBean drugInfo) {
        contentContainer.removeAllViews();
        LayoutInflater.from(this).inflate(2131427807, contentContainer, true);
        brandInput = findViewById(2131231108);
        specInput = findViewById(2131231222);
        packagingInput = findViewById(2131231180);
        enterpriseNameInput = findViewById(2131231194);
        applicableScopeInput = findViewById(2131231102);
        usageInput = findViewById(2131231115);
        bindCommonViews(drugInfo);

        brandInput.setText(StringUtils.nullToEmpty(drugInfo.getBrand()));
        specInput.setText(StringUtils.nullToEmpty(drugInfo.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(drugInfo.getPackaging()));
        enterpriseNameInput.setText(StringUtils.nullToEmpty(drugInfo.getEnterpriseName()));
        applicableScopeInput.setText(StringUtils.nullToEmpty(drugInfo.getApplicableScope()));
        usageInput.setText(StringUtils.nullToEmpty(drugInfo.getUsageDosage()));
    }

    /**
     * Inflates the classification "4" layout. It fills the same fields as classification "3" but
     * takes usage from getUsageDosage.
     */
    public void bindType4Views(DragStoreHouseModel.DataBean drugInfo) {
        contentContainer.removeAllViews();
        LayoutInflater.from(this).inflate(2131427808, contentContainer, true);
        brandInput = findViewById(2131231108);
        specInput = findViewById(2131231222);
        packagingInput = findViewById(2131231180);
        enterpriseNameInput = findViewById(2131231194);
        usageInput = findViewById(2131231115);
        storageInput = findViewById(2131231225);
        bindCommonViews(drugInfo);

        brandInput.setText(StringUtils.nullToEmpty(drugInfo.getBrand()));
        specInput.setText(StringUtils.nullToEmpty(drugInfo.getSpec()));
        packagingInput.setText(StringUtils.nullToEmpty(drugInfo.getPackaging()));
        enterpriseNameInput.setText(StringUtils.nullToEmpty(drugInfo.getEnterpriseName()));
        usageInput.setText(StringUtils.nullToEmpty(drugInfo.getUsageDosage()));
        storageInput.setText(StringUtils.nullToEmpty(drugInfo.getStorageConditions()));
    }

    @Override
    public void customClick(View view) {
        // Base handling runs first, then dispatch on the view id. The ids compared below are the
        // same ones passed to findViewById for these views in initView and bindCommonViews.
        super.customClick(view);
        int id = view.getId();
        if (id == 2131233376) {
            // The dialog is created on the first click and reused on later clicks until onDestroy
            // releases it.
            if (confirmDialog == null) {
                confirmDialog = new CustomDialog();
            }
            confirmDialog.showSimple(
                    this,
                    "确定下架所选产品吗？",
                    "注意:有未完成订单的产品的不能下架!",
                    "取消",
                    "确定",
                    new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {
                        }

                        @Override
                        public void onBtn02Click() {
                            // Confirming sends the goods number taken from the intent, the same
                            // one used to fetch the details.
                            requestOffShelf(goodsNo);
                        }
                    }
            );
        } else if (id == 2131231516) {
            // Each preview reads the URL that the matching apply method stored under tag_2. The
            // detail image ids match only after a layout with those views has been bound.
            previewImage(detailImage1, (String) detailImage1.getTag(R.id.tag_2));
        } else if (id == 2131231517) {
            previewImage(detailImage2, (String) detailImage2.getTag(R.id.tag_2));
        } else if (id == 2131231518) {
            previewImage(detailImage3, (String) detailImage3.getTag(R.id.tag_2));
        } else if (id == 2131231519) {
            previewImage(detailImage4, (String) detailImage4.getTag(R.id.tag_2));
        } else if (id == 2131231520) {
            previewImage(detailImage5, (String) detailImage5.getTag(R.id.tag_2));
        } else if (id == 2131231554) {
            previewImage(instructionsImage, (String) instructionsImage.getTag(R.id.tag_2));
        } else if (id == 2131231577) {
            // The banner ids come from the fixed layout, so these branches work even if no field
            // layout was inflated.
            previewImage(banner1Image, (String) banner1Image.getTag(R.id.tag_2));
        } else if (id == 2131231578) {
            previewImage(banner2Image, (String) banner2Image.getTag(R.id.tag_2));
        } else if (id == 2131231579) {
            previewImage(banner3Image, (String) banner3Image.getTag(R.id.tag_2));
        }
    }

    /**
     * Sends the detail request for goodsNo and binds the result.
     */
    public final void requestGoodDetail() {
        GoodDetailModel.sendGoodDetailRequest(TAG, goodsNo, new ResultCallback<GoodDetailModel>() {
            @Override
            public void onResult(GoodDetailModel result, String msg) {
                // The onResult path hides the wait dialog and shows the returned message text as a
                // toast.
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(GoodDetailModel result) {
                hideWaitDialog();
                // Binding is skipped once the activity is finishing, because the bind methods
                // inflate into and look up views of this activity.
                if (isFinishing()) return;

                final GoodDetailModel.DataBean demandInfo = result.getData();
                // Null data leaves only the fixed layout on screen, with no fields inflated.
                if (demandInfo != null) {
                    bindGoodDetail(demandInfo);
                }
            }
        });
    }

    /**
     * Opens a single-item image viewer anchored on the clicked view, with the one URL at position
     * 0.
     */
    public final void previewImage(ImageView imageView, String imageUrl) {
        OpenImage.with(this)
                .setClickImageView(imageView)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(imageUrl, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    public final void requestOffShelf(String id) {
        Log.e("666666", "id===" + id);
        showWaitDialog();
        // The goods id and the literal "2" are passed to the shared on/off request. The wait
        // dialog shown above is hidden by both callbacks.
        BaseModel.sendOnOffGoodsRequest(
                TAG,
                id,
                "2",
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast("下架成功");
                        // RESULT_OK tells the launching screen the off-shelf call succeeded, and
                        // goFinish then closes this screen.
                        setResult(RESULT_OK);
                        goFinish();
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        // The dialog is cleared and dropped after the base teardown, so this activity holds no
        // reference to its views afterwards.
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
    }

    /**
     * Builds a new manager on each call, because RecyclerView throws IllegalArgumentException when
     * given a LayoutManager already attached to another RecyclerView. Items flow in rows, wrap to
     * new lines and align to the start.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }
}
