package location;

import com.valsano.zhyb_android.utils.location.CustomLocationBean;

/** What one location request reports, on the main thread. */
public interface LocationCallback {

    void onLocationSuccess(CustomLocationBean location);

    void onLocationFail(String message);
}
