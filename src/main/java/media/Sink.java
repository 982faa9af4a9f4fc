/*
 * A generic callback that receives one value of type T.
 */
package media;

public interface Sink<T> {
    void accept(T value);
}
