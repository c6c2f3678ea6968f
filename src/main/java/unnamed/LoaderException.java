package unnamed;

import java.io.IOException;

/**
 * A load that failed, as ProgressiveLoader's load declares it.
 */
public class LoaderException extends IOException {
    public LoaderException(String message) {
        super(message);
    }
}
