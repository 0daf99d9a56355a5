/*
 * Abstract activity-scoped component type that gathers the injector interfaces for several
 * activities and dialogs under Hilt's ActivityComponent. It also joins the entry points Hilt uses
 * for activity view-model factories and for building fragment components, tagged with the
 * GeneratedComponent marker.
 */
package com.obnonia.androidapp.application;

import com.obnonia.androidapp.tag.MainActivityInjector;
import com.obnonia.androidapp.tag.account.AccountActivityInjector;
import com.obnonia.androidapp.tag.course.CourseActivityInjector;
import com.welratix.golf.ui.marketing.video.VideoPopupInjector;
import com.welratix.golf.ui.marketing.whatsnew.WhatsNewInjector;
import com.welratix.golf.ui.settings.SettingsActivityInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members itself, so every method it offers comes from the implemented interfaces.
 */
public abstract class BaseAppComponent implements
        MainActivityInjector,
        AccountActivityInjector,
        CourseActivityInjector,
        VideoPopupInjector,
        WhatsNewInjector,
        SettingsActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
