/*
 * Binds address rows for a list, showing the name with a masked phone, the location plus the
 * street address, and a selected or unselected marker. While binding, it records the row whose
 * isDefault flag is "1" and that row's marker image in two public fields. Other code can read or
 * replace those fields through the getters and setters. Taps on several child views go to the
 * adapter's item-child click listener.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_user.model.AddressManageModel;

public class AddressManageAdapter extends BaseQuickAdapter<AddressManageModel.DataBean, BaseViewHolder> {
    /**
     * Only assigned during binding, never cleared there. It holds the most recently bound default
     * row until a setter replaces it.
     */
    public AddressManageModel.DataBean defaultAddress;

    public ImageView defaultView;

    public AddressManageAdapter() {
        super(R.layout.activity_your_address_item,null);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Registered once for each new holder, so rebinding a recycled row does not add listeners
        // again. These clicks reach the item-child listener, not the row listener.
        baseViewHolder.addOnClickListener(2131231344,
                R.id.address_edit,
                R.id.address_delete,
                R.id.tv_default,
                R.id.lll,
                R.id.mod);
        return baseViewHolder;
    }

    public AddressManageModel.DataBean getDefaultAddress() {
        return defaultAddress;
    }

    public ImageView getDefaultView() {
        return defaultView;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, AddressManageModel.DataBean item) {
        ImageView imageView = helper.getView(R.id.default_address_select);
        // Both branches set the marker image, because recycled holders would otherwise keep the
        // previous row's image.
        if ("1".equals(item.getIsDefault())){
            imageView.setImageResource(R.drawable.address_selected);
            defaultAddress = item;
            defaultView = imageView;
        }else{
            imageView.setImageResource(R.drawable.address_unselect);
        }
        helper.setText(R.id.user_info,item.getFullName() + "    " + StringUtils.maskPhone(item.getPhone()));
        // Location and address are joined with no separator between them.
        helper.setText(R.id.address_info,item.getLocation() + item.getAddress());
    }

    public void setDefaultAddress(AddressManageModel.DataBean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setDefaultView(ImageView defaultView) {
        this.defaultView = defaultView;
    }
}
