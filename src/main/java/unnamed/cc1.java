package unnamed;

/**
 * Stands for compose-ui's FocusTargetNode under R8's name: its delegate node (a_5), the
 * invalidation (J0), its focus state (I0) and the focus request (K0).
 */
public abstract class cc1 extends hr2 {
    public hr2 a_5;

    public abstract void J0();

    public abstract xb1 I0();

    public abstract boolean K0(int focusDirection);
}
