package com.frame.compiler.utils;

public class ImageUtils {
}
