/*
 * Lets the user ask to withdraw money from an account balance that start() passes in as an intent
 * extra. initView binds the views; initData shows the balance, fills a four-column grid with
 * preset amounts and builds the notice text with a tappable link; initEvent wires the amount field
 * and the clicks. Tapping a preset or the all-amount button fills the amount field, and the pay
 * type popup stores the chosen id as the tag of payTypeText. submitWithdrawal checks the amount,
 * pay type and payee fields before sending the request, and on success it opens SuccessActivity
 * and closes itself. The popup is created on first use and released in onDestroy.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.SpanUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.WithDrawalPriceInfoAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PriceInfoModel;
import com.valsano.zhyb_android.widget.pop.SelectPayTypePop;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import inputfilter.AmountInputFilter;

/*
 * 申请提现页面
 * */
public class ApplyWithdrawalActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,SelectPayTypePop.PayTypeListener{
    /**
     * Raw balance string from the "balance" extra; it is null when the extra is missing, and it is
     * used for display, the sufficiency check and the request.
     */
    public String balance;
    public TextView balanceText,allAmountButton,agreementText,payTypeText;
    public CustomeRecyclerView priceList;
    public EditText amountInput,payeeAccountInput,payeeNameInput,payeePhoneInput;
    public FrameLayout clearButton;
    public LinearLayout payTypeLayout;
    public ShapeTextView submitButton;

    /**
     * Created on the first pay-type tap and reused after that; it stays null until then, which
     * onDestroy checks.
     */
    public SelectPayTypePop payTypePop;
    public WithDrawalPriceInfoAdapter priceAdapter;

    /**
     * Entry point: the balance is passed as a string and parsed with BigDecimal only at submit
     * time.
     */
    public static void start(Context context,String money){
        Intent intent = new Intent(context,ApplyWithdrawalActivity.class);
        intent.putExtra("balance",money);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        balanceText = findViewById(R.id.tv_balance);
        priceList = findViewById(R.id.rv_price);
        amountInput = findViewById(R.id.et_amount);
        clearButton = findViewById(R.id.fl_clear);
        allAmountButton = findViewById(R.id.tv_allAmount);
        payTypeLayout = findViewById(R.id.ll_payType);
        payTypeText = findViewById(R.id.tv_payType);
        payeeAccountInput = findViewById(R.id.et_payeeAccount);
        payeeNameInput = findViewById(R.id.et_payeeName);
        payeePhoneInput = findViewById(R.id.et_payeePhone);
        agreementText = findViewById(R.id.tv_agreement);
        submitButton = findViewById(R.id.stv_submit);
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable(true) has the bar library adjust the layout when the soft keyboard opens.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true,0.2f).titleBar(mTitleBar).keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        // Read before super.initData and before the views are filled; nullToEmpty below shows a
        // missing balance as empty text.
        balance = getIntent().getStringExtra("balance");
        super.initData();
        // The right title opens the withdrawal record list through rightTitleViewClick.
        setRightTitleView("提现记录");

        balanceText.setText(StringUtils.nullToEmpty(balance));
        priceList.setHasFixedSize(true);
        // Four columns put the four preset amounts in a single row.
        priceList.setLayoutManager(new GridLayoutManager(this,4, RecyclerView.VERTICAL,false));
        priceAdapter = new WithDrawalPriceInfoAdapter();
        priceList.setAdapter(priceAdapter);
        List<PriceInfoModel> priceInfoModels = new ArrayList<>();
        // Preset amounts are 2000, 5000, 10000 and 20000; tapping one copies its price string into
        // the amount input.
        PriceInfoModel model1 = new PriceInfoModel("1","2000",false);
        PriceInfoModel model2 = new PriceInfoModel("2","5000",false);
        PriceInfoModel model3 = new PriceInfoModel("3","10000",false);
        PriceInfoModel model4 = new PriceInfoModel("4","20000",false);
        priceInfoModels.add(model1);
        priceInfoModels.add(model2);
        priceInfoModels.add(model3);
        priceInfoModels.add(model4);
        priceAdapter.setNewData(priceInfoModels);

