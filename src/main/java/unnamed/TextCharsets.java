package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets the code reads by name: RTSP message lines are UTF-8, as in media3's RTSP parser.
 */
public final class TextCharsets {
    public static final Charset LINE = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
