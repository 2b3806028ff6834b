/*
 * Three direction constants; allValues returns them in a new array.
 */
package app.options;

public enum Direction {

    FORWARD,

    BACKWARD,

    NONE;

    public static Direction[] allValues() {
        return new Direction[]{FORWARD, BACKWARD, NONE};
    }
}
