/*
 * Registers an app-wide Glide module that turns off Glide's manifest scanning for modules.
 */
package com.lorretra.launcher.search;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
