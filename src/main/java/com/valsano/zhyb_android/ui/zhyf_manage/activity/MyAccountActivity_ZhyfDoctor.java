/*
 * Doctor account screen that shows the balance and online prescription amount from one account
 * request, plus two tabs of prescription income lists. initData builds the pager first, then shows
 * a wait dialog while loadAccount runs; both callbacks close the dialog. The withdraw button opens
 * the withdrawal screen with the balance text currently displayed.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.OpenPrescrIncomeFragment_doctor;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyAccountModel_doctor;

import java.util.Arrays;

import api.ResultCallback;

public class MyAccountActivity_ZhyfDoctor extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAccountActivity_ZhyfDoctor.class));
    }

    public TextView balanceText;
    public ShapeTextView withdrawButton;
    public TextView prescriptionAmountText;
    public SlidingTabLayout tabLayout;
    public CustomViewPager viewPager;
    /**
     * Order must match the indexes in setupViewPager's getItem: index 0 gets the first title and
     * index 1 the second.
     */
    public String [] tabTitles = {"药店开处方收入", "购药开处方收入"};

    @Override
    public void initView() {
        super.initView();
        balanceText = findViewById(R.id.balance_text);
        withdrawButton = findViewById(R.id.withdraw_button);
        prescriptionAmountText = findViewById(R.id.prescription_amount_text);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Clicks are routed to customClick, which dispatches by view id.
        withdrawButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.withdraw_button) {
            // The balance is passed as the displayed text, so before loadAccount succeeds the
            // withdrawal screen receives whatever the label held before loading.
            ApplyWithdrawalActivity_doctor.start(this, balanceText.getText().toString());
        }
    }

    @Override
    public void initData() {
        super.initData();
        setupViewPager();
        showWaitDialog();
        loadAccount();
    }

    /**
     * 设置ViewPager
     */
    public final void setupViewPager() {
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int itemIndex) {
                OpenPrescrIncomeFragment_doctor mTabFragment;
                // Index 0 creates the fragment with an empty first argument and type "4". Index 1
                // uses "3" for both arguments. Any other index falls back to the index-0
                // arguments.
                String type = "4";
                switch (itemIndex) {
                    case 0:
                        type = "4";
                        mTabFragment = OpenPrescrIncomeFragment_doctor.newInstance("", type);
                        break;
                    case 1:
                        type = "3";
                        mTabFragment = OpenPrescrIncomeFragment_doctor.newInstance("3", type);
                        break;
                    default:
                        mTabFragment = OpenPrescrIncomeFragment_doctor.newInstance("", type);
                        break;
                }
                return mTabFragment;
            }
        };
        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        // The tab layout is bound only after the pager has its adapter and titles.
        tabLayout.setViewPager(viewPager);

    }

    public final void loadAccount() {
        MyAccountModel_doctor.sendMyAccountRequest_doctor(TAG, "", new ResultCallback<MyAccountModel_doctor>() {
            @Override
            public void onSuccess(MyAccountModel_doctor model_doctor) {
                hideWaitDialog();
                MyAccountModel_doctor.DataBean dataBean = model_doctor.getData();
                // A response without data leaves both labels unchanged; null fields are shown as
                // empty text.
                if (dataBean != null) {
                    balanceText.setText(StringUtils.nullToEmpty(dataBean.getAccountBalance()));
                    prescriptionAmountText.setText(StringUtils.nullToEmpty(dataBean.getOnlinePrescriptionAmount()));
                }
            }

            @Override
            public void onResult(MyAccountModel_doctor model, String code) {
                hideWaitDialog();
                // The failure code is shown directly as the toast text.
                showShortToast(code);
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account_zhyf;
    }
}
