package com.frame.compiler.widget.costomBottomTab;

public class BottomTabItem {
}
