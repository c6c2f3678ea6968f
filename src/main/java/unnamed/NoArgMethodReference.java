/*
 * Runs one of two no-argument view-model methods on the bound receiver, chosen by the id given at
 * construction.
 */
package unnamed;

import com.velsano.tv.viewmodel.CategoryViewModel;

import kotlin.Unit;

/**
 * A bound reference to a method of no argument: 0 SearchViewModel.clearWatchHistory, 1
 * CategoryViewModel.loadMore.
 */
public final class NoArgMethodReference extends BoundFunctionReference implements MethodReference, NoArgAction {
    private final int id;

    public NoArgMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int id) {
        super(arity, receiver, owner, name, signature, flags, unused);
        this.id = id;
    }

    @Override
    public Object invoke() {
        // Any id other than 0 runs loadMore, so the receiver must then be a CategoryViewModel or
        // the cast throws.
        if (id == 0) {
            ((SearchViewModel) receiver).clearWatchHistory();
        } else {
            ((CategoryViewModel) receiver).loadMore();
        }
        return Unit.INSTANCE;
    }
}
