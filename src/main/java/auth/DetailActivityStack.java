/*
 * Keeps two independent first-in-first-out lists of open detail activities: one for goods details
 * and one for scan-pay goods details. Screens add and remove themselves, and finishFirst closes
 * the oldest entry of a list. The lists are plain LinkedLists with no locking.
 */
package auth;

import android.app.Activity;

import java.util.LinkedList;

/**
 * Open goods-detail screens, oldest first, so App can cap how many stay open.
 */
public class DetailActivityStack {

    private static final DetailActivityStack INSTANCE = new DetailActivityStack();

    private final LinkedList<Activity> goodDetails = new LinkedList<>();
    private final LinkedList<Activity> scanPayGoodDetails = new LinkedList<>();

    public static DetailActivityStack getInstance() {
        return INSTANCE;
    }

    public int getGoodDetailCount() {
        return goodDetails.size();
    }

    public void addGoodDetail(Activity activity) {
        goodDetails.add(activity);
    }

    public void removeGoodDetail(Activity activity) {
        goodDetails.remove(activity);
    }

    public void finishFirstGoodDetail() {
        finishFirst(goodDetails);
    }

    public int getScanPayGoodDetailCount() {
        return scanPayGoodDetails.size();
    }

    public void addScanPayGoodDetail(Activity activity) {
        scanPayGoodDetails.add(activity);
    }

    public void removeScanPayGoodDetail(Activity activity) {
        scanPayGoodDetails.remove(activity);
    }

    public void finishFirstScanPayGoodDetail() {
        finishFirst(scanPayGoodDetails);
    }

    private static void finishFirst(LinkedList<Activity> list) {
        // pollFirst removes the oldest entry before it is finished, so that activity's own later
        // remove call finds nothing. On an empty list it returns null and nothing happens. For
        // example, with four entries the first one added is closed and three remain.
        Activity first = list.pollFirst();
        if (first != null) first.finish();
    }
}
