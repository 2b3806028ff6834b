package com.frame.compiler.widget.title;

/** Clicks on the three parts of a TitleBar. */
public interface OnTitleBarListener {
    void onLeftClick(TitleBar titleBar);

    void onTitleClick(TitleBar titleBar);

    void onRightClick(TitleBar titleBar);
}
