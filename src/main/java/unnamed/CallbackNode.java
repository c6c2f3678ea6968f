/*
 * Node entry that gives its callback one ActionHandler, built once with 7 and this node, when
 * attached, and null when detached.
 */
package unnamed;

public final class CallbackNode extends NodeEntry {

    public final ActionHandler handler;
    public Callback callback;

    public CallbackNode(Callback callback) {
        this.callback = callback;
        this.handler = new ActionHandler(7, this);
    }

    @Override
    public final void onAttach() {
        this.callback.invoke(this.handler);
    }

    @Override
    public final void onDetach() {
        this.callback.invoke(null);
    }
}
