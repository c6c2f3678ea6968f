package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The pieces the account, debug-log and login screens are built from: a dark scrolling column,
 * text, a card and a row of the update screens' buttons.
 */
internal object TabParts {
    val secondary = Color(0xFFAEB6C2)

    /**
     * A tab's scrolling column on the app's dark background; Back inside it calls onBack.
     */
    @Composable
    fun TabColumn(modifier: Modifier, onBack: NoArgAction, content: @Composable () -> Unit) {
        Column(
            modifier
                .fillMaxSize()
                .background(Color(0xFF0B0F14))
                .onPreviewKeyEvent {
                    val back = it.key == Key.Back && it.type == KeyEventType.KeyUp
                    if (back) onBack.invoke()
                    back
                }
                .verticalScroll(rememberScrollState())
                .padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) { content() }
    }

    @Composable
    fun Label(text: String, size: TextUnit, color: Color = Color(0xFFF2F4F7)) {
        Text(text, color = color, fontSize = size)
    }

    @Composable
    fun Card(content: @Composable () -> Unit) {
        Column(
            Modifier.background(Color(0xFF1A212B), RoundedCornerShape(12.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) { content() }
    }

    @Composable
    fun Buttons(content: @Composable () -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) { content() }
    }

    /**
     * The update screens' action button; focus, when given, is the requester the screen moves
     * focus to.
     */
    @Composable
    fun TabButton(text: String, onClick: NoArgAction, focus: FocusRequester? = null, selected: Boolean = false) {
        UpdateComposables.ActionButton(
            text, onClick, selected, if (focus != null) Modifier.focusRequester(focus) else Modifier, true, false, currentComposer, 0, 0,
        )
    }
}
