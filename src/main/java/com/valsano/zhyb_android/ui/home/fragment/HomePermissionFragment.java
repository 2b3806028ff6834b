/*
 * Checks on home-screen startup whether the server offers a newer build and, if so, shows an
 * update popup. initData starts the request, and onSuccess compares the installed version code
 * with the server's internal version number. It then either shows UpdatePop or goes straight to
 * notifyUpdateFinished. Both popup buttons and every no-popup path in onSuccess end in
 * notifyUpdateFinished, which calls the onUpdateFinished hook that subclasses override to continue
 * after the check. When the user cancels an optional version, it is stored under the
 * "noCommonUpdated" key so that version is not offered again.
 */
package com.valsano.zhyb_android.ui.home.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.frame.compiler.utils.PhoneUtils;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.ui.home.model.CheckVersionUpdateModel;
import com.valsano.zhyb_android.widget.pop.UpdatePop;

import api.ResultCallback;

import app.auth.KeyValueStore;

import app.dialog.CustomDialog;

import config.AppConfig;

public abstract class HomePermissionFragment extends BaseFragment {

    public UpdatePop updatePop;
    public CustomDialog dialog;

    @Override
    public void initData() {
        super.initData();
        // The version check runs each time initData runs, after the base setup has finished.
        checkVersion();
    }

    public void checkVersion() {
        checkVersionUpdate();
    }

    public void onUpdateFinished() {
        //空实现
    }

    private void checkVersionUpdate() {
        CheckVersionUpdateModel.sendCheckVersionUpdateRequest(TAG, new ResultCallback<CheckVersionUpdateModel>() {
            @Override
            public void onResult(CheckVersionUpdateModel checkVersionUpdateModel, String msg) {
                // This path only shows msg. notifyUpdateFinished is not called here, so
                // onUpdateFinished does not run when this callback fires.
                showShortToast(msg);
            }

            @Override
            public void onSuccess(CheckVersionUpdateModel checkVersionUpdateModel) {
                CheckVersionUpdateModel.DataBean dataBean = checkVersionUpdateModel.getData();
                if (dataBean != null) {
                    int curCode = PhoneUtils.getVersionCode(getContext());
                    int newCode = dataBean.getInteriorVersionNum();
                    // Example: installed code 10 and server 12 open the popup. Server 12 with
                    // installed 12, or server 9, skip the popup and run the hook.
                    if (curCode < newCode) {
                        showUpdateDialog(dataBean.getContent(), dataBean.getUrl(), dataBean.getIsConstraint(), dataBean.getInteriorVersionNum());
                    } else {
                        notifyUpdateFinished();
                    }
                } else {
                    notifyUpdateFinished();
                }
            }
        });
    }

    public final void showUpdateDialog(String content, String url, String isConstraint, int versionNum) {
        String saveVersionNum = KeyValueStore.getStringWithDefault("noCommonUpdated", "");
        // The skip applies only to optional updates ("0") whose number equals the one last
        // cancelled. Example: with "12" stored, server version 12 is skipped, but 13 gives "13"
        // and the popup shows again. Any isConstraint other than "0" is always shown.
        if ("0".equals(isConstraint) && String.valueOf(versionNum).equals(saveVersionNum)) {
            notifyUpdateFinished();
            return;
        }

        // Only "1" makes the popup forced; any other value, including null, gives an optional one.
        updatePop = new UpdatePop(getContext(), content, "1".equals(isConstraint), new UpdatePop.ActionListener() {
            @Override
            public void onConfirm() {
                if (AppConfig.isPos) {
                    openAppDetail();
                } else {
                    openBrowser(url);
                }
                // Runs right after the store screen or browser is launched, not after any install
                // finishes.
                notifyUpdateFinished();
            }

            @Override
            public void onCancel() {
                // Stored as a string so the check at the top of this method can compare it with
                // String.valueOf(versionNum).
                KeyValueStore.putString("noCommonUpdated", String.valueOf(versionNum));
                notifyUpdateFinished();
            }
        });
        updatePop.showPopupWindow();
    }

    public final void notifyUpdateFinished() {
        onUpdateFinished();
    }

    private void openAppDetail() {
        Intent intent = new Intent();
        intent.putExtra("packageName", "com.valsano.zhyb_android");
        intent.setComponent(new ComponentName("com.dralero.cpay.applicationshop", "com.dralero.cpay.applicationshop.activity.AppDetailActivity"));
        startActivity(intent);
    }

    private void openBrowser(String url) {
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
        openUrlIntent.setData(Uri.parse(url));
        // resolveActivity returns null when no installed app handles the URI. In that case
        // startActivity is never reached and a toast reports a bad link or missing browser.
        if (openUrlIntent.resolveActivity(getContext().getPackageManager()) != null) {
            Intent chooser = Intent.createChooser(openUrlIntent, "请选择浏览器");
            startActivity(chooser);
        } else {
            showShortToast("链接错误或无浏览器");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the popup's listener and dismisses it, then clears both fields so nothing is
        // reused after destruction.
        if (updatePop != null) {
            updatePop.releaseListener();
            updatePop.dismiss();
            updatePop = null;
        }
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }
}
