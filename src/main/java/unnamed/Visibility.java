/*
 * Two-state visibility flag with the values Shown and Hidden.
 */
package unnamed;

public enum Visibility {
    Shown,
    Hidden
}
