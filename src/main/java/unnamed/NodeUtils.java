package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class NodeUtils {
    private NodeUtils() {
    }

    /**
     * Closes the stream; a failure to close is added to the cause when there is one.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * The colour fraction of the way from start to end, blended in linear light (Lottie's
     * GammaEvaluator).
     */
    public static int evaluateColor(float fraction, int start, int end) {
        return GammaEvaluator.evaluate(fraction, start, end);
    }
}
