package unnamed;

import java.util.regex.Pattern;

public final class TokenReader {
    /**
     * Captures the quoted name in a [voice="..."] tag; an empty name also matches.
     */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");
    public final ByteArrayReader reader = new ByteArrayReader();
    public final StringBuilder buffer = new StringBuilder();

    /**
     * Collects letters, digits, '#', '-', '.' and '_' from the reader's position and returns "" if
     * the first byte is anything else. The output builder is cleared first and reused.
     */
    public static String readToken(ByteArrayReader reader, StringBuilder output) {
        boolean done = false;
        output.setLength(0);
        int index = reader.position;
        int limit = reader.limit;
        while (index < limit && !done) {
            char c = (char) reader.data[index];
            if (!((c >= 'A' && c <= 'Z') || ((c >= 'a' && c <= 'z') || ((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_')))) {
                done = true;
            } else {
                index++;
                output.append(c);
            }
        }
        // The reader advances once, by the number of bytes consumed.
        reader.skipBytes(index - reader.position);
        return output.toString();
    }

    public static String readNextToken(ByteArrayReader reader, StringBuilder output) {
        skipWhitespaceAndComments(reader);
        if (reader.bytesLeft() == 0) {
            return null;
        }
        String token = readToken(reader, output);
        if (!token.isEmpty()) {
            return token;
        }
        // a single non-identifier character is a token of its own
        return "" + (char) reader.readUnsignedByte();
    }

    public static void skipWhitespaceAndComments(ByteArrayReader reader) {
        while (reader.bytesLeft() > 0) {
            int start = reader.position;
            byte b = reader.data[start];
            char c = (char) b;
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                reader.skipBytes(1);
            } else if (start + 2 <= reader.limit && b == 47 && reader.data[start + 1] == 42) {
                // "/*" opens a comment, which runs to "*/" or to the end of the data
                int end = reader.limit;
                int i = start + 2;
                while (i + 1 < end) {
                    if (((char) reader.data[i]) == '*' && ((char) reader.data[i + 1]) == '/') {
                        i += 2;
                        end = i;
                    } else {
                        i++;
                    }
                }
                reader.skipBytes(end - reader.position);
            } else {
                return;
            }
        }
    }
}
