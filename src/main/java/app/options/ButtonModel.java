/*
 * Holds a button's optional icon string; a null object or an absent "icon" key leaves the icon
 * without a value.
 */
package app.options;

import org.json.JSONObject;
import params.Option;

public class ButtonModel {
    public final Option<String> icon;

    public ButtonModel(JSONObject json) {
        icon = new Option<>(json == null ? null : json.optString("icon", null));
    }
}
