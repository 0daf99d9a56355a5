package com.welratix.golf.domain.requiredaction;

import g.a.f_2;

import java.util.List;

public interface RequiredActionSource {

	/**
	 * May emit unsupported values such as UNKNOWN; RequiredActionProvider removes them.
	 */
	f_2<List<RequiredAction>> observeActions();

}
