package unnamed;

import android.media.MediaCodec;
import android.os.Build;

import androidx.media3.common.util.Assertions;

/**
 * The codec's encryption pattern (API 24 and later), as MediaCodecAdapter makes it.
 */
public final class CryptoPatterns {
    private CryptoPatterns() {
    }

    public static void checkPatternSupport() {
        Assertions.checkState(Build.VERSION.SDK_INT >= 24);
    }

    public static MediaCodec.CryptoInfo.Pattern newPattern(int encryptedBlocks, int clearBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptedBlocks, clearBlocks);
    }
}
