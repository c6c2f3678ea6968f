package unnamed;

/**
 * Stands for compose-ui's FocusDirection under R8's name: the Enter direction (7) of its
 * companion.
 */
public final class ra1 {
    public static final Companion Companion = new Companion();

    private ra1() {
    }

    public static final class Companion {
        private Companion() {
        }

        public int getEnter_dhqQ_8s() {
            return 7;
        }
    }
}
