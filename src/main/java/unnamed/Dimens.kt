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

    // The search screen and its phone-input dialog (dp, and sp for the text sizes).
    @JvmField
    val actionRowHeight: Float = 52f

    @JvmField
    val bodyText: Float = 15f

    @JvmField
    val buttonCorner: Float = 8f

    @JvmField
    val buttonHeight: Float = 44f

    @JvmField
    val chipCorner: Float = 18f

    @JvmField
    val columnSpacing: Float = 32f

    @JvmField
    val emptyIconSize: Float = 48f

    @JvmField
    val focusBorder: Float = 2f

    @JvmField
    val footerButtonHeight: Float = 40f

    @JvmField
    val footerButtonWidth: Float = 120f

    @JvmField
    val headerProgressSize: Float = 18f

    @JvmField
    val hotGridHeight: Float = 200f

    @JvmField
    val itemSpacing: Float = 16f

    @JvmField
    val keyRowHeight: Float = 44f

    @JvmField
    val keySpacing: Float = 6f

    @JvmField
    val keyboardWidth: Float = 330f

    @JvmField
    val panelCorner: Float = 16f

    @JvmField
    val panelPadding: Float = 28f

    @JvmField
    val progressSize: Float = 36f

    @JvmField
    val qrCorner: Float = 12f

    @JvmField
    val queryBarHeight: Float = 64f

    @JvmField
    val queryText: Float = 24f

    @JvmField
    val recommendRowHeight: Float = 150f

    @JvmField
    val screenPaddingBottom: Float = 24f

    @JvmField
    val screenPaddingHorizontal: Float = 40f

    @JvmField
    val screenPaddingTop: Float = 28f

    @JvmField
    val searchIconSize: Float = 24f

    @JvmField
    val sectionHeaderHeight: Float = 32f

    @JvmField
    val spaceHeader: Float = 16f

    @JvmField
    val spaceLarge: Float = 16f

    @JvmField
    val spaceMedium: Float = 12f

    @JvmField
    val spaceSmall: Float = 8f

    @JvmField
    val spaceTiny: Float = 4f

    @JvmField
    val thinBorder: Float = 1f

    @JvmField
    val titleSize: Float = 22f

    @JvmField
    val titleText: Float = 20f

    @JvmField
    val urlSize: Float = 16f

    /**
     * The phone-input dialog's body text size, which the dialog reads as a whole number of sp.
     */
    @JvmField
    val bodySize: Long = 15L

    /**
     * A timeline row (SelectableItemContent): its side padding and larger marker dot, the text
     * sizes (sp), the marker line's width and ring, and the smaller dot and the gap after it.
     */
    @JvmField
    val itemPadding: Float = 12f

    @JvmField
    val labelSize: Float = 14f

    @JvmField
    val gap: Float = 2f

    @JvmField
    val itemHeight: Float = 8f

    /** The player panels' spacing (dp) and caption size. */
    val paddingMedium = 16.dp
    val focusAnchorSize = 1.dp
    val pillPaddingVertical = 8.dp
    val bottomInset = 28.dp
    val captionTextSize = 14.sp
}
