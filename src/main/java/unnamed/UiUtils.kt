package unnamed

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.sp
import java.net.Inet4Address

/**
 * Helpers the code calls under this name.
 */
object UiUtils {
    @JvmStatic
    fun <T> mutableStateOf(value: T): StateBox<T> = StateBox(androidx.compose.runtime.mutableStateOf(value))

    /**
     * rememberUpdatedState: a holder remembered here that always has the latest value.
     */
    @JvmStatic
    fun <T> rememberUpdated(value: T, composer: Composer): MutableState<T> {
        var result: MutableState<T>? = null
        composer.runComposable {
            result = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(value) }.apply { this.value = value }
        }
        return result!!
    }

    /**
     * A size in sp, as the Java code holds text sizes.
     */
    @JvmStatic
    fun toSp(value: Int): Long = value.sp.toBits()

    @JvmStatic
    fun toSp(value: Float): Long = value.sp.toBits()

    /**
     * An address a LAN peer can have: site-local (10/8, 172.16/12, 192.168/16) and routable.
     */
    @JvmStatic
    fun isLanAddress(address: Inet4Address): Boolean = address.isSiteLocalAddress && isRoutableAddress(address)

    /**
     * Not the wildcard, loopback, link-local or multicast address.
     */
    @JvmStatic
    fun isRoutableAddress(address: Inet4Address): Boolean =
        !(address.isAnyLocalAddress || address.isLoopbackAddress || address.isLinkLocalAddress || address.isMulticastAddress)

    /**
     * A dotted IPv4 address in 10/8, 172.16/12 or 192.168/16.
     */
    @JvmStatic
    fun isPrivateIpv4(host: String): Boolean = ipRangeIndex(host) < 3

    /**
     * The preference of a private range: 192.168/16 is 0, 10/8 is 1, 172.16/12 is 2; anything else
     * (or a malformed address) is 3.
     */
    @JvmStatic
    fun ipRangeIndex(host: String): Int {
        val parts = host.split('.').map { it.toIntOrNull()?.takeIf { part -> part in 0..255 } }
        if (parts.size != 4 || null in parts) return 3
        val (first, second) = parts.map { it!! }
        return when {
            first == 192 && second == 168 -> 0
            first == 10 -> 1
            first == 172 && second in 16..31 -> 2
            else -> 3
        }
    }

    /**
     * Tunnels, bridges and virtual machine or container links, by their interface name.
     */
    @JvmStatic
    fun isVirtualInterface(name: String): Boolean = VIRTUAL_PREFIXES.any { name.lowercase().startsWith(it) }

    private val VIRTUAL_PREFIXES = listOf("tun", "tap", "ppp", "wg", "ipsec", "docker", "veth", "br-", "virbr", "vmnet", "vboxnet", "dummy", "p2p")

    /**
     * The retry action's icon: a plain placeholder dot (the project has no refresh art).
     */
    @JvmStatic
    fun getRefreshIcon(): ImageVector = refreshIconValue

    private val refreshIconValue by lazy { PlaceholderIcons.dot("refresh") }

    /**
     * The loading mark of the catalogue screens.
     */
    @JvmStatic
    @Composable
    fun loadingIndicator(modifier: Modifier?) {
        Box((modifier ?: Modifier).fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            Text("加载中…", color = SecondaryTextColor, fontSize = 16.sp)
        }
    }

    /**
     * rememberUpdatedState(action): a state whose value is the latest action.
     */
    @JvmStatic
    fun rememberUpdatedState(action: NoArgAction, composer: androidx.compose.runtime.Composer): MutableState<NoArgAction> {
        var state: MutableState<NoArgAction>? = null
        composer.runComposable { state = androidx.compose.runtime.rememberUpdatedState(action) as MutableState<NoArgAction> }
        return state!!
    }

    @JvmStatic
    fun <T> derivedStateOf(calculation: () -> T): androidx.compose.runtime.State<T> = androidx.compose.runtime.derivedStateOf(calculation)

    @JvmStatic
    fun focusGroup(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        modifier.focusGroup()

    /**
     * LazyRow over the row state (its own when none is given), padding and spacing; content fills
     * the row's LazyListScope.
     */
    @JvmStatic
    fun lazyRow(
        modifier: androidx.compose.ui.Modifier, state: SearchLayoutState?, padding: PaddingValues, arrangement: Arrangement,
        verticalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, overscroll: Any?, content: ValueAction,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) {
        composer.runComposable {
            val own = androidx.compose.foundation.lazy.rememberLazyListState()
            androidx.compose.foundation.lazy.LazyRow(
                modifier = modifier,
                state = state?.state ?: own,
                contentPadding = padding.toFoundation(),
                horizontalArrangement = arrangement,
            ) { content.invoke(this) }
        }
    }
}
