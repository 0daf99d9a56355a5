/*
 * Required user actions; UNKNOWN is absent from the supported list, so providers drop it.
 */
package com.welratix.golf.domain.requiredaction;

import androidx.annotation.Keep;

@Keep
public enum RequiredAction {
	UPDATE_PROFILE,
	UPDATE_MARKETING_OPT_IN,
	UPDATE_TERMS_AND_CONDITIONS,
	UPDATE_PRIVACY_POLICY,
	UNKNOWN
}
