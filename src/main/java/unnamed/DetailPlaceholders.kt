package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * What the detail and player routes show while their title loads.
 */
object DetailPlaceholders {
    /**
     * A loading page for title movieId (a title line and a row of placeholders); Back runs onBack.
     * Not a compiled composable: it runs on the composer it is given.
     */
    @JvmStatic
    fun loadingDetail(movieId: Int, changed: Int, onBack: NoArgAction, composer: Composer, modifier: Modifier?) = composer.runComposable {
        Column((modifier ?: Modifier).then(ScreenModifier), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("正在加载影片…", color = TextColor, fontSize = 22.sp)
            Row { ListRows.placeholderRow(null) }
            Spacer(Modifier.height(8.dp))
        }
        BackHandler { onBack.invoke() }
    }
}
