/*
 * An empty response type; Source carries one as its result.
 */
package responses;

public class Response {
}
