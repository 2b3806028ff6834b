package com.valsano.zhyb_android.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.mine.activity.AboutUsActivity;
import com.valsano.zhyb_android.ui.mine.activity.HelpActivity;
import com.valsano.zhyb_android.ui.mine.activity.HelpDetailActivity;
import com.valsano.zhyb_android.ui.mine.activity.UpdateUnionsActivity;
import com.valsano.zhyb_android.ui.mine.activity.VideoPlaySingleActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.mine.model.HelpListModel;
import com.valsano.zhyb_android.ui.mine.model.UnionsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** Jobs 45-47 and 49: union choice, help items, the agreement pages and the scanner's result. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static HelpListModel.DataBean help(String type, String title, String link) {
        HelpListModel.DataBean item = new HelpListModel.DataBean();
        item.setType(type);
        item.setTitle(title);
        item.setLink(link);
        return item;
    }

    @Test
    public void unionsListTheThreeOptionsAndATapMovesTheSelection() {
        UpdateUnionsActivity activity = Robolectric.buildActivity(UpdateUnionsActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_unions);
        com.valsano.zhyb_android.ui.mine.adapter.UnionsAdapter adapter =
                (com.valsano.zhyb_android.ui.mine.adapter.UnionsAdapter) list.getAdapter();
        assertEquals(3, adapter.getData().size());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.onItemClick(adapter, LayoutInflater.from(activity).inflate(R.layout.item_unions, list, false), 1);
        UnionsModel selected = adapter.getSelectedItem();
        assertEquals("2", selected.getText());
        assertTrue(selected.isSelect());
    }

    @Test
    public void helpItemsOpenTheScreenTheirTypeNames() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        activity.adapter.setNewData(Arrays.asList(help("2", "使用说明", "17"), help("3", "官网", "https://api.example/help.html"),
                help("4", "操作视频", "https://api.example/help.mp4"), help("5", "", "")));

        activity.onItemClicked(activity.adapter, null, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("17", detail.getStringExtra("id"));

        activity.onItemClicked(activity.adapter, null, 1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.example/help.html", web.getStringExtra("url"));

        activity.onItemClicked(activity.adapter, null, 2);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlaySingleActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://api.example/help.mp4", video.getStringExtra("path"));

        activity.onItemClicked(activity.adapter, null, 3);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutOpensTheAgreementPages() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        click(about, R.id.tv_user_agreement);
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://api.service.example/UserAgreement.html", agreement.getStringExtra("url"));
        click(about, R.id.tv_privacy_policy);
        assertEquals("https://api.service.example/PrivacyPolicy.html", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void zbarScanReturnsTheScannedCode() {
        QRCodeView.setScanResult("6901234567892");
        ZbarScanActivity scan = Robolectric.buildActivity(ZbarScanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("6901234567892", shadowOf(scan).getResultIntent().getStringExtra("scanResult"));
    }
}
