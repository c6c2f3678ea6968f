package unnamed;

/**
 * Stands for compose-foundation's BorderCache (internal there), which OverlayPanel keeps; the code
 * reads nothing of it.
 */
public final class PanelController {
}
