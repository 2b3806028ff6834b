/*
 * Runs on the UI thread with the result of a DicSaveTask bulk save and decides what comes next. On
 * success it stores the returned version under "ver" (only if non-empty) and enters the app. On a
 * first failure it retries once through WelcomeActivity.handleDicList; on a second failure it
 * enters the app without storing the version.
 */
package com.valsano.zhyb_android.ui.index.activity;

import com.frame.compiler.utils.StringUtils;

import app.auth.KeyValueStore;

public class DicSaveCallback implements Runnable {
    public final DicSaveTask task;
    public final boolean saveSuccess;

    public DicSaveCallback(DicSaveTask task, boolean saveSuccess) {
        this.task = task;
        this.saveSuccess = saveSuccess;
    }

    @Override
    public void run() {
        if (saveSuccess) {
            if (StringUtils.isEmpty(task.version)) {
                task.activity.showShortToast("返回版本号有误");
            } else {
                KeyValueStore.putString("ver", task.version);
            }
            task.activity.hideWaitDialog();
            task.activity.enterApp();
        } else {
            // 首次存储失败时重试一次
            if (task.activity.retryCount == 0) {
                task.activity.showShortToast("字典存储失败，重新存储");
                task.activity.retryCount++;
                task.activity.handleDicList(task.version, task.dicList);
            } else {
                task.activity.hideWaitDialog();
                task.activity.showShortToast("存储空间不足。");
                task.activity.enterApp();
            }
        }
    }
}
