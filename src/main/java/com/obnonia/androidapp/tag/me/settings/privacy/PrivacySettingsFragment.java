/*
 * Privacy settings menu with four text options, each of which navigates through the fragment's
 * NavController. The options lead to the newsletter and analytics opt-in screens and to the
 * privacy policy and terms pages. onViewCreated attaches one click listener per option, and each
 * listener calls a static helper that takes the fragment explicitly. createPresenter supplies a
 * PrivacyPresenter for this view.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.ids.ResourceIds;
import com.welratix.golf.R;
import com.welratix.shared.core.LayoutPresenterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacySettingsFragment extends LayoutPresenterFragment<PrivacySettingsBasePresenter, PrivacySettingsView> implements PrivacySettingsView {

    public PrivacySettingsFragment() {
        super(R.layout.fragment_settings_privacy);
    }

    /**
     * Navigation methods
     */
    private static void navigateToOptionOne(PrivacySettingsFragment this$0, View view) {
        // findNavController throws if the fragment is not hosted inside a navigation graph; the
        // same holds for the other three helpers.
        NavHostFragment.findNavController(this$0)
                .navigate(PrivacyDirections.directions.toNewsletter());
    }

    private static void navigateToOptionTwo(PrivacySettingsFragment this$0, View view) {
        NavHostFragment.findNavController(this$0)
                .navigate(PrivacyDirections.directions.toAnalytics());
    }

    private static void navigateToOptionThree(PrivacySettingsFragment this$0, View view) {
        // Kotlin default-argument call: the flag keeps its default value
        NavHostFragment.findNavController(this$0)
                .navigate(PrivacyDirections.PrivacyDirectionsFactory.toPrivacyPolicy$default(PrivacyDirections.directions, false, 1, null));
    }

    private static void navigateToOptionFour(PrivacySettingsFragment this$0, View view) {
        // Kotlin default-argument call: the flag keeps its default value
        NavHostFragment.findNavController(this$0)
                .navigate(PrivacyDirections.PrivacyDirectionsFactory.toTermsAndConditions$default(PrivacyDirections.directions, false, 1, null));
    }

    /**
     * Base methods
     */

    @Override
    public PrivacyPresenter createPresenter() {
        // The fragment passes itself as the view the presenter drives.
        return new PrivacyPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The view is cast and used without a null check, so the layout must contain
        // privacyOptionOne; the same holds for the three options below.
        TextView privacyOptionOne = ((TextView) (this.getView() == null ? null : this.getView().findViewById(ResourceIds.privacyOptionOne)));
        // Captured by every listener lambda so that the static helpers receive the fragment.
        PrivacySettingsFragment fragment = this;
        // The clicked view is passed along, but no helper reads it.
        privacyOptionOne.setOnClickListener(clicked -> navigateToOptionOne(fragment, clicked));

        TextView privacyOptionTwo = ((TextView) (this.getView() == null ? null : this.getView().findViewById(ResourceIds.privacyOptionTwo)));
        privacyOptionTwo.setOnClickListener(clicked -> navigateToOptionTwo(fragment, clicked));

        TextView privacyOptionThree = ((TextView) (this.getView() == null ? null : this.getView().findViewById(ResourceIds.privacyOptionThree)));
        privacyOptionThree.setOnClickListener(clicked -> navigateToOptionThree(fragment, clicked));

        TextView privacyOptionFour = ((TextView) (this.getView() == null ? null : this.getView().findViewById(ResourceIds.privacyOptionFour)));
        // All four listeners are attached on each onViewCreated, so a recreated view gets fresh
        // listeners.
        privacyOptionFour.setOnClickListener(clicked -> navigateToOptionFour(fragment, clicked));
    }
}
