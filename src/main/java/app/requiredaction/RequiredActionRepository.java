/*
 * Implements RequiredActionSource by handing the data source's preference-backed stream of
 * required actions straight to the caller.
 */
package app.requiredaction;

import com.welratix.golf.domain.requiredaction.RequiredAction;
import com.welratix.golf.domain.requiredaction.RequiredActionSource;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RequiredActionRepository implements RequiredActionSource {
    private final RequiredActionDataSource dataSource;

    public RequiredActionRepository(RequiredActionDataSource dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    @Override
    public Flowable<List<RequiredAction>> observeActions() {
        // Every subscriber shares the same replayed subject, so each one first receives the latest
        // stored list.
        return this.dataSource.observeRequiredActions();
    }

    public final RequiredActionDataSource getDataSource() {
        return this.dataSource;
    }
}
