package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.FreeBackPicAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.TwoLinkWheelModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.auth.WheelPicker;

import com.flyjingfish.openimagelib.enums.MediaType;

import app.presenter.MediaPickHelper;

/**
 * Describe:门店投诉页面
 */

public class ComplaintStoreActivity extends BaseActivity  implements MediaPickHelper.UploadCallback {

    //跳转标记
    public static void start(Context context,String fixmedins_code){
        // The store code passed here is read back in initData and sent with the complaint.
        Intent intent = new Intent(context, ComplaintStoreActivity.class);
        intent.putExtra("fixmedins_code",fixmedins_code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhyf_user_ui_complaint_store;
    }

    public LinearLayout typeLayout;
    public TextView typeText;
    public EditText phoneEdit,contentEdit;
    public RadioGroup  radioGroup;
    public  CustomeRecyclerView picRecycler;
    public FreeBackPicAdapter picAdapter;
    public ShapeTextView submitView;
    public  MediaPickHelper imagePicker;
    @Override
    public void initData() {
        fixmedinsCode=getIntent().getStringExtra("fixmedins_code");
        super.initData();
        // 注册事件
        imagePicker = new MediaPickHelper();
        // This activity is passed as the UploadCallback, so finished uploads arrive in onUploaded.
        imagePicker.initDefault(this,true,this);

        //初始化图片选择列表
        picRecycler.setHasFixedSize(true);
        // The picture grid has four columns.
        picRecycler.setLayoutManager(new GridLayoutManager(this,4,GridLayoutManager.VERTICAL,false));
        picAdapter = new FreeBackPicAdapter();
        picRecycler.setAdapter(picAdapter);
        ArrayList<FreeBackPicModel> picList = new ArrayList<>();
        // The grid starts with one placeholder of item type 2 (id "-1", no url) that acts as the
        // add button. Pictures are type 1 and are always inserted in front of it, so the
        // placeholder stays last.
        picList.add(new FreeBackPicModel("-1","",2));
        picAdapter.setNewData(picList);


        // The wait dialog shown here is hidden at the end of initOptions, which builds the options
        // synchronously.
        showWaitDialog();
        initOptions();
    }

    public ArrayList<TwoLinkWheelModel> typeOptions= new ArrayList<>();

    /**
     * Builds five first-level categories with 5, 3, 8, 2 and 2 child reasons. The order of
     * typeOptions is the picker order, and showTypePicker fills the second column from the
     * category at index 0.
     */
    public final void initOptions() {
        TwoLinkWheelModel quality=new TwoLinkWheelModel("资质问题");
        List<TwoLinkWheelModel.ChildBean> childBeans=new ArrayList<>();
        TwoLinkWheelModel.ChildBean childBean1=new TwoLinkWheelModel.ChildBean("资质不全");
        TwoLinkWheelModel.ChildBean childBean2=new TwoLinkWheelModel.ChildBean("资质不符");
        TwoLinkWheelModel.ChildBean childBean3=new TwoLinkWheelModel.ChildBean("盗用资质");
        TwoLinkWheelModel.ChildBean childBean4=new TwoLinkWheelModel.ChildBean("资质失效");
        TwoLinkWheelModel.ChildBean childBean5=new TwoLinkWheelModel.ChildBean("资质造假");
        childBeans.add(childBean1);childBeans.add(childBean2); childBeans.add(childBean3);childBeans.add(childBean4);childBeans.add(childBean5);
        quality.setChildBean(childBeans);

        TwoLinkWheelModel model=new TwoLinkWheelModel("超出经营范围");
        List<TwoLinkWheelModel.ChildBean> childBeans1=new ArrayList<>();
        TwoLinkWheelModel.ChildBean childBean6=new TwoLinkWheelModel.ChildBean("日用品");
        TwoLinkWheelModel.ChildBean childBean7=new TwoLinkWheelModel.ChildBean("医疗器械");
        TwoLinkWheelModel.ChildBean childBean8=new TwoLinkWheelModel.ChildBean("保健品");
        childBeans1.add(childBean6);childBeans1.add(childBean7);childBeans1.add(childBean8);
        model.setChildBean(childBeans1);

        TwoLinkWheelModel model1=new TwoLinkWheelModel("违规商品");
        List<TwoLinkWheelModel.ChildBean> childBeans3=new ArrayList<>();
        TwoLinkWheelModel.ChildBean childBean9=new TwoLinkWheelModel.ChildBean("涉毒");
        TwoLinkWheelModel.ChildBean childBean10=new TwoLinkWheelModel.ChildBean("假货");
        TwoLinkWheelModel.ChildBean childBean11=new TwoLinkWheelModel.ChildBean("涉黄");
        TwoLinkWheelModel.ChildBean childBean12=new TwoLinkWheelModel.ChildBean("涉暴");
        TwoLinkWheelModel.ChildBean childBean13=new TwoLinkWheelModel.ChildBean("涉政");
        TwoLinkWheelModel.ChildBean childBean14=new TwoLinkWheelModel.ChildBean("野生动物");
        TwoLinkWheelModel.ChildBean childBean15=new TwoLinkWheelModel.ChildBean("香烟/电子烟");
        TwoLinkWheelModel.ChildBean childBean16=new TwoLinkWheelModel.ChildBean("易燃易爆品");
        childBeans3.add(childBean9);childBeans3.add(childBean10);childBeans3.add(childBean11);childBeans3.add(childBean12);childBeans3.add(childBean13);childBeans3.add(childBean14);childBeans3.add(childBean15);childBeans3.add(childBean16);
        model1.setChildBean(childBeans3);

        TwoLinkWheelModel model2=new TwoLinkWheelModel("品牌侵权");
        List<TwoLinkWheelModel.ChildBean> childBeans4=new ArrayList<>();
        TwoLinkWheelModel.ChildBean childBean17=new TwoLinkWheelModel.ChildBean("LOGO图侵权");
        TwoLinkWheelModel.ChildBean childBean18=new TwoLinkWheelModel.ChildBean("店铺名称侵权");
        childBeans4.add(childBean17);childBeans4.add(childBean18);
        model2.setChildBean(childBeans4);

        TwoLinkWheelModel model3=new TwoLinkWheelModel("虚假门店");
        List<TwoLinkWheelModel.ChildBean> childBeans5=new ArrayList<>();
        TwoLinkWheelModel.ChildBean childBean19=new TwoLinkWheelModel.ChildBean("无实体店");
        TwoLinkWheelModel.ChildBean childBean20=new TwoLinkWheelModel.ChildBean("地址不一致，商家倒闭转让");
        childBeans5.add(childBean19);childBeans5.add(childBean20);
        model3.setChildBean(childBeans5);

        typeOptions.add(quality);typeOptions.add(model);typeOptions.add(model1);typeOptions.add(model2);typeOptions.add(model3);

        hideWaitDialog();
    }
    public String fixmedinsCode,selectedType,selectedChild;

    @Override
    public void initEvent() {
        super.initEvent();
        typeLayout.setOnClickListener(this);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps that canClick(500) rejects return early, so the preview or picker is not
                // opened twice by repeated taps.
                if (!ClickUtils.canClick(500)) {
                    return;
                }

                FreeBackPicModel item = picAdapter.getItem(position);
                //显示图片
                if(1==item.getItemType()){
                    ImageView ivPhoto = view.findViewById(R.id.iv_photo);
                    OpenImage.with(ComplaintStoreActivity.this)
                            .setClickImageView(ivPhoto)
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true)
                            .setImageUrl(item.getImg(), MediaType.IMAGE)
                            .setClickPosition(0)
                            .show();
                //添加图片
                } else if (2==item.getItemType()){
                    KeyboardUtils.hideSoftInput(ComplaintStoreActivity.this);
                    // Because the placeholder is always in the list, a size of 2 means one picture
                    // is already there, so the limit is one picture. For example, [picture, add]
                    // is blocked, while [add] opens the picker.
                    if (picAdapter.getData().size()>=2){
                        showShortToast("最多上传1张图片");
                        return;
                    }
                    // The target "1" comes back in onUploaded, where only "1" adds the picture to
                    // the grid.
                    imagePicker.showPopup("1","28");

                }
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (!ClickUtils.canClick(500)) {
                    return;
                }

                int id = view.getId();
                if(id==R.id.iv_del){
                    // Removes the tapped row from the adapter's backing list and redraws the whole
                    // grid.
                    picAdapter.getData().remove(position);
                    picAdapter.notifyDataSetChanged();
                }
            }
        });

        submitView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        typeLayout=findViewById(R.id.ll_type);
        typeText=findViewById(R.id.tv_type_text);
        container=(LinearLayout) findViewById(R.id.ll_container);
        radioGroup=findViewById(R.id.rad_select);
        radioOne=findViewById(R.id.rad_one);
        radioTwo=findViewById(R.id.rad_two);
        phoneEdit=findViewById(R.id.edt_phone);
        contentEdit=findViewById(R.id.edt_content);
        picRecycler=findViewById(R.id.recycler);
        submitView=findViewById(R.id.stv_btn_submit);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int i = v.getId();
        if (i == R.id.ll_type) {
            showTypePicker();

        } else if (i == R.id.stv_btn_submit) {
            submitComplaint();
        }
    }

    public WheelPicker wheelPicker;

    public AppCompatRadioButton radioOne, radioTwo;
    public LinearLayout container;

    /**
     * 选择投诉类型
     */
    public final void showTypePicker() {
        if (wheelPicker==null){
            // The picker is created once and reused; each show installs a new callback.
            wheelPicker = new WheelPicker();

        }

        wheelPicker.show(this, new WheelPicker.PickerCallback<TwoLinkWheelModel, TwoLinkWheelModel.ChildBean>() {
            @Override
            public void onFirstItemSelected(TwoLinkWheelModel item) {
                // Choosing a different first-column category replaces the second column with that
                // category's reasons.
                setChildOptions(item.getChildBean());
            }

            @Override
            public void onConfirm(int firstSelectedIndex, TwoLinkWheelModel firstItem, int secondSelectedIndex, TwoLinkWheelModel.ChildBean secondItem) {
                // The label is shown as "first--second", for example "资质问题--资质不全". submitComplaint
                // checks this label text and sends it as the complaint type.
                selectedType = firstItem.getText();
                selectedChild = secondItem.getText();
                typeText.setText(firstItem.getText() + "--" + secondItem.getText());
            }

        });
        // After show, the first column gets every category, and the second column starts with the
        // first category's reasons so both columns match before any scrolling.
        wheelPicker.setFirstData(typeOptions);
        setChildOptions(typeOptions.get(0).getChildBean());
    }

    public final void setChildOptions(List<TwoLinkWheelModel.ChildBean> childBeans) {
            wheelPicker.setSecondData(childBeans);

    }

    /**
     * 发起投诉
     */
    public final void submitComplaint() {
        // An empty label means no type has been confirmed yet.
        if (StringUtils.isEmpty(typeText.getText().toString())){
            showShortToast("请选择投诉类型");
            return;
        }

        if (StringUtils.isEmpty(phoneEdit.getText().toString())){
            showShortToast("请输入联系电话");
            return;
        }

        // charAt(0) cannot fail here because the empty case returned just above. The number must
        // start with "1" and be exactly 11 characters long: "12345678901" passes, while
        // "1234567890" (10 characters) or "22345678901" fails.
        String startNumber = String.valueOf(phoneEdit.getText().charAt(0));
        if(!"1".equals(startNumber) || phoneEdit.getText().length()!=11){
            showShortToast("请输入正确的电话号码");
            return;
        }

        if (StringUtils.isEmpty(contentEdit.getText().toString())){
            showShortToast("请输入举报内容");
            return;
        }

        // The value is "1" unless rad_two is checked, so it is also "1" when no button is checked.
        String consumerType = "1";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rad_two) {
            consumerType = "0";
        }

        String imageIds = "";
        // Size 2 means one picture plus the placeholder; the picture sits at index 0 and its
        // upload id is sent. With no picture an empty string is sent.
        if (picAdapter.getData().size()== 2) {
            FreeBackPicModel model = picAdapter.getData().get(0);
            imageIds = model.getId();
        }

        showWaitDialog();
        BaseModel.sendAddComplaintRequest(TAG, typeText.getText().toString(), consumerType, phoneEdit.getText().toString(), contentEdit.getText().toString(), imageIds, fixmedinsCode, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                // On success the server's message is shown and the screen closes; on failure it
                // stays open with its inputs.
                showShortToast(result.getMsg());
                goFinish();
            }
        });
    }

    @Override
    public void onUploaded(String target, String accessoryId, String accessoryUrl, int width, int height) {
        // Only target "1" is handled; uploads for any other target are ignored.
        switch (target) {
            case "1":
                addPicture(accessoryId, accessoryUrl, width, height);
                break;
        }
    }

    public final void addPicture(String accessoryId, String accessoryUrl, int width, int height) {
        // An empty url is treated as a failed upload, and nothing is added to the grid.
        if (!StringUtils.isEmpty(accessoryUrl)) {
            FreeBackPicModel model = new FreeBackPicModel(accessoryId, accessoryUrl, 1);
            // The picture is inserted at size - 1, just before the placeholder: for a list [add]
            // of size 1 it goes in at 0, giving [picture, add].
            picAdapter.addData(picAdapter.getData().size() - 1, model);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imagePicker!=null){
            imagePicker.release();
        }
        if (wheelPicker != null) wheelPicker.dismiss();
    }

    @Override
    public void showLoading() {
        // Loading state is shown with the same wait dialog that the requests use.
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }
}
