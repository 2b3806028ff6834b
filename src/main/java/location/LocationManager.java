package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valsano.zhyb_android.utils.location.CustomLocationBean;

import java.util.List;
import java.util.Locale;

/**
 * Finds where the device is, once per request, with the platform's location service (network
 * first, then GPS), and names the place with the platform geocoder.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private android.location.LocationManager service;
    private LocationListener listener;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void startLocation(Fragment fragment, LocationCallback callback) {
        startLocation(fragment.requireContext(), callback);
    }

    @SuppressLint("MissingPermission")
    public void startLocation(Context context, LocationCallback callback) {
        stopLocation();
        Context app = context.getApplicationContext();
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onLocationFail("定位失败，请开启定位权限");
            return;
        }
        service = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        String provider = service.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
                ? android.location.LocationManager.NETWORK_PROVIDER
                : service.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                ? android.location.LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            callback.onLocationFail("定位失败，请打开手机定位服务");
            return;
        }
        Location last = service.getLastKnownLocation(provider);
        if (last != null) {
            describe(app, last, callback);
            return;
        }
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                stopLocation();
                describe(app, location, callback);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        service.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
    }

    /** Ends a request still waiting for a position; its callback is then never called. */
    public void stopLocation() {
        if (service != null && listener != null) {
            service.removeUpdates(listener);
        }
        listener = null;
    }

    private void describe(Context context, Location location, LocationCallback callback) {
        new Thread(() -> {
            CustomLocationBean bean = new CustomLocationBean(location.getLongitude(), location.getLatitude());
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    bean.setProvince(address.getAdminArea());
                    bean.setCity(address.getLocality());
                    bean.setDistrict(address.getSubLocality());
                    bean.setStreet(address.getThoroughfare());
                    bean.setDetail_address(address.getAddressLine(0));
                }
            } catch (Exception ignored) {
                // the position alone is still an answer
            }
            mainHandler.post(() -> callback.onLocationSuccess(bean));
        }).start();
    }
}
