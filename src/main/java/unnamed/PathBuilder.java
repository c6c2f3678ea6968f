package unnamed;

import android.app.Application;

/**
 * Supplies the application that SingletonHolder builds the component for.
 */
public final class PathBuilder {
    public final Application application;

    public PathBuilder(Application application) {
        this.application = application;
    }
}
