/*
 * A final class with no fields or methods.
 */
package outcome;

public final class Result {
}
