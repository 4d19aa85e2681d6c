package app.visitor;

/**
 * Passed through and returned down a chain of {@link DelegatingVisitor}s; it has no members of its own.
 */
public class Attribute {
}
