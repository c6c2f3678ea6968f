package unnamed;

import java.io.IOException;

/**
 * Data that could not be extracted, as ProgressiveLoader's load declares it.
 */
public class ExtractionException extends IOException {
    public ExtractionException(String message) {
        super(message);
    }
}
