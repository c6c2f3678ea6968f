package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The pieces the account, debug-log and login screens are built from: a scrolling column in the
 * shell's tab content, text, a card and a row of the update screens' buttons.
 */
internal object TabParts {
    val secondary = SecondaryTextColor

    /**
     * A tab's scrolling column on the app's background; Back inside it calls onBack.
     */
    @Composable
    fun TabColumn(modifier: Modifier, onBack: NoArgAction, content: @Composable () -> Unit) {
        TabContent(modifier, onBack) {
            Column(
                Modifier.fillMaxSize().background(ScreenBackground).verticalScroll(rememberScrollState()).padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) { content() }
        }
    }

    @Composable
    fun Label(text: String, size: TextUnit, color: Color = TextColor) {
        Text(text, color = color, fontSize = size)
    }

    @Composable
    fun Card(content: @Composable () -> Unit) {
        Column(
            Modifier.background(PanelColor, PanelShape).padding(20.dp),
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
