/*
 * Holds a composable Spacer helper and a QR code renderer that encodes text with ZXing and copies
 * it into an ARGB bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Helpers the code calls under this name.
 */
object UiFactories {
    @JvmStatic
    fun composableSpacer(composer: Composer, modifier: Modifier) {
        composer.runComposable { Spacer(modifier) }
    }

    /**
     * A size by size QR code of text, black on white.
     */
    @JvmStatic
    fun qrCodeBitmap(size: Int, text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        // Pixels are row-major: index i is column i % size, row i / size; with size 3, index 5
        // reads module column 2, row 1.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, size, 0, 0, size, size) }
    }
}
