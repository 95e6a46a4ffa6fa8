/*
 * applyOptions, registerComponents and the manifest-parsing switch all forward to one
 * MyAppGlideModule created with this object. The request manager factory is replaced, so Glide
 * builds GlideRequestManager instances in place of its own.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.lorretra.launcher.search.MyAppGlideModule;

import app.glide.GlideRequestManager;

/**
 * Glide's entry to the app's Glide module, which Glide looks up by this name when it starts (the
 * class Glide's annotation processor writes for an app module): it hands on MyAppGlideModule's
 * settings, and Glide.with gives an app.glide.GlideRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the factory's build method, so every RequestManager
        // Glide creates is a GlideRequestManager.
        return GlideRequestManager::new;
    }
}
