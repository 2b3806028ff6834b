package com.valsano.zhyb_android.widget.pagemenu.indicator;

/** The indicator's settings read from its XML attributes; -1 and 0 mean "not given". */
public class IndicatorConfig {
    public int defaultSize = -1;
    public int itemWidth = -1;
    public int itemHeight = -1;
    public int itemMargin = -1;
    public int defaultAnimatorRes;
    public int selectedAnimatorRes;
    public int selectedDrawableRes;
    public int unselectedDrawableRes;
    public int orientation = -1;
    public int gravity = -1;
}
