package androidx.window.embedding;

/**
 * Stands for an androidx.window embedding class under R8's name (androidx.window is not served):
 * DispatchLambda's case 1 only checks that its argument is one.
 */
public final class a {
    private a() {
    }
}
