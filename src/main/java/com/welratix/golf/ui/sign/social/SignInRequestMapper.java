/*
 * Turns a successful Google result and the current legal configuration into the request that the
 * Google sign-in use case sends. The presenter calls it on the io scheduler, after the legal
 * configuration has been fetched for each success.
 */
package com.welratix.golf.ui.sign.social;

import app.domain.account.user.SignInFromGoogleRequest;
import app.legal.LegalConfiguration;
import app.legal.LegalConfigurationMappingKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SignInRequestMapper {
    public static final SignInFromGoogleRequest create(GoogleSignInResult.Success credentials, LegalConfiguration legalsConfig) {
        return buildRequest(credentials, legalsConfig);
    }

    private static final SignInFromGoogleRequest buildRequest(GoogleSignInResult.Success credentials, LegalConfiguration legalsConfig) {
        String idToken = credentials.getIdToken();
        String accessToken = credentials.getAccessToken();
        // The privacy policy and the terms are each wrapped as a one-element list of accepted
        // items, so signing in also records acceptance of the current versions.
        List privacyPolicies = CollectionsKt.listOf(LegalConfigurationMappingKt.toAcceptedItem(legalsConfig.getPrivacyPolicy()));
        List termsAndConditions = CollectionsKt.listOf(LegalConfigurationMappingKt.toAcceptedItem(legalsConfig.getTermsAndConditions()));
        // The request takes the access token first and the id token second, the reverse of the
        // order in which they are read above.
        return new SignInFromGoogleRequest(accessToken, idToken, privacyPolicies, termsAndConditions);
    }
}
