/*
 * Session modes; STREAM_SHARING is the only constant.
 */
package app.runner;

public enum SessionMode {
    STREAM_SHARING
}
