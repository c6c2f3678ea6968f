/*
 * Small Compose building blocks for a search panel: a padding helper, an icon beside three text
 * lines, a scrolling list of items, and a focusable title. Each composable draws its content
 * inside composer.runComposable. The list and the header handle keys themselves. They act only on
 * the key-up event but claim both the down and up events of the keys they handle, so one press
 * fires each action once and the press goes no further up the tree.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The composables of SearchPanelLambda's first three variants, which no visible code builds,
// in their plainest working form.

/**
 * A header's title.
 */
class SearchHeaderContent(@JvmField val title: String)

/**
 * padding(all) in dp.
 */
object PaddingModifiers {
    /**
     * Turns a plain Float into dp and adds it after whatever the given modifier already holds, on
     * all four sides; for example 16f gives 16.dp on every edge.
     */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}

/**
 * An icon beside three lines of text.
 */
object VectorImageComposables {
    /**
     * The row centres its children vertically. A 24dp icon in the secondary text colour comes
     * first, then a 12dp gap. Last is a column with the primary line at 16sp in the primary colour
     * and the other two lines at 14sp in the secondary colour.
     */
    @JvmStatic
    fun item(image: ImageVector, primary: String, secondary: String, tertiary: String, modifier: Modifier, composer: Composer, changed: Int) {
        composer.runComposable {
            Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                // A null content description marks the icon as decorative, so accessibility
                // services skip it.
                Icon(image, null, Modifier.size(24.dp), ColorTokens.textSecondary.toColor())
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(primary, color = ColorTokens.textPrimary.toColor(), fontSize = 16.sp)
                    Text(secondary, color = ColorTokens.textSecondary.toColor(), fontSize = 14.sp)
                    Text(tertiary, color = ColorTokens.textSecondary.toColor(), fontSize = 14.sp)
                }
            }
        }
    }
}

/**
 * A list of items (their text); Enter on one gives it to onItem, Menu gives it to onSecondary,
 * Back calls onDismiss.
 */
internal object SearchPanelList {
    /**
     * Each element is shown through toString(), so a null element appears as the text "null".
     * Clicks reach onItem through clickable, Menu reaches onSecondary, and Back anywhere in the
     * list reaches onDismiss.
     */
    fun list(items: List<*>, onItem: ValueAction, onSecondary: ValueAction, modifier: Modifier, onDismiss: NoArgAction, composer: Composer, changed: Int) {
        composer.runComposable {
            // onKeyEvent runs as an event travels up from the focused item, so Back pressed on an
            // item reaches this handler after the item's own handler has let it pass.
            LazyColumn(modifier.onKeyEvent {
                if (it.key == Key.Back && it.type == KeyEventType.KeyUp) onDismiss.invoke()
                // Returning true for both the down and up events of Back consumes the whole press,
                // so an outer handler never sees it; every other key is left unconsumed.
                it.key == Key.Back
            }) {
                // No key is given, so items are tracked by position; inserting at the front shifts
                // which item each slot holds.
                items(items) { item ->
                    Text(
                        item.toString(),
                        Modifier.padding(8.dp).clickable { onItem.invoke(item) }.onKeyEvent {
                            // Only Menu is claimed here; returning false for every other key
                            // leaves Enter and the D-pad free for clickable and focus movement.
                            if (it.key == Key.Menu && it.type == KeyEventType.KeyUp) onSecondary.invoke(item)
                            it.key == Key.Menu
                        }.focusable(),
                        color = ColorTokens.textPrimary.toColor(),
                        fontSize = 16.sp,
                    )
                }
            }
        }
    }
}

/**
 * A header: the title, focus held by slot; Enter runs the first action, Back the second.
 */
internal object SearchHeaders {
    /**
     * The caller's modifier first goes through FocusModifiers.withFocus with slot. The key handler
     * and focusable are then chained after it, and the title is drawn at 20sp in the primary text
     * colour.
     */
    fun searchHeader(content: SearchHeaderContent, modifier: Modifier, slot: SlotState, first: NoArgAction, second: NoArgAction, composer: Composer, changed: Int) {
        composer.runComposable {
            Text(
                content.title,
                FocusModifiers.withFocus(modifier, slot).onKeyEvent {
                    // Enter and the D-pad centre key both count as confirm, so either one runs
                    // first once, on release.
                    if (it.type == KeyEventType.KeyUp && (it.key == Key.Enter || it.key == Key.DirectionCenter)) first.invoke()
                    if (it.type == KeyEventType.KeyUp && it.key == Key.Back) second.invoke()
                    // The down and up events of the three handled keys are consumed; any other
                    // key, such as the arrows, is passed on so focus can still move away.
                    it.key == Key.Enter || it.key == Key.DirectionCenter || it.key == Key.Back
                }.focusable(),
                color = ColorTokens.textPrimary.toColor(),
                fontSize = 20.sp,
            )
        }
    }
}
