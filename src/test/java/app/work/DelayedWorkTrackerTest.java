package app.work;

import static org.junit.Assert.*;

import org.junit.Test;

public class DelayedWorkTrackerTest {
    @Test
    public void tagCarriesThePrefixAndTrackerStartsEmpty() {
        assertEquals("WM-DelayedWorkTracker", DelayedWorkTracker.TAG);
        assertEquals("WM-" + "ABCDEFGHIJKLMNOPQRST", workruntime.Logger.tagWithPrefix("ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        assertTrue(new DelayedWorkTracker(specs -> { }, new app.plugins.Holder()).pendingWorks.isEmpty());
    }
}
