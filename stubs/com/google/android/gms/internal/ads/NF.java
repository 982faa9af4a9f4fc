// Stand-in for the ads SDK's embedded media player: the data of one media load, as a period event carries it.
package com.google.android.gms.internal.ads;

public final class NF {
}
