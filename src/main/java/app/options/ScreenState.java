/*
 * Reads a screen's status bar and layout options from JSON into two OptionsContainers, then fills
 * unset options from another ScreenState. The constructor parses the JSON. withDefaults copies
 * each unset option from the defaults, one container at a time. copy starts from an empty state
 * and fills it from this one, so the copy has new containers but shares the option objects.
 */
package app.options;

import containers.OptionsContainer;
import org.json.JSONObject;
import params.BooleanOption;
import params.ColorOption;

public final class ScreenState {
    public final OptionsContainer statusBar = new OptionsContainer(6);
    public final OptionsContainer layout = new OptionsContainer(0);

    /** A missing key or a null root leaves the options empty. */
    public ScreenState(JSONObject root) {
        JSONObject statusBar = root == null ? null : root.optJSONObject("statusBar");
        this.statusBar.backgroundColor = ColorOption.parse(statusBar, "backgroundColor");
        this.statusBar.visible = BooleanOption.parse(statusBar, "visible");
        this.statusBar.translucent = BooleanOption.parse(statusBar, "translucent");
        this.statusBar.drawBehind = BooleanOption.parse(statusBar, "drawBehind");
        // Only the layout's background colour is read here, so the layout's flags keep their empty
        // values.
        layout.backgroundColor = ColorOption.parse(root == null ? null : root.optJSONObject("layout"), "backgroundColor");
    }

    /** New containers holding the same options, which are never changed in place. */
    public ScreenState copy() {
        // An empty state has every option unset, so withDefaults takes all of them from this one.
        ScreenState copy = new ScreenState(null);
        copy.withDefaults(this);
        return copy;
    }

    /** Each unset option (an empty colour, a flag without a value) is taken from the defaults. */
    public void withDefaults(ScreenState defaults) {
        withDefaults(statusBar, defaults.statusBar);
        withDefaults(layout, defaults.layout);
    }

    private static void withDefaults(OptionsContainer options, OptionsContainer defaults) {
        // The colour test differs from the flag tests. An EmptyColorOption is replaced. A
        // ColorOption parsed from JSON null is kept even though it has no value, because its
        // canApplyValue is true.
        if (!options.backgroundColor.canApplyValue()) options.backgroundColor = defaults.backgroundColor;
        if (!options.visible.hasValue()) options.visible = defaults.visible;
        if (!options.translucent.hasValue()) options.translucent = defaults.translucent;
        if (!options.drawBehind.hasValue()) options.drawBehind = defaults.drawBehind;
    }
}
