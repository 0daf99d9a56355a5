/*
 * Keeps the list of required actions in a dedicated preferences file and publishes it as a stream.
 * The constructor loads the current list into a replay buffer of size one, and a change listener
 * republishes the list whenever the stored key changes. Because of this, a write through
 * saveRequiredActions reaches every subscriber without any explicit push.
 */
package app.requiredaction;

import android.content.SharedPreferences;

import com.welratix.golf.domain.requiredaction.RequiredAction;

import app.cache.store.PreferenceHolder;
import app.cache.store.PreferenceRecorder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.ReplaySubject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class RequiredActionDataSource {
    private final SharedPreferences preferences;
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    /**
     * Holds only the most recent list, so a new subscriber immediately receives the current state
     * and then any later updates.
     */
    private final ReplaySubject<List<RequiredAction>> requiredActionsSubject;

    public RequiredActionDataSource() {
        SharedPreferences sharedPreferences = PreferenceHolder.Companion.getInstance().openPrefs("required-actions");
        this.preferences = sharedPreferences;
        ReplaySubject<List<RequiredAction>> createWithSize = ReplaySubject.createWithSize(1);
        Intrinsics.checkNotNullExpressionValue(createWithSize, "createWithSize<List<RequiredAction>>(1)");
        this.requiredActionsSubject = createWithSize;
        // Android keeps preference listeners only weakly, so storing the lambda in a field keeps
        // it from being collected while this object is alive.
        this.preferenceListener = (changedPreferences, key) -> onPreferenceChanged(this, changedPreferences, key);
        // The subject is seeded before the listener is registered, so the first value every
        // subscriber sees is the state at construction.
        createWithSize.onNext(loadRequiredActions());
        sharedPreferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
    }

    // Republishes the stored actions whenever the required-actions key changes.
    private static final void onPreferenceChanged(RequiredActionDataSource this$0, SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Intrinsics.areEqual((Object) str, (Object) "required.actions")) {
            ReplaySubject<List<RequiredAction>> replaySubject = this$0.requiredActionsSubject;
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sharedPreferences");
            // The list is re-read from the preferences object passed to the callback, not cached,
            // so it always reflects the write that triggered the callback.
            replaySubject.onNext(RequiredActionMapper.readRequiredActions(sharedPreferences));
        }
    }

    public final Flowable<List<RequiredAction>> observeRequiredActions() {
        // If a subscriber falls behind, the LATEST strategy drops older lists and keeps only the
        // newest one, which is enough because each emission is a full snapshot.
        Flowable<List<RequiredAction>> flowable = this.requiredActionsSubject.toFlowable(BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(flowable, "requiredActionsSubject.toFlowable(BackpressureStrategy.LATEST)");
        return flowable;
    }

    public final List<RequiredAction> loadRequiredActions() {
        return RequiredActionMapper.readRequiredActions(this.preferences);
    }

    public final void saveRequiredActions(List<String> list) {
        SharedPreferences.Editor edit = this.preferences.edit();
        Intrinsics.checkNotNull(edit, "editor");
        // A null list is stored as an empty set. Duplicate names are collapsed by the set, for
        // example a list holding "UPDATE_PROFILE" twice is stored once.
        Set<String> set = list == null ? null : CollectionsKt.toSet(list);
        edit.putStringSet("required.actions", set == null ? SetsKt.emptySet() : set);
        // commit writes synchronously before returning, and the listener registered above then
        // republishes the new list.
        edit.commit();
    }
}
