package com.frame.compiler.net.gsonFactory;

import com.google.gson.Gson;

/** One Gson instance shared by the whole app. */
public class GsonFactory {
    private static final Gson GSON = new Gson();

    public static Gson getSingletonGson() {
        return GSON;
    }
}
