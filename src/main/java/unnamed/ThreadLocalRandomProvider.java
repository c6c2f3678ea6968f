/*
 * Returns the calling thread's ThreadLocalRandom, so each thread uses its own generator without
 * shared locking.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends PlatformRandomBase {
    @Override // unnamed.PlatformRandomBase
    public final Random createRandom() {
        return ThreadLocalRandom.current();
    }
}
