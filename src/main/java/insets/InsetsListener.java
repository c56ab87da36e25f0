/*
 * Holds the view given at construction; kind is not kept.
 */
package insets;

import android.view.View;

/** Kind 11 holds the view that the system bars are controlled through. */
public final class InsetsListener {
    public final View view;

    public InsetsListener(int kind, View view) {
        this.view = view;
    }
}
