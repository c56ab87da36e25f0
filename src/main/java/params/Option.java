/*
 * A value that may be absent, with null meaning absent. get returns the value as is, null
 * included.
 */
package params;

/** Null is no value. */
public class Option<T> {
    public final T value;

    public Option(T value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }

    public T get() {
        return value;
    }
}
