/*
 * Two orientations, each carrying an int code (HORIZONTAL 0, VERTICAL 1) that fromValue maps back
 * to its constant.
 */
package app.options;

/**
 * 方向
 *
 */
public enum Orientation {
    HORIZONTAL(0),
    VERTICAL(1);

    public final int value;

    Orientation(int value) {
        this.value = value;
    }

    /**
     * int 值转换成 Orientation
     *
     * @param value 对应的int值
     */
    public static Orientation fromValue(int value) {
        if (value == VERTICAL.value) {
            return VERTICAL;
        } else if (value == HORIZONTAL.value) {
            return HORIZONTAL;
        }
        // Any code other than 0 or 1, such as 2 or -1, yields null, so callers must check the
        // result.
        return null;
    }

    public static Orientation[] allValues() {
        return new Orientation[]{Orientation.HORIZONTAL, Orientation.VERTICAL};
    }
}
