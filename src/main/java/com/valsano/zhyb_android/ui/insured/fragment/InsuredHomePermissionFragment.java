/*
 * Checks the server for a newer build when the fragment's data is initialised and, if there is
 * one, shows an update popup. requestVersionCheck compares the installed version code with the
 * server's internal version number and passes the text, download URL and constraint flag to
 * showUpdatePop. showUpdatePop skips an optional update the user already dismissed, or else builds
 * an UpdatePop. Confirming opens an app-store detail screen when AppConfig.isPos is set and the
 * download URL in a browser otherwise; cancelling records the skipped version. onDestroy releases
 * and dismisses the popup.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import api.ResultCallback;

import app.auth.KeyValueStore;

import com.frame.compiler.utils.PhoneUtils;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.ui.home.model.CheckVersionUpdateModel;
import com.valsano.zhyb_android.widget.pop.UpdatePop;

import config.AppConfig;

/**
 * 检测版本更新
 */

public abstract class InsuredHomePermissionFragment extends BaseFragment {

    //版本更新
    public UpdatePop updatePop;

    /**
     * 请求版本检测
     */
    private void requestVersionCheck() {
        CheckVersionUpdateModel.sendCheckVersionUpdateRequest(TAG, new ResultCallback<CheckVersionUpdateModel>() {
            @Override
            public void onSuccess(CheckVersionUpdateModel model) {
                CheckVersionUpdateModel.DataBean data = model.getData();
                // No data means no popup; the non-success path below only shows a toast.
                if (data != null) {
                    //比较版本号，是否是当前最新内部版本号
                    if (PhoneUtils.getVersionCode(getContext()) < data.getInteriorVersionNum()) {
                        showUpdatePop(data.getContent(), data.getUrl(), data.getIsConstraint(), data.getInteriorVersionNum());
                    }
                }
            }

            @Override
            public void onResult(CheckVersionUpdateModel result, String message) {
                showShortToast(message);
            }
        });
    }

    /**
     * 显示更新弹出框
     */
    private void showUpdatePop(String content, String url, String isConstraint, int interiorVersionNum) {
        //不是强制，且那之前是不升级的版本，就不弹出升级提示弹框
        String noCommonUpdated = KeyValueStore.getStringWithDefault("noCommonUpdated", "");
        // "0" marks an optional update. If version 105 was cancelled earlier, "105" is stored and
        // an optional 105 is skipped, while 106 or any forced update still shows. Only "1" makes
        // the popup forced.
        if ("0".equals(isConstraint) && String.valueOf(interiorVersionNum).equals(noCommonUpdated))
            return;
        updatePop = new UpdatePop(getContext(), content, "1".equals(isConstraint), new UpdatePop.ActionListener() {
            @Override
            public void onConfirm() {
                if (AppConfig.isPos) {
                    //进入应用商店
                    openAppDetail();
                } else {
                    //跳转网页
                    openBrowser(url);
                }
            }

            @Override
            public void onCancel() {
                // Only the latest cancelled version is stored, so each newer optional release
                // prompts again.
                KeyValueStore.putString("noCommonUpdated", String.valueOf(interiorVersionNum));
            }
        });
        updatePop.showPopupWindow();
    }

    /**
     * 跳转浏览器下载
     *
     * @param url 下载地址
     */
    private void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        //检测是否安装有浏览器
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            showShortToast("链接错误或无浏览器");
        }
    }

    /**
     * 跳转应用商店下载升级
     */
    private void openAppDetail() {
        Intent intent = new Intent();
        intent.putExtra("packageName", "com.valsano.zhyb_android");
        // An explicit component opens one fixed store activity directly, with the package-name
        // extra passed along.
        intent.setComponent(new ComponentName("com.dralero.cpay.applicationshop", "com.dralero.cpay.applicationshop.activity.AppDetailActivity"));
        startActivity(intent);
    }

    /**
     * 检测升级版本
     */
    public void checkUpdate() {
        requestVersionCheck();
    }

    @Override
    public void initData() {
        super.initData();
        checkUpdate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the listener before dismissing drops the popup's hold on this fragment's
        // callbacks, and nulling the field lets a later check build a fresh popup.
        if (updatePop != null) {
            updatePop.releaseListener();
            updatePop.dismiss();
            updatePop = null;
        }
    }
}
