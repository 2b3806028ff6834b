package app.auth;

import com.frame.compiler.net.gsonFactory.GsonFactory;

/** Deep copy of a data object through its JSON form, so the copy shares no state with the source. */
public class ObjectCopyUtils {

    public static Object copy(Object source) {
        if (source == null) return null;
        return GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(source), source.getClass());
    }
}
