/*
 * Wraps a plain value in a TaskSource and returns it.
 */
package tasks;

public interface ValueMapper {
    TaskSource wrap(Object value);
}
