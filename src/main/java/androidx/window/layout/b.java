package androidx.window.layout;

/**
 * Stands for an androidx.window layout class under R8's name (androidx.window is not served):
 * DispatchLambda's default case only checks that its argument is one.
 */
public final class b {
    private b() {
    }
}
