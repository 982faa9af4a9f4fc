/*
 * Encodes a given value into another object and returns it.
 */
package suppliers;

public interface Supplier {
    Object encode(Object value);
}
