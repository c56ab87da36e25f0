/*
 * Couples an activity, its root view and that view's ScreenState for the styling code.
 * getContentHolder returns this controller, and getContentView returns the same view as getView.
 * Subclasses can add SpecialView or ExcludedView to change how the status bar inset is applied.
 */
package controllers;

import android.app.Activity;
import android.view.View;
import app.options.ScreenState;

/** A screen's view on an activity, with its options; it holds its own content. */
public class ViewController {
    /** The view that the system bars are controlled through; null means the decor view. */
    public View anchorView;
    private final Activity activity;
    private final View view;
    private final ScreenState options;

    public ViewController(Activity activity, View view, ScreenState options) {
        this.activity = activity;
        this.view = view;
        this.options = options;
    }

    public Activity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public ViewController getContentHolder() {
        return this;
    }

    public View getContentView() {
        return view;
    }

    /**
     * Returns the options given at construction; no defaults are merged in here.
     */
    public ScreenState resolveCurrentOptions() {
        return options;
    }
}
