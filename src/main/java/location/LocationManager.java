package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valsano.zhyb_android.utils.location.CustomLocationBean;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the map vendor's location client (a device service): it reads the position from
 * the platform's LocationManager, where the run sets it, and the address parts from the platform
 * Geocoder. One request runs at a time; a new start or stopLocation drops the one before, and a
 * dropped request reports nothing.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private android.location.LocationManager system;
    private LocationListener listener;
    private LocationCallback current;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void startLocation(Fragment fragment, LocationCallback callback) {
        startLocation(fragment.requireContext(), callback);
    }

    public void startLocation(Context context, final LocationCallback callback) {
        stopLocation();
        final Context app = context.getApplicationContext();
        current = callback;
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(callback, "定位失败，请开启定位权限");
            return;
        }
        system = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> providers = system.getProviders(true);
            if (providers.isEmpty()) {
                fail(callback, "定位失败，请开启定位服务");
                return;
            }
            Location best = null;
            for (String provider : providers) {
                Location last = system.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                final Location found = best;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(app, found, callback);
                    }
                });
                return;
            }
            listener = new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    stopUpdates();
                    report(app, location, callback);
                }
            };
            for (String provider : providers) {
                system.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            fail(callback, "定位失败，请开启定位权限");
        }
    }

    /** Ends the running request; its callback is not called any more. */
    public void stopLocation() {
        stopUpdates();
        current = null;
    }

    private void stopUpdates() {
        if (system != null && listener != null) {
            system.removeUpdates(listener);
        }
        listener = null;
    }

    private void fail(final LocationCallback callback, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == callback) {
                    current = null;
                    callback.onLocationFail(message);
                }
            }
        });
    }

    private void report(Context context, Location location, LocationCallback callback) {
        if (current != callback) {
            return;
        }
        current = null;
        CustomLocationBean bean = new CustomLocationBean(location.getLongitude(), location.getLatitude());
        Address address = null;
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            address = found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception ignored) {
            // no address parts: the coordinates alone are reported
        }
        bean.setProvince(address == null ? "" : orEmpty(address.getAdminArea()));
        bean.setCity(address == null ? "" : orEmpty(address.getLocality()));
        bean.setDistrict(address == null ? "" : orEmpty(address.getSubLocality()));
        bean.setStreet(address == null ? "" : orEmpty(address.getThoroughfare()));
        bean.setDetail_address(address == null ? "" : address.getFeatureName() != null ? address.getFeatureName()
                : orEmpty(address.getAddressLine(0)));
        callback.onLocationSuccess(bean);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
