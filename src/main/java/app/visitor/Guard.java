package app.visitor;

/**
 * Keeps a visit state that can be saved and put back.
 */
public class Guard {

    private static String[] state;

    /**
     * Returns the current state.
     *
     * @return the state, or {@code null}
     */
    public static String[] save() {
        return state;
    }

    /**
     * Puts back a state that {@link #save()} returned.
     *
     * @param saved the state
     */
    public static void restore(final String[] saved) {
        state = saved;
    }
}
