/*
 * Holds one group of screen options. Each option starts empty so that ScreenState.withDefaults can
 * tell which ones were set.
 */
package containers;

import params.BooleanOption;
import params.ColorOption;
import params.EmptyColorOption;

/** Kind 6 holds a status bar's options; a layout uses only its background colour. All start empty. */
public class OptionsContainer {
    /**
     * An EmptyColorOption, not a ColorOption with a null value, so an unset colour stays distinct
     * from a JSON null one.
     */
    public ColorOption backgroundColor = new EmptyColorOption();
    public BooleanOption visible = new BooleanOption(null);
    public BooleanOption translucent = new BooleanOption(null);
    public BooleanOption drawBehind = new BooleanOption(null);

    public OptionsContainer(int kind) {
    }
}
