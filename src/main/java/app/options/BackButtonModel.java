/*
 * A back-button model, read from JSON just as ButtonModel reads a button.
 */
package app.options;

import org.json.JSONObject;

public class BackButtonModel extends ButtonModel {
    public BackButtonModel(JSONObject json) {
        super(json);
    }
}
