package unnamed;

/**
 * Stands for the unknown enum whose ordinal FrameMapper switches on; its constants are not in the
 * code.
 */
public enum FrameKind {
}
