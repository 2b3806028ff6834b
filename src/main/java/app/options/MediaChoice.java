/*
 * Media kinds to pick: images, videos, or both; allValues returns a new array holding all three.
 */
package app.options;

public enum MediaChoice {
    /**
     * 图片
     */
    IMAGE,
    /**
     * 视频
     */
    VIDEO,
    /**
     * 图片和视频
     */
    BOTH;

    public static MediaChoice[] allValues() {
        return new MediaChoice[]{MediaChoice.IMAGE, MediaChoice.VIDEO, MediaChoice.BOTH};
    }
}
