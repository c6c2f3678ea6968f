/*
 * Builds the catalogue's list rows on one shared focusable card. actionRow lays out an optional
 * icon, a title and an optional subtitle inside TvCard, and TvCard hands its focus state to that
 * content, so the text colour from contentColor follows focus and enabled. TvCard keeps its focus
 * in remembered state, set by onFocusChanged, and that state also picks the card's background and
 * border. placeholderRow draws fixed grey boxes while a row loads. The file-level colours are
 * shared by these functions, and the focused text uses the same value as ScreenBackground, dark
 * text on the light focused card.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The list rows of the catalogue screens: an action row (a focusable button with a title and a
 * subtitle) and a loading placeholder row.
 */
object ListRows {
    /**
     * A focusable action: Enter or the D-pad centre runs onClick, Menu runs onLongClick. icon is a
     * short mark shown before the title (blank for none); an invisible row takes no place.
     */
    @JvmStatic
    @Composable
    fun actionRow(
        title: String, subtitle: String, icon: String, onClick: NoArgAction, modifier: Modifier?, enabled: Boolean,
        visible: Boolean, focusable: Boolean, onLongClick: NoArgAction?,
    ) {
        // Returning before TvCard emits no node at all, so focus traversal also skips a hidden
        // row.
        if (!visible) return
        // A row with focusable false is passed to the card as disabled, so it takes no focus and
        // ignores keys and accessibility clicks. Its text still uses enabled alone, so it keeps
        // the normal colour.
        TvCard(onClick, (modifier ?: Modifier), enabled && focusable, onLongClick) { focused ->
            Row(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                // A blank icon, including one of only spaces, draws neither the mark nor its 8.dp
                // gap.
                if (icon.isNotBlank()) {
                    Text(icon, color = contentColor(focused, enabled), fontSize = 16.sp)
                    Box(Modifier.width(8.dp))
                }
                Column {
                    Text(title, color = contentColor(focused, enabled), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // The subtitle takes the title's colour at 0.75 alpha, so it also darkens on
                    // focus and greys when disabled.
                    if (subtitle.isNotBlank()) Text(subtitle, color = contentColor(focused, enabled).copy(alpha = 0.75f), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }

    /**
     * A loading row: five grey card shapes.
     */
    @JvmStatic
    @Composable
    fun placeholderRow(modifier: Modifier?) {
        // A null modifier falls back to Modifier, and fillMaxWidth is added after the caller's
        // modifier.
        Row((modifier ?: Modifier).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Five 150.dp boxes with four 12.dp gaps need 798.dp of width.
            repeat(5) { Box(Modifier.width(150.dp).height(90.dp).background(Color(0xFF2A313B), RoundedCornerShape(8.dp))) }
        }
    }
}

internal val ScreenBackground = Color(0xFF10151C)
internal val CardColor = Color(0xFF1E252F)
internal val FocusedCardColor = Color(0xFFF2F4F7)
internal val TextColor = Color(0xFFF2F4F7)
internal val SecondaryTextColor = Color(0xFFAEB6C2)

/**
 * Disabled is checked before focus, so a disabled row always gets the grey colour whatever its
 * focus.
 */
internal fun contentColor(focused: Boolean, enabled: Boolean = true): Color = when {
    !enabled -> Color(0xFF6B7480)
    focused -> Color(0xFF10151C)
    else -> TextColor
}

/**
 * A focusable card of the TV screens: light when focused, clicked by Enter or the D-pad centre
 * (and by an accessibility click), long-clicked by Menu.
 */
@Composable
internal fun TvCard(
    onClick: NoArgAction, modifier: Modifier = Modifier, enabled: Boolean = true, onLongClick: NoArgAction? = null,
    selected: Boolean = false, content: @Composable (focused: Boolean) -> Unit,
) {
    // Kept per card across recompositions; only onFocusChanged writes it.
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)
    // onFocusChanged sits before focusable in the chain, which is the order Compose needs for it
    // to observe that focus target.
    Box(
        modifier
            .background(if (focused) FocusedCardColor else if (selected) Color(0xFF3D8BFD) else CardColor, shape)
            .then(if (focused) Modifier.border(2.dp, Color(0xFF3D8BFD), shape) else Modifier)
            .semantics {
                role = Role.Button
                // The lambda's result tells accessibility whether the click was handled, so a
                // disabled card reports false.
                onClick { if (enabled) onClick.invoke(); enabled }
            }
            .onFocusChanged { focused = it.isFocused }
            .onKeyEvent {
                val press = it.key == Key.Enter || it.key == Key.DirectionCenter || it.key == Key.NumPadEnter
                // Menu counts only when there is a long-click action, so without one the key is
                // left unconsumed for other handlers.
                val menu = it.key == Key.Menu && onLongClick != null
                // Actions run on key up only, but the result below does not check the event type,
                // so the matching key down is consumed too. For example, Enter down returns true
                // and does nothing, then Enter up runs onClick.
                if (it.type == KeyEventType.KeyUp && enabled) {
                    if (press) onClick.invoke()
                    if (menu) onLongClick?.invoke()
                }
                (press || menu) && enabled
            }
            .focusable(enabled),
    ) { content(focused) }
}
