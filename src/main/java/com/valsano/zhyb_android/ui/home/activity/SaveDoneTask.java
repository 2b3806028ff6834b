/*
 * UI-thread follow-up to DataDicSaveTask, reading that task's activity, version and filtered list.
 * On success it closes the dialog and stores the version unless it is empty. On failure it retries
 * once through onDataDicLoaded, guarded by the activity's retryCount, then gives up with a storage
 * message.
 */
package com.valsano.zhyb_android.ui.home.activity;

import com.frame.compiler.utils.StringUtils;

import app.auth.KeyValueStore;

public class SaveDoneTask implements Runnable {

    private final DataDicSaveTask saveTask;
    private final boolean success;

    public SaveDoneTask(DataDicSaveTask saveTask, boolean success) {
        this.saveTask = saveTask;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            saveTask.activity.hideWaitDialog();
            if (StringUtils.isEmpty(saveTask.version)) {
                saveTask.activity.showShortToast("返回版本号有误");
            } else {
                KeyValueStore.putString("ver", saveTask.version);
                saveTask.activity.showShortToast("数据同步成功");
            }
        } else {
            // On the first failure retryCount is 0, so it is incremented and the load is rerun
            // with the same filtered list. onDataDicLoaded checks the table again, so the retry
            // may take the upsert path, or stop with "no update" if filtering left the list empty.
            if (saveTask.activity.retryCount == 0) {
                saveTask.activity.showShortToast("字典存储失败，重新存储");
                saveTask.activity.retryCount++;
                saveTask.activity.onDataDicLoaded(saveTask.version, saveTask.dataList);
            } else {
                // Second failure: retryCount is already 1, so the dialog closes without another
                // attempt.
                saveTask.activity.hideWaitDialog();
                saveTask.activity.showShortToast("存储空间不足。");
            }
        }
    }
}
