/*
 * Declares one method that creates an object from an input value.
 */
package functions;

public interface Mapper {
    Object create(Object value);
}
