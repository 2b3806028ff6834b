package com.frame.compiler.widget.glide;

import androidx.annotation.NonNull;

import e7.g_2;
import e7.n_2;
import e7.o_2;
import e7.r_2;

import fetcher.OkHttpFetcher;

import java.io.InputStream;

import okhttp3.Call;

import y6.i_2;

/**
 * Every load gets a new OkHttpFetcher, but all loaders share the call factory they were given.
 */
public final class OkHttpUrlLoader implements n_2<g_2, InputStream> {
    public final Call.Factory callFactory;

    @Override
    public n_2.a_2<InputStream> a(@NonNull g_2 model, int width, int height, @NonNull i_2 options) {
        return new n_2.a_2<InputStream>(model, new OkHttpFetcher(callFactory, model));
    }

    @Override
    public boolean b(@NonNull g_2 model) {
        // Accepts every model of this type, with no filtering.
        return true;
    }

    public static class Factory implements o_2<g_2, InputStream> {
        public final Call.Factory callFactory;

        public Factory(@NonNull Call.Factory client) {
            this.callFactory = client;
        }

        /**
         * Nothing to release, since the call factory is passed in and not owned here.
         */
        @Override
        public void b() {
        }

        @NonNull
        @Override
        public n_2<g_2, InputStream> a(@NonNull r_2 multiFactory) {
            // Each loader built here shares the same call factory.
            return new OkHttpUrlLoader(callFactory);
        }
    }

    public OkHttpUrlLoader(@NonNull Call.Factory client) {
        this.callFactory = client;
    }
}
