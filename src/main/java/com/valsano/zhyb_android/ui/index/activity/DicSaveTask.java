/*
 * Drops disabled dictionary entries and bulk-inserts the rest with LitePal on a background thread,
 * then passes the result to a DicSaveCallback on the UI thread. It edits the given list in place,
 * so a retry receives the already filtered list.
 */
package com.valsano.zhyb_android.ui.index.activity;

import com.valsano.zhyb_android.database.DataDicModel;

import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class DicSaveTask implements Runnable {
    public final WelcomeActivity activity;
    public final List dicList;
    public final String version;

    public DicSaveTask(WelcomeActivity activity, List dicList, String version) {
        this.activity = activity;
        this.dicList = dicList;
        this.version = version;
    }

    @Override
    public void run() {
        Iterator iterator = dicList.iterator();

        while (iterator.hasNext()) {
            DataDicModel model = (DataDicModel) iterator.next();
            // Only the flag "0" removes an entry; any other value, null included, is saved.
            if ("0".equals(model.getIsEnable())) {
                iterator.remove();
            }
        }
        boolean saveSuccess = LitePal.saveAll(dicList);
        activity.runOnUiThread(new DicSaveCallback(this, saveSuccess));
    }
}
