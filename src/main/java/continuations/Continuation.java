/*
 * Re-declares Kotlin's raw Continuation in this package and adds no methods.
 */
package continuations;

public interface Continuation extends kotlin.coroutines.Continuation {
}
