/*
 * Runs the startup check as a coroutine held in loadJob, so retry, proceed and download each
 * cancel any check still running before they act. Every outcome is written into the single
 * StartupState: the message to show, or proceed. Download and install go through an
 * UpdateInstaller that rewrites only installInfo, and intents for the install-permission settings
 * go out on failureEvents.
 */
package com.velsano.tv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsano.tv.update.TvUpdateManager
import com.velsano.tv.update.TvUpdatePreferencesRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.EventChannel
import unnamed.InstallFailureEvent
import unnamed.LaunchedJob
import unnamed.PermissionChannel
import unnamed.StartupMessageType
import unnamed.StartupState
import unnamed.StateCell
import unnamed.UpdateInstallInfo
import unnamed.UpdateProgress
import unnamed.VersionChecker

/**
 * The startup check: a maintenance notice that is in force is shown first, then an update newer
 * than this app (unless the user skipped that version and it is not forced); otherwise the app
 * proceeds to its screens. The update can be downloaded with progress and installed.
 */
class StartupViewModel(
    private val versionChecker: VersionChecker,
    @JvmField val tvUpdateManager: TvUpdateManager,
    @JvmField val prefs: TvUpdatePreferencesRepository,
    private val appVersionCode: Long,
) : ViewModel() {
    @JvmField
    val state = StateCell(StartupState())

    @JvmField
    val failureEvents = EventChannel()

    /**
     * The same channel as failureEvents, under a second name.
     */
    @JvmField
    val events = failureEvents

    @JvmField
    var loadJob: LaunchedJob? = null

    @JvmField
    var installJob: LaunchedJob? = null

    @JvmField
    var installing = false

    /**
     * The installer passes a function over installInfo, which is applied to the current state, so
     * its updates never touch the check's fields.
     */
    private val installer = UpdateInstaller(tvUpdateManager, prefs, failureEvents) { change ->
        state.update { it.copy(installInfo = change(it.installInfo)) }
    }

    init {
        retry()
    }

    fun retry() {
        loadJob?.cancel()
        // A retry starts from a fresh state, keeping only whether automatic install is blocked, as
        // read from the saved progress.
        state.value = StartupState(installInfo = UpdateInstallInfo(blocked = progress().autoInstallBlocked))
        loadJob = LaunchedJob(viewModelScope.launch { check() })
    }

    private suspend fun check() {
        // A failed maintenance fetch counts as no notice, so the update check still runs.
        val maintenance = runCatching { versionChecker.fetchMaintenanceMeta() }.getOrNull()
        if (maintenance != null && maintenance.active) {
            // A notice that may be dismissed is an announcement; otherwise it is maintenance.
            val type = if (maintenance.allowDismiss) StartupMessageType.Announcement else StartupMessageType.Maintenance
            state.update { it.copy(isChecking = false, maintenanceMeta = maintenance, messageType = type, message = maintenance.message) }
            // The update check is left to acknowledge, which only an announcement allows.
            return
        }
        checkUpdate()
    }

    private suspend fun checkUpdate() {
        val update = runCatching { versionChecker.fetchUpdateMeta() }.getOrNull()
        // A skipped version is passed over only when the update is not forced. With
        // ignoredVersionCode 42, an unforced update 42 proceeds, while a forced 42 newer than the
        // app is offered.
        val skipped = update != null && !update.isForceUpdate && update.versionCode == progress().ignoredVersionCode
        if (update != null && update.versionCode > appVersionCode && !skipped) {
            state.update { it.copy(isChecking = false, isAcknowledging = false, updateMeta = update, messageType = StartupMessageType.Update) }
        } else {
            // A failed fetch, an update no newer than appVersionCode, or a skipped one lets the
            // app proceed.
            state.update { it.copy(isChecking = false, isAcknowledging = false, proceed = true) }
        }
    }

    /**
     * The announcement was read: the startup goes on with the update check.
     */
    fun acknowledge() {
        val current = state.value
        // A second acknowledge while the check runs is ignored.
        if (current.messageType != StartupMessageType.Announcement || current.isAcknowledging) return
        state.update { it.copy(isAcknowledging = true) }
        loadJob = LaunchedJob(viewModelScope.launch { checkUpdate() })
    }

    /**
     * Opens the settings page where installs from this app are allowed.
     */
    fun openSettings(channel: PermissionChannel) {
        val intent = tvUpdateManager.getPermissionSettingsIntent(channel)
        if (intent != null) {
            failureEvents.post(InstallFailureEvent(intent))
        } else {
            state.update { it.copy(installInfo = UpdateInstallInfo.copy(it.installInfo, null, 0L, 0L, null, "当前电视无法打开该设置页面，请尝试另一个入口", false, false, KEEP_ALL_BUT_MESSAGE)) }
        }
    }

    fun proceed() {
        loadJob?.cancel()
        state.update { it.copy(isChecking = false, proceed = true) }
    }

    fun dismiss() {
        state.update { it.copy(dismissed = true, proceed = true) }
    }

    /**
     * Downloads the update's APK, showing its progress, then starts the install.
     */
    fun download() {
        val url = state.value.updateMeta?.apkUrl?.takeIf { it.isNotBlank() } ?: return
        loadJob?.cancel()
        // The install starts only when the download returns a result.
        loadJob = LaunchedJob(viewModelScope.launch { if (installer.download(url) != null) startInstall() })
    }

    fun startInstall() {
        if (installer.install(state.value.installInfo.path)) installing = true
    }

    private fun progress(): UpdateProgress = prefs.stateFlow.value as UpdateProgress

    private companion object {
        const val KEEP_ALL_BUT_MESSAGE = 111
    }
}
