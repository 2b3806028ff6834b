/*
 * Builds and submits an insured-wallet settlement for one person. The intent supplies the person's
 * info and a settlement type. Each drug picked from the catalogue screen becomes a row in llAdds
 * backed by a bean in selectedDrugs. Row buttons and the shared number popup change quantities and
 * unit prices, and each change recomputes the row subtotal and the grand total kept in
 * waitSetlAmt. Settling validates prices, then either collects an encoded password or goes
 * straight to onEncoded, which posts the JSON request and opens the success screen. The list and
 * the row views are appended and removed together, so an index into one addresses the other.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity_IW;
import com.valsano.zhyb_android.ui.catalogue.model.CatalogueEnableListModel_IW;
import com.valsano.zhyb_android.ui.settlement.model.InsuredWalletBaseInfoModel;
import com.valsano.zhyb_android.ui.settlement.model.SmWalletPayModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;
import java.util.ArrayList;

import api.ResponseCallback;

import app.auth.Base64PasswordPopup;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

public class InsuredWalletSettleActivity extends BaseActivity implements Base64PasswordPopup.OnEncodedPasswordListener {

    public TextView tvCata;
    public ShapeTextView tvEmptyText;
    public ShapeLinearLayout llAdds;
    public ShapeRelativeLayout rlTotal;
    public TextView tvNum;
    public TextView tvMoney;
    public ShapeTextView tvSettle;

    /**
     * Insured person's data from the launching intent; its balance is shown on screen, and its
     * name and ID number are sent with the payment request.
     */
    public InsuredWalletBaseInfoModel.DataBean mDataBean;
    //结算类型，为1时需输入密码
    public String setlType;

    //所有选中的药品
    public ArrayList<CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean> selectedDrugs = new ArrayList<>();

    /**
     * 加减数量键盘
     */
    public UpdateNumPop numPop;
    //待结算金额
    public String waitSetlAmt = "0";
    /**
     * Password popup, created on the first type-1 settle and reused afterwards; it reports back
     * through onEncoded.
     */
    public Base64PasswordPopup mBase64Pwd;

    /**
     * Launches the screen; the extra keys used here must match the ones initData reads.
     */
    public static void start(Context context, InsuredWalletBaseInfoModel.DataBean DataBean, String setlType) {
        Intent intent = new Intent(context, InsuredWalletSettleActivity.class);
        intent.putExtra("InsuredWalletBaseInfo", DataBean);
        intent.putExtra("setlType", setlType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.insuredwallet_activity_settle;
    }

    @Override
    public void initData() {
        // Extras are read before super.initData runs, so mDataBean and setlType are already set at
        // that point; the InsuredWalletBaseInfo extra is required because the balance line below
        // reads it.
        mDataBean = getIntent().getParcelableExtra("InsuredWalletBaseInfo");
        setlType = getIntent().getStringExtra("setlType");
        super.initData();

        // Whatever getAccountBalance returns is placed between the currency sign and the unit;
        // tvMoney must already be bound by initView.
        tvMoney.setText("¥" + mDataBean.getAccountBalance() + "元");
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Registers this activity as the listener for the two clickable views; customClick below
        // switches on the same ids.
        tvCata.setOnClickListener(this);
        tvSettle.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        tvCata = findViewById(R.id.tv_cata);
        tvEmptyText = findViewById(R.id.tv_empty_text);
        llAdds = findViewById(R.id.ll_adds);
        rlTotal = findViewById(R.id.rl_total);
        tvNum = findViewById(R.id.tv_num);
        tvMoney = findViewById(R.id.tv_money);
        tvSettle = findViewById(R.id.tv_settle);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.tv_cata:
                Intent intent = new Intent(InsuredWalletSettleActivity.this, SelectCataManageActivity_IW.class);
                intent.putExtra("from", "2");
                // Opens the catalogue picker with from=2 and waits for its result; on RESULT_OK
                // the bean under cataDatas is added, while a cancelled pick or a missing bean
                // changes nothing.
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean cataBean = data.getParcelableExtra("cataDatas");
                            if (cataBean != null) {
                                addDrug(cataBean);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_settle:
                settle();
                break;
        }
    }

    /**
     * 结算
     */
    public final void settle() {
        // Every selected drug must have a non-empty, non-zero unit price before any payment
        // starts, and the first failing row stops the whole settle; for example "0.00" parses to 0
        // and is refused, while "0.01" passes.
        if (selectedDrugs != null && !selectedDrugs.isEmpty()) {
            for (CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean bean : selectedDrugs) {
                if (StringUtils.isEmpty(bean.getUnitPrice())) {
                    showShortToast("有药品还未设置价格，请检查");
                    return;
                } else {
                    //药品价格为0
                    if (0 == new BigDecimal(bean.getUnitPrice()).doubleValue()) {
                        showShortToast("有药品价格为0，请检查");
                        return;
                    }
                }
            }

            // Type 1 asks for a password first and type 2 pays without one; any other value, null
            // included since it becomes an empty string, passes validation but starts nothing.
            switch (StringUtils.nullToEmpty(setlType)) {
                case "1":
                    // The popup is shown after a 100 ms delay posted on the title bar, and it
                    // calls onEncoded with the encoded password.
                    mTitleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBase64Pwd == null) {
                                mBase64Pwd = new Base64PasswordPopup();
                            }
                            mBase64Pwd.show(InsuredWalletSettleActivity.this, InsuredWalletSettleActivity.this);
                        }
                    }, 100);
                    break;
                case "2":
                    // An empty password is passed, and onEncoded leaves the password field out
                    // because setlType is not 1.
                    onEncoded("");
                    break;
            }

        } else {
            // With nothing selected only a toast is shown.
            showShortToast("请选择药品");
        }
    }


    /**
     * 在结算过程中支持直接从结算界面，添加一个新药品
     *
     * @param checkedBean 目录实体
     */
    public final void addDrug(CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean checkedBean) {
        //selectedDrugs如果已添加过该药，直接将该药的数量+1
        boolean isFind = false;
        int index = 0;
        if (!selectedDrugs.isEmpty()) {
            int len = selectedDrugs.size();
            // projectNum is the identity of a drug: picking one already in the list raises its
            // quantity by one instead of adding a second row, so picking the same drug twice
            // leaves one row with quantity 2.
            for (int i = 0; i < len; i++) {
                CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean drug = selectedDrugs.get(i);
                if (drug.getProjectNum().equals(checkedBean.getProjectNum())) {
                    drug.setQuantity(drug.getQuantity() + 1);
                    isFind = true;
                    index = i;
                    break;
                }
            }
        }

        if (isFind) {
            // Because selectedDrugs and llAdds are appended and removed together, the list index i
            // is also the row's position in llAdds.
            refreshItem(index, selectedDrugs.get(index));
        } else {
            // A new drug keeps the quantity it arrived with; its row is appended at the end and
            // the first row's divider is hidden again.
            selectedDrugs.add(checkedBean);
            addDrugView(checkedBean);
            updateLineState();
        }

        //合计
        updateTotal();
        // Both paths end by refreshing the total and switching between the empty hint and the
        // total panel.
        updateEmptyState();
    }


    /**
     * Inflates one row for the drug, fills it from the bean and wires its remove, minus, plus,
     * quantity and price controls; every handler works on the captured bean and this row's own
     * views, so the row stays tied to its bean even after other rows are removed.
     */
    public void addDrugView(CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean item) {
        //加载药品条目
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the row can be filled and wired before it is appended at the
        // end of llAdds, matching the bean's position in selectedDrugs.
        final View itemView = inflater.inflate(R.layout.item_catalogue_settle, llAdds, false);
        //药品名称
        TextView tvName = itemView.findViewById(R.id.tv_name);
        FrameLayout fl_remove = itemView.findViewById(R.id.fl_remove);
        FrameLayout fr_minus = itemView.findViewById(R.id.fr_minus);
        final ShapeTextView tv_count = itemView.findViewById(R.id.tv_count);
        FrameLayout fl_plus = itemView.findViewById(R.id.fl_plus);
        ShapeTextView tv_price = itemView.findViewById(R.id.tv_price);
        TextView tvAmount = itemView.findViewById(R.id.tv_amount);
        EditText etRemark = itemView.findViewById(R.id.et_remark);

        //目录类型，0-西药，1-中成药，2-中草药
        String projectType = item.getProjectType();
        String des;
        // A type label is added only for types 0, 1 and 2; for example type 1 with spec 10g gives
        // the suffix (中成药/10g), and any other type shows the name alone.
        switch (projectType) {
            case "0":
                des = "(西药/" + item.getSpec() + ")";
                break;
            case "1":
                des = "(中成药/" + item.getSpec() + ")";
                break;
            case "2":
                des = "(中草药/" + item.getSpec() + ")";
                break;
            default:
                des = "";
                break;
        }
        tvName.setText("药品名称:  " + item.getProjectName() + des);
        tv_price.setText(StringUtils.nullToEmpty(item.getUnitPrice()));
        tv_count.setText(String.valueOf(item.getQuantity()));
        //小计
        updateItemAmount(tvAmount, item, tv_count.getText().toString());
        etRemark.setText(StringUtils.nullToEmpty(item.getRemark()));


        //移除
        fl_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view and the bean together keeps both in the same order for
                // addDrug's index lookup; the divider is re-hidden in case this was the first row.
                llAdds.removeView(itemView);
                selectedDrugs.remove(item);
                //合计
                updateTotal();
                //更新线的状态
                updateLineState();
                updateEmptyState();
            }
        });
        //数量
        tv_count.setOnClickListener(new QuantityClickListener(this, tv_count, item, tvAmount));
        //减号按钮
        fr_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWaitDialog();

                int val = 1;
                // The minus button never takes a count below 1: an empty count is set to 1, a
                // count of 1 or less stops with a toast, and otherwise one is subtracted, so 3
                // becomes 2.
                if (StringUtils.isEmpty(tv_count.getText().toString())) {
                    tv_count.setText(String.valueOf(val));
                } else {
                    BigDecimal edVal = new BigDecimal(tv_count.getText().toString());
                    if (edVal.intValue() <= 1) {
                        showShortToast("数量最低值为1");
                        hideWaitDialog();
                        return;
                    } else {
                        tv_count.setText(edVal.subtract(new BigDecimal(String.valueOf(val))).toPlainString());
                    }
                }
                // The bean's quantity is re-read from the text so that the view, the bean, the
                // subtotal and the total all agree.
                item.setQuantity(StringUtils.isEmpty(tv_count.getText().toString()) ? val : Integer.valueOf(tv_count.getText().toString()));
                updateItemAmount(tvAmount, item, tv_count.getText().toString());
                //合计
                updateTotal();
                hideWaitDialog();
            }
        });
        //加号按钮
        fl_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps closer together than 500 ms are ignored.
                if (!ClickUtils.isValidClick(500)) return;

                int val = 1;
                // An empty count becomes 1, otherwise one is added, so 2 becomes 3; this button
                // sets no upper limit.
                if (StringUtils.isEmpty(tv_count.getText().toString())) {
                    tv_count.setText(String.valueOf(val));
                } else {
                    BigDecimal edVal = new BigDecimal(tv_count.getText().toString());
                    tv_count.setText(edVal.add(new BigDecimal(String.valueOf(val))).toPlainString());
                }
                item.setQuantity(StringUtils.isEmpty(tv_count.getText().toString()) ? val : Integer.valueOf(tv_count.getText().toString()));
                updateItemAmount(tvAmount, item, tv_count.getText().toString());
                //合计
                updateTotal();
                hideWaitDialog();
            }
        });
        //单价
        tv_price.setOnClickListener(new UnitPriceClickListener(this, item, tv_price, tvAmount));

        llAdds.addView(itemView);
    }

    /**
     * 更新layout，判断已选药品为空时布局的状态
     */
    public void updateEmptyState() {
        // With no drugs the empty hint replaces the total panel; otherwise the panel shows and the
        // hint hides.
        if (selectedDrugs.isEmpty()) {
            tvEmptyText.setVisibility(View.VISIBLE);
            rlTotal.setVisibility(View.GONE);
        } else {
            tvEmptyText.setVisibility(View.GONE);
            rlTotal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears focus from each row's remark field before the quantity popup opens; it does nothing
     * once onDestroy has set llAdds to null.
     */
    public void clearEditFocus() {
        if (llAdds == null) return;
        int count = llAdds.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = llAdds.getChildAt(i);

            ShapeEditText etRemark = itemView.findViewById(R.id.et_remark);
            etRemark.clearFocus();
        }
    }

    /**
     * 更新合计
     *
     * @param amountTv View
     * @param drugsBean 药品实体
     * @param amount    数量
     */
    public void updateItemAmount(TextView amountTv, CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean drugsBean, String amount) {
        // The amount must parse as BigDecimal, and an unset unit price counts as 0. For example,
        // "12.50" × "3" gives "37.50", shown as ¥37.50.
        if (amountTv != null) {
            // The bean's totalAmount written here is the value onEncoded later sends for each
            // drug; when amountTv is null neither the view nor the bean is updated.
            BigDecimal val = new BigDecimal(StringUtils.defaultIfEmpty(drugsBean.getUnitPrice(), "0"));
            String total = val.multiply(new BigDecimal(amount)).toPlainString();
            amountTv.setText("¥" + total);
            drugsBean.setTotalAmount(total);
        }
    }

    /**
     * 通过所有已选,计算总结算金额
     */
    public void updateTotal() {
        // The total is rebuilt from scratch each time from bean prices and quantities, not from
        // the row views, so an empty list gives 0 and an unset price counts as 0; for example
        // 12.50 × 2 plus 3 × 1 gives 28.00.
        waitSetlAmt = "0";
        for (CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean item : selectedDrugs) {
            String unitTotal = new BigDecimal(StringUtils.defaultIfEmpty(item.getUnitPrice(), "0")).multiply(new BigDecimal(item.getQuantity())).toPlainString();
            waitSetlAmt = new BigDecimal(waitSetlAmt).add(new BigDecimal(unitTotal)).toPlainString();
        }
        //更新底部价格
        tvNum.setText("总计: ¥" + waitSetlAmt);
    }

    /**
     * 更新分割线状态
     */
    public void updateLineState() {
        // Only the first row's divider is hidden and the others keep theirs, so this runs again
        // whenever the first row may have changed.
        if (llAdds.getChildCount() > 0) {
            // 隐藏第一个分割线
            llAdds.getChildAt(0).findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

    /**
     * 刷新合计
     *
     * @param insertPosition int
     * @param drugsBean      药品实体
     */
    public final void refreshItem(int insertPosition, CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean drugsBean) {
        // The caller must already have updated drugsBean's quantity; this copies it into the row
        // at insertPosition and recomputes that row's subtotal.
        View itemView = llAdds.getChildAt(insertPosition);
        ShapeTextView tvCount = itemView.findViewById(R.id.tv_count);
        TextView tvAmount = itemView.findViewById(R.id.tv_amount);
        tvCount.setText(String.valueOf(drugsBean.getQuantity()));
        updateItemAmount(tvAmount, drugsBean, tvCount.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Once llAdds is null, clearEditFocus returns early instead of walking removed rows.
        if (llAdds != null) {
            llAdds.removeAllViews();
            llAdds = null;
        }

        // The shared number popup is told to release its listener and is destroyed; the password
        // popup is dismissed and dropped.
        if (numPop != null) {
            numPop.releaseListener();
            numPop.onDestroy();
        }

        if (mBase64Pwd != null) {
            mBase64Pwd.dismiss();
            mBase64Pwd = null;
        }
    }

    @Override
    public void onEncoded(String encoded) {
        // Builds the payment request from the person's data, the institution from
        // MechanismInfoUtils, the operator and the drug list; the password field is added only for
        // setlType 1, so a type-2 call sends none.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hpcode", MechanismInfoUtils.getFixmedinsCode());
        jsonObject.put("hpname", MechanismInfoUtils.getFixmedinsName());
        jsonObject.put("name", StringUtils.nullToEmpty(mDataBean.getName()));
        jsonObject.put("idNumber", StringUtils.nullToEmpty(mDataBean.getIdNumber()));
        if ("1".equals(setlType)) {
            jsonObject.put("password", encoded);
        }
        // The operator value is the institution code followed directly by the user ID, with no
        // separator.
        jsonObject.put("smSetlBy", MechanismInfoUtils.getFixmedinsCode() + UserInfoStore.getUserId());//结算操作方,工号
        // The fee total is whatever updateTotal last stored, so it matches the sum of the listed
        // drugs.
        jsonObject.put("smMedfeeSumamt", waitSetlAmt);//医疗费用总额
        jsonObject.put("setlType", setlType);
        //药品集合
        JSONArray jsonArray = new JSONArray();
        for (CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean dataBean : selectedDrugs) {
            JSONObject childJson = new JSONObject();
            childJson.put("projectNum", dataBean.getProjectNum());
            childJson.put("projectName", dataBean.getProjectName());
            childJson.put("spec", dataBean.getSpec());
            childJson.put("form", dataBean.getForm());
            childJson.put("chargeUnit", dataBean.getChargeUnit());
            childJson.put("unitPrice", dataBean.getUnitPrice());
            // Quantity is sent as a string, and totalAmount is the subtotal updateItemAmount last
            // wrote into the bean.
            childJson.put("quantity", String.valueOf(dataBean.getQuantity()));
            childJson.put("totalAmount", dataBean.getTotalAmount());
            jsonArray.add(childJson);
        }
        jsonObject.put("list", jsonArray);

        // The wait dialog shown here is hidden in both callbacks.
        showWaitDialog();
        SmWalletPayModel.sendSmWalletPayRequest3(TAG, jsonObject.toJSONString(), new ResponseCallback<SmWalletPayModel>() {
            @Override
            public void onResult(SmWalletPayModel result, String msg) {
                // This callback only reports the message and leaves the screen and the selection
                // as they are.
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onData(SmWalletPayModel data) {
                hideWaitDialog();
                showShortToast(StringUtils.nullToEmpty(data.getMsg()));

                // When the response carries no data the success screen still opens, with an empty
                // summary; otherwise the summary lists institution, name, masked ID number,
                // settlement time, fee total, wallet payment, wallet balance and cash payment, one
                // per line.
                SmWalletPayModel.DataBean d = data.getData();
                String msgStr = "";
                if (d != null) {
                    msgStr = "定点名称:" + d.getHpname() + "\n" + "姓名:" + d.getName() + "\n" + "身份证号:" + StringUtils.maskIdCard(d.getIdNumber()) + "\n" + "结算时间:" + d.getSmSetlTime() + "\n" + "医疗费用总额:" + d.getSmMedfeeSumamt() + "\n" + "居民钱包支付金额:" + d.getSmAccountPay() + "\n" + "居民钱包剩余金额:" + d.getSmBalance() + "\n" + "个人现金支付金额:" + d.getSmPsnCashPay() + "\n";
                }

                InsuredWalletSettleSuccessActivity.launch(InsuredWalletSettleActivity.this, msgStr);
                // The settle screen closes after launching the success screen.
                goFinish();
            }
        });
    }
}
