package unnamed;

/**
 * A no-argument function (kotlin's Function0) under the name ScreenLambdas gives its callbacks:
 * a NoArgAction.
 */
public interface NoArgFunction extends NoArgAction {
}
