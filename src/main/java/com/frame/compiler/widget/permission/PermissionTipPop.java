package com.frame.compiler.widget.permission;

public class PermissionTipPop {
}
