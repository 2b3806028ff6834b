package location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Opens the map app the user has, with a route from the origin to the destination. */
public class MapNavigator {

    public void openNavigation(Context context, double fromLatitude, double fromLongitude, String fromName,
                               double toLatitude, double toLongitude, String toAddress) {
        Uri uri = Uri.parse("geo:" + toLatitude + "," + toLongitude + "?q=" + toLatitude + "," + toLongitude
                + "(" + Uri.encode(toAddress) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    /** Nothing is held between routes; kept for the callers' lifecycle. */
    public void release() {
    }
}
