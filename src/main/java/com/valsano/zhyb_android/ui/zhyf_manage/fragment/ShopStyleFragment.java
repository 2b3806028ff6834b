/*
 * Edits a store's decoration and saves it: three banner images with a rotation interval, a
 * home-page grid of catalogue entries capped at 12, and a bottom grid of classification entries
 * capped at 32. initData builds both grids with drag support and calls loadShopStyle, whose result
 * goes to applyStyleData to fill the banners and lists, adding an "add" tile when a list is under
 * its cap. Banner state lives in ImageView tags, which upload, delete, preview and save all read
 * or write. Bottom-grid edits go through popup callbacks that call the server and then patch the
 * adapter's list, while home-page edits arrive through valueObserver on AppEventBus. While
 * AppLocation.storeStatus is "1", clicks are refused with a toast and dragging is off.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.DraggableController;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.VibrateUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AddDirActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.PhaSortSpecialAreaActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ShopDecoActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateDirActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.ShopDecoSortAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.ShopStylePhaSortAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.AddDirModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ShopStyleModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;
import com.valsano.zhyb_android.widget.ShapeCustomeRecyclerView;
import com.valsano.zhyb_android.widget.pop.AddNavigationPop;

import observer.ValueObserver;

import java.math.BigDecimal;
import java.util.List;

import config.AppLocation;

import app.event.AppEventBus;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import app.image.ImageLoadUtils;

import app.presenter.MediaPickHelper;

/**
 * Acts as the callback target for three sources: upload results from MediaPickHelper (onUploaded,
 * showLoading, hideLoading), the interval choice from CustomerBottomListPop (onSelect), and
 * create, update and delete requests from AddNavigationPop (onCreate, onUpdate, onDelete).
 */
public class ShopStyleFragment extends BaseFragment implements MediaPickHelper.UploadCallback, CustomerBottomListPop.OnItemSelectListener<StoreStatusModel>, AddNavigationPop.AddNavigationListener {
    public RelativeLayout    mRlRoot;
    public TextView          mTvTitle;
    /**
     * Each of the three banner slots has a container, an upload prompt (mLlUploadN) shown while
     * the slot is empty, a frame (mLlBannerN) shown once an image is set, the image, its delete
     * button and mTvStortN; slots are handled by the numbered applyBannerNImage methods.
     */
    public ShapeFrameLayout  mRlUploadImg1, mRlUploadImg2, mRlUploadImg3;
    public LinearLayout      mLlUpload1, mLlUpload2, mLlUpload3;
    public FrameLayout       mLlBanner1, mLlBanner2, mLlBanner3;
    /**
     * The mIvImgN views also hold banner state: tag_1 keeps the accessory id and tag_2 the image
     * url. saveStoreStyle treats a null or empty tag_2 as a missing banner, and the delete clicks
     * reset both tags to "".
     */
    public ImageView         mIvImg1, mIvImg2, mIvImg3, mImgDelete1, mImgDelete2, mImgDelete3;
    public TextView          mTvStort1, mTvStort2, mTvStort3;
    // 轮播图时间
    public ShapeLinearLayout mLlTime;
    /**
     * The tag holds the interval value sent as Intervaltime, while the text holds the label shown
     * to the user; applyStyleData and onSelect always set both together.
     */
    public TextView          mTvTime;
    //首页分类大类
    public ShapeCustomeRecyclerView homePageRecycler;
    //底部点击栏目
    public ShapeCustomeRecyclerView navigationRecyclerView;

    /**
     * Home-page grid adapter; when the list has fewer than 12 real entries, its last item is an
     * "add" tile whose isSystem is typeThree.
     */
    public ShopStylePhaSortAdapter phaSortAdapter;

    /**
     * Created and attached in initData and kept so updateDragState can turn dragging back on for
     * the home-page grid.
     */
    public ItemTouchHelper phaSortTouchHelper;

    /**
     * Bottom-grid adapter; its drag switching goes through decoDraggableController rather than the
     * adapter, and decoTouchHelper is kept for re-enabling in updateDragState.
     */
    public ShopDecoSortAdapter         decoSortAdapter;
    public ItemTouchHelper             decoTouchHelper;
    public DraggableController         decoDraggableController;
    public MediaPickHelper             mediaPickHelper;
    /**
     * Interval picker, created on first tap of mLlTime and then reused; onDestroy dismisses it.
     */
    public CustomerBottomListPop       mTimePop;
    /**
     * One popup instance is shared by the add flow (showAddNavigationPop) and the edit flow
     * (showClassificationPop), so the constructor arguments only count for whichever creates it
     * first.
     */
    public AddNavigationPop            addNavigationPop;
    public ShapeTextView               tvSubmit;
    /**
     * These strings serve as isSystem values of home-page items ("3" marks the add tile, "2" opens
     * the update screen) and as event payloads: onCreate posts typeOne, onUpdate posts typeTwo,
     * onDelete posts typeThree.
     */
    public final String typeOne   ="1";
    public final String typeTwo   ="2";
    public final String typeThree ="3";

