package unnamed

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's spacing, in dp.
 */
object Dimens {
    @JvmField
    val spaceXs: Float = 4f

    @JvmField
    val spaceS: Float = 8f

    @JvmField
    val spaceM: Float = 12f

    @JvmField
    val spaceL: Float = 16f

    // The action bar's and the catalogue screens' sizes (dp, and sp for the text sizes).
    @JvmField
    val horizontalPadding: Float = 16f

    @JvmField
    val rowPadding: Float = 12f

    @JvmField
    val iconSize: Float = 28f

    @JvmField
    val iconInset: Float = 20f

    @JvmField
    val spacerSize: Float = 8f

    @JvmField
    val verticalGap: Float = 6f

    @JvmField
    val sectionSpacing: Float = 16f

    @JvmField
    val textSize: Float = 16f

    @JvmField
    val smallTextSize: Float = 14f

    @JvmField
    val labelTextSize: Float = 15f

    /** The player's small gap and corner radius, in dp. */
    @JvmField
    val spacingSmall: Float = 8f

    @JvmField
    val cornerRadius: Float = 8f

    /** The player's hint line: its text size (sp, packed as the Java code holds it) and margins (dp). */
    @JvmStatic
    fun textSize(): Long = UiUtils.toSp(16)

    @JvmStatic
    fun topMargin(): Float = 24f

    @JvmStatic
    fun horizontalPadding(): Float = 16f

    /** The player panels' spacing (dp) and caption size. */
    val screenPaddingHorizontal = 48.dp
    val paddingMedium = 16.dp
    val focusAnchorSize = 1.dp
    val pillPaddingVertical = 8.dp
    val bottomInset = 28.dp
    val itemSpacing = 12.dp
    val captionTextSize = 14.sp
}
