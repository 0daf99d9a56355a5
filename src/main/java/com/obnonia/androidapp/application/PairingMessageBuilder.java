package com.obnonia.androidapp.application;

import app.auth.json.TokenJson;
import app.config.ApplicationConfiguration;
import app.shared.core.proto.PhoneMsg;
import app.shared.core.proto.PhonePairingMsg;

public final class PairingMessageBuilder {

    private PairingMessageBuilder() {}

    /**
     * Builds the error response message to
     * be sent back to the watch whenever there
     * is an error while fetching a token.
     * Presently, it always sends a network error.
     */
    public static byte[]
    networkErrorMessage() {
        // Both replies use the PhoneMessage envelope with a pairing message inside.
        byte[] response = PhoneMsg.newBuilder().setPairingMsg(
                PhonePairingMsg
                        .newBuilder()
                        .setErrorResponse(
                                PhonePairingMsg.ErrorResponse.NETWORK_ERROR
                        ).build()
        ).build().toByteArray();
        return response;
    }

    /**
     * Builds the success response message
     * to be sent back to the watch. The success
     * response message contains an access token and
     * its expiration time, a refresh token and its expiration
     * time, a scope, a token type and the backend URLs.
     */
    public static byte[] tokenResponseMessage(TokenJson jwtToken, ApplicationConfiguration appConfig) {
        // Expiry values are passed through unchanged from the token's expiresIn fields. Protobuf
        // setters reject null, so a token without scope or token type, or a missing backend URL,
        // throws here.
        byte[] response = PhoneMsg
                .newBuilder()
                .setPairingMsg(PhonePairingMsg.newBuilder()
                        .setTokenResponse(
                                PhonePairingMsg.TokenResponse.newBuilder()
                                        .setAccessToken(jwtToken.getAccessToken())
                                        .setAccessTokenExpiresAt(jwtToken.getExpiresIn())
                                        .setGolfApiUrl(appConfig.getBackend().getGolfBaseUrl())
                                        .setLoginApiUrl(appConfig.getBackend().getAccountBaseUrl())
                                        .setDebugApiUrl(appConfig.getBackend().getDebugBaseUrl())
                                        .setRefreshToken(jwtToken.getRefreshToken())
                                        .setRefreshTokenExpiresAt(jwtToken.getRefreshExpiresIn())
                                        .setScope(jwtToken.getScope())
                                        .setTokenType(jwtToken.getTokenType())
                                        .build()
                        ).build()
                ).build().toByteArray();

        return response;
    }
}
