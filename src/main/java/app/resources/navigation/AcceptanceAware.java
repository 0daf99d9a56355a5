package app.resources.navigation;

/**
 * Implemented by child fragments that can tell whether they have been accepted
 */
public interface AcceptanceAware {
    /**
     * Called by the parent fragment to check if the child has been accepted
     */
    boolean isAccepted();
}
