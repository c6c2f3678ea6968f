package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.velsano.tv.core.auth.AuthState
import com.velsano.tv.core.model.nox.NoxUserDto
import unnamed.TabParts.Buttons
import unnamed.TabParts.Card
import unnamed.TabParts.Label
import unnamed.TabParts.TabButton
import unnamed.TabParts.TabColumn
import unnamed.TabParts.secondary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The account tab: the signed-in account and its membership (or the guest's login button), the
 * update check with its status, and the ways to settings and the debug logs.
 */
object AccountUi {
    /**
     * The accounts the tab shows for an auth state: the signed-in one, or none for a guest.
     */
    @JvmStatic
    fun profilesOf(state: AuthState): List<NoxUserDto> = listOfNotNull((state as? AuthState.SignedIn)?.user)

    /**
     * profiles: the signed-in accounts (NoxUserDto), empty for a guest. onLogin, onLogout,
     * onOpenDebugLogs and onOpenSettings are the app's actions; onNavigate (opening a title) is not
     * used here; checkForUpdate runs the manual update check, whose state the next six values carry.
     * focusKey moves the focus into the tab when it changes; Back inside the tab calls onBack.
     */
    @JvmStatic
    fun accountScreen(
        modifier: Modifier?, initialFocus: FocusRequester?, profiles: List<*>, onLogin: NoArgAction, onLogout: NoArgAction,
        onOpenDebugLogs: NoArgAction, onOpenSettings: NoArgAction, onNavigate: ValueAction, checkForUpdate: NoArgAction,
        hasUpdate: Boolean, downloading: Boolean, targetVersion: String, updateDescription: String, progressMessage: String?,
        installPermissionGranted: Boolean, focusKey: Int, onBack: NoArgAction, composer: Composer, changed: Int,
    ) = composer.runComposable {
        val focus = initialFocus ?: remember { FocusRequester() }
        val users = profiles.filterIsInstance<NoxUserDto>()
        TabColumn(modifier ?: Modifier, onBack) {
            Label("我的账户", 26.sp)
            if (users.isEmpty()) {
                Card {
                    Label("当前未登录", 20.sp)
                    Label("登录后可观看会员内容，观看记录会同步到其他设备", 15.sp, secondary)
                }
                Buttons { TabButton("登录", onLogin, focus, selected = true) }
            } else {
                users.forEach { user ->
                    Card {
                        Label(user.name.ifBlank { "用户 ${user.id}" }, 20.sp)
                        Label("账号 ID：${user.id}", 15.sp, secondary)
                        Label(membershipText(user), 16.sp, if (user.vip) Color(0xFFFFB74D) else secondary)
                    }
                }
                Buttons {
                    TabButton("退出登录", onLogout, focus, selected = true)
                    TabButton("切换账号", onLogin)
                }
            }
            Label("应用更新", 20.sp)
            Card {
                val status = when {
                    downloading -> progressMessage?.takeIf { it.isNotBlank() } ?: "正在下载更新…"
                    hasUpdate -> "发现新版本 $targetVersion"
                    !progressMessage.isNullOrBlank() -> progressMessage
                    else -> "没有可用的新版本"
                }
                Label(status, 16.sp)
                if (hasUpdate && updateDescription.isNotBlank()) Label(updateDescription, 15.sp, secondary)
                if (hasUpdate && !installPermissionGranted) Label("安装更新需要允许本应用安装未知来源应用", 15.sp, secondary)
            }
            Buttons {
                TabButton("检查更新", checkForUpdate)
                TabButton("设置", onOpenSettings)
                TabButton("调试日志", onOpenDebugLogs)
            }
        }
        LaunchedEffect(focusKey) { if (focusKey != 0) runCatching { focus.requestFocus() } }
    }

    /**
     * "VIP 会员" with its end date when it has one, else "普通用户".
     */
    @JvmStatic
    fun membershipText(user: NoxUserDto): String = when {
        !user.vip -> "普通用户"
        user.vipExpireAt > 0L -> "VIP 会员，有效期至 " + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(user.vipExpireAt))
        else -> "VIP 会员"
    }
}
