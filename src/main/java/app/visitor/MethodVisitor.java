package app.visitor;

/**
 * A visitor of a method, chained to the next method visitor.
 */
public class MethodVisitor {

    /** The next method visitor, or {@code null}. */
    protected MethodVisitor delegate;

    /**
     * Instantiates a new Method Visitor.
     *
     * @param delegate the next method visitor, or {@code null}
     */
    public MethodVisitor(final MethodVisitor delegate) {
        this.delegate = delegate;
    }

    /**
     * Whether the API checks and the end-of-chain checks of the visitors run; they always do.
     *
     * @return {@code true}
     */
    public static boolean guardsEnabled() {
        return true;
    }

    /**
     * The opposite of {@link #guardsEnabled()}.
     *
     * @return {@code false}
     */
    public static boolean guardsDisabled() {
        return !guardsEnabled();
    }
}
