/*
 * Lets the user view, clear and rename two download folders, one for outpatient logs and one for
 * electronic prescriptions. The displayed folder is read from DictionaryOptions both in initData
 * and after a rename; a rename itself writes a key in KeyValueStore. Clearing first asks for
 * confirmation in one shared CustomDialog, then empties the folder on a worker thread behind a
 * wait dialog. Renaming reuses one UpdatePathPop for both folders. Both helpers are created on
 * first use and released in onDestroy.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.FileUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.widget.pop.UpdatePathPop;

import app.auth.DictionaryOptions;
import app.auth.KeyValueStore;
import app.dialog.CustomDialog;
import storage.AppPaths;

public class DownloadPathActivity extends BaseActivity {

    public TextView outpatLogPathText;
    public ShapeTextView clearOutpatLogButton, changeOutpatLogButton;

    public TextView elecPrescrPathText;
    public ShapeTextView clearElecPrescrButton, changeElecPrescrButton;

    /**
     * Created on the first change-path tap and shared by both folders; each opening resets its
     * label, input text and listener.
     */
    public UpdatePathPop pathPop;
    /**
     * Shared by both clear buttons and created on first use.
     */
    public CustomDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_path;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, DownloadPathActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The labels show what DictionaryOptions returns at this moment; afterwards each is
        // refreshed only when a rename of its folder is confirmed.
        outpatLogPathText.setText(DictionaryOptions.getInstance().getOutpatientLogDir());
        elecPrescrPathText.setText(DictionaryOptions.getInstance().getElecPrescriptionDir());
    }

    @Override
    public void initEvent() {
        super.initEvent();
        clearOutpatLogButton.setOnClickListener(this);
        changeOutpatLogButton.setOnClickListener(this);

        clearElecPrescrButton.setOnClickListener(this);
        changeElecPrescrButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        outpatLogPathText = findViewById(R.id.tv_download_path01);
        clearOutpatLogButton = findViewById(R.id.stv_clear_outpatient_log);
        changeOutpatLogButton = findViewById(R.id.stv_change_outpatient_log_path);

        elecPrescrPathText = findViewById(R.id.tv_download_path02);
        clearElecPrescrButton = findViewById(R.id.stv_clear_elec_prescription);
        changeElecPrescrButton = findViewById(R.id.stv_change_elec_prescription_path);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // releaseListener is called before the reference is dropped. The listener set in
        // customClick is an anonymous class, so it holds a reference to this activity.
        if (pathPop != null){
            pathPop.releaseListener();
            pathPop = null;
        }

        if (confirmDialog != null){
            confirmDialog.clearView();
            confirmDialog = null;
        }
    }

    public final void clearOutpatLog() {
        // The wait dialog goes up on the calling thread before the task is queued and comes down
        // only in onSuccess.
        showWaitDialog();
        ThreadUtils.executeTask(new ThreadUtils.Task<Void>() {
            @Override
            public void onSuccess(@Nullable Void result) {
                hideWaitDialog();
                showShortToast("清除成功");
            }

            @Override
            public Void doInBackground() throws Throwable {
                // The folder is looked up when the worker runs, not when the button was tapped.
                FileUtils.clearDirectory(DictionaryOptions.getInstance().getOutpatientLogDir());
                return null;
            }
        });
    }

    /**
     * Same steps as clearOutpatLog, applied to the electronic prescription folder.
     */
    public final void clearElecPrescr() {
        showWaitDialog();
        ThreadUtils.executeTask(new ThreadUtils.Task<Void>() {
            @Override
            public void onSuccess(@Nullable Void result) {
                hideWaitDialog();
                showShortToast("清除成功");
            }

            @Override
            public Void doInBackground() throws Throwable {
                FileUtils.clearDirectory(DictionaryOptions.getInstance().getElecPrescriptionDir());
                return null;
            }
        });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()){
            case R.id.stv_clear_outpatient_log:
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                // Only button 2 starts the clear, through confirmClearOutpatLog; button 1's
                // handler is empty, so cancelling clears nothing.
                confirmDialog.showWithTitleColor(this, "提示", "确定要清除门诊日志么？", 2, "取消", "确定",
                        com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                        com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        confirmClearOutpatLog(DownloadPathActivity.this);
                    }
                });
                break;
            case R.id.stv_change_outpatient_log_path:
                if (pathPop == null){
                    pathPop = new UpdatePathPop(this);
                }
                // The label is AppPaths.getBasePath(). The input starts with the stored
                // OutpatLogDir value, or with its built-in default when nothing is stored yet.
                pathPop.setLabel(AppPaths.getBasePath());
                pathPop.setInputText(KeyValueStore.getStringWithDefault("OutpatLogDir", "/门诊日志/"));
                // The listener is replaced on every opening, and that is what keeps one shared
                // popup writing the right key. Opening the prescription path afterwards swaps this
                // listener for one that writes ElecPrescrDir.
                pathPop.setListener(new UpdatePathPop.PathInputListener() {
                    @Override
                    public void onConfirm(String inputText) {
                        // The input is stored exactly as typed. The label is then refreshed from
                        // DictionaryOptions, so it shows the folder that class reports, which need
                        // not be the raw input.
                        KeyValueStore.putString("OutpatLogDir", inputText);
                        getOutpatLogPathText(DownloadPathActivity.this).setText(DictionaryOptions.getInstance().getOutpatientLogDir());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                pathPop.showPopupWindow();
                break;
            case R.id.stv_clear_elec_prescription:
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                confirmDialog.showWithTitleColor(this, "提示", "确定要清除电子处方么？", 2, "取消", "确定",
                        com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                        com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        confirmClearElecPrescr(DownloadPathActivity.this);
                    }
                });
                break;
            case R.id.stv_change_elec_prescription_path:
                if (pathPop == null){
                    pathPop = new UpdatePathPop(this);
                }

                // Same set-up as the outpatient log path, using the ElecPrescrDir key and its own
                // default.
                pathPop.setLabel(AppPaths.getBasePath());
                pathPop.setInputText(KeyValueStore.getStringWithDefault("ElecPrescrDir", "/电子处方/"));
                pathPop.setListener(new UpdatePathPop.PathInputListener() {
                    @Override
                    public void onConfirm(String inputText) {
                        KeyValueStore.putString("ElecPrescrDir", inputText);
                        getElecPrescrPathText(DownloadPathActivity.this).setText(DictionaryOptions.getInstance().getElecPrescriptionDir());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                pathPop.showPopupWindow();
                break;
            default:
                break;
        }
    }

    // Accessors used by the anonymous listeners
    public static void confirmClearOutpatLog(DownloadPathActivity activity) {
        activity.clearOutpatLog();
    }

    /**
     * Returns the live field, so a call before initView yields null.
     */
    public static TextView getOutpatLogPathText(DownloadPathActivity activity) {
        return activity.outpatLogPathText;
    }

    public static void confirmClearElecPrescr(DownloadPathActivity activity) {
        activity.clearElecPrescr();
    }

    public static TextView getElecPrescrPathText(DownloadPathActivity activity) {
        return activity.elecPrescrPathText;
    }
}
