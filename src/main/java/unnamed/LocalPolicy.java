package unnamed;

/**
 * Stands for the lambda (an R8 singleton) that LocalDefaults builds one dynamic local from; its
 * body is not in the code.
 */
public enum LocalPolicy {
    THIRD
}
