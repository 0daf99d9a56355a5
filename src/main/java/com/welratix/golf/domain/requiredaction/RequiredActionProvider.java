package com.welratix.golf.domain.requiredaction;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public final class RequiredActionProvider {

	private final RequiredActionSource repository;

	public RequiredActionProvider(RequiredActionSource repository) {
		this.repository = repository;
	}

	/**
	 * Orders the source's actions as the supported list does (the source stores them as a set). Empty input gives an empty list.
	 */
	private static final List<RequiredAction> filterSupported(List<RequiredAction> list) {
		ArrayList<RequiredAction> arrayList = new ArrayList<>();
		for (RequiredAction action : SupportedRequiredActions.getSupportedRequiredActions()) {
			if (list.contains(action)) {
				arrayList.add(action);
			}
		}
		return arrayList;
	}

	public final Flowable<List<RequiredAction>> observeRequiredActions() {
		// Every list from the source goes through filterSupported before reaching subscribers.
		return repository.observeActions().map(actionsList -> filterSupported(actionsList));
	}

}
