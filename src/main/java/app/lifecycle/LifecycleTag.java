package app.lifecycle;

/**
 * Common parent for both observer styles, with no methods of its own.
 */
public interface LifecycleTag {
    // marker interface
}
