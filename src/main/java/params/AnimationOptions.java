/*
 * A BooleanOption that always starts unset.
 */
package params;

/** The flag of a fresh ScreenStyler(kind): unset. */
public class AnimationOptions extends BooleanOption {
    public AnimationOptions() {
        super(null);
    }
}
