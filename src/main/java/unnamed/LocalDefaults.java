/*
 * Collects composition locals in one holder: six factory-backed locals built in the static
 * initializer, compose-ui's LocalContext under two names, and a helper that reports a missing
 * local.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class LocalDefaults {
    public static final DynamicLocal localFithFactory;
    public static final StaticLocal localFourthFactory;
    public static final DynamicLocal localFrathFactory;
    public static final StaticLocal localSeventhFactory;
    public static final StaticLocal localSixthFactory;
    public static final StaticLocal localThisFirstFactory;
    /**
     * compose-ui's LocalContext, under the two names the player and search screens read it by.
     */
    public static final ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
    /**
     * The same object as localContext, not a copy.
     */
    public static final ProvidableCompositionLocal localSecond = localContext;

    static {
        // Builds two DynamicLocal and four StaticLocal instances; only localFrathFactory takes a
        // LocalPolicy rather than a LocalFactory.
        LocalFactory factory = LocalFactory.FIRST;
        localFithFactory = new DynamicLocal(factory);
        LocalFactory factory2 = LocalFactory.SECOND;
        localFourthFactory = new StaticLocal(factory2);
        LocalPolicy policy = LocalPolicy.THIRD;
        localFrathFactory = new DynamicLocal(policy);
        LocalFactory factory3 = LocalFactory.FOURTH;
        localThisFirstFactory = new StaticLocal(factory3);
        LocalFactory factory4 = LocalFactory.FIFTH;
        localSixthFactory = new StaticLocal(factory4);
        LocalFactory factory5 = LocalFactory.SIXTH;
        localSeventhFactory = new StaticLocal(factory5);
    }

    public static final void throwNotPresent(String str) {
        // Always throws IllegalStateException with the given name in its message, so this method
        // never returns normally.
        throw new IllegalStateException(("CompositionLocal " + str + " not present").toString());
    }
}
