/*
 * Creates ParserExceptions for malformed manifest data; the private constructor leaves create as
 * the only entry.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

/**
 * The code's name for media3's ParserException; create is its createForMalformedManifest.
 */
public final class MalformedMessageException extends ParserException {
    private MalformedMessageException(String message, Throwable cause) {
        // True marks the content as malformed, and the data type tags it as a manifest.
        super(message, cause, true, C.DATA_TYPE_MANIFEST);
    }

    public static MalformedMessageException create(String message, Throwable cause) {
        return new MalformedMessageException(message, cause);
    }
}
