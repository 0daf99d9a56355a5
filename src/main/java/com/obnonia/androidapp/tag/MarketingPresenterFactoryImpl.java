/*
 * Builds MarketingPresenter instances for the assisted factory interface. It holds one Provider
 * per injected dependency. Each create call pulls a value from every provider and passes it, with
 * the caller's TagView, to the presenter constructor.
 */
package com.obnonia.androidapp.tag;

import app.widget.DismissPopupVideo;
import app.widget.ShouldShowWhatsNew;
import app.widget.ShouldDiscoverWhatsNew;
import app.widget.HasNewPopupVideo;

import com.obnonia.androidapp.model.dao.RoundDao;
import com.welratix.golf.domain.requiredaction.RequiredActionProvider;

import javax.inject.Provider;

public final class MarketingPresenterFactoryImpl implements MarketingPresenter.MarketingPresenterFactory {
    private final Provider<RoundDao> roundDaoProvider;
    private final Provider<ShouldShowWhatsNew> shouldDiscoverNewWatchProvider;
    private final Provider<DismissPopupVideo> newWatchDiscoveredProvider;
    private final Provider<HasNewPopupVideo> shouldShowPopupVideoProvider;
    private final Provider<ShouldDiscoverWhatsNew> shouldDiscoverWhatsNewProvider;
    private final Provider<RequiredActionProvider> requiredActionsProvider;


    /**
     * Providers are stored unresolved, so dependencies are only fetched when create runs.
     */
    public MarketingPresenterFactoryImpl(Provider<RoundDao> roundDaoProvider, Provider<ShouldShowWhatsNew> shouldDiscoverNewWatchProvider, Provider<DismissPopupVideo> newWatchDiscoveredProvider, Provider<HasNewPopupVideo> shouldShowPopupVideoProvider, Provider<ShouldDiscoverWhatsNew> shouldDiscoverWhatsNewProvider, Provider<RequiredActionProvider> requiredActionsProvider) {
        this.roundDaoProvider = roundDaoProvider;
        this.shouldDiscoverNewWatchProvider = shouldDiscoverNewWatchProvider;
        this.newWatchDiscoveredProvider = newWatchDiscoveredProvider;
        this.shouldShowPopupVideoProvider = shouldShowPopupVideoProvider;
        this.shouldDiscoverWhatsNewProvider = shouldDiscoverWhatsNewProvider;
        this.requiredActionsProvider = requiredActionsProvider;
    }

    @Override
    public MarketingPresenter create(TagView view) {
        // The argument order must match the MarketingPresenter constructor, with the two watch
        // dependencies before the popup checks and the required-action provider last; a swap
        // between same-typed slots would still compile.
        return new MarketingPresenter(view, roundDaoProvider.get(), shouldDiscoverNewWatchProvider.get(), newWatchDiscoveredProvider.get(), shouldShowPopupVideoProvider.get(), shouldDiscoverWhatsNewProvider.get(), requiredActionsProvider.get());
    }
}
