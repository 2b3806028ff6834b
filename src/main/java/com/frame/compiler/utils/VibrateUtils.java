package com.frame.compiler.utils;

public class VibrateUtils {
}
