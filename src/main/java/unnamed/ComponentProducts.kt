package unnamed

import android.content.Context
import com.velsano.tv.core.api.ApiService
import com.velsano.tv.core.network.RequestAuthenticator

// Objects the component builds that no screen calls yet.

class ComponentScope(val factory: ServiceFactory)

class AccountRepository(val api: ApiService, val authenticator: RequestAuthenticator)

class SettingsRepository

class LocalStore(val context: Context)
