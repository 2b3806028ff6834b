/*
 * Collects a withdrawal request against the deposit balance passed in at launch and submits it to
 * the server. initData shows the balance and enables submit only when the balance parses as a
 * positive number. It also builds the notice text with a clickable link to the withdrawal
 * instructions page. Taps on clear, withdraw-all, the pay type row and submit are dispatched in
 * customClick. submitWithdrawal checks the fields in a fixed order and stops at the first failure
 * with a toast. It then sends the fields together with depositBalance. Success opens
 * SuccessActivity and finishes this screen, and failure shows the server's message.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.SpanUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;
import com.valsano.zhyb_android.widget.pop.SelectPayTypePop;

import java.math.BigDecimal;

import api.ResultCallback;

import app.auth.DictionaryOptions;

public class BondWithdrawalActivity extends BaseActivity implements SelectPayTypePop.PayTypeListener {
    public TextView balanceText; // 可提现保证金
    public EditText amountInput; // 提现金额输入框
    public FrameLayout clearButton; // 清空按钮
    public TextView allInButton; // 全部提现
    public LinearLayout payTypeLayout; // 付款方式布局
    public TextView payTypeText; // 付款方式
    public EditText payeeAccount; // 收款账号
    public EditText payeeName; // 收款人姓名
    public EditText payeePhone; // 联系人手机号
    public TextView noticeText; // 注意事项
    public ShapeTextView submitButton; // 提交

    /**
     * Comes from the launch extra and may be null. It is shown in balanceText, gates the submit
     * button and is sent with the request.
     */
    public String depositBalance;

    public SelectPayTypePop payTypePop;

    public static void launch(Context context, String depositBalance) {
        Intent intent = new Intent(context, BondWithdrawalActivity.class);
        intent.putExtra("depositBalance", depositBalance);
        context.startActivity(intent);
    }

    /**
     * The checks run in order: amount, pay type, payee account, payee name, phone. Only the first
     * failing check shows its prompt.
     */
    public final void submitWithdrawal() {
        if (StringUtils.isEmpty(amountInput.getText().toString())) {
            showShortToast("请输入要提现的金额");
            return;
        } else {
            // Zero, negative or non-numeric amounts get the same prompt as an empty field.
            try {
                // For example, "0.00" and "-5" fail this comparison, while "12.5" passes.
                if (new BigDecimal(amountInput.getText().toString()).doubleValue() <= 0) {
                    showShortToast("请输入要提现的金额");
                    return;
                }
            } catch (NumberFormatException e) {
                showShortToast("请输入要提现的金额");
                return;
            }
        }

        // The tag is written only by onPayTypeSelected, so a null tag means no pay type has been
        // chosen.
        if (payTypeText.getTag() == null || StringUtils.isEmpty(String.valueOf(payTypeText.getTag()))) {
            showShortToast("请选择支付方式");
            return;
        }

        if (StringUtils.isEmpty(payeeAccount.getText().toString())) {
            showShortToast("请输入收款账号");
            return;
        }

        if (StringUtils.isEmpty(payeeName.getText().toString())) {
            showShortToast("请输入收款人姓名");
            return;
        }

        if (StringUtils.isEmpty(payeePhone.getText().toString())) {
            showShortToast("请输入联系人手机号");
            return;
        } else {
            // The empty check above guarantees charAt(0) exists. A number must be exactly 11
            // characters and begin with "1", so a 10-character entry or one starting with "2" is
            // rejected.
            if (!"1".equals(String.valueOf(payeePhone.getText().charAt(0))) || payeePhone.getText().length() != 11) {
                showShortToast("请输入正确的手机号码");
                return;
            }
        }

        showWaitDialog();

        // Sends the pay type id, the payee account, name and phone, the amount exactly as typed,
        // depositBalance and the fixed argument "2".
        BaseModel.sendApplyWithdrawalRequest(TAG,
                String.valueOf(payTypeText.getTag()),
                payeeAccount.getText().toString(),
                payeeName.getText().toString(),
                payeePhone.getText().toString(),
                amountInput.getText().toString(),
                depositBalance,
                "2",
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel object) {
                        hideWaitDialog();

                        SuccessActivity.start(BondWithdrawalActivity.this, "提现成功!", "返回我的账户");
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();

                        showShortToast(msg);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bond_withdrawal;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        switch (view.getId()) {
            case R.id.flayout_bond_withdrawal_clear:
                // Emptying the field fires the watcher from initEvent, which hides the clear
                // button again.
                amountInput.setText("");
                break;

            case R.id.tv_bond_withdrawal_allIn:
                // Copies the displayed balance into the amount field and hides the keyboard. This
                // still goes through the same validation on submit.
                amountInput.setText(balanceText.getText().toString());
                PhoneUtils.hideKeyboard(amountInput);
                break;

            case R.id.llayout_bond_withdrawal_payType:
                if (payTypePop == null) {
                    // Uses DictionaryOptions.getPayTypes(), a different list from the one the
                    // recharge page shows.
                    payTypePop = new SelectPayTypePop(this, DictionaryOptions.getInstance().getPayTypes(), BondWithdrawalActivity.this);
                }

                payTypePop.showPopupWindow();
                break;

            case R.id.tv_bond_withdrawal_submit:
                submitWithdrawal();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        balanceText = findViewById(R.id.tv_bond_withdrawal_balance);
        amountInput = findViewById(R.id.et_bond_withdrawal_amount);
        clearButton = findViewById(R.id.flayout_bond_withdrawal_clear);
        allInButton = findViewById(R.id.tv_bond_withdrawal_allIn);
        payTypeLayout = findViewById(R.id.llayout_bond_withdrawal_payType);
        payTypeText = findViewById(R.id.tv_bond_withdrawal_payType);
        payeeAccount = findViewById(R.id.et_bond_withdrawal_payeeAccount);
        payeeName = findViewById(R.id.et_bond_withdrawal_payeeName);
        payeePhone = findViewById(R.id.et_bond_withdrawal_payeePhone);
        noticeText = findViewById(R.id.tv_bond_withdrawal_notice);
        submitButton = findViewById(R.id.tv_bond_withdrawal_submit);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText also triggers this watcher, so the clear button tracks typing, clearing
                // and withdraw-all alike.
                if (StringUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        clearButton.setOnClickListener(this);
        allInButton.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Read before super.initData() runs, so the field is already set if that method relies on
        // it.
        depositBalance = getIntent().getStringExtra("depositBalance");

        super.initData();

        balanceText.setText(StringUtils.orEmpty(depositBalance));

        // A missing extra makes new BigDecimal(null) throw NullPointerException, which disables
        // submit, as "0" or "abc" would.
        try {
            if (new BigDecimal(depositBalance).doubleValue() > 0) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        } catch (NumberFormatException | NullPointerException e) {
            submitButton.setEnabled(false);
        }

        // The notice ends with a colored, clickable segment that opens the instructions page in
        // MyWebViewActivity.
        SpannableStringBuilder spannableString = new SpanUtils()
                .append("注意：提交提现申请后，平台完成审核后在10个工作日内将款项划拨至您指定账户。请确保您提供的为您本人实名收款账户，且真实有效，否则将审核不通过无法提现。如因您填写的信息有误导致平台给您转账错误所引起的一切后果由您本人承担。请仔细阅读")
                .append("《提现说明》")
                .setForegroundColor(Color.parseColor("#4870E0"))
                .setClickSpan(Color.parseColor("#4870E0"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyWebViewActivity.newIntance(BondWithdrawalActivity.this, "提现说明", "https://api.insurance.example/CashWithdrawalInstructions.html", true, false);
                    }
                })
                .create();

        // LinkMovementMethod is what lets the click span receive taps. The transparent highlight
        // keeps the link from being shaded while pressed.
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        noticeText.setHighlightColor(ContextCompat.getColor(PhoneUtils.getAppContext(), android.R.color.transparent));
        noticeText.setText(spannableString);
    }

    @Override
    public void initImmersionBar() {
        // Uses dark status bar icons. keyboardEnable lets ImmersionBar adjust the layout for the
        // soft keyboard used by the several input fields.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleBar)
                .keyboardEnable(true);

        mImmersionBar.init();
    }

    @Override
    public void onPayTypeSelected(PayTypeModel model) {
        // The id stored as the tag is what submitWithdrawal validates and sends as the pay type.
        payTypeText.setTag(model.getId());
        payTypeText.setText(StringUtils.orEmpty(model.getText()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (payTypePop != null) {
            payTypePop.release();
        }
    }
}
