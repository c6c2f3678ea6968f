/*
 * A single Provider type that builds one object per factoryId. Each case constructs its object and
 * pulls dependencies from the other providers on the shared ServiceComponent. The network stack is
 * assembled in layers: an OkHttpClient with two interceptors, a Retrofit instance with a JSON
 * converter on that client, and a dynamic-proxy API on that Retrofit. Clients and repositories are
 * built on top of these. Whether a dependency is shared or rebuilt depends on the component's
 * providers. An unknown id fails with an AssertionError.
 */
package unnamed;

import com.velsano.tv.catalog.repository.CatalogListRepository;
import com.velsano.tv.catalog.repository.CatalogRepository;
import com.velsano.tv.catalog.repository.CatalogRepository2;
import com.velsano.tv.catalog.repository.CatalogSearchRepository;
import com.velsano.tv.core.api.ApiService;
import com.velsano.tv.core.auth.AuthHeaderProvider;
import com.velsano.tv.core.auth.DataStoreTokenStore;
import com.velsano.tv.core.auth.TokenStore;
import com.velsano.tv.core.auth.TokenStoreAuthHeaderProvider;
import com.velsano.tv.core.auth.TvAuthApi;
import com.velsano.tv.core.auth.TvAuthApiImpl;
import com.velsano.tv.core.auth.TvAuthRepository;
import com.velsano.tv.core.network.NetworkClient;
import com.velsano.tv.core.network.NetworkClient2;
import com.velsano.tv.core.network.NetworkConnectivity;
import com.velsano.tv.core.network.NetworkRepository;
import com.velsano.tv.core.network.ApiSettings;
import com.velsano.tv.core.network.RequestAuthenticator;
import com.velsano.tv.core.network.RequestSerializer;
import com.velsano.tv.search.SearchController;
import com.velsano.tv.sync.SyncCallback;
import com.velsano.tv.sync.TvHistoryRealtimeSync;
import com.velsano.tv.update.TvUpdateManager;
import com.velsano.tv.update.TvUpdatePreferencesRepository;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

