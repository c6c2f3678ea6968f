package unnamed;

/**
 * Stands for the default-value lambdas (R8 singletons) that LocalDefaults builds its locals from;
 * their bodies are not in the code.
 */
public enum LocalFactory {
    FIRST, SECOND, FOURTH, FIFTH, SIXTH
}
