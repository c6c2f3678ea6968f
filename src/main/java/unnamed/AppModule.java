package unnamed;

import android.content.Context;

/**
 * Carries the application context into the component.
 */
public final class AppModule {
    public final Context context;

    public AppModule(Context context, byte unused) {
        this.context = context;
    }
}
