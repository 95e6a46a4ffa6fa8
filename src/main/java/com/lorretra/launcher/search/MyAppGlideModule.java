package com.lorretra.launcher.search;

import b0.a_2;

/**
 * The only override; it always returns false, whatever the base class returns.
 */
public class MyAppGlideModule extends a_2 {

    @Override
    public boolean c() {
        return false;
    }
}
