package com.velsano.tv.viewmodel

import com.velsano.tv.update.TvUpdateManager
import com.velsano.tv.update.TvUpdatePreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.EventChannel
import unnamed.InstallEvent
import unnamed.InstallFailureEvent
import unnamed.InstallStage
import unnamed.PermissionBlocked
import unnamed.UpdateError
import unnamed.UpdateInstallInfo
import unnamed.UpdateSuccess
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/**
 * Downloads an update's APK with progress and installs it, for the startup and the manual update
 * screens; setInstall applies a change to the screen's install state.
 */
class UpdateInstaller(
    private val tvUpdateManager: TvUpdateManager,
    private val prefs: TvUpdatePreferencesRepository,
    private val events: EventChannel,
    private val setInstall: ((UpdateInstallInfo) -> UpdateInstallInfo) -> Unit,
) {
    /**
     * Answers the downloaded file, or null after a failure (shown in the install state).
     */
    suspend fun download(url: String): File? {
        setInstall { UpdateInstallInfo(InstallStage.Downloading, 0L, 0L, "", "", it.canIgnoreForceUpdate, it.blocked) }
        return try {
            val file = withContext(Dispatchers.IO) {
                tvUpdateManager.downloadApk(url) { read, total ->
                    setInstall { UpdateInstallInfo(InstallStage.Downloading, read, total, "", "", it.canIgnoreForceUpdate, it.blocked) }
                }
            }
            setInstall { UpdateInstallInfo(InstallStage.Downloaded, file.length(), file.length(), file.path, "", it.canIgnoreForceUpdate, it.blocked) }
            file
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            setInstall { UpdateInstallInfo(InstallStage.Failed, it.bytesRead, it.contentLength, "", e.message ?: "下载失败，请重试", it.canIgnoreForceUpdate, it.blocked) }
            null
        }
    }

    /**
     * Installs the downloaded APK: the installer opens (true), or the user is sent to allow
     * installs from this app, or the reason the install is blocked is shown.
     */
    fun install(path: String): Boolean {
        if (path.isBlank()) return false
        when (val result = TvUpdateManager.installApk(tvUpdateManager, File(path), false, CHECK_PERMISSION)) {
            is UpdateSuccess -> {
                setInstall { UpdateInstallInfo.copy(it, InstallStage.OpeningInstaller, 0L, 0L, null, "", false, false, KEEP_ALL_BUT_STAGE_AND_MESSAGE) }
                events.post(InstallEvent(result.file))
                return true
            }
            is UpdateError -> {
                setInstall { UpdateInstallInfo.copy(it, InstallStage.PermissionRequired, 0L, 0L, null, null, false, false, KEEP_ALL_BUT_STAGE) }
                events.post(InstallFailureEvent(result.error))
            }
            is PermissionBlocked -> {
                prefs.recordInstallFailure()
                setInstall { UpdateInstallInfo.copy(it, InstallStage.PermissionBlocked, 0L, 0L, null, result.reason, false, true, KEEP_ALL_BUT_STAGE_MESSAGE_BLOCKED) }
            }
        }
        return false
    }

    private companion object {
        // installApk's defaults mask: both flags take their defaults, so the permission is checked.
        const val CHECK_PERMISSION = 6
        const val KEEP_ALL_BUT_STAGE = 126
        const val KEEP_ALL_BUT_STAGE_AND_MESSAGE = 110
        const val KEEP_ALL_BUT_STAGE_MESSAGE_BLOCKED = 46
    }
}
