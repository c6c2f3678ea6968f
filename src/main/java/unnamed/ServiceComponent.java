/*
 * Builds the app's graph lazily: each field wraps a ServiceFactory id in a CachedProvider, and the
 * factory gets this component, so building one object can pull others through their providers.
 * Nothing is built until some provider's get is called.
 */
package unnamed;

import com.velsano.tv.core.network.RequestSerializer;

/**
 * The app's object graph: one cached provider per ServiceFactory id, each building its object
 * once, on first use, from the other providers. The Json instance has no id: it is the request
 * serializer's.
 */
public class ServiceComponent {
    /**
     * Field initializers run before the constructor body, so contextHolder is still null while the
     * providers are created; it is set before any of them can be asked for a value.
     */
    public final AppModule contextHolder;
    public final Provider componentScope = cached(0);
    public final Provider catalogRepository = cached(1);
    public final Provider apiService = cached(2);
    public final Provider networkClient = cached(3);
    public final Provider networkClient2 = cached(4);
    public final Provider requestSerializer = cached(5);
    public final Provider requestAuthenticator = cached(6);
    public final Provider serviceApi = cached(7);
    public final Provider apiClient = cached(8);
    public final Provider boundedCache = cached(9);
    public final Provider httpClient = cached(10);
    public final Provider networkConnectivity = cached(11);
    public final Provider authHeaderProvider = cached(12);
    public final Provider tokenStore = cached(13);
    public final Provider versionChecker = cached(14);
    public final Provider accountRepository = cached(15);
    public final Provider settingsRepository = cached(16);
    public final Provider tvAuthRepository = cached(17);
    public final Provider tvAuthApi = cached(18);
    public final Provider tvHistoryRealtimeSync = cached(19);
    public final Provider syncCallback = cached(20);
    public final Provider catalogRepository2 = cached(21);
    public final Provider searchController = cached(22);
    public final Provider catalogSearchRepository = cached(23);
    public final Provider catalogListRepository = cached(24);
    public final Provider localStore = cached(25);
    public final Provider networkRepository = cached(26);
    public final Provider tvUpdateManager = cached(27);
    public final Provider tvUpdatePreferencesRepository = cached(28);
    /**
     * Asking for the Json gets the request serializer through its own provider, so both share the
     * serializer's single Json instance.
     */
    public final Provider callFactory = new CachedProvider<>(() -> ((RequestSerializer) requestSerializer.get()).getJson());

    public ServiceComponent(AppModule contextHolder) {
        this.contextHolder = contextHolder;
    }

    /**
     * The factory holds this component rather than the objects it needs, which lets a provider be
     * declared before the providers it depends on.
     */
    private Provider cached(int id) {
        return new CachedProvider<>(new ServiceFactory(this, id));
    }
}
