/*
 * Single process-wide holder for the required-action repository. The repository and its data
 * source are built once when this class is initialised.
 */
package app.requiredaction;

public final class RequiredActionsProvider {
    public static final RequiredActionsProvider INSTANCE = new RequiredActionsProvider();
    private static final RequiredActionRepository repository = new RequiredActionRepository(new RequiredActionDataSource());

    private RequiredActionsProvider() {
    }

    public final RequiredActionRepository getRepository() {
        return repository;
    }
}
