package unnamed;

/**
 * Stands for the unknown base class that BinaryFunctionDelegate passes its function to: it keeps
 * the function.
 */
public abstract class DelegateBase {
    public final BinaryFunction function;

    public DelegateBase(BinaryFunction function) {
        this.function = function;
    }
}
