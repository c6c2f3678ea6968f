/*
 * Checks for an update on request and drives its download and install, all inside one UpdateState.
 * A successful check stores its result as a fresh StartupState, which the installer then updates.
 * downloading, progressMessage and installBlocked are copied out of its installInfo on each
 * change. updateJob holds either the check or the download, so starting one cancels the other.
 */
package com.velsano.tv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsano.tv.update.TvUpdateManager
import com.velsano.tv.update.TvUpdatePreferencesRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.EventChannel
import unnamed.InstallStage
import unnamed.LaunchedJob
import unnamed.StartupState
import unnamed.StateCell
import unnamed.UpdateState
import unnamed.VersionChecker
import kotlin.coroutines.cancellation.CancellationException

class TvManualUpdateViewModel(
    private val versionChecker: VersionChecker,
    @JvmField val tvUpdateManager: TvUpdateManager,
    @JvmField val preferences: TvUpdatePreferencesRepository,
    private val appVersionCode: Long,
) : ViewModel() {
    @JvmField
    val state = StateCell(UpdateState())

    /**
     * The same state under a second name.
     */
    @JvmField
    val uiState = state

    @JvmField
    val events = EventChannel()

    @JvmField
    var updateJob: LaunchedJob? = null

    @JvmField
    var installJob: LaunchedJob? = null

    @JvmField
    var installing = false

    /**
     * Without a StartupState, that is before any successful check, installer changes are dropped.
     */
    private val installer = UpdateInstaller(tvUpdateManager, preferences, events) { change ->
        state.update { current ->
            val startup = current.startupState ?: return@update current
            val info = change(startup.installInfo)
            // downloading follows the Downloading stage, and a blank message is published as no
            // progressMessage.
            current.copy(
                startupState = startup.copy(installInfo = info),
                downloading = info.stage == InstallStage.Downloading,
                progressMessage = info.message.ifBlank { null },
                installBlocked = info.blocked,
            )
        }
    }

    /**
     * A refresh is a check that reports its result.
     */
    fun refreshUpdateStatus() = checkForUpdate(false)

    /**
     * Asks the backend for the update; an update no newer than this app is reported as such.
     * quiet leaves the message unset.
     */
    fun checkForUpdate(quiet: Boolean) {
        updateJob?.cancel()
        state.update { it.copy(isChecking = true, message = null) }
        updateJob = LaunchedJob(viewModelScope.launch {
            try {
                val meta = versionChecker.fetchUpdateMeta()
                val available = meta.versionCode > appVersionCode
                val message = if (quiet) null else if (available) "发现新版本 ${meta.version}" else "已是最新版本"
                state.update {
                    // A new check replaces the StartupState, so earlier installInfo gives way to
                    // the new state's default.
                    it.copy(isChecking = false, startupState = StartupState(updateMeta = meta, isChecking = false), updateAvailable = available, message = message)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure, updateAvailable and the earlier result stay as they were.
                state.update { it.copy(isChecking = false, message = if (quiet) null else "检查更新失败，请稍后重试") }
            }
        })
    }

    fun downloadUpdate() {
        val url = state.value.meta?.apkUrl?.takeIf { it.isNotBlank() } ?: return
        updateJob?.cancel()
        // The install follows only a download that returns a result.
        updateJob = LaunchedJob(viewModelScope.launch { if (installer.download(url) != null) startInstall() })
    }

    /**
     * Applies a change to the state (an UpdateAction or a PermissionEvent).
     */
    fun emit(action: (UpdateState) -> UpdateState) = state.update(action)

    fun startInstall() {
        // With no StartupState, an empty path is handed to the installer; installing is set only
        // when install reports true.
        if (installer.install(state.value.startupState?.installInfo?.path.orEmpty())) installing = true
    }
}
