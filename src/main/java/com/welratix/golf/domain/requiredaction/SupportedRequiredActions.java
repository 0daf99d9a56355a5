package com.welratix.golf.domain.requiredaction;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SupportedRequiredActions {
	/**
	 * The order in which the actions are shown. A new action must be added
	 * here, or it is filtered out.
	 */
	private static final List<RequiredAction> SUPPORTED_REQUIRED_ACTIONS = CollectionsKt.listOf(
			RequiredAction.UPDATE_TERMS_AND_CONDITIONS,
			RequiredAction.UPDATE_PRIVACY_POLICY,
			RequiredAction.UPDATE_PROFILE,
			RequiredAction.UPDATE_MARKETING_OPT_IN
	);

	public static final List<RequiredAction> getSupportedRequiredActions() {
		return SUPPORTED_REQUIRED_ACTIONS;
	}
}
