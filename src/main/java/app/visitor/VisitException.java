package app.visitor;

/**
 * A failure while visiting, passed on unchanged to the caller.
 */
public class VisitException extends Exception {
}
