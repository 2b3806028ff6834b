/*
 * Shows the outcome of an add-goods action, chosen by the "tag" extra: "1" for a saved draft, "2"
 * for saved and listed, "3" for listed. initData reads the extras and sets the title, description
 * and button label, and the click handler picks the next screen by matching that label. The label
 * strings in initData and customClick must therefore stay identical. The location and catalogue
 * extras are used only to reopen the special-area add form on the "3" path.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

/**
 * 类说明： 添加商品成功
 */
public class AddGoodsSuccessActivity extends BaseActivity {

    public TextView titleText;
    public TextView descriptionText;
    public ShapeTextView actionButton;

    public String tag;
    public String goodsLocation;
    public String catalogueId;
    public String catalogueName;

    /**
     * Extra keys, including the capitalised "GoodsLocation", must match the keys read in initData.
     */
    public static void start(Context context,String tag,String goodsLocation,String catalogueId,String catalogueName) {
        Intent starter = new Intent(context, AddGoodsSuccessActivity.class);
        starter.putExtra("tag", tag);
        starter.putExtra("GoodsLocation", goodsLocation);
        starter.putExtra("catalogueId", catalogueId);
        starter.putExtra("catalogueName", catalogueName);
        context.startActivity(starter);
    }
    @Override
    public void customClick(View v) {
        super.customClick(v);

        switch (v.getId()){
            case R.id.btn_start_location:
                // The next screen is chosen by label text; "返回" and any unmatched label open
                // nothing, and every click on the button finishes this screen.
                switch (actionButton.getText().toString()){
                    case "继续新增上架产品":
                        // 继续新增上架
                        SpecialAreaAddGoodsActivity.launch(this,goodsLocation,catalogueId,catalogueName);
                        break;
                    case "继续新增产品":
                        // 继续新增
                        AddGoodsDraftsActivity.start(this);
                        break;
                }
                goFinish();
                break;
        }
    }


    @Override
    public void initView() {
        super.initView();
        titleText = findViewById(R.id.view_subtitle);
        descriptionText = findViewById(R.id.view_description);
        actionButton = findViewById(R.id.btn_start_location);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        actionButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Extras are read before the parent's initData runs; a missing extra reads as null, and a
        // tag other than "1", "2" or "3" leaves the layout's own text unchanged.
        tag = getIntent().getStringExtra("tag");
        goodsLocation = getIntent().getStringExtra("GoodsLocation");
        catalogueId = getIntent().getStringExtra("catalogueId");
        catalogueName = getIntent().getStringExtra("catalogueName");
        super.initData();

        if ("1".equals(tag)){
            // 保存成功
            titleText.setText("保存成功");
            descriptionText.setText("您的商品已保存进草稿箱");
            actionButton.setText("返回");
        }else if ("2".equals(tag)){
            // 保存并上架成功
            titleText.setText("保存并上架成功");
            descriptionText.setText("您的商品已保存并上架店铺");
            actionButton.setText("继续新增产品");
        }else if ("3".equals(tag)){
            titleText.setText("上架成功");
            descriptionText.setText("您的商品已保存并上架店铺");
            actionButton.setText("继续新增上架产品");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods_success;
    }
}
