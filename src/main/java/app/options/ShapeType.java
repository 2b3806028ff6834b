/*
 * Two shape kinds, rectangle and oval, listed in a new array by allValues.
 */
package app.options;

public enum ShapeType {

    RECTANGLE,

    OVAL;

    public static ShapeType[] allValues() {
        return new ShapeType[]{RECTANGLE, OVAL};
    }
}
