package com.frame.compiler.base;

public class BaseApplication {
}
