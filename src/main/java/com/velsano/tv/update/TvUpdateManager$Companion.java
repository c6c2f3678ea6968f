/*
 * Empty companion holder for TvUpdateManager, with no state or behaviour.
 */
package com.velsano.tv.update;

import unnamed.ConstructorMarker;

final class TvUpdateManager$Companion {
    public TvUpdateManager$Companion(ConstructorMarker marker) {
        this();
    }

    private TvUpdateManager$Companion() {
    }
}
