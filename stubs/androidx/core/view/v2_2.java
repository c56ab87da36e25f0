// Stand-in: the system bars controller on SDK 26 to 29, by the same flags as u2_2.
package androidx.core.view;

import android.view.Window;
import insets.InsetsListener;

public class v2_2 extends u2_2 {
    public v2_2(Window window, InsetsListener listener) {
        super(window, listener);
    }
}
