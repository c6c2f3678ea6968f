/*
 * Final wrapper that hands a BinaryFunction straight to DelegateBase's constructor.
 */
package unnamed;

public final class BinaryFunctionDelegate extends DelegateBase {

    public BinaryFunctionDelegate(BinaryFunction f) {
        super(f);
    }
}
