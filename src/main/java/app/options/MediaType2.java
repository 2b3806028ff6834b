package app.options;

public enum MediaType2 {
    IMAGE,
    VIDEO,
    NONE;

    /**
     * Returns a new array on each call; NONE is included as a regular value.
     */
    public static MediaType2[] allValues() {
        return new MediaType2[]{IMAGE, VIDEO, NONE};
    }
}
