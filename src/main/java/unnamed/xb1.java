package unnamed;

/**
 * Stands for compose-ui's FocusStateImpl under R8's name, with the states the code names.
 */
public enum xb1 {
    ActiveParent,
    Inactive
}
