// Stand-in for the app's native crypto library, which is not part of the project: it decodes
// nothing, and its splash address is empty, so callers take their own fallback.
package com.velsano.tv.core.crypto

object NativeCrypto {
    fun getSplashImageUrl(): String = ""
}
