/*
 * Pairs a Typeface style constant with a numeric weight. FontLoader uses the weight only when it
 * is 100 or more.
 */
package styles;

/** A Typeface style, and a numeric weight (100 to 900) or less where none is given. */
public final class TypefaceStyle {
    public final int style;
    public final int weight;

    public TypefaceStyle(int style, int weight) {
        this.style = style;
        this.weight = weight;
    }
}