    /**
     * Shared by both grids: start triggers VibrateUtils with 10L as feedback, while moving and
     * ending only log.
     */
    public OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.d(TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
        }

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "drag start");
            BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            VibrateUtils.getInstance().vibrate(ShopStyleFragment.this.getContext(),10L);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "drag end");
            BaseViewHolder holder = ((BaseViewHolder) viewHolder);
        }
    };

    /**
     * Renames a bottom-grid classification on the server. On success it builds a replacement item
     * of type 2 from the returned catalogue, swaps it in at the first position whose catalogueId
     * matches id, and refreshes only that row. If no row matches, the list is left as is but
     * typeTwo is still posted. A null returned catalogue skips both the update and the event.
     * onResult hides the dialog and toasts the server message.
     */
    @Override
    public void onUpdate(String id, String name) {
        showWaitDialog();
        AddDirModel.sendUpdateCataRequest(TAG, id, name, null,
                null, "2", "1", new ResultCallback<AddDirModel>() {

                    @Override
                    public void onResult(AddDirModel data, String msg) {
                        hideWaitDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(AddDirModel data) {
                        hideWaitDialog();
                        PhaSortModel.DataBean dir=data.getData();
                        if(dir!=null){
                            ShopStyleModel.DataBean.ClassificationBean info=
                                    new ShopStyleModel.DataBean.ClassificationBean(dir.getCatalogueId(),dir.getCatalogueName(),2);
                            List<ShopStyleModel.DataBean.ClassificationBean> list= decoSortAdapter.getData();
                            int size=list.size();
                            for(int index=0;index<size;index++){
                                ShopStyleModel.DataBean.ClassificationBean mInfo=list.get(index);
                                if(id.equals(mInfo.getCatalogueId())){
                                    list.set(index,info);
                                    decoSortAdapter.notifyItemChanged(index);
                                    break;
                                }
                            }
                            AppEventBus.getSender().post(typeTwo);
                        }
                    }
                });
    }

    /**
     * Reuses the shared popup. Each call resets it to mode "1" and clears its input, so an add
     * never starts with text left over from an earlier edit.
     */
    public final void showAddNavigationPop() {
        if (addNavigationPop == null) {
            addNavigationPop = new AddNavigationPop(getContext(), null, "1");
            addNavigationPop.setListener(this);
        }
        addNavigationPop.updateTip("1");
        addNavigationPop.clearInput();
        addNavigationPop.setOutSideDismiss(true).showPopupWindow();
    }

    /**
     * Puts the shared popup in mode "2" with the chosen item. If the popup already exists,
     * setClassification is what loads the new item, since the constructor argument is only used on
     * first creation. Input is not cleared here, so what the popup shows comes from the item
     * passed in.
     */
    public final void showClassificationPop( ShopStyleModel.DataBean.ClassificationBean info) {
        if (addNavigationPop == null) {
            addNavigationPop = new AddNavigationPop(getContext(), info, "2");
            addNavigationPop.setListener(this);
        }
        addNavigationPop.setClassification(info);
        addNavigationPop.updateTip("2");
        addNavigationPop.setOutSideDismiss(true).showPopupWindow();
    }

    /**
     * Fills the screen from a fetched style. Each banner with a non-empty url is loaded first to
     * learn its pixel size, and the slot is filled in that async callback, so banners can appear
     * after the grids. The home-page and classification lists in data are changed in place, adding
     * an add tile before they go to the adapters. Example: a home page of 5 entries becomes 6 with
     * "添加" last, while 12 entries get no tile.
     */
    public final void applyStyleData(ShopStyleModel.DataBean data) {
        if (!StringUtils.isEmpty(data.getBannerAccessoryUrl1())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(getContext(), data.getBannerAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                    applyBanner1Image(data.getBannerAccessoryId1(), data.getBannerAccessoryUrl1(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getBannerAccessoryUrl2())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(getContext(), data.getBannerAccessoryUrl2(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                    applyBanner2Image(data.getBannerAccessoryId2(), data.getBannerAccessoryUrl2(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getBannerAccessoryUrl3())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(getContext(), data.getBannerAccessoryUrl3(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                    applyBanner3Image(data.getBannerAccessoryId3(), data.getBannerAccessoryUrl3(), width, height);
                }
            });
        }
        // An interval of 0 falls back to 3. The tag is the string "3" in that case and the number
        // otherwise; saveStoreStyle turns both into text with String.valueOf.
        mTvTime.setTag(data.getIntervaltime() == 0 ? "3" : data.getIntervaltime());
        mTvTime.setText(data.getIntervaltime() == 0 ? "3S" : (data.getIntervaltime() + "S"));

        if(data.getHomePage().size()<12){//数据不足12 需要手动添加
            data.getHomePage().add(new PhaSortModel.DataBean(typeThree,"添加"));
        }

        if(phaSortAdapter!=null){
            phaSortAdapter.setNewData(data.getHomePage());
        }
        // The bottom grid's add tile uses id "-1001" and item type 3, the type the click handler
        // maps to showAddNavigationPop and the drag callback refuses to move.
        if(data.getClassification().size()<32){
            data.getClassification().add(new ShopStyleModel.DataBean.ClassificationBean("-1001","添加",3));
        }
        if(decoSortAdapter!=null){
            decoSortAdapter.setNewData(data.getClassification());
        }

    }

    /**
     * Shows an image in banner slot 3 at a size fitted to its aspect ratio, then records its id
     * and url in the view's tags. A missing view or empty url only toasts and leaves the slot
     * unchanged. height must be non-zero, since BigDecimal.divide throws ArithmeticException on a
     * zero divisor.
     */
    public final void applyBanner3Image(String id, String url, int width, int height) {
        if (mIvImg3==null||StringUtils.isEmpty(url)) {
            showToast("图片上传失败，请重新上传");
            return;
        }
        BigDecimal mWidth = new BigDecimal(width);
        BigDecimal mHeight = new BigDecimal(height);
        // Ratio is width over height, rounded half-up to 3 decimals. Example: 1000×400 gives
        // 2.500, and 800×600 gives 1.333.
        BigDecimal ratio = mWidth.divide(mHeight, 3, BigDecimal.ROUND_HALF_UP);
        double aspectRatio = ratio.doubleValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvImg3.getLayoutParams();
        // Wide images (ratio at least 2.025) get width dp_486 and a height of dp_486 divided by
        // the ratio, rounded to 1 decimal and then cut to an int. Narrower ones get height dp_240
        // and width dp_240 times the ratio, cut to an int. Example: 2.5 takes the first branch and
        // 1.333 the second.
        if (aspectRatio >= 2.025d) {
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_486);
            layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_486)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
        } else {
            layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_240) * aspectRatio);
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_240);
        }
        // 将调整后的LayoutParams应用回ImageView
        mIvImg3.setLayoutParams(layoutParams);
        ImageLoadUtils.load(url,mIvImg3);

        // Hiding and disabling the upload prompt stops a second pick for a filled slot; the
        // img_delete_3 click undoes both.
        mLlUpload3.setVisibility(View.GONE);
        mLlUpload3.setEnabled(false);

        // tag_1 becomes BannerAccessoryId3 in saveStoreStyle, and tag_2 is both the save check and
        // the url for previewImage.
        mIvImg3.setTag(R.id.tag_1,id);
        mIvImg3.setTag(R.id.tag_2,url);
        mLlBanner3.setVisibility(View.VISIBLE);
    }

    /**
     * Same sizing and tagging as applyBanner3Image, applied to slot 2's views.
     */
    public final void applyBanner2Image(String id, String url, int width, int height) {
        if (mIvImg2==null||StringUtils.isEmpty(url)) {
            showToast("图片上传失败，请重新上传");
            return;
        }
        BigDecimal mWidth = new BigDecimal(width);
        BigDecimal mHeight = new BigDecimal(height);
        BigDecimal ratio = mWidth.divide(mHeight, 3, BigDecimal.ROUND_HALF_UP);
        double aspectRatio = ratio.doubleValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvImg2.getLayoutParams();
        if (aspectRatio >= 2.025d) {
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_486);
            layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_486)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
        } else {
            layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_240) * aspectRatio);
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_240);
        }
        // 将调整后的LayoutParams应用回ImageView
        mIvImg2.setLayoutParams(layoutParams);
        ImageLoadUtils.load(url,mIvImg2);

        mLlUpload2.setVisibility(View.GONE);
        mLlUpload2.setEnabled(false);

        mIvImg2.setTag(R.id.tag_1,id);
        mIvImg2.setTag(R.id.tag_2,url);
        mLlBanner2.setVisibility(View.VISIBLE);
    }

    /**
     * Same sizing and tagging as applyBanner3Image, applied to slot 1's views.
     */
    public final void applyBanner1Image(String id,String url,int width,int height){
        if(mIvImg1==null ||StringUtils.isEmpty(url)){
            showToast("图片上传失败，请重新上传");
            return;
        }
        BigDecimal mWidth=new BigDecimal(width);
        BigDecimal mHeight=new BigDecimal(height);
        BigDecimal ratio = mWidth.divide(mHeight, 3, BigDecimal.ROUND_HALF_UP);
        double aspectRatio =ratio.doubleValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvImg1.getLayoutParams();
        if (aspectRatio >= 2.025d) {
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_486);
            layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_486)).divide(new BigDecimal(aspectRatio),1,BigDecimal.ROUND_HALF_UP).intValue();
        }else{
            layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_240) * aspectRatio);
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_240);
        }
        // 将调整后的LayoutParams应用回ImageView
        mIvImg1.setLayoutParams(layoutParams);
        ImageLoadUtils.load(url,mIvImg1);

        mLlUpload1.setVisibility(View.GONE);
        mLlUpload1.setEnabled(false);

        mIvImg1.setTag(R.id.tag_1,id);
        mIvImg1.setTag(R.id.tag_2,url);
        mLlBanner1.setVisibility(View.VISIBLE);

    }

    /**
     * Checks banners 1, 2 and 3 and then the interval text, stopping at the first gap with a
     * toast. It then builds one JSON body with the three accessory ids, the interval tag and both
     * grids as CatalogueId/CatalogueName arrays in on-screen order, so a drag reorder is saved as
     * the new order. On success it toasts and finishes the host activity. onResult only hides the
     * dialog and toasts the message.
     */
    public final void saveStoreStyle() {
        if(mIvImg1.getTag(R.id.tag_2)==null
                || StringUtils.isEmpty(String.valueOf(mIvImg1.getTag(R.id.tag_2)))){
            showToast("请上传banner 1号位");
            return;
        }

        if(mIvImg2.getTag(R.id.tag_2)==null
                || StringUtils.isEmpty(String.valueOf(mIvImg2.getTag(R.id.tag_2)))){
            showToast("请上传banner 2号位");
            return;
        }

        if(mIvImg3.getTag(R.id.tag_2)==null
                || StringUtils.isEmpty(String.valueOf(mIvImg3.getTag(R.id.tag_2)))){
            showToast("请上传banner 3号位");
            return;
        }

        if(StringUtils.isEmpty(mTvTime.getText().toString())){
            showToast("请选择轮播间隔时间");
            return;
        }

        JSONObject sendData=new JSONObject();
        // A null tag_1 is sent as "" instead of the text "null" that String.valueOf would give.
        sendData.put("BannerAccessoryId1",mIvImg1.getTag(R.id.tag_1)==null?"":String.valueOf(mIvImg1.getTag(R.id.tag_1))); // banner1 id
        sendData.put("BannerAccessoryId2",mIvImg2.getTag(R.id.tag_1)==null?"":String.valueOf(mIvImg2.getTag(R.id.tag_1))); // banner2 id
        sendData.put("BannerAccessoryId3",mIvImg3.getTag(R.id.tag_1)==null?"":String.valueOf(mIvImg3.getTag(R.id.tag_1))); // banner3 id
        sendData.put("Intervaltime",mTvTime.getTag()==null?"":String.valueOf(mTvTime.getTag())); //间隔时间
        JSONArray homePage=new JSONArray();

        List<PhaSortModel.DataBean> phaSortData=phaSortAdapter.getData();
        int size=phaSortData.size();
        // The add tile is UI only, so a trailing isSystem "3" item is left out by shrinking size.
        // Example: [A, B, add] gives size 3, which becomes 2, so only A and B are sent. An empty
        // list leaves menuBean null and sends an empty array.
        PhaSortModel.DataBean menuBean = size > 0 ? phaSortData.get(size - 1) : null;
        String dataType = menuBean == null ? null : menuBean.getIsSystem();
        if(String.valueOf(typeThree).equals(dataType)){
            size-=1;
        }

        for (int index = 0; index < size; index++) {
            PhaSortModel.DataBean data=phaSortData.get(index);
            JSONObject obj=new JSONObject();
            obj.put("CatalogueId", StringUtils.nullToEmpty(data.getCatalogueId()));
            obj.put("CatalogueName",StringUtils.nullToEmpty (data.getCatalogueName()));

            homePage.add(obj);
        }

        // 分类
        JSONArray classificationArr=new JSONArray();
        List<ShopStyleModel.DataBean.ClassificationBean> classification=decoSortAdapter.getData();
        size = classification.size();

        ShopStyleModel.DataBean.ClassificationBean menuBean2 = size > 0 ? classification.get(size - 1) : null;
        // Same rule for the bottom grid, keyed on isSystem being 3. An empty list gives 0, so
        // nothing is dropped.
        int dataType2 = menuBean2 == null ? 0 : menuBean2.getIsSystem();
        if(3== dataType2){
            size-=1;
        }

        for (int index = 0; index < size; index++) {
            ShopStyleModel.DataBean.ClassificationBean data=classification.get(index);
            JSONObject obj=new JSONObject();
            obj.put("CatalogueId", StringUtils.nullToEmpty(data.getCatalogueId()));
            obj.put("CatalogueName",StringUtils.nullToEmpty (data.getCatalogueName()));

            classificationArr.add(obj);
        }

        sendData.put("HomePage",homePage);
        sendData.put("Classification",classificationArr);
        showWaitDialog();
        BaseModel.sendSaveStoreStyleRequest(TAG, sendData.toJSONString(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showToast("保存成功");
                getActivity().finish();
            }
        });

    }

    /**
     * Switches dragging for both grids: "1" turns it off and any other value turns it on using the
     * touch helpers from initData, so this must not run before initData. This matches the
     * storeStatus check initData makes at startup.
     */
    public void updateDragState(String dragState) {
        phaSortAdapter.notifyDataSetChanged();
        decoSortAdapter.notifyDataSetChanged();
        if ("1".equals(dragState)) {
            phaSortAdapter.disableDragItem();
        } else {
            phaSortAdapter.enableDragItem(phaSortTouchHelper);
        }
        if ("1".equals(dragState)) {
            decoDraggableController.disableDragItem();
        } else {
            decoDraggableController.enableDragItem(decoTouchHelper);
        }
    }

    /**
     * Applies home-page changes posted on the event bus, keyed by selfTag: 1 adds, 2 replaces at
     * getPos(), 3 removes at getPos(). Null events and other tags are ignored. Adding and removing
     * keep the rule that the add tile is last unless the grid holds 12 real entries.
     */
    public ValueObserver<PhaSortModel.DataBean> valueObserver=new ValueObserver<PhaSortModel.DataBean>() {
        @Override
        public void onChanged(@Nullable PhaSortModel.DataBean data) {
            if(data!=null){
                switch (data.getSelfTag()){
                    case 1:
                        // The new entry goes just before the last slot, which holds the add tile.
                        // Example: size 6 (5 entries plus tile) calls addData(5, data), so the
                        // entry lands at index 5 and the tile moves to 6. At size 12 the tile
                        // itself is replaced, filling the grid to 12 with no tile.
                        int size = phaSortAdapter.getData().size();
                        if(12==size){
                            phaSortAdapter.setData(size-1,data);
                        }else{
                            phaSortAdapter.addData(size-1,data);
                            phaSortAdapter.loadMoreComplete();
                        }
                        break;
                    case 2:
                        // getPos() must be a valid index of the current list, since it is used
                        // with List.set directly.
                        phaSortAdapter.getData().set(data.getPos(), data);
                        phaSortAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        List<PhaSortModel.DataBean>  sortData= phaSortAdapter.getData();
                        // After a removal the add tile is put back when the last item is not one.
                        // Example: a full grid of 12 entries minus one leaves 11 with no tile, so
                        // "添加" is appended to make 12 again.
                        sortData.remove(data.getPos());
                        PhaSortModel.DataBean menuBean = sortData.get(sortData.size() - 1);
                        String dataType = menuBean.getIsSystem();
                        if(!typeThree.equals(dataType)){
                            sortData.add(new PhaSortModel.DataBean(typeThree,"添加"));
                        }
                        phaSortAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    };

    public static ShopStyleFragment newInstance() {
        return new ShopStyleFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_decoration;
    }

    /**
     * Binds every view the fragment uses; all later setup and handlers assume these fields are
     * set.
     */
    @Override
    public void initView(View parentView) {
        super.initView(parentView);
        mRlRoot=parentView.findViewById(R.id.rl_root);
        mTvTitle=parentView.findViewById(R.id.tv_head_title);
        mRlUploadImg1=parentView.findViewById(R.id.rl_uploadimg1);
        mLlUpload1=parentView.findViewById(R.id.ll_upload1);
        mLlBanner1=parentView.findViewById(R.id.ll_banner1);
        mIvImg1=parentView.findViewById(R.id.iv_img1);
        mImgDelete1=parentView.findViewById(R.id.img_delete_1);
        mTvStort1=parentView.findViewById(R.id.tv_sort1);
        mRlUploadImg2=parentView.findViewById(R.id.rl_uploadimg2);
        mLlUpload2=parentView.findViewById(R.id.ll_upload2);
        mLlBanner2=parentView.findViewById(R.id.ll_banner2);
        mIvImg2=parentView.findViewById(R.id.iv_img2);
        mImgDelete2=parentView.findViewById(R.id.img_delete_2);
        mTvStort2=parentView.findViewById(R.id.tv_sort2);
        mRlUploadImg3=parentView.findViewById(R.id.rl_uploadimg3);
        mLlUpload3=parentView.findViewById(R.id.ll_upload3);
        mLlBanner3=parentView.findViewById(R.id.ll_banner3);
        mIvImg3=parentView.findViewById(R.id.iv_img3);
        mImgDelete3=parentView.findViewById(R.id.img_delete_3);
        mTvStort3=parentView.findViewById(R.id.tv_sort3);
        mLlTime=parentView.findViewById(R.id.ll_time);
        mTvTime=parentView.findViewById(R.id.tv_time);
        homePageRecycler=parentView.findViewById(R.id.homePageRecyclerView);
        navigationRecyclerView=parentView.findViewById(R.id.navigationRecyclerView);
        tvSubmit=parentView.findViewById(R.id.tv_submit);
    }

    /**
     * Registers this fragment as click handler for the upload, delete, image, time and submit
     * views, and sets grid item clicks on phaSortAdapter and decoSortAdapter, which only exist
     * once initData has built them.
     */
    @Override
    public void initListener() {
        super.initListener();
        mLlUpload1.setOnClickListener(this);
        mImgDelete1.setOnClickListener(this);
        mLlUpload2.setOnClickListener(this);
        mImgDelete2.setOnClickListener(this);
        mLlUpload3.setOnClickListener(this);
        mImgDelete3.setOnClickListener(this);
        mLlTime.setOnClickListener(this);
        mIvImg1.setOnClickListener(this);
        mIvImg2.setOnClickListener(this);
        mIvImg3.setOnClickListener(this);
        //首页切换
        phaSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Like onViewClick, grid clicks are refused while storeStatus is "1".
                    if ("1".equals(AppLocation.storeStatus)) {
                        showToast("请修改店铺状态在操作!");
                        return;
                    }
                    PhaSortModel.DataBean info = phaSortAdapter.getItem(position);
                    // 如果是添加item
                    if (typeThree.equals(info.getIsSystem())) {
                        AddDirActivity.start(getContext(), 2);
                    } else 	if (typeTwo.equals(info.getIsSystem())) {
                        UpdateDirActivity.start(getContext(), position, info);
                    }
                    else{
                        PhaSortSpecialAreaActivity.launch(getContext(), info.getCatalogueId(), info.getCatalogueName());
                    }

            }
        });

        //底部栏目
        decoSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("1".equals(AppLocation.storeStatus)) {
                    showToast("请修改店铺状态在操作!");
                    return;
                }
                ShopStyleModel.DataBean.ClassificationBean info= decoSortAdapter.getItem(position);
                // Item type 3 opens the add popup and type 2 the edit popup, while any other type,
                // such as 1, does nothing on click.
                if(3 == info.getItemType()){//入口卡片
                    showAddNavigationPop();
                }else  if (2 == info.getItemType()) {//非系统类型
                   showClassificationPop(info);
                }
            }
        });

        tvSubmit.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Registers valueObserver for home-page events; onDestroy unregisters it. The media helper
        // gets this fragment as its callback, so uploads come back through onUploaded.
        super.initData();
        AppEventBus.getInstance().register(valueObserver);
        mediaPickHelper=new MediaPickHelper();
        mediaPickHelper.initDefault(getActivity(),true,this);
        homePageRecycler.setHasFixedSize(true);
        // Both grids use a 4-column vertical GridLayoutManager.
        homePageRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        phaSortAdapter = new ShopStylePhaSortAdapter();

        //添加拖拽
        ItemDragAndSwipeCallback phaSortItemTouchHelperCallback = new ItemDragAndSwipeCallback(phaSortAdapter) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Returning zero movement flags means items with isSystem "1" or "3" can never be
                // picked up, so system entries and the add tile stay put.
                int pos = viewHolder.getAbsoluteAdapterPosition();
                PhaSortModel.DataBean item = phaSortAdapter.getItem(pos);
                String isSystem = item.getIsSystem();
                // 如果item是系统类型，则不能拖拽
                if(String.valueOf(1).equals(isSystem) || String.valueOf(3).equals(isSystem)){
                    return makeMovementFlags(0, 0);
                }

                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // Checks the drop target rather than the dragged item, so a movable entry also
                // cannot be dropped onto a system item or the add tile. That keeps the tile in
                // last place.
                int pos = target.getAbsoluteAdapterPosition();
                PhaSortModel.DataBean item = phaSortAdapter.getItem(pos);
                String isSystem = item.getIsSystem();
                // 如果item是系统类型，则不能拖拽
                if(String.valueOf(1).equals(isSystem) || String.valueOf(3).equals(isSystem)){
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        phaSortTouchHelper = new ItemTouchHelper(phaSortItemTouchHelperCallback);
        phaSortTouchHelper.attachToRecyclerView(homePageRecycler);
        phaSortAdapter.setOnItemDragListener(dragListener);
        homePageRecycler.setAdapter(phaSortAdapter);

        navigationRecyclerView.setHasFixedSize(true);
        navigationRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        // The cast needs the fragment to be hosted by ShopDecoActivity; any other host throws
        // ClassCastException here.
        decoSortAdapter = new ShopDecoSortAdapter((ShopDecoActivity) getActivity());
        decoDraggableController = decoSortAdapter.getDraggableController();
        ItemDragAndSwipeCallback decoItemTouchHelperCallback = new ItemDragAndSwipeCallback(decoDraggableController) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Item types 3 (add tile) and 1 get no movement flags, so they cannot be picked
                // up.
                int pos = viewHolder.getAbsoluteAdapterPosition();
                ShopStyleModel.DataBean.ClassificationBean item = decoSortAdapter.getItem(pos);
                int itemType = item.getItemType();
                // 如果item是系统类型，则不能拖拽
                if(3== itemType || 1==itemType){
                    return makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                int pos = target.getAbsoluteAdapterPosition();
                ShopStyleModel.DataBean.ClassificationBean item=decoSortAdapter.getItem(pos);
                int itemType = item.getItemType();
                // 如果item是系统类型，则不能拖拽
                return 3 != itemType && 1 != itemType;
            }
        };
        decoTouchHelper = new ItemTouchHelper(decoItemTouchHelperCallback);
        decoTouchHelper.attachToRecyclerView(navigationRecyclerView);
        decoDraggableController.setOnItemDragListener(dragListener);
        navigationRecyclerView.setAdapter(decoSortAdapter);

        // Sets the starting drag state from storeStatus, using the same rule as updateDragState.
        if ("1".equals(AppLocation.storeStatus)) {
            phaSortAdapter.disableDragItem();
            decoDraggableController.disableDragItem();
        } else {
            phaSortAdapter.enableDragItem(phaSortTouchHelper);
            decoDraggableController.enableDragItem(decoTouchHelper);
        }
        // The wait dialog opened here is closed by either loadShopStyle callback.
        showWaitDialog();
        loadShopStyle();
    }

    /**
     * Fetches the saved style. On success a non-null payload goes to applyStyleData, and a null
     * payload leaves the screen as built. onResult hides the dialog and toasts the message.
     */
    public final void loadShopStyle() {
        ShopStyleModel.sendShopStyleRequest(TAG, new ResultCallback<ShopStyleModel>() {
            @Override
            public void onResult(ShopStyleModel data, String msg) {
                hideWaitDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(ShopStyleModel data) {
                hideWaitDialog();
                ShopStyleModel.DataBean mData=data.getData();
                if(mData!=null){
                    applyStyleData(mData);
                }
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // This check covers every click routed here, including preview and submit, while
        // storeStatus is "1".
        if ("1".equals(AppLocation.storeStatus)) {
            showToast("请修改店铺状态在操作!");
            return;
        }

        switch (v.getId()){
            case R.id.ll_upload1:
                KeyboardUtils.hideSoftInput(getActivity());
                // The first argument of each showPopup call ("1", "2", "3") is the same as the
                // target values onUploaded switches on to pick a banner slot.
                mediaPickHelper.showPopup("1","10");
                break;
            case R.id.ll_upload2:
                KeyboardUtils.hideSoftInput(getActivity());
                mediaPickHelper.showPopup("2","11");
                break;
            case R.id.ll_upload3:
                KeyboardUtils.hideSoftInput(getActivity());
                mediaPickHelper.showPopup("3","12");
                break;
            case R.id.img_delete_1:
                // Deleting shows the upload prompt again and blanks both tags, which makes
                // saveStoreStyle ask for this banner again.
                mLlUpload1.setVisibility(View.VISIBLE);
                mLlUpload1.setEnabled(true);
                mIvImg1.setTag(R.id.tag_1,"");
                mIvImg1.setTag(R.id.tag_2,"");
                mLlBanner1.setVisibility(View.GONE);
                break;
            case R.id.img_delete_2:
                mLlUpload2.setVisibility(View.VISIBLE);
                mLlUpload2.setEnabled(true);
                mIvImg2.setTag(R.id.tag_1,"");
                mIvImg2.setTag(R.id.tag_2,"");
                mLlBanner2.setVisibility(View.GONE);
                break;
            case R.id.img_delete_3:
                mLlUpload3.setVisibility(View.VISIBLE);
                mLlUpload3.setEnabled(true);
                mIvImg3.setTag(R.id.tag_1,"");
                mIvImg3.setTag(R.id.tag_2,"");
                mLlBanner3.setVisibility(View.GONE);
                break;
            case R.id.ll_time:
                KeyboardUtils.hideSoftInput(getActivity());
                // Mark "1" passed to refresh is the case onSelect handles. The current label is
                // passed along with the interval options from DictionaryOptions.
                if(mTimePop==null){
                    mTimePop=new CustomerBottomListPop<StoreStatusModel>(getContext(),this);
                }
                mTimePop.refresh("1","",mTvTime.getText().toString(), DictionaryOptions.getInstance().getRefreshIntervals());
                mTimePop.showPopupWindow();
                break;
            case R.id.iv_img1:
                // Casts tag_2 to String; after a delete it holds "", which is passed on to
                // previewImage as is.
                previewImage(mIvImg1,(String) mIvImg1.getTag(R.id.tag_2));
                break;
            case R.id.iv_img2:
                previewImage(mIvImg2,(String) mIvImg2.getTag(R.id.tag_2));
                break;
            case R.id.iv_img3:
                previewImage(mIvImg3,(String) mIvImg3.getTag(R.id.tag_2));
                break;
            case R.id.tv_submit:
                saveStoreStyle();
                break;
        }
    }

    /**
     * Opens a full-screen preview of one image that starts from the tapped view, with the source
     * view's scale type given as CENTER_CROP.
     */
    public final void previewImage(ImageView view, String url) {
        OpenImage.with(getContext())
                .setClickImageView(view)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, com.flyjingfish.openimagelib.enums.MediaType.IMAGE)
                .setClickPosition(0).show();
    }

    @Override
    public void onSelect(String mark, StoreStatusModel selectData) {
        switch (mark){
            case "1":
                mTvTime.setTag(selectData.getId());
                mTvTime.setText(StringUtils.nullToEmpty(selectData.getText()));
                break;
        }
    }

    /**
     * Adds a bottom-grid classification on the server with the name from the popup. On success the
     * new type 2 item goes just before the add tile. When the list is at 32, the tile itself is
     * replaced, leaving 32 entries with no tile. Example: size 5 inserts at index 4 and the tile
     * moves to 5. The whole grid is then refreshed and typeOne is posted.
     */
    @Override
    public void onCreate(String name) {
        showWaitDialog();
        AddDirModel.sendAddCataRequest(TAG,name,null,null,"2","1",
                new ResultCallback<AddDirModel>() {

                    @Override
                    public void onResult(AddDirModel data, String msg) {
                        hideWaitDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(AddDirModel data) {
                        hideWaitDialog();
                        PhaSortModel.DataBean dir=data.getData();
                        if(dir!=null){
                            ShopStyleModel.DataBean.ClassificationBean info=
                                    new ShopStyleModel.DataBean.ClassificationBean(dir.getCatalogueId(),dir.getCatalogueName(),2);
                          int size=  decoSortAdapter.getData().size();
                          if(32==size){
                              decoSortAdapter.getData().set(size-1,info);
                          }else{
                              decoSortAdapter.getData().add(size-1,info);
                          }
                            decoSortAdapter.notifyDataSetChanged();
                            AppEventBus.getSender().post(typeOne);
                        }
                    }
                });
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void onUploaded(String target, String accessoryId, String url, int width, int height) {
        switch (target){
            case "1":
                applyBanner1Image(accessoryId,url,width,height);
                break;
            case "2":
                applyBanner2Image(accessoryId,url,width,height);
                break;
            case "3":
                applyBanner3Image(accessoryId,url,width,height);
                break;
        }
    }

    @Override
    public void onCancel2() {
    }

    /**
     * Deletes a classification on the server. On success it drops the first row whose catalogueId
     * matches, puts back an add tile (id "-1001", empty text, type 3) if the last row is no longer
     * one, refreshes the grid and posts typeThree. Example: a full list of 32 entries minus one
     * leaves 31 with no tile, so a tile is appended.
     */
    @Override
    public void onDelete(String catalogueId) {
        showWaitDialog();
        BaseModel.sendDelCataRequest(TAG, catalogueId, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showToast("删除成功");
                List<ShopStyleModel.DataBean.ClassificationBean> list= decoSortAdapter.getData();
                int size=list.size();
                for(int index=0;index<size;index++){
                    ShopStyleModel.DataBean.ClassificationBean mInfo=list.get(index);
                    if(catalogueId.equals(mInfo.getCatalogueId())){
                        list.remove(index);
                        break;
                    }
                }
                ShopStyleModel.DataBean.ClassificationBean menuBean = list.get(list.size() - 1);
                int dataType = menuBean.getItemType();
                if(3!=dataType){//最后一位不是添加menuBean
                    list.add(new ShopStyleModel.DataBean.ClassificationBean("-1001","",3));
                }
                decoSortAdapter.notifyDataSetChanged();
                AppEventBus.getSender().post(typeThree);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the setup from initData and the lazily made popups: it unregisters the observer,
        // releases the media helper, and for the navigation popup clears the listener before
        // destroying it, so no callback reaches this fragment afterwards.
        AppEventBus.getInstance().unregister(valueObserver);
        if(mediaPickHelper!=null) {
            mediaPickHelper.release();
        }
        if(mTimePop!=null){
            mTimePop.dismiss();
            mTimePop.onDestroy();
        }

        if(addNavigationPop!=null){
            addNavigationPop.clearListener();
            addNavigationPop.onDestroy();
        }
    }
}
