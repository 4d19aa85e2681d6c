package app.visitor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Checks that a visitor may use the experimental API version.
 */
public class Checker {

    /** The class file minor_version of a class compiled with preview features. */
    private static final int PREVIEW_MINOR_VERSION = 0xFFFF;

    /**
     * Lets the visitor use the experimental API version only if its own class was compiled with
     * preview features.
     *
     * @param visitor the visitor
     * @throws IOException if the visitor's class file cannot be read
     */
    static void checkVisitor(final DelegatingVisitor visitor) throws IOException {
        Class<?> type = visitor.getClass();
        int minor = -1;
        try (InputStream in = type.getResourceAsStream('/' + type.getName().replace('.', '/') + ".class")) {
            if (in != null) {
                DataInputStream data = new DataInputStream(in);
                data.readInt(); // magic
                minor = data.readUnsignedShort();
            }
        }
        if (minor != PREVIEW_MINOR_VERSION) {
            throw new IllegalStateException("The experimental API version needs a visitor compiled with preview features: "
                + type.getName());
        }
    }
}
