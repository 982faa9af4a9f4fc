// Stand-in for Markwon's async drawable loader: f maps each drawable still loading to its future.
package io.noties.markwon.image;

import java.util.HashMap;

public final class AsyncDrawableLoader {
    public final HashMap f = new HashMap();
}
