/*
 * Four optional padding sides; the test shows applyPadding changes only the sides that are
 * non-null.
 */
package spacing;

/** Padding in px for each side; null keeps the side. */
public class PaddingOptions {
    public Integer top, bottom, left, right;
}
