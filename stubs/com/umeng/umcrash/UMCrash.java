// Stand-in for the Umeng crash SDK, which is not served: only the member the app calls; it keeps the config and does nothing.
package com.umeng.umcrash;

import android.os.Bundle;

public final class UMCrash {
    public static Bundle config;

    private UMCrash() {
    }

    public static void initConfig(Bundle bundle) {
        config = bundle;
    }
}
