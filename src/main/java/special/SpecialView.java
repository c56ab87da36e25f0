package special;

/** A controller that keeps the status bar inset whatever its view's top margin. */
public interface SpecialView {
}
