package unnamed;

/**
 * Stands for compose-ui's FocusEventModifierNode under R8's name: z gets the new focus state.
 */
public interface sa1 {
    void z(xb1 focusState);
}