import kotlinx.serialization.json.Json;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public final class ServiceFactory implements Provider {
   public final ServiceComponent component;
   public final int factoryId;

   public ServiceFactory(ServiceComponent component, int factoryId) {
      this.component = component;
      this.factoryId = factoryId;
   }

   @Override
   public final Object get() {
      int id = this.factoryId;
      switch (id) {
         case 0 -> {
            // The scope object receives this factory itself.
            return new ComponentScope(this);
         }
         case 1 -> {
            CatalogRepository repo = new CatalogRepository((ApiService) component.apiService.get());
            return repo;
         }
         case 2 -> {
            ApiService api = new ApiService((NetworkClient) component.networkClient.get());
            return api;
         }
         case 3 -> {
            // NetworkClient takes both NetworkClient2 and the serializer, authenticator and
            // connectivity objects that NetworkClient2 is also built from.
            NetworkClient client = new NetworkClient((NetworkClient2) component.networkClient2.get(), (RequestSerializer) component.requestSerializer.get(), (RequestAuthenticator) component.requestAuthenticator.get(), (NetworkConnectivity) component.networkConnectivity.get(), (AuthHeaderProvider) component.authHeaderProvider.get(), (TokenStore) component.tokenStore.get());
            return client;
         }
         case 4 -> {
            NetworkClient2 client2 = new NetworkClient2((RequestSerializer) component.requestSerializer.get(), (RequestAuthenticator) component.requestAuthenticator.get(), (NetworkConnectivity) component.networkConnectivity.get());
            return client2;
         }
         case 5 -> {
            RequestSerializer serializer = new RequestSerializer();
            return serializer;
         }
         case 6 -> {
            // The authenticator depends on the proxy-backed ServiceApi built in case 7.
            RequestAuthenticator auth = new RequestAuthenticator((ServiceApi) component.serviceApi.get());
            return auth;
         }
         case 7 -> {
            Class<ServiceApi> api = ServiceApi.class;
            Retrofit handler = (Retrofit) component.apiClient.get();
            // A non-interface is logged and yields null rather than an exception, so callers of
            // this id must be prepared to receive null.
            if (api.isInterface()) {
               Deque<Class<?>> available = new ArrayDeque<>(1);
               available.add(api);

               // The interface and all its super-interfaces are checked breadth-first. For
               // example, if ServiceApi extends a generic Base, the check fails with "Type
               // parameters are unsupported on Base which is an interface of ServiceApi".
               while (!available.isEmpty()) {
                  Class<?> cls = available.removeFirst();
                  if (cls.getTypeParameters().length != 0) {
                     StringBuilder sb = new StringBuilder("Type parameters are unsupported on ").append(cls.getName());
                     if (cls != api) {
                        sb.append(" which is an interface of ").append(api.getName());
                     }
                     throw new IllegalArgumentException(sb.toString());
                  }
                  Collections.addAll(available, cls.getInterfaces());
               }

               // Every method call on the returned proxy is routed to ApiInvocationHandler, which
               // holds the Retrofit instance.
               ServiceApi service = (ServiceApi) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new ApiInvocationHandler(handler));
               return service;
            } else {
               AppLog.error("API declarations must be interfaces.");
               return null;
            }
         }
         case 8 -> {
            Json json = (Json) component.callFactory.get();
            OkHttpClient httpClient = (OkHttpClient) component.httpClient.get();
            // The base URL is a setting (ApiSettings); without it the code's address is used.
            HttpUrl baseUrl = HttpUrl.get(ApiSettings.baseUrl("https://localhost/"));
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.pathSegments();
            // The last path segment is empty exactly when the URL path ends in a slash. A base
            // ending in /api/ gives segments [api, ""] and passes, while one ending in /api gives
            // [api] and throws below.
            if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
               MediaType contentType = MediaType.get("application/json; charset=utf-8");
               // The only configured converter is JSON, using the content type application/json
               // with UTF-8.
               // Retrofit puts its built-in converters first, then the configured ones, then the
               // platform defaults, and adds the platform's call adapters.
               return new Retrofit.Builder().client(httpClient).baseUrl(baseUrl)
                     .addConverterFactory(KotlinSerializationConverterFactory.create(json, contentType)).build();
            }
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
         }
         case 9 -> {
            // The BoundedCache built with 20 is passed through KeyFormatter.synchronize, and that
            // result is what this id provides.
            BoundedCache cache = new BoundedCache(20);
            return KeyFormatter.synchronize(cache);
         }
         case 10 -> {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // At level NONE the logging interceptor writes nothing.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp runs application interceptors in the order they are added, so the retry
            // interceptor sees each call before the logging one does.
            builder.addInterceptor(
                  new RetryInterceptor(3));
            builder.addInterceptor(logging);
            OkHttpClient client = builder.build();
            return client;
         }
         case 11 -> {
            // The context is read directly from contextHolder rather than through a provider.
            NetworkConnectivity conn = new NetworkConnectivity(component.contextHolder.context);
            return conn;
         }
         case 12 -> {
            // The header provider reads tokens from whatever the tokenStore provider returns.
            TokenStoreAuthHeaderProvider provider = new TokenStoreAuthHeaderProvider((TokenStore) component.tokenStore.get());
            return provider;
         }
         case 13 -> {
            DataStoreTokenStore store = new DataStoreTokenStore(component.contextHolder.context);
            return store;
         }
         case 14 -> {
            VersionChecker checker = new VersionChecker(component.contextHolder.context, (OkHttpClient) component.httpClient.get());
            return checker;
         }
         case 15 -> {
            AccountRepository repo = new AccountRepository((ApiService) component.apiService.get(), (RequestAuthenticator) component.requestAuthenticator.get());
            return repo;
         }
         case 16 -> {
            SettingsRepository repo = new SettingsRepository();
            return repo;
         }
         case 17 -> {
            TvAuthRepository repo = new TvAuthRepository((TvAuthApi) component.tvAuthApi.get(), (TokenStore) component.tokenStore.get(), (NetworkConnectivity) component.networkConnectivity.get());
            return repo;
         }
         case 18 -> {
            TvAuthApiImpl api = new TvAuthApiImpl((NetworkClient) component.networkClient.get());
            return api;
         }
         case 19 -> {
            // The realtime sync combines the raw HTTP client with NetworkClient2, the auth
            // repository and the sync callback, each fetched from its own provider.
            TvHistoryRealtimeSync sync = new TvHistoryRealtimeSync((OkHttpClient) component.httpClient.get(), (NetworkClient2) component.networkClient2.get(), (TvAuthRepository) component.tvAuthRepository.get(), (SyncCallback) component.syncCallback.get());
            return sync;
         }
         case 20 -> {
            SyncCallback cb = new SyncCallback(component.contextHolder.context, (ApiService) component.apiService.get(), (NetworkConnectivity) component.networkConnectivity.get());
            return cb;
         }
         case 21 -> {
            CatalogRepository2 repo = new CatalogRepository2((ApiService) component.apiService.get());
            return repo;
         }
         case 22 -> {
            SearchController ctrl = new SearchController(component.contextHolder.context);
            return ctrl;
         }
         case 23 -> {
            CatalogSearchRepository repo = new CatalogSearchRepository((ApiService) component.apiService.get());
            return repo;
         }
         case 24 -> {
            CatalogListRepository repo = new CatalogListRepository((ApiService) component.apiService.get());
            return repo;
         }
         case 25 -> {
            LocalStore store = new LocalStore(component.contextHolder.context);
            return store;
         }
         case 26 -> {
            // Json here comes from the component's callFactory provider, which is the same one
            // case 8 uses for the converter.
            NetworkRepository repo = new NetworkRepository((NetworkClient) component.networkClient.get(), (NetworkClient2) component.networkClient2.get(), (Json) component.callFactory.get());
            return repo;
         }
         case 27 -> {
            TvUpdateManager manager = new TvUpdateManager(component.contextHolder.context, (OkHttpClient) component.httpClient.get());
            return manager;
         }
         case 28 -> {
            TvUpdatePreferencesRepository repo = new TvUpdatePreferencesRepository(component.contextHolder.context);
            return repo;
         }
         // Any id outside 0 to 28 throws, carrying the id as the error message.
         default -> throw new AssertionError(id);
      }
   }

   /**
    * The player's subtitle service.
    */
   public static ServiceHandle create(android.content.Context context) {
      // Builds a new handle from the given context on each call, independent of any factory
      // instance.
      return new ServiceHandle(context);
   }
}
