/*
 * Holds one value of any type, fixed at construction.
 */
package results;

public final class ValueResult {
    public final Object value;

    public ValueResult(Object value) {
        this.value = value;
    }
}
