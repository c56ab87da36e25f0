/*
 * A Supplier whose get returns c_2.d().b on every call. The constructor's arguments are not kept.
 */
package factories;

import com.facebook.react.uimanager.events.c_2;
import java.util.function.Supplier;

/** Computes a value for RuntimeHelpers.lazy; kind 1 gives the app's font loader. */
public final class LazyFactory implements Supplier<Object> {
    public LazyFactory(Object owner, int kind) {
    }

    @Override
    public Object get() {
        return c_2.d().b;
    }
}
