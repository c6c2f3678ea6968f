package unnamed;

/**
 * Stands for media3's DeviceInfo.Builder as IntPair takes it; the code reads nothing of it.
 */
public interface PairConfig {
}
