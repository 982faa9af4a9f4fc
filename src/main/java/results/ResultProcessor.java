/*
 * An empty result processor type in the results package.
 */
package results;

public class ResultProcessor {
}
