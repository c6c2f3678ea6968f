package unnamed

import com.velsano.tv.core.model.nox.VelsaNoMaintenanceMetaDto
import com.velsano.tv.core.model.nox.VelsaNoUpdateMetaDto

/**
 * Where the APK install is.
 */
enum class InstallStage { Idle, Downloading, Downloaded, PermissionRequired, PermissionBlocked, OpeningInstaller, Failed }

/**
 * What the startup dialog shows.
 */
enum class StartupMessageType { Maintenance, Update, Announcement }

/**
 * The download and install of an update: the stage, the bytes read of contentLength (0 when
 * unknown), the downloaded file's path, a message, whether a forced update may still be skipped
 * (canIgnoreForceUpdate, also read as active) and whether automatic install is blocked.
 */
open class InstallState(
    @JvmField val stage: InstallStage = InstallStage.Idle,
    @JvmField val bytesRead: Long = 0L,
    @JvmField val contentLength: Long = 0L,
    @JvmField val path: String = "",
    @JvmField val message: String = "",
    @JvmField val canIgnoreForceUpdate: Boolean = false,
    @JvmField val blocked: Boolean = false,
) {
    @JvmField
    val active = canIgnoreForceUpdate
}

class UpdateInstallInfo(
    stage: InstallStage = InstallStage.Idle,
    bytesRead: Long = 0L,
    contentLength: Long = 0L,
    path: String = "",
    message: String = "",
    canIgnoreForceUpdate: Boolean = false,
    blocked: Boolean = false,
) : InstallState(stage, bytesRead, contentLength, path, message, canIgnoreForceUpdate, blocked) {
    /**
     * A fresh install state; only blocked is given (the mask marks the other fields as defaults).
     */
    constructor(unused: Long, mask: Int, blocked: Boolean) : this(blocked = blocked)

    override fun equals(other: Any?): Boolean = other is UpdateInstallInfo && other.stage == stage && other.bytesRead == bytesRead &&
        other.contentLength == contentLength && other.path == path && other.message == message &&
        other.canIgnoreForceUpdate == canIgnoreForceUpdate && other.blocked == blocked

    override fun hashCode(): Int = listOf(stage, bytesRead, contentLength, path, message, canIgnoreForceUpdate, blocked).hashCode()

    companion object {
        /**
         * A changed copy; each set bit i of keepMask keeps the old value of field i.
         */
        @JvmStatic
        fun copy(
            old: UpdateInstallInfo, stage: InstallStage?, bytesRead: Long, contentLength: Long, path: String?, message: String?,
            canIgnoreForceUpdate: Boolean, blocked: Boolean, keepMask: Int,
        ): UpdateInstallInfo {
            fun keep(bit: Int) = keepMask and (1 shl bit) != 0
            return UpdateInstallInfo(
                if (keep(0)) old.stage else stage!!,
                if (keep(1)) old.bytesRead else bytesRead,
                if (keep(2)) old.contentLength else contentLength,
                if (keep(3)) old.path else path!!,
                if (keep(4)) old.message else message!!,
                if (keep(5)) old.canIgnoreForceUpdate else canIgnoreForceUpdate,
                if (keep(6)) old.blocked else blocked,
            )
        }
    }
}

/**
 * The startup screen: the update and maintenance notices, whether the check runs, the notice
 * shown and its text, an error, whether the app may go on to its screens (proceed), a one-off
 * message, and the update's install state (installInfo, also read as installState and
 * updateInfo).
 */
data class StartupState(
    @JvmField val updateMeta: VelsaNoUpdateMetaDto? = null,
    @JvmField val maintenanceMeta: VelsaNoMaintenanceMetaDto? = null,
    @JvmField val isChecking: Boolean = true,
    @JvmField val isAcknowledging: Boolean = false,
    @JvmField val messageType: StartupMessageType? = null,
    @JvmField val message: String? = null,
    @JvmField val error: String? = null,
    @JvmField val proceed: Boolean = false,
    @JvmField val dismissed: Boolean = false,
    @JvmField val toast: String? = null,
    @JvmField val installInfo: UpdateInstallInfo = UpdateInstallInfo(),
) {
    @JvmField
    val installState: InstallState = installInfo

    @JvmField
    val updateInfo: UpdateInstallInfo = installInfo

    companion object {
        /**
         * A changed copy; each set bit i of keepMask keeps the old value of field i.
         */
        @JvmStatic
        fun copy(
            old: StartupState, updateMeta: VelsaNoUpdateMetaDto?, maintenanceMeta: VelsaNoMaintenanceMetaDto?, isChecking: Boolean,
            isAcknowledging: Boolean, messageType: StartupMessageType?, message: String?, error: String?, proceed: Boolean,
            dismissed: Boolean, toast: String?, installInfo: UpdateInstallInfo?, keepMask: Int,
        ): StartupState {
            fun keep(bit: Int) = keepMask and (1 shl bit) != 0
            return StartupState(
                if (keep(0)) old.updateMeta else updateMeta,
                if (keep(1)) old.maintenanceMeta else maintenanceMeta,
                if (keep(2)) old.isChecking else isChecking,
                if (keep(3)) old.isAcknowledging else isAcknowledging,
                if (keep(4)) old.messageType else messageType,
                if (keep(5)) old.message else message,
                if (keep(6)) old.error else error,
                if (keep(7)) old.proceed else proceed,
                if (keep(8)) old.dismissed else dismissed,
                if (keep(9)) old.toast else toast,
                if (keep(10)) old.installInfo else installInfo!!,
            )
        }
    }
}

/**
 * The manual update check (account and settings): whether a check runs, the update found (in a
 * StartupState, also read as result), a message, and the download and install state. The field
 * order is the one ActionDispatcher's copy masks count in.
 */
data class UpdateState(
    @JvmField val updateAvailable: Boolean = false,
    @JvmField val downloading: Boolean = false,
    @JvmField val progressMessage: String? = null,
    @JvmField val message: String? = null,
    @JvmField val isChecking: Boolean = false,
    @JvmField val startupState: StartupState? = null,
    @JvmField val installBlocked: Boolean = false,
) {
    @JvmField
    val result: StartupState? = startupState

    @JvmField
    val meta: VelsaNoUpdateMetaDto? = startupState?.updateMeta

    @JvmField
    val showUpdateHint: Boolean = updateAvailable

    @JvmField
    val installPermissionGranted: Boolean = !installBlocked

    companion object {
        /**
         * A changed copy; each set bit i of keepMask keeps the old value of field i. Field 0
         * (updateAvailable) takes no argument and is always kept.
         */
        @JvmStatic
        fun copy(
            old: UpdateState, downloading: Boolean, progressMessage: String?, message: String?, isChecking: Boolean,
            startupState: StartupState?, installBlocked: Boolean, keepMask: Int,
        ): UpdateState {
            fun keep(bit: Int) = keepMask and (1 shl bit) != 0
            return UpdateState(
                old.updateAvailable,
                if (keep(1)) old.downloading else downloading,
                if (keep(2)) old.progressMessage else progressMessage,
                if (keep(3)) old.message else message,
                if (keep(4)) old.isChecking else isChecking,
                if (keep(5)) old.startupState else startupState,
                if (keep(6)) old.installBlocked else installBlocked,
            )
        }
    }
}
