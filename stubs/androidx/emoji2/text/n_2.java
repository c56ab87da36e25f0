// Stand-in: a Runnable posted to a view; kind 14 styles the status bar icons from the options.
package androidx.emoji2.text;

import android.view.View;
import app.options.ScreenStyler;
import containers.OptionsContainer;
import utils.WindowUtils;

public class n_2 implements Runnable {
    private final Object target;
    private final Object options;

    public n_2(Object owner, Object target, Object options, int kind) {
        this.target = target;
        this.options = options;
    }

    /** Kind 14: dark icons on a light status bar colour, light icons otherwise. */
    @Override
    public void run() {
        int color = ScreenStyler.resolveStatusBarColor((OptionsContainer) options);
        WindowUtils.setSystemUiFlags((View) target, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, ScreenStyler.isLightColor(color));
    }
}
