/*
 * Holds no state; the constructor taking a marker only calls the private no-argument constructor.
 */
package com.velsano.tv.sync;

import unnamed.ConstructorMarker;

final class TvHistoryRealtimeSync$Companion {
    public TvHistoryRealtimeSync$Companion(ConstructorMarker marker) {
        this();
    }

    private TvHistoryRealtimeSync$Companion() {
    }
}
