/*
 * A subtype of Runnable that adds no methods of its own.
 */
package encoding;

public interface Runnable2 extends Runnable {
}
