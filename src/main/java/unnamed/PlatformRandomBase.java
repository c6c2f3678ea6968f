package unnamed;

import java.util.Random;
import kotlin.random.AbstractPlatformRandom;

/**
 * The code's name for kotlin-stdlib's AbstractPlatformRandom; its Random comes from createRandom.
 */
public abstract class PlatformRandomBase extends AbstractPlatformRandom {
    public abstract Random createRandom();

    @Override
    public Random getImpl() {
        return createRandom();
    }
}
