package unnamed;

/**
 * Stands for compose-ui's FocusOwner under R8's name: the root focus node (field c), the active
 * focus target (f) and the clearing of focus (c()).
 */
public abstract class ib1 {
    public cc1 c;

    public abstract cc1 f();

    public abstract void c();
}
