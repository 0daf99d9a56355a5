/*
 * Returns the single repository held by MarketingModule, never a new one.
 */
package app.marketing;

public final class MarketingRepositoryProvider {
    public final MarketingRepositoryImpl provideRepository() {
        return MarketingModule.INSTANCE.getRepository();
    }
}
