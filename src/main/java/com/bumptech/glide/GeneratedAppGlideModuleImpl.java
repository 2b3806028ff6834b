/*
 * Glide's entry point for the app's configuration. Glide creates this class by name with a Context
 * and forwards options and component registration to one MyGlideModule. Every RequestManager is
 * then built through GlideRequestManager's constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.frame.compiler.widget.glide.MyGlideModule;

import java.util.Collections;
import java.util.Set;

import app.image.GlideRequestManager;

/**
 * The app's Glide module as Glide loads it by name at start (what Glide's annotation processor
 * writes): it applies MyGlideModule and makes Glide.with hand out GlideRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final MyGlideModule appGlideModule = new MyGlideModule();

    /**
     * Glide calls this constructor reflectively with a Context; nothing here uses it.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Returns an empty set, so no discovered module is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference must match the parameters of RequestManagerFactory.build:
        // Glide, Lifecycle, RequestManagerTreeNode and Context.
        return GlideRequestManager::new;
    }
}
