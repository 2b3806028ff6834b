package com.frame.compiler.utils;

import android.app.Application;

/** Hands the application to the utilities that need a context (PhoneUtils.getContext()). */
public class UtilsInitializer {

    public static void init(Application application) {
        PhoneUtils.app = application;
    }
}
