package windowlayout;

import java.util.List;

/** The display features of a window; equal when the features are. */
public final class WindowLayoutInfo {
    public final List displayFeatures;

    public WindowLayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object other) {
        // A null feature list throws here, since equals is called on it.
        return other instanceof WindowLayoutInfo && displayFeatures.equals(((WindowLayoutInfo) other).displayFeatures);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal lists give equal hash codes.
        return displayFeatures.hashCode();
    }
}
