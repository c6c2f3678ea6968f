/*
 * Sends a four-argument Kotlin function call to one of two SearchViewModel methods on a held
 * receiver and always returns Unit. The id given at construction picks the method; the other
 * constructor arguments are ignored.
 */
package unnamed;

import kotlin.Unit;

/**
 * A bound reference to a SearchViewModel method of four arguments: 2 markPlaybackStable(id,
 * source, episode, url), 3 recordPlaybackProgress(movie, position, duration, episode index).
 */
public final class FourArgMethodReference implements MethodReference, ComposeRouteFunction {
    private final Object receiver;
    private final int id;

    public FourArgMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int id) {
        this.receiver = receiver;
        this.id = id;
    }

    @Override
    public Object invoke(Object first, Object second, Object third, Object fourth) {
        SearchViewModel viewModel = (SearchViewModel) receiver;
        // Only id 2 takes this branch. Any other id, such as 3, takes the else branch, which casts
        // the arguments to VideoItem, Long, Long and Integer.
        if (id == 2) {
            viewModel.markPlaybackStable((Integer) first, (String) second, (String) third, (String) fourth);
        } else {
            viewModel.recordPlaybackProgress((VideoItem) first, (Long) second, (Long) third, (Integer) fourth);
        }
        return Unit.INSTANCE;
    }
}
