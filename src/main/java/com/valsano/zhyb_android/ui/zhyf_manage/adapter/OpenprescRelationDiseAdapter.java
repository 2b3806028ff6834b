/*
 * Renders each disease name as a rounded chip whose text and fill colours depend on the mode given
 * at construction.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;

public class OpenprescRelationDiseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    //1代表灰色，其他代表主题色
    public int mode;

    public OpenprescRelationDiseAdapter(int mode) {
        super(R.layout.item_openpresc_relatieddise);
        this.mode = mode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        ShapeTextView shapeTextView = holder.getView(R.id.stv_dise);
        shapeTextView.setText(StringUtils.nullToEmpty(item));

        // Both branches set the text colour and rebuild the background, so every bind restyles the
        // chip completely; mode 1 gives dark text on the window background colour, any other mode
        // white text on the primary colour, and intoBackground applies the built drawable.
        if (1 == mode) {
            shapeTextView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            shapeTextView.getShapeDrawableBuilder().setSolidColor(mContext.getResources().getColor(R.color.windowbackground)).intoBackground();
        } else {
            shapeTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            shapeTextView.getShapeDrawableBuilder().setSolidColor(mContext.getResources().getColor(R.color.colorPrimary)).intoBackground();
        }

    }
}
