/*
 * Declares the Retrofit endpoints for OAuth social login, the password and refresh-token grants,
 * cross-client token exchange and logout. Social login posts a JSON body and returns a Single. The
 * token and exchange calls send form fields and return a Call that the caller executes. Logout
 * returns a Completable. DefaultImpls lets callers clear optional token fields through a bitmask.
 */
package app.auth.json;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthenticationService {
    @POST("oauth/social_login")
    @Headers({"Content-Type: application/json"})
    Single<TokenJson> getTokenFromSocialProvider(@Body SocialAuthenticationRequestJson request);

    @POST("oauth/token")
    @FormUrlEncoded
    Call<TokenJson> getToken(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType, @Field("username") String email,
                            @Field("password") String password, @Field("refresh_token") String refreshToken);

    @POST("oauth/token/exchange")
    @FormUrlEncoded
    Call<TokenJson> exchangeToken(@Field("src_client_id") String clientId, @Field("target_client_id") String targetClientId, @Field("token") String token, @Field("token_type") String tokenType);

    @POST("oauth/logout")
    @FormUrlEncoded
    Completable logout(@Field("client_id") String clientId, @Field("refresh_token") String refreshToken);

    final class DefaultImpls {
        /** Each set bit of {@code mask} replaces the matching optional argument with null. */
        public static Call getToken$default(
                AuthenticationService service,
                String clientId,
                String clientSecret,
                String grantType,
                String email,
                String password,
                String refreshToken,
                int mask,
                Object handler) {

            // A non-null handler is rejected; the only caller shown passes null.
            if(handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getToken");
            } else {
                // Bit values follow parameter position: 2 is clientSecret, 8 email, 16 password
                // and 32 refreshToken, while bits 1 and 4 would map to clientId and grantType,
                // which this method never clears. Example: mask 34 is 2 plus 32, so only
                // clientSecret and refreshToken become null.
                if((mask & 2) != 0) {
                    clientSecret = null;
                }
                if((mask & 8) != 0) {
                    email = null;
                }

                if((mask & 16) != 0) {
                    password = null;
                }

                if((mask & 32) != 0) {
                    refreshToken = null;
                }

                return service.getToken(clientId, clientSecret, grantType, email, password, refreshToken);
            }
        }
    }
}
