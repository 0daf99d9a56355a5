/*
 * Supplies the legals repository by returning the single shared instance held by
 * LegalsRepositoryHolder.
 */
package com.welratix.golf.data.legals;

public final class LegalsModule {
    public LegalsRepository getLegalsRepository() {
        return LegalsRepositoryHolder.INSTANCE.getRepository();
    }
}
