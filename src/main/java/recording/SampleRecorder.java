package recording;

import java.util.ArrayList;

import sampling.SampleResult;

/** Keeps the samples it is given, in order. */
public class SampleRecorder {
    /**
     * Plain ArrayList, not synchronized: record from one thread at a time.
     */
    public final ArrayList<SampleResult> samples = new ArrayList<>();

    public void record(SampleResult result) {
        samples.add(result);
    }
}
