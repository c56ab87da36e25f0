/*
 * Wraps a Supplier so its value is computed once. get is synchronized so two threads can't both
 * run the factory. A null result isn't kept, so the factory runs again on the next call.
 */
package support;

import java.util.function.Supplier;

public final class RuntimeHelpers {
    /** A value computed once, on first use. */
    public static Supplier<Object> lazy(Supplier<?> factory) {
        return new Supplier<Object>() {
            private Object value;

            @Override
            public synchronized Object get() {
                if (value == null) value = factory.get();
                return value;
            }
        };
    }
}
