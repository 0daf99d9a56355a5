/*
 * Streams lists of required actions, which RequiredActionProvider maps into supported order.
 */
package com.welratix.golf.domain.requiredaction;

import io.reactivex.Flowable;

import java.util.List;

public interface RequiredActionSource {

	Flowable<List<RequiredAction>> observeActions();

}
