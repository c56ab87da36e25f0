// Stand-in: the system bars controller on SDK 30 and up, by the window's WindowInsetsController.
package androidx.core.view;

import android.view.Window;
import android.view.WindowInsetsController;
import com.facebook.imagepipeline.producers.k1_2;
import insets.InsetsListener;

public class x2_2 extends k1_2 {
    private final WindowInsetsController controller;

    public x2_2(Window window, InsetsListener listener) {
        controller = window.getInsetsController();
    }

    @Override
    public void l(int types) {
        controller.hide(types);
    }

    @Override
    public void B(int types) {
        controller.show(types);
    }

    @Override
    public void z() {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
