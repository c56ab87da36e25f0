/*
 * A three-state flag read from JSON: true, false or unset.
 */
package params;

import org.json.JSONObject;

/** Unset is neither true nor false. */
public class BooleanOption extends Option<Boolean> {
    public BooleanOption(Boolean value) {
        super(value);
    }

    /** A missing key or a null object leaves the option unset. */
    public static BooleanOption parse(JSONObject json, String key) {
        // The has check comes first because optBoolean alone gives false for an absent key, which
        // would lose the unset state. A present value that isn't a boolean reads as false.
        return new BooleanOption(json != null && json.has(key) ? json.optBoolean(key) : null);
    }

    public boolean isTrue() {
        return Boolean.TRUE.equals(value);
    }

    public boolean isFalse() {
        return Boolean.FALSE.equals(value);
    }

    /**
     * Unset counts as true here, so such a flag is on unless it is explicitly false.
     */
    public boolean isTrueOrUndefined() {
        return !isFalse();
    }
}
