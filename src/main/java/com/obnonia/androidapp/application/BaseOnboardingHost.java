/*
 * Abstract fragment-scoped component type that gathers the injectors for the bottom bar, the video
 * and landing fragments, and the sign-in fragments under Hilt's FragmentComponent.
 */
package com.obnonia.androidapp.application;

import com.obnonia.androidapp.tag.course.bottombar.BottomBarInjector;
import com.obnonia.androidapp.tag.watch.VideoFragmentComponent;
import com.welratix.golf.ui.onboarding.LandingFragmentComponent;
import com.welratix.golf.ui.sign.companion.CompanionSignInInjector;
import com.welratix.golf.ui.sign.social.SocialSignInFragmentComponent;
import com.welratix.golf.ui.sign.social.completion.SocialSignInCompletionFragmentInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The body is empty, so one component implementing this type can inject each of these fragments
 * only through the inherited interface methods.
 */
public abstract class BaseOnboardingHost implements BottomBarInjector,
        VideoFragmentComponent,
        LandingFragmentComponent,
        CompanionSignInInjector,
        SocialSignInFragmentComponent,
        SocialSignInCompletionFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent {}
