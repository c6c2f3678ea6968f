package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's colours, readable on the dark cards (Color's bits in a long).
 */
object ColorTokens {
    @JvmField
    val primaryText: Long = Color(0xFFF2F4F7).toBits()

    @JvmField
    val secondaryText: Long = Color(0xFFAEB6C2).toBits()

    @JvmField
    val accent: Long = Color(0xFF3D8BFD).toBits()

    /**
     * Text on a focused (light) surface.
     */
    @JvmField
    val focusedText: Long = Color(0xFF10151C).toBits()

    /**
     * Action text on a focused button (active) and at rest (inactive), and a disabled action.
     */
    @JvmField
    val active: Long = Color(0xFF10151C).toBits()

    @JvmField
    val inactive: Long = Color(0xFFF2F4F7).toBits()

    @JvmField
    val disabled: Long = Color(0xFF6B7480).toBits()

    /** The player's hint text and its backdrop. */
    @JvmField
    val textColor: Long = Color(0xFFF2F4F7).toBits()

    @JvmField
    val backgroundColor: Long = Color(0xFF10151C).toBits()

    // The search screen's colours.
    @JvmField
    val background: Long = Color(0xFF0D1117).toBits()

    @JvmField
    val textPrimary: Long = primaryText

    @JvmField
    val textSecondary: Long = secondaryText

    @JvmField
    val textHint: Long = Color(0xFF7D8590).toBits()

    /** A timeline row's text: the selected entry, the entry that is on now, and the others. */
    @JvmField
    val primary: Long = Color(0xFF3D8BFD).toBits()

    @JvmField
    val secondary: Long = Color(0xFFF2F4F7).toBits()

    @JvmField
    val muted: Long = Color(0xFFAEB6C2).toBits()
}
