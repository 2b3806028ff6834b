package com.valsano.zhyb_android.ui.zhyf_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderDetailActivity_user_v2;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderListActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.OrderListFragment_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderListModel_user;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.auth.InsuredUserStore;

/** An order awaiting payment is paid in WeChat's mini program, which the device doesn't have installed. */
@RunWith(RobolectricTestRunner.class)
public class ZhyfUserWeChatTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void startAfresh() {
        InsuredUserStore.clearData(false);
        AppRun.resetClickThrottle();
    }

    /** Whether the WeChat SDK was asked if WeChat is installed, and found it not. */
    private static boolean weChatFoundMissing() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("isWXAppInstalled ex"));
    }

    @Test
    public void payingAnOrderWithoutWeChatOpensNoSuccessPage() {
        InsuredMainActivity main = ZhyfUserJobsTest.loggedIn();
        AppRun.clickText(main.getWindow().getDecorView(), "我的");
        AppRun.clickText(main.getWindow().getDecorView(), "待付款");
        OrderListActivity_user orders = AppRun.follow(main);
        OrderListFragment_user awaiting = (OrderListFragment_user) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment_user && "1".equals(f.getArguments().getString("status"))
                        && "0".equals(f.getArguments().getString("isPrescription"))).findFirst().get();
        AppRun.waitFor(() -> awaiting.adapter != null && awaiting.adapter.getData().size() > 0);
        int row = 0;
        while (!"DD20240105".equals(((OrderListModel_user.DataBean) awaiting.adapter.getItem(row)).getOrderNo())) {
            row++;
        }
        awaiting.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        awaiting.recyclerView.layout(0, 0, 1080, 1920);
        AppRun.clickText(awaiting.recyclerView.findViewHolderForAdapterPosition(row).itemView, "立即支付");
        OrderDetailActivity_user_v2 order = AppRun.follow(orders);
        AppRun.waitFor(() -> order.orderDetail != null);

        assertEquals("立即支付", order.rightButton.getText().toString());
        org.robolectric.Shadows.shadowOf(order).clearNextStartedActivities();
        AppRun.forgetOpened();
        AppRun.click(order.rightButton);
        AppRun.waitFor(ZhyfUserWeChatTest::weChatFoundMissing);
        // Back from where WeChat would have been: the order was never handed off, so it isn't shown as paid.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(order);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        assertTrue(!AppRun.opened(order));
        assertEquals("1", order.orderDetail.getOrderStatus());
        // Where WeChat takes the order (the launch records the hand-off) and the payment is
        // cancelled there, the way back finds the order unpaid: no success page either.
        order.returnFromPay = true;
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(order);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        AppRun.waitFor(() -> !order.isWaitShow());
        assertTrue(!AppRun.opened(order));
    }
}
