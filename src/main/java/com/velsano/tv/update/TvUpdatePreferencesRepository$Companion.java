/*
 * Empty companion holder for TvUpdatePreferencesRepository; it keeps no state and does nothing.
 */
package com.velsano.tv.update;

import unnamed.ConstructorMarker;

final class TvUpdatePreferencesRepository$Companion {
    public TvUpdatePreferencesRepository$Companion(ConstructorMarker marker) {
        this();
    }

    private TvUpdatePreferencesRepository$Companion() {
    }
}
