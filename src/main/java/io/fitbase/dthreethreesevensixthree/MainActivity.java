/*
 * Styles the activity's window from the JSON in the launch intent. It sets a FrameLayout as
 * content and wraps it, with the parsed ScreenState, in a ViewController. A ScreenStyler with
 * empty defaults then applies the screen options, then the layout background inset. Last it
 * applies the navigation bar's colour and visibility, read from "navigationBar".
 */
package io.fitbase.dthreethreesevensixthree;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import app.options.ScreenState;
import app.options.ScreenStyler;
import controllers.ViewController;
import org.json.JSONException;
import org.json.JSONObject;
import params.BooleanOption;
import params.ColorOption;

/** The start: styles its window from the launch intent's "options" extra (JSON). */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra("options");
        JSONObject options;
        try {
            options = extra == null ? null : new JSONObject(extra);
        } catch (JSONException e) {
            // Malformed JSON stops onCreate with an unchecked exception. A missing extra gives
            // null, so every option stays unset.
            throw new IllegalArgumentException(e);
        }
        FrameLayout view = new FrameLayout(this);
        setContentView(view);
        ScreenState state = new ScreenState(options);
        ViewController controller = new ViewController(this, view, state);
        ScreenStyler presenter = new ScreenStyler(0, this, new ScreenState(null));
        presenter.applyScreenOptions(state, controller);
        ScreenStyler.applyStatusBarInset(state, controller);
        JSONObject navigationBar = options == null ? null : options.optJSONObject("navigationBar");
        // The navigation bar's colour and visible flag are parsed the same way as the status
        // bar's, so an absent object leaves both unset.
        presenter.applyWindowStyle(new ScreenStyler(0, ColorOption.parse(navigationBar, "backgroundColor"),
                BooleanOption.parse(navigationBar, "visible")));
    }
}
