package com.frame.compiler.base;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

/**
 * The application base: on start it runs initApplication (the app's utilities and SDK settings),
 * then initEnvironment (the local database and what the app adds).
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initApplication();
        initEnvironment();
    }

    public abstract void initApplication();

    /** Opens the key-value store and the local database; subclasses add their own setup around this call. */
    public void initEnvironment() {
        MMKV.initialize(this);
        LitePal.initialize(this);
    }
}
