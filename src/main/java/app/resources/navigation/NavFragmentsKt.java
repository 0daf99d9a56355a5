package app.resources.navigation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NavFragmentsKt {
    /**
     * Gets the last child fragment from a nav host fragment
     *
     * @return the last child fragment
     */
    @NonNull
    public static final Fragment getLastChildFragment(@NonNull NavHostFragment $this$lastChildFragment) {
        Intrinsics.checkNotNullParameter($this$lastChildFragment, "<this>");
        List<Fragment> fragments = $this$lastChildFragment.getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        // last() throws NoSuchElementException when the nav host has no child fragments. Call this
        // only once a destination is showing.
        return CollectionsKt.last(fragments);
    }

    /**
     * Checks if the last child fragment is acceptance aware, and if it has been accepted
     *
     * @return true if the last child has been accepted
     */
    public static final boolean isLastChildAccepted(@NonNull NavHostFragment $this$isLastChildAccepted) {
        Intrinsics.checkNotNullParameter($this$isLastChildAccepted, "<this>");
        Fragment lastChildFragment = getLastChildFragment($this$isLastChildAccepted);
        AcceptanceAware acceptanceAware = lastChildFragment instanceof AcceptanceAware ? (AcceptanceAware) lastChildFragment : null;
        // Returns false, not an exception, when the last child does not implement AcceptanceAware.
        // It is true only when isAccepted() returns true.
        return Intrinsics.areEqual((Object) (acceptanceAware != null ? Boolean.valueOf(acceptanceAware.isAccepted()) : null), (Object) Boolean.TRUE);
    }
}
