/*
 * Declares one function that is applied to a value and returns an object.
 */
package futures;

public interface Transformer {
    Object apply(Object value);
}
