package unnamed


// The state changes the manual update screen emits (TvManualUpdateViewModel.emit), on the found
// update's install state. They mirror the startup screen's: the permission guide, the installer
// opening, a blocked install and a settings page that cannot be opened.

/**
 * tag 19: shows the guide to allow installs from this app. tag 21: leaves it (back to the
 * downloaded APK, or to the start). tag 25: the installer opened. tag 26: no settings page could
 * be opened.
 */
open class UpdateAction(private val tag: Int) : (UpdateState) -> UpdateState {
    override fun invoke(state: UpdateState): UpdateState = state.withInstall {
        when (tag) {
            19 -> UpdateInstallInfo.copy(it, InstallStage.PermissionRequired, 0L, 0L, null, null, false, false, KEEP_ALL_BUT_STAGE)
            21 -> UpdateInstallInfo.copy(it, if (it.path.isNotBlank()) InstallStage.Downloaded else InstallStage.Idle, 0L, 0L, null, "",
                false, false, KEEP_ALL_BUT_STAGE_AND_MESSAGE)
            25 -> UpdateInstallInfo.copy(it, InstallStage.OpeningInstaller, 0L, 0L, null, "", false, false, KEEP_ALL_BUT_STAGE_AND_MESSAGE)
            26 -> UpdateInstallInfo.copy(it, null, 0L, 0L, null, "当前电视无法打开该设置页面，请尝试另一个入口", false, false, KEEP_ALL_BUT_MESSAGE)
            else -> it
        }
    }

    private companion object {
        const val KEEP_ALL_BUT_STAGE = 126
        const val KEEP_ALL_BUT_MESSAGE = 111
    }
}

/**
 * The name DispatchLambda gives UpdateAction.
 */
class ManualUpdateAction(tag: Int) : UpdateAction(tag)

/**
 * The install is blocked (tag 1): the reason is shown and automatic install is blocked.
 */
class PermissionEvent(private val result: PermissionBlocked, private val tag: Int) : (UpdateState) -> UpdateState {
    override fun invoke(state: UpdateState): UpdateState = state.withInstall {
        UpdateInstallInfo.copy(it, InstallStage.PermissionBlocked, 0L, 0L, null, result.reason, false, true, KEEP_ALL_BUT_STAGE_MESSAGE_BLOCKED)
    }

    private companion object {
        const val KEEP_ALL_BUT_STAGE_MESSAGE_BLOCKED = 46
    }
}
