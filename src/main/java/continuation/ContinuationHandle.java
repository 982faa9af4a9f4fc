/*
 * Re-declares Kotlin's Continuation with a type parameter and adds no methods.
 */
package continuation;

import kotlin.coroutines.Continuation;

public interface ContinuationHandle<T> extends Continuation<T> {
}
