package com.lorretra.launcher;

import android.app.Activity;
import android.os.Bundle;

/**
 * The home activity. Its layout holds the workspace, the hotseat, the search bar and the top
 * drawer; the one running instance is reached through getInstance.
 */
public class Launcher extends Activity {

    private static Launcher instance;

    public static Launcher getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.launcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
