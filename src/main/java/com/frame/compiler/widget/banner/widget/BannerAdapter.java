package com.frame.compiler.widget.banner.widget;

public class BannerAdapter {
}
