// Stand-in: the system bars controller below SDK 26, by the system UI flags of the listener's view.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import com.facebook.imagepipeline.producers.k1_2;
import insets.InsetsListener;
import utils.WindowUtils;

public class u2_2 extends k1_2 {
    private final View view;

    public u2_2(Window window, InsetsListener listener) {
        view = listener.view;
    }

    private static int flags(int types) {
        return ((types & 1) != 0 ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0)
                | ((types & 2) != 0 ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0);
    }

    @Override
    public void l(int types) {
        WindowUtils.setSystemUiFlags(view, flags(types), true);
    }

    @Override
    public void B(int types) {
        WindowUtils.setSystemUiFlags(view, flags(types), false);
    }

    @Override
    public void z() {
        WindowUtils.setSystemUiFlags(view, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, true);
    }
}
