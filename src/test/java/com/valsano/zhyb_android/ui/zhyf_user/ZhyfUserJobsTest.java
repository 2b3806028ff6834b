package com.valsano.zhyb_android.ui.zhyf_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_user.activity.AddAddressActivtiy_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.AddressManageActivtiy;
import com.valsano.zhyb_android.ui.zhyf_user.model.AddressManageModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Jobs 94-110, the pharmacy mall for insured persons, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZhyfUserJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    /** Screens take one click per 500 ms, so each click waits that long first. */
    private static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while background work and requests finish, up to 15 s. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job106_anAddressIsCheckedPickedGeocodedSavedAndListed() throws Exception {
        AddAddressActivtiy_user add = Robolectric.buildActivity(AddAddressActivtiy_user.class).setup().get();
        waitUntil(() -> add.cityList != null);

        click(add, R.id.submitButton);
        assertToast("请输入收货人姓名");
        add.consigneeName.setText("张三");
        add.phone.setText("23800000000");
        click(add, R.id.submitButton);
        assertToast("请输入正确的电话号码");
        add.phone.setText("13800000106");
        click(add, R.id.submitButton);
        assertToast("请选择所在地区");

        click(add, R.id.region);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("北京市北京市东城区", add.region.getText().toString());
        click(add, R.id.submitButton);
        assertToast("请输入详细地址");

        add.detailAddress.setText("长安街1号");
        Address found = new Address(Locale.CHINA);
        found.setLatitude(39.9);
        found.setLongitude(116.4);
        shadowOf(new Geocoder(add)).setFromLocation(Collections.singletonList(found));
        click(add, R.id.submitButton);
        waitUntil(add::isFinishing);
        assertToast("保存成功");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        AddressManageActivtiy list = Robolectric.buildActivity(AddressManageActivtiy.class).setup().get();
        waitUntil(() -> list.adapter.getData().size() > 0);
        boolean listed = false;
        for (Object o : list.adapter.getData()) {
            AddressManageModel.DataBean address = (AddressManageModel.DataBean) o;
            listed |= "张三".equals(address.getFullName()) && "13800000106".equals(address.getPhone());
        }
        assertTrue(listed);
    }
}
