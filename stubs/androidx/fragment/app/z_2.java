// Stand-in: an unchecked exception; kind 21 wraps the IOException of writing markup.
package androidx.fragment.app;

public class z_2 extends RuntimeException {
    public z_2(int kind, Throwable cause) {
        super(cause);
    }
}
