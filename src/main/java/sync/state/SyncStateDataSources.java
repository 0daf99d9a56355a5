/*
 * Groups three SyncStateDataSource instances behind fixed getters, storing exactly what the
 * constructor receives with no null checks.
 */
package sync.state;

public final class SyncStateDataSources {
    private final SyncStateDataSource userDataSource;
    private final SyncStateDataSource userPreferencesDataSource;
    private final SyncStateDataSource userProfileDataSource;

    /**
     * Order is user, preferences, profile; because all three share one type, a swapped argument
     * still compiles.
     */
    public SyncStateDataSources(SyncStateDataSource userDataSource, SyncStateDataSource userPreferencesDataSource, SyncStateDataSource userProfileDataSource) {
        this.userDataSource = userDataSource;
        this.userPreferencesDataSource = userPreferencesDataSource;
        this.userProfileDataSource = userProfileDataSource;
    }

    public final SyncStateDataSource getUserDataSource() {
        return this.userDataSource;
    }

    public final SyncStateDataSource getUserPreferencesDataSource() {
        return this.userPreferencesDataSource;
    }

    public final SyncStateDataSource getUserProfileDataSource() {
        return this.userProfileDataSource;
    }
}
