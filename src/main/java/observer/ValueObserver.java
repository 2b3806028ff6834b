package observer;

import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the values posted on an AppEventBus channel. A sticky observer also gets the last
 * value posted before it started observing. Only values of the observer's own type argument are
 * delivered.
 */
public abstract class ValueObserver<T> {

    private final boolean sticky;

    public ValueObserver() {
        this(false);
    }

    public ValueObserver(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void onChanged(@Nullable T value) {
        onValueChanged(value);
    }

    public void onValueChanged(@Nullable T value) {
    }

    /** True when the value may be handed to this observer: null, or of its type argument. */
    public boolean accepts(Object value) {
        if (value == null) return true;
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return true;
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
        return !(arg instanceof Class) || ((Class<?>) arg).isInstance(value);
    }
}
