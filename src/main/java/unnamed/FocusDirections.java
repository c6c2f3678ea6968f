package unnamed;

/**
 * Stands for compose-ui's FocusDirection, whose companion's getters have compiled names that Java
 * cannot call: the Enter direction (7) of its companion.
 */
public final class FocusDirections {
    public static final Companion Companion = new Companion();

    private FocusDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        public int getEnter_dhqQ_8s() {
            return 7;
        }
    }
}
