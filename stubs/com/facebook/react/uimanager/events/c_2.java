// Stand-in: the one holder of the app's font loader.
package com.facebook.react.uimanager.events;

import fonts.FontLoader;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    public final FontLoader b = new FontLoader();

    public static c_2 d() {
        return INSTANCE;
    }
}
