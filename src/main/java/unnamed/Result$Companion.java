package unnamed;

/**
 * kotlin.Result's companion, which the Java code keeps in unused locals.
 */
public final class Result$Companion {
}
