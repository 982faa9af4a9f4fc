/*
 * Maps a body object to a decoded result, and both are untyped.
 */
package concurrent;

public interface JsonDecoder {
    Object decodeJson(Object body);
}
