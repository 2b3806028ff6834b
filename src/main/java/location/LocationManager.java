package location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.fragment.app.Fragment;

import com.valsano.zhyb_android.utils.location.CustomLocationBean;

import java.util.List;
import java.util.Locale;

/**
 * The device's position for the screens that locate the user: the platform's last known fix
 * (GPS, then network), converted to the map coordinate system and described with the geocoder's
 * address. Also turns a written address into coordinates.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /** host is the Activity (any Context) or Fragment asking; the answer goes to callback at once. */
    public void startLocation(Object host, LocationCallback callback) {
        Context context = host instanceof Fragment ? ((Fragment) host).getContext() : (Context) host;
        Location fix = null;
        try {
            android.location.LocationManager system = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
                if (fix == null && system.isProviderEnabled(provider)) fix = system.getLastKnownLocation(provider);
            }
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) {
            callback.onLocationFail("定位失败，请检查定位权限和定位服务是否开启");
            return;
        }
        CustomLocationBean bean = CoordinateConverter.convert(fix.getLongitude(), fix.getLatitude());
        Address address = null;
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) address = found.get(0);
        } catch (Exception e) {
            address = null;
        }
        if (address != null) {
            bean.setProvince(address.getAdminArea());
            bean.setCity(address.getLocality());
            bean.setDistrict(address.getSubLocality());
            bean.setStreet(address.getThoroughfare());
            bean.setDetail_address(address.getAddressLine(0));
        }
        callback.onLocationSuccess(bean);
    }

    /** A request answers at once from the last fix, so none is left running to stop. */
    public void stopLocation() {
    }

    /** The first match for a written address, or null when none is found or the lookup fails. */
    public Address geocode(Context context, String address) {
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocationName(address, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