        // Only the 《提现说明》 part gets the colour and the click span, which opens the instructions
        // page in the in-app web view.
        SpannableStringBuilder strJu = new SpanUtils()
                .append("注意:提交提现申请后,平台完成审核后在3个工作日内将款项划拨至您指定账户。请确保您提供的为您本人实名收款账户,且真实有效,否则将审核不通过无法提现。如因您填写的信息有误导致平台给您转账错误所引起的一切后果由您本人承担。请仔细阅读")
                .append("《提现说明》")
                .setForegroundColor(Color.parseColor("#4870E0"))
                .setClickSpan(Color.parseColor("#4870E0"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyWebViewActivity.newIntance(ApplyWithdrawalActivity.this,"提现说明","https://api.example/CashWithdrawalInstructions.html",true,false);
                    }
                })
                .create();

        // LinkMovementMethod is needed for the click span to receive taps, and the transparent
        // highlight hides the press highlight on the link.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(ContextCompat.getColor(PhoneUtils.getContext(), android.R.color.transparent));
        agreementText.setText(strJu);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The watcher only toggles the clear button: hidden while the field is empty and shown
        // otherwise, including when a preset or the clear button changes the text.
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(StringUtils.isEmpty(editable.toString())){
                    clearButton.setVisibility(View.GONE);
                }else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // This activity is the listener for all four views, and customClick sorts the taps by view
        // id.
        priceAdapter.setOnItemClickListener(this);
        clearButton.setOnClickListener(this);
        allAmountButton.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void rightTitleViewClick() {
        WithdrawalRecordActivity.start(this);
    }

    @Override
    public int getLayoutId() {
        // Fixed layout resource id literal; it must point to the layout that holds the ids bound
        // in initView.
        return 2131427376;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Replaces any typed amount with the preset and moves the cursor after it, so further
        // typing appends to it.
        PriceInfoModel model = priceAdapter.getItem(position);
        amountInput.setText(model.getPrice());
        PhoneUtils.moveCursorToEnd(amountInput);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()){
            case R.id.fl_clear:
                amountInput.setText("");
                break;
            case R.id.tv_allAmount:
                // Copies the displayed balance rather than the balance field, so a missing extra
                // gives an empty amount.
                amountInput.setText(balanceText.getText().toString());
                PhoneUtils.moveCursorToEnd(amountInput);
                break;
            case R.id.ll_payType:
                // The pay type list is read from DictionaryOptions only once, when the popup is
                // first built.
                if(payTypePop==null){
                    payTypePop = new SelectPayTypePop(this, DictionaryOptions.getInstance().getPayTypes(),this);
                }
                payTypePop.showPopupWindow();
                break;
            case R.id.stv_submit:
                submitWithdrawal();
                break;
        }
    }

    @Override
    public void onPayTypeSelected(PayTypeModel model) {
        // The id goes into the view tag; submitWithdrawal checks and sends the tag, not the
        // displayed text.
        payTypeText.setTag(model.getId());
        payTypeText.setText(StringUtils.nullToEmpty(model.getText()));
    }
    //提交提现申请
    public void submitWithdrawal() {
        // An empty amount is rejected first, so the BigDecimal parsing below always gets text.
        if (StringUtils.isEmpty(amountInput.getText().toString())) {
            showShortToast("请输入要提现的金额");
        }else {
            // A null or empty balance counts as 0, so any positive amount then fails as
            // insufficient. Example: balance "1500.50" minus amount "2000" is -499.50, which shows
            // the insufficient-balance toast; BigDecimal keeps the subtraction exact.
            BigDecimal balanceDecimal = new BigDecimal(StringUtils.defaultIfEmpty(balance, "0"));
            BigDecimal amountDecimal = new BigDecimal(amountInput.getText().toString());
            BigDecimal balanceSub = balanceDecimal.subtract(amountDecimal);//做减法
            if (balanceSub.doubleValue() < 0) {
                showShortToast("账户余额不足");
            } else {
                // This runs after the balance test, so a zero amount with any non-negative balance
                // lands here.
                if(new BigDecimal(amountInput.getText().toString()).doubleValue()<=0){
                    showShortToast("请输入要提现的金额");
                }else if(new BigDecimal(amountInput.getText().toString()).subtract(new BigDecimal("1000")).doubleValue()<0){
                    showShortToast("单笔提现最低1000元");
                }else if (payTypeText.getTag() == null || StringUtils.isEmpty(String.valueOf(payTypeText.getTag()))) {
                    showShortToast("请选择支付方式");
                }else if (StringUtils.isEmpty(payeeAccountInput.getText().toString())) {
                    showShortToast("请输入收款账号");
                }else if (StringUtils.isEmpty(payeeNameInput.getText().toString())) {
                    showShortToast("请输入收款人姓名");
                }else if (StringUtils.isEmpty(payeePhoneInput.getText().toString())) {
                    showShortToast("请输入联系人手机号");
                }else if (!"1".equals(String.valueOf(payeePhoneInput.getText().charAt(0))) || payeePhoneInput.getText().length() != 11) {
                    showShortToast("请输入正确的手机号码");
                }else{
                    showWaitDialog();
                    // Sends the pay type id, the payee details, the amount, the original balance
                    // string and a fixed "1".
                    BaseModel.sendApplyWithdrawalRequest(TAG,String.valueOf(payTypeText.getTag()),payeeAccountInput.getText().toString(),payeeNameInput.getText().toString(),payeePhoneInput.getText().toString(),amountInput.getText().toString(),balance,"1", new ResultCallback<BaseModel>() {
                        @Override
                        public void onResult(BaseModel model, String errorMsg) {
                            hideWaitDialog();
                            showShortToast(errorMsg);
                        }

                        @Override
                        public void onSuccess(BaseModel model) {
                            hideWaitDialog();
                            // Finishing after opening the success screen keeps the filled form out
                            // of the back stack.
                            SuccessActivity.start(ApplyWithdrawalActivity.this,"提现成功!","返回我的账户");
                            goFinish();
                        }
                    });
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Releases the popup only if it was ever created.
        super.onDestroy();
        if(payTypePop!=null){
            payTypePop.release();
        }
    }
}
