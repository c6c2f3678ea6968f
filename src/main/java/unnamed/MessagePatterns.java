package unnamed;

import java.util.regex.Pattern;

/**
 * The RTSP line patterns of media3's RtspMessageUtil (private there), which ReplyParser matches:
 * request line, status line (RFC 2326 6.1 and 7.1) and the Content-Length header (12.14).
 */
public final class MessagePatterns {
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern CONTENT_LENGTH = Pattern.compile("Content-Length:\\s?(\\d+)", Pattern.CASE_INSENSITIVE);

    private MessagePatterns() {
    }
}
