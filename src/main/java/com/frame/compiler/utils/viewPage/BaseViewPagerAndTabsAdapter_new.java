package com.frame.compiler.utils.viewPage;

public class BaseViewPagerAndTabsAdapter_new {
}
