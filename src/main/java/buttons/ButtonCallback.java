/*
 * Forwards a loaded icon drawable to the wrapped ResultCallback. The constructor takes kind and
 * owner but does not store them.
 */
package buttons;

import android.graphics.drawable.Drawable;
import callbacks.ResultCallback;

/** Kind 0 hands the loaded icon to the owner's ResultCallback. */
public final class ButtonCallback implements ResultCallback {
    private final ResultCallback callback;

    public ButtonCallback(int kind, Object owner, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Drawable drawable) {
        callback.onResult(drawable);
    }
}
