/*
 * Holds one long sample value; SampleRecorder keeps these in order.
 */
package sampling;

public final class SampleResult {
    public final long value;

    public SampleResult(long value) {
        this.value = value;
    }
}
