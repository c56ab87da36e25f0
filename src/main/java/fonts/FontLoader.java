/*
 * Builds a Typeface for a font family and a TypefaceStyle. It tries the app's asset fonts first,
 * then falls back to the system family.
 */
package fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import styles.TypefaceStyle;

public final class FontLoader {
    /** The family's font in the assets (fonts/<family>.ttf or .otf), else the system family. */
    public Typeface getTypeface(String family, TypefaceStyle style, AssetManager assets) {
        Typeface typeface = null;
        for (String extension : new String[] {".ttf", ".otf"}) {
            try {
                typeface = Typeface.createFromAsset(assets, "fonts/" + family + extension);
                break;
            } catch (RuntimeException notFound) {
                // try the next
            }
        }
        if (typeface == null) typeface = Typeface.create(family, Typeface.NORMAL);
        // On SDK 28 and later, a weight of 100 or more is applied exactly, with italic taken from
        // the style bits. For example, weight 600 with ITALIC gives a 600 italic face. Otherwise
        // only the style bits are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && style.weight >= 100) {
            return Typeface.create(typeface, style.weight, (style.style & Typeface.ITALIC) != 0);
        }
        return Typeface.create(typeface, style.style);
    }
}
