package excluded;

/** A controller whose view gets no layout background below the status bar. */
public interface ExcludedView {
}
