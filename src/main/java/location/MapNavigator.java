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
        // A directions link (the cross-platform Maps URL form), which a map app or else the browser
        // opens; the geo: scheme holds one point only and so could not carry the origin.
        Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + fromLatitude + "," + fromLongitude
                + "&destination=" + toLatitude + "," + toLongitude);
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
