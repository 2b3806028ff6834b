package location;

import com.valsano.zhyb_android.utils.location.CustomLocationBean;

/** The answer to one location request. */
public interface LocationCallback {
    void onLocationSuccess(CustomLocationBean location);

    void onLocationFail(String message);
}
