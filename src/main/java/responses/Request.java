/*
 * An empty request type in the responses package.
 */
package responses;

public class Request {
}
