/*
 * Stand-in for the Google sign-in service, which no test machine reaches (the real play-services-auth
 * runs around it): the account picker's answer for an address, carrying an unsigned JWT id token
 * that the backend stand-in reads for oauth/social_login, and GoogleAuthUtil's access token for that
 * account.
 */
package com.welratix.golf.ui.sign.social;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleAuthUtil.class)
public class ShadowGoogleAuthUtil {
    @Implementation
    public static String getToken(Context context, Account account, String scope) {
        return "google-access:" + account.name + ":" + scope;
    }

    /** What the account picker hands back when the person picks the account of this address. */
    public static Intent pickedAccount(String email) throws Exception {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"email\":\"" + email + "\",\"given_name\":\"" + email.substring(0, email.indexOf('@')) + "\"}";
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"" + email.hashCode() + "\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"" + email + "\",\"expirationTime\":" + Long.MAX_VALUE / 1000
                + ",\"obfuscatedIdentifier\":\"" + email.hashCode() + "\",\"grantedScopes\":[]}");
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
