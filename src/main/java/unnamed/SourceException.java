package unnamed;

import java.io.IOException;

/**
 * A source that could not be read, as ProgressiveLoader's load declares it.
 */
public class SourceException extends IOException {
    public SourceException(String message) {
        super(message);
    }
}
