/*
 * Shows the user's shipping addresses in a refreshable list. From here the user can add, edit or
 * delete an address, or set or clear the default; when the screen is launched with "from" set to
 * 1, tapping a row returns that address to the caller. loadData fetches the full list in one
 * request and replaces the adapter contents. Default changes and deletions go to the server first
 * and, on success, are patched into the loaded items and into the adapter's remembered default
 * item and check icon, so the list is not reloaded. Results from the add and edit screens cause a
 * fresh load, or a local removal when a deleted id comes back.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.AddressManageAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.AddressManageModel;

import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;

/**
 * Describe:地址管理
 */

public class AddressManageActivtiy extends BaseRecyclerViewActivity{
    /**
     * 来源：
     *    0. 地址管理
     *    1. 选择地址
     * */
    public int fromType;

    /**
     * Launches without a "from" extra, so initData leaves fromType at 0 and tapping a row does not
     * return an address.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,AddressManageActivtiy.class);
        context.startActivity(intent);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        AddressManageAdapter addressAdapter = (AddressManageAdapter) adapter;
        AddressManageModel.DataBean address = addressAdapter.getItem(position);
        // The first two case labels share one branch, which flips the default flag of the tapped
        // address.
        switch (view.getId()){
            case 2131231344://设置默认
            case R.id.tv_default:
                // The row's check icon is looked up now and captured by the callback so it can be
                // repainted after the server replies; on a successful set it becomes the adapter's
                // remembered default view.
                ImageView defaultView = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.default_address_select);
                showWaitDialog();
                // Every field of the address is resent unchanged except the default flag, which is
                // inverted: an item whose isDefault is "1" sends "0", and any other value,
                // including null, sends "1".
                BaseModel.sendUpdateAddressRequest_user(TAG, address.getShipToAddressId(), address.getFullName(),
                        address.getPhone(), address.getLocation(), address.getAddress() ,address.getLatitude(), address.getLongitude(),
                        address.getAreaName(), StringUtils.nullToEmpty(address.getCity()),"1".equals(address.getIsDefault())?"0":"1" , new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel data, String errorMsg) {
                                hideWaitDialog();
                                showShortToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(BaseModel result) {
                                hideWaitDialog();
                                // Local state changes only after success, and the branch tests the
                                // same flag that chose the value sent, so the screen mirrors what
                                // the request did.
                                if ("1".equals(address.getIsDefault())) {
                                    //取消默认
                                    address.setIsDefault("0");
                                    defaultView.setImageResource(R.drawable.tz_meianxuanzhong);
                                    addressAdapter.setDefaultAddress(null);
                                    addressAdapter.setDefaultView(null);
                                    showShortToast("取消默认成功");
                                }else{
                                    //设置默认
                                    //移除之前默认
                                    if (addressAdapter.getDefaultAddress() != null) {
                                        addressAdapter.getDefaultAddress().setIsDefault("0");
                                    }
                                    if (addressAdapter.getDefaultView() != null) {
                                        addressAdapter.getDefaultView().setImageResource(R.drawable.tz_meianxuanzhong);
                                    }
                                    address.setIsDefault("1");
                                    defaultView.setImageResource(R.drawable.tz_meianxuanzhongzhuangtai);
                                    addressAdapter.setDefaultAddress(address);
                                    addressAdapter.setDefaultView(defaultView);
                                    showShortToast("设置默认成功");
                                }
                            }
                        });
                break;
            case R.id.address_edit:
            case R.id.mod:
                // The edit screen is opened for a result, and onActivityResult handles any
                // RESULT_OK without checking the request code.
                UpdateAddressActivtiy_user.startForResult(this, address,8021);
                break;
            case R.id.address_delete:
            case R.id.lll:
                // position is captured now and is used to remove the row only after the server
                // confirms the delete.
                showDeleteConfirm(address, position);
                break;
        }
    }

    @Override
    public void createAdapter() {
        adapter = new AddressManageAdapter();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // In mode 1 the tapped DataBean goes back to the caller under "itemData" and the screen
        // closes; in mode 0 a tap does nothing beyond the base class.
        if (1==fromType){//返回选择的地址
            Intent intent = new Intent();
            intent.putExtra("itemData",((AddressManageAdapter)adapter).getItem(position));
            setResult(RESULT_OK,intent);
            goFinish();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        AddressManageModel.sendAddAddressRequest_user(TAG, new ResultCallback<AddressManageModel>() {
            @Override
            public void onResult(AddressManageModel data, String errorMsg) {
                // On failure this callback ends the refresh, marks load-more as failed and shows
                // the server message.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(AddressManageModel result) {
                stopRefreshOrLoading();
                List<AddressManageModel.DataBean> data = result.getData();
                if (adapter != null &&data!=null) {
                    // The request returns the whole list, so every load replaces the list.
                    adapter.setNewData(data);
                    // A non-zero pageIndex means this was a load-more call, so that load is marked
                    // complete before paging is ended below.
                    if (pageIndex != 0) {
                        adapter.loadMoreComplete();
                    }
                    // The whole list is loaded, so paging ends. loadMoreEnd(true) hides the end
                    // footer when fewer than 8 addresses exist in total.
                    if(adapter.getData().size()<8){
                        adapter.loadMoreEnd(true);
                    }else{
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Defaults to 0 (manage mode) when the extra is absent.
        fromType = getIntent().getIntExtra("from",0);
        super.initData();
        setRightTitleView("新增");
        showWaitDialog();
        // The first load goes through onRefresh, the same path as pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
    }

    @Override
    public void rightTitleViewClick() {
        // The add screen is opened for a result; returning RESULT_OK from it reloads the list in
        // onActivityResult.
        AddAddressActivtiy_user.start(this,8020);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If "deleteData" holds an id, the edit screen deleted that address, so only that row is
        // dropped locally; any other OK result reloads the list from the server.
        if (Activity.RESULT_OK==resultCode){
            String deleteData = data.getStringExtra("deleteData");
            if (!StringUtils.isEmpty(deleteData)){
                removeAddress(deleteData);
            }else{
                showWaitDialog();
                onRefresh(refreshLayout);
            }
        }
    }


    public CustomDialog confirmDialog;


    /**删除地址提示框*/
    public final void showDeleteConfirm(AddressManageModel.DataBean address,int position){
        // The dialog is created once and reused; onDestroy clears it and drops the reference.
        if (confirmDialog==null){
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showSimple(this, "提示","是否确认删除该收货地址?","取消","确定",new CustomDialog.DialogClickListener(){
            // The cancel button adds no action of its own.
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                showWaitDialog();
                BaseModel.sendDelAddressRequest_user(TAG, address.getShipToAddressId(), new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast("删除成功");
                        // If the deleted address was the default, the adapter's remembered default
                        // item and icon are cleared, so a later set-default does not repaint a
                        // removed row.
                        if ("1".equals(address.getIsDefault())) {
                            ((AddressManageAdapter)adapter).setDefaultAddress(null);
                            ((AddressManageAdapter)adapter).setDefaultView(null);
                        }
                        adapter.remove(position);
                    }
                });
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog!=null){
            confirmDialog.clearView();
            confirmDialog = null;
        }
    }

    /**移除地址*/
    public final void removeAddress(String deleteId){
        // size is read once, before the loop. The loop stops right after the first match is
        // removed, so the stale size and shifted indices are never used. For example, with 3 rows
        // and a match at index 1, row 1 is removed and the loop ends without reading index 2.
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            AddressManageAdapter addressAdapter = (AddressManageAdapter) adapter;
            AddressManageModel.DataBean address = addressAdapter.getItem(i);
            if (deleteId.equals(address.getShipToAddressId())){
                adapter.remove(i);
                if ("1".equals(address.getIsDefault())) {
                    addressAdapter.setDefaultAddress(null);
                    addressAdapter.setDefaultView(null);
                }
                break;
            }
        }
    }
}
