package com.frame.compiler.utils.viewPage;

public class BaseViewPagerAdapter {
}
