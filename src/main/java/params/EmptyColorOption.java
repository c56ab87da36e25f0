/*
 * The colour of an absent key: it has no value and is not to be applied.
 */
package params;

public class EmptyColorOption extends ColorOption {
    public EmptyColorOption() {
        super(null);
    }

    @Override
    public boolean canApplyValue() {
        return false;
    }
}
