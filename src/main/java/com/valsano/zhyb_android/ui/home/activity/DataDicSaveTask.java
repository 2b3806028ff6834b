/*
 * Background job for the data dictionary sync. It drops disabled entries from the received list,
 * bulk-saves the rest with LitePal, and posts the result to the activity's UI thread as a
 * SaveDoneTask.
 */
package com.valsano.zhyb_android.ui.home.activity;

import com.valsano.zhyb_android.database.DataDicModel;

import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class DataDicSaveTask implements Runnable {

    public final DataVersionActivity activity;
    public final List dataList;
    public final String version;

    public DataDicSaveTask(DataVersionActivity activity, List dataList, String version) {
        this.activity = activity;
        this.dataList = dataList;
        this.version = version;
    }

    @Override
    public void run() {

        // The iterator allows removal while the list is walked. Entries whose enable flag is "0"
        // are taken out of the same list object the activity passed in, so a retry works on the
        // already filtered list.
        Iterator<DataDicModel> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            DataDicModel dataDic = iterator.next();
            if ("0".equals(dataDic.getIsEnable())) {
                iterator.remove();
            }
        }
        boolean succeed = LitePal.saveAll(dataList);//保存数据字典到本地
        activity.runOnUiThread(new SaveDoneTask(this, succeed));
    }
}
