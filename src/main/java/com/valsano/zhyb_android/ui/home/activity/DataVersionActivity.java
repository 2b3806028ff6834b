/*
 * Shows the dictionary version stored under key "ver" and lets the user sync the dictionary from
 * the server or reset the version to its default string. A sync sends the stored version, and
 * onDataDicLoaded then picks one of two writes: a bulk insert through DataDicSaveTask when the
 * table is empty, or a per-entry upsert on a pool thread. The returned max_ver is stored only
 * after the write finishes. retryCount is shared with SaveDoneTask, which calls onDataDicLoaded
 * again once if the bulk save fails.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.index.model.DataDicListModel;

import java.util.List;

import api.ResultCallback;

import org.litepal.LitePal;

import app.auth.KeyValueStore;

import app.dialog.CustomDialog;

public class DataVersionActivity extends BaseActivity {
    private TextView versionText;
    private ShapeTextView resetButton;
    private ShapeTextView syncButton;
    private CustomDialog dialog;
    /**
     * Counts bulk-save retries. It is reset on each sync click and read and incremented by
     * SaveDoneTask, which caps retries at one.
     */
    int retryCount = 0;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, DataVersionActivity.class));
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.btn_up_version:
                // A stored version still at the default means a full resync. Clearing the table
                // first makes onDataDicLoaded take the bulk-insert path.
                retryCount = 0;
                String versionNum = KeyValueStore.getStringWithDefault("ver", "19000101000000");
                if ("19000101000000".equals(versionNum)) {
                    LitePal.deleteAll(DataDicModel.class);
                }
                showWaitDialog("数据同步中...");
                loadDataDicList();
                break;
            case R.id.btn_reset:
                dialog.showSimple(DataVersionActivity.this, "提示", "是否确认重置版本号?", "取消", "确定", new CustomDialog.DialogClickListener() {

                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        // The reset only rewrites the stored version. Local rows stay until the
                        // next sync click sees the default version and deletes them.
                        KeyValueStore.putString("ver", "19000101000000");
                        showShortToast("版本重置成功");
                        versionText.setText("数据字典版本：" + "19000101000000");
                    }
                });
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        dialog = new CustomDialog();
        String versionNum = KeyValueStore.getStringWithDefault("ver", "19000101000000");
        versionText.setText("数据字典版本：" + versionNum);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        resetButton.setOnClickListener(this);
        syncButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_version;
    }

    @Override
    public void initView() {
        super.initView();
        versionText = findViewById(R.id.tv_data_dic_version);
        resetButton = findViewById(R.id.btn_reset);
        syncButton = findViewById(R.id.btn_up_version);

    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.clearView();
        }
        super.onDestroy();
    }


    /**
     * 加载数据字典
     */

    private void loadDataDicList() {
        // The stored version goes with the request. The response's max_ver becomes the new stored
        // version once the local write succeeds.
        String oldVersion = KeyValueStore.getStringWithDefault("ver", "19000101000000");
        DataDicListModel.sendDataDicListRequest(TAG, oldVersion, new ResultCallback<DataDicListModel>() {
            @Override
            public void onSuccess(DataDicListModel data) {
                onDataDicLoaded(data.getMax_ver(), data.getData());
            }

            @Override
            public void onResult(DataDicListModel data, String msg) {
                // Closes the wait dialog and shows the message that came with the result.
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 更新数据字典
     */
    private void updateDataDic(final String versionNum, final List<DataDicModel> dataList) {
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
//更新
                for (int i = 0; i < dataList.size(); i++) {
                    DataDicModel dataDic = dataList.get(i);
                    // Rows are matched on the type plus value pair. An enabled entry is saved when
                    // there is no match, or overwrites the first match by id. A disabled entry
                    // deletes every matching row, and a disabled entry with no match is skipped.
                    // Example: type A, value 1, isEnable "0", with two stored rows gives both rows
                    // deleted.
                    List<DataDicModel> dataDics = LitePal.where("type=? and value=?", dataDic.getType(), dataDic.getValue()).find(DataDicModel.class);
                    if (dataDics == null || dataDics.isEmpty()) {
                        if ("1".equals(dataDic.getIsEnable())) {
                            dataDic.save();
                        }
                    } else {
                        if ("1".equals(dataDic.getIsEnable())) {
                            dataDic.update(dataDics.get(0).getId());
                        } else {
                            for (DataDicModel dataDicModel : dataDics) {
                                dataDicModel.delete();
                            }
                        }
                    }
                }

                hideWaitDialog();
                // An empty max_ver leaves the stored version as it was, so the next sync sends the
                // old version again.
                if (!StringUtils.isEmpty(versionNum)) {
                    KeyValueStore.putString("ver", versionNum);
                    showShortToast("数据同步成功");
                } else {
                    showShortToast("返回版本号有误");
                }

            }
        });


    }

    /**
     * 存储数据字典
     */
    private void insertDataDicList(String versionNum, List<DataDicModel> dataList) {
        // The task runs on the pool executor and finishes through SaveDoneTask on this activity's
        // UI thread.
        ThreadUtils.getExecutor().execute(new DataDicSaveTask(this, dataList, versionNum));
    }


    void onDataDicLoaded(final String versionNum, final List<DataDicModel> dataList) {
        // A null or empty list means no changes. The dialog closes, and both the label and the
        // stored version stay as they were.
        if (dataList == null || dataList.isEmpty()) {
            hideWaitDialog();
            showShortToast("暂无数据更新");
            return;
        }
        // The label shows the new version before the write, while the stored version only changes
        // on success.
        versionText.setText("数据字典版本：" + versionNum);
        /**
         * 判断数据表里面是否已经有数据
         */
        if (LitePal.findFirst(DataDicModel.class) == null) {
            // An empty table gets one saveAll. Otherwise rows are updated or deleted one by one so
            // existing entries are not duplicated.
            insertDataDicList(versionNum, dataList);
        } else {
            updateDataDic(versionNum, dataList);
        }
    }


}
