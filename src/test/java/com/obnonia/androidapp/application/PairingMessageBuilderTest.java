package com.obnonia.androidapp.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.auth.json.TokenJson;
import app.config.ApplicationConfiguration;
import app.shared.core.proto.PhoneMsg;
import app.shared.core.proto.PhonePairingMsg;
import com.google.gson.Gson;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import org.junit.Test;

public class PairingMessageBuilderTest {
    @Test
    public void watchGetsTheExchangedTokensWithTheBackendUrlsOrANetworkError() throws Exception {
        TokenJson token = new Gson().fromJson("{\"access_token\":\"acc\",\"expires_in\":300,\"refresh_token\":\"ref\","
                + "\"refresh_expires_in\":600,\"scope\":\"golf\",\"token_type\":\"Bearer\"}", TokenJson.class);
        ApplicationConfiguration config = ProductionEnvironment.INSTANCE.getConfiguration();

        PhonePairingMsg pairing = PhoneMsg.parseFrom(PairingMessageBuilder.tokenResponseMessage(token, config)).getPairingMsg();
        PhonePairingMsg.TokenResponse reply = pairing.getTokenResponse();
        assertEquals("acc", reply.getAccessToken());
        assertEquals(300, reply.getAccessTokenExpiresAt());
        assertEquals("ref", reply.getRefreshToken());
        assertEquals(600, reply.getRefreshTokenExpiresAt());
        assertEquals("golf", reply.getScope());
        assertEquals("Bearer", reply.getTokenType());
        assertEquals(config.getBackend().getGolfBaseUrl(), reply.getGolfApiUrl());
        assertEquals(config.getBackend().getAccountBaseUrl(), reply.getLoginApiUrl());
        assertEquals(config.getBackend().getDebugBaseUrl(), reply.getDebugApiUrl());
        assertEquals(PhonePairingMsg.ErrorResponse.NO_ERROR, pairing.getErrorResponse());

        PhonePairingMsg failure = PhoneMsg.parseFrom(PairingMessageBuilder.networkErrorMessage()).getPairingMsg();
        assertEquals(PhonePairingMsg.ErrorResponse.NETWORK_ERROR, failure.getErrorResponse());
        assertFalse(failure.hasTokenResponse());
    }
}
