/*
 * Converts dp and sp to whole pixels using the application's display metrics.
 */
package com.frame.compiler.utils;

public class DensityUtils {

    public static int dp2px(float dp) {
        final float scale = PhoneUtils.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, so 10 dp at
        // density 2.75 gives 28.
        return (int) (dp * scale + 0.5F);
    }

    // 按 scaledDensity 相乘换算
    public static int sp2px(float sp) {
        final float scale = PhoneUtils.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5F);
    }
}
