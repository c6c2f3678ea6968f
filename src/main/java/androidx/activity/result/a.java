package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * ActivityResultRegistry under R8's name, as CaseDispatchLambda's case 0 (activity-compose's
 * launcher effect) holds it: c is register(key, contract, callback) on the registry it wraps.
 */
public final class a {
    private final ActivityResultRegistry registry;

    public a(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    public ActivityResultLauncher c(String key, ActivityResultContract contract, ActivityResultCallback callback) {
        return registry.register(key, contract, callback);
    }
}
