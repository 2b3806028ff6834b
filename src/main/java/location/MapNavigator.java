package location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Hands a route to a map app: the Amap route page (its public URI scheme) when that app is
 * installed, else any app that shows a geo: point, else a message.
 */
public class MapNavigator {

    public void openNavigation(Context context, double fromLatitude, double fromLongitude, String fromName,
                               double toLatitude, double toLongitude, String toName) {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?slat=" + fromLatitude
                + "&slon=" + fromLongitude + "&sname=" + Uri.encode(fromName) + "&dlat=" + toLatitude
                + "&dlon=" + toLongitude + "&dname=" + Uri.encode(toName) + "&dev=0&t=0"));
        Intent point = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + toLatitude + "," + toLongitude
                + "?q=" + toLatitude + "," + toLongitude + "(" + Uri.encode(toName) + ")"));
        for (Intent intent : new Intent[]{route, point}) {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
        }
        Toast.makeText(context, "未安装地图应用", Toast.LENGTH_SHORT).show();
    }

    /** Nothing is held between routes; the screens call this when they close. */
    public void release() {
    }
}
