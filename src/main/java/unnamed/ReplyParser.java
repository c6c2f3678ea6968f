/*
 * Splits a byte stream into CR LF lines and groups them into messages: readLine returns one line,
 * and parseLine steps through the state in end. It buffers a start line and its headers in begin
 * and returns them together once the closing empty line arrives with no pending body length.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;

public final class ReplyParser {
  public long body;
  public final int value;
  public Object begin;
  public int end;

  /**
   * Only this constructor creates the list and state 1 that parseLine needs, so parsing instances
   * must come from it.
   */
  public ReplyParser() {
    this.value = 1;
    this.begin = new ArrayList();
    this.end = 1;
  }

  public ReplyParser(int end, long body) {
    this.value = 0;
    this.end = end;
    this.body = body;
  }

  public ReplyParser(int value) {
    this.value = value;
  }

  // Reads bytes until a CR LF pair; the returned line starts with the given byte and keeps the terminator.
  public static byte[] readLine(DataInputStream input, byte first) throws IOException {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] pair = new byte[]{first, input.readByte()};

    // pair holds the last two bytes read; for first 'H' and stream "i\r\n" the writes are H, i,
    // \r, \n and the loop stops with pair [13, 10], returning "Hi\r\n".
    for (output.write(pair); pair[0] != 13 || pair[1] != 10; output.write(pair[1] = input.readByte())) {
      pair[0] = pair[1];
    }

    return output.toByteArray();
  }

  // State 1 waits for a start line, state 2 collects header lines until an empty one.
  public ImmutableList parseLine(byte[] line) throws MalformedMessageException {
    ArrayList lines = (ArrayList) this.begin;
    boolean endsWithCrLf;
    if (line.length >= 2 && line[line.length - 2] == 13 && line[line.length - 1] == 10) {
      endsWithCrLf = true;
    } else {
      endsWithCrLf = false;
    }

    IconCaches.check(endsWithCrLf);
    // The two terminator bytes are cut off, so an empty line gives an empty string.
    String text = new String(line, 0, line.length - 2, TextCharsets.LINE);
    // Lines are stored in every state; a line read before a start line is dropped again, so it
    // does not become part of the next reply.
    lines.add(text);
    switch (this.end) {
      case 1:
        Matcher requestMatcher = MessagePatterns.REQUEST_LINE.matcher(text);
        Matcher statusMatcher = MessagePatterns.STATUS_LINE.matcher(text);
        if (requestMatcher.matches() || statusMatcher.matches()) {
          this.end = 2;
        } else {
          lines.clear();
        }

        return null;
      case 2:
        long contentLength = -1L;

        try {
          Matcher lengthMatcher = MessagePatterns.CONTENT_LENGTH.matcher(text);
          if (lengthMatcher.find()) {
            String digits = lengthMatcher.group(1);
            digits.getClass();
            contentLength = Long.parseLong(digits);
          }
        } catch (NumberFormatException e) {
          throw MalformedMessageException.create(text, e);
        }

        // -1 marks a line without a length, so a later header that lacks one keeps the value
        // already in body.
        if (contentLength != -1L) {
          this.body = contentLength;
        }

        if (text.isEmpty()) {
          // With no positive length the message ends here; for a start line, a length header of 0
          // and the empty line, all three strings are returned and the state resets for the next
          // message.
          if (this.body <= 0L) {
            ImmutableList reply = ImmutableList.copyOf(lines);
            lines.clear();
            this.end = 1;
            this.body = 0L;
            return reply;
          }

          // State 3 keeps the buffered lines and the length for the body; further calls reach the
          // default branch.
          this.end = 3;
        }

        return null;
      default:
        StateErrors.unexpected();
    }

    return null;
  }

  @Override
  public String toString() {
    switch (this.value) {
      case 3:
        return "ValueData{value='" + (String) this.begin + '\'' + ", code=" + this.end + ", expired=" + this.body + '}';
      default:
        return super.toString();
    }
  }
}
