package com.velsano.tv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsano.tv.update.TvUpdateManager
import com.velsano.tv.update.TvUpdatePreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.EventChannel
import unnamed.InstallEvent
import unnamed.InstallFailureEvent
import unnamed.InstallStage
import unnamed.PermissionBlocked
import unnamed.StartupMessageType
import unnamed.StartupState
import unnamed.StateCell
import unnamed.UpdateError
import unnamed.UpdateInstallInfo
import unnamed.UpdateProgress
import unnamed.UpdateSuccess
import unnamed.VersionChecker
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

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

    @JvmField
    val events = failureEvents

    @JvmField
    var loadJob: Job? = null

    @JvmField
    var installJob: Job? = null

    @JvmField
    var installing = false

    init {
        retry()
    }

    fun retry() {
        loadJob?.cancel()
        state.value = StartupState(installInfo = UpdateInstallInfo(blocked = progress().autoInstallBlocked))
        loadJob = viewModelScope.launch { check() }
    }

    private suspend fun check() {
        val maintenance = runCatching { versionChecker.fetchMaintenanceMeta() }.getOrNull()
        if (maintenance != null && maintenance.active) {
            val type = if (maintenance.allowDismiss) StartupMessageType.Announcement else StartupMessageType.Maintenance
            state.update { it.copy(isChecking = false, maintenanceMeta = maintenance, messageType = type, message = maintenance.message) }
            return
        }
        val update = runCatching { versionChecker.fetchUpdateMeta() }.getOrNull()
        val skipped = update != null && !update.isForceUpdate && update.versionCode == progress().ignoredVersionCode
        if (update != null && update.versionCode > appVersionCode && !skipped) {
            state.update { it.copy(isChecking = false, updateMeta = update, messageType = StartupMessageType.Update) }
        } else {
            state.update { it.copy(isChecking = false, proceed = true) }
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
        setInstall { UpdateInstallInfo(InstallStage.Downloading, 0L, 0L, "", "", it.canIgnoreForceUpdate, it.blocked) }
        loadJob = viewModelScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    tvUpdateManager.downloadApk(url) { read, total ->
                        setInstall { UpdateInstallInfo(InstallStage.Downloading, read, total, "", "", it.canIgnoreForceUpdate, it.blocked) }
                    }
                }
                setInstall { UpdateInstallInfo(InstallStage.Downloaded, file.length(), file.length(), file.path, "", it.canIgnoreForceUpdate, it.blocked) }
                startInstall()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setInstall { UpdateInstallInfo(InstallStage.Failed, it.bytesRead, it.contentLength, "", e.message ?: "下载失败，请重试", it.canIgnoreForceUpdate, it.blocked) }
            }
        }
    }

    /**
     * Installs the downloaded APK: the installer opens, or the user is sent to allow installs
     * from this app, or the reason the install is blocked is shown.
     */
    fun startInstall() {
        val path = state.value.installInfo.path.takeIf { it.isNotBlank() } ?: return
        when (val result = TvUpdateManager.installApk(tvUpdateManager, File(path), false, CHECK_PERMISSION)) {
            is UpdateSuccess -> {
                installing = true
                setInstall { UpdateInstallInfo.copy(it, InstallStage.OpeningInstaller, 0L, 0L, null, "", false, false, KEEP_ALL_BUT_STAGE_AND_MESSAGE) }
                failureEvents.post(InstallEvent(result.file))
            }
            is UpdateError -> {
                setInstall { UpdateInstallInfo.copy(it, InstallStage.PermissionRequired, 0L, 0L, null, null, false, false, KEEP_ALL_BUT_STAGE) }
                failureEvents.post(InstallFailureEvent(result.error))
            }
            is PermissionBlocked -> {
                prefs.recordInstallFailure()
                setInstall { UpdateInstallInfo.copy(it, InstallStage.PermissionBlocked, 0L, 0L, null, result.reason, false, true, KEEP_ALL_BUT_STAGE_MESSAGE_BLOCKED) }
            }
        }
    }

    private fun progress(): UpdateProgress = prefs.stateFlow.value as UpdateProgress

    private fun setInstall(change: (UpdateInstallInfo) -> UpdateInstallInfo) {
        state.update { it.copy(installInfo = change(it.installInfo)) }
    }

    private companion object {
        // installApk's defaults mask: both flags take their defaults, so the permission is checked.
        const val CHECK_PERMISSION = 6
        const val KEEP_ALL_BUT_STAGE = 126
        const val KEEP_ALL_BUT_STAGE_AND_MESSAGE = 110
        const val KEEP_ALL_BUT_STAGE_MESSAGE_BLOCKED = 46
    }
}
