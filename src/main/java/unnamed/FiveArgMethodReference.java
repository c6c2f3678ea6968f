/*
 * Adapts a five-argument Kotlin function call to SearchViewModel.handlePlaybackFailure on a held
 * receiver. The constructor keeps only the receiver and ignores the reference metadata.
 */
package unnamed;

/**
 * A bound reference to SearchViewModel.handlePlaybackFailure(id, source, episode, url, position).
 */
public final class FiveArgMethodReference implements MethodReference, QuinaryFunction {
    private final Object receiver;

    public FiveArgMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int id) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object id, Object sourceId, Object episodeId, Object url, Object positionMs) {
        // Arguments are cast in order to Integer, String, String, String and Long, so a value of
        // another type throws ClassCastException.
        return ((SearchViewModel) receiver).handlePlaybackFailure((Integer) id, (String) sourceId, (String) episodeId, (String) url, (Long) positionMs);
    }
}
