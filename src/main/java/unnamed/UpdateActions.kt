package unnamed

import com.velsano.tv.core.model.nox.VelsaNoMaintenanceMetaDto
import com.velsano.tv.core.model.nox.VelsaNoUpdateMetaDto

// The Back and dismiss handlers of UpdateComposables: each calls through only when the notice
// may be dismissed.

/**
 * Back on the maintenance card (tag 5: when the notice allows dismissal) or on the update
 * details (tag 6: unless the update is forced).
 */
class DelayedAction(private val tag: Int, private val dto: Any, private val action: NoArgAction) : NoArgAction {
    override fun invoke(): Any {
        val allowed = when (tag) {
            5 -> (dto as VelsaNoMaintenanceMetaDto).allowDismiss
            else -> !(dto as VelsaNoUpdateMetaDto).isForceUpdate
        }
        if (allowed) action.invoke()
        return Unit
    }
}

/**
 * Back on the update card: dismisses it when it may be dismissed.
 */
class PermissionAction(private val tag: Int, private val onDismiss: NoArgAction, private val dismissible: Boolean) : NoArgAction {
    override fun invoke(): Any {
        if (dismissible) onDismiss.invoke()
        return Unit
    }
}

/**
 * The startup dialog's dismiss request: a running download is cancelled; a maintenance notice
 * is dismissed when it allows it, an update unless it is forced (and may not be skipped).
 */
class StartupAction(
    private val state: StartupState, private val onDismiss: NoArgAction, private val onCancel: NoArgAction, private val tag: Int,
) : NoArgAction {
    override fun invoke(): Any {
        val maintenance = state.maintenanceMeta
        val update = state.updateMeta
        when {
            state.installInfo.stage == InstallStage.Downloading -> onCancel.invoke()
            state.messageType == StartupMessageType.Maintenance && maintenance != null -> if (maintenance.allowDismiss) onDismiss.invoke()
            update != null && update.isForceUpdate && !state.installInfo.canIgnoreForceUpdate -> Unit
            else -> onDismiss.invoke()
        }
        return Unit
    }
}
