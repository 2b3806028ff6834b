/*
 * Callbacks through which the touch handler reports drags, flings and pinch scaling, with
 * positions and deltas in pixels.
 */
package gesture;

public interface GestureListener {
    /*
     * 单指拖动时触发的方法
     */
    void onDrag(float dx, float dy);

    //单指在屏幕上快速划过时，松开手时触发的方法
    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScaleStart(float scale, float focusX, float focusY);

    /*
     * 多指缩放时触发的方法
     *
     */
    void onScale(float scale, float focusX, float focusY, float scaleChangeX, float scaleChangeY);
}
