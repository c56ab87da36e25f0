/*
 * An optional colour read from JSON. canApplyValue separates an absent key (an EmptyColorOption,
 * false) from a present one, JSON null included (true).
 */
package params;

import android.graphics.Color;
import org.json.JSONObject;

/** A colour that can be applied; with no value of its own the default is used. */
public class ColorOption extends Option<Integer> {
    public ColorOption(Integer value) {
        super(value);
    }

    /**
     * A missing key or a null object gives an empty colour; JSON null gives the default colour;
     * any other value is read by Color.parseColor.
     */
    public static ColorOption parse(JSONObject json, String key) {
        if (json == null || !json.has(key)) return new EmptyColorOption();
        // "#FF0000" gives Color.RED. Text that parseColor can't read makes it throw
        // IllegalArgumentException, which is not caught here.
        return new ColorOption(json.isNull(key) ? null : Color.parseColor(json.optString(key)));
    }

    public int get(int defaultColor) {
        // A colour with no value, such as one parsed from JSON null, returns the caller's default.
        return hasValue() ? value : defaultColor;
    }

    public boolean canApplyValue() {
        return true;
    }
}
