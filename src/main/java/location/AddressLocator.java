package location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

/** Looks up the coordinates of a written address with the platform geocoder. */
public class AddressLocator {

    private static final AddressLocator INSTANCE = new AddressLocator();

    public static AddressLocator getInstance() {
        return INSTANCE;
    }

    /** The first match for the address, or null when none is found or the lookup fails. */
    public Address getAddress(Context context, String address) {
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocationName(address, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
