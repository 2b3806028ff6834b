/*
 * LocationManager calls exactly one of these, on the calling thread, before startLocation returns.
 */
package location;

import com.valsano.zhyb_android.utils.location.CustomLocationBean;

/** Result of one LocationManager.startLocation request. */
public interface LocationCallback {
    void onLocationSuccess(CustomLocationBean location);

    void onLocationFail(String message);
}
