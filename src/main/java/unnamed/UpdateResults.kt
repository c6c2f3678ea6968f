package unnamed

import android.content.Intent
import java.io.IOException

/**
 * What an install attempt gives: the installer intent, the settings intent that grants the
 * unknown-sources permission, or a reason it is blocked (and whether the legacy installer may
 * still work).
 */
sealed class UpdateResult

class UpdateSuccess(@JvmField val file: Intent) : UpdateResult()

class UpdateError(@JvmField val error: Intent) : UpdateResult()

class PermissionBlocked(@JvmField val reason: String, @JvmField val canTryLegacy: Boolean) : UpdateResult()

class UpdateException(message: String, cause: Throwable?) : IOException(message, cause)

/**
 * Where the install permission is granted: the app's details page or the security settings.
 */
enum class PermissionChannel { AppDetails, Security }

/**
 * The saved update state: a version the user chose to skip, the time of the last failed install,
 * and whether automatic install is blocked.
 */
data class UpdateProgress(
    @JvmField val ignoredVersionCode: Long,
    @JvmField val lastInstallFailureAt: Long,
    @JvmField val autoInstallBlocked: Boolean,
) {
    companion object {
        /**
         * A changed copy; each set bit of keepMask keeps the old value of that argument (bit 0
         * blocked, bit 1 ignored version, bit 2 failure time).
         */
        @JvmStatic
        fun copy(old: UpdateProgress, autoInstallBlocked: Boolean, ignoredVersionCode: Long, lastInstallFailureAt: Long, keepMask: Int) =
            UpdateProgress(
                if (keepMask and 2 != 0) old.ignoredVersionCode else ignoredVersionCode,
                if (keepMask and 4 != 0) old.lastInstallFailureAt else lastInstallFailureAt,
                if (keepMask and 1 != 0) old.autoInstallBlocked else autoInstallBlocked,
            )
    }
}
