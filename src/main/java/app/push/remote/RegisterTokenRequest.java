package app.push.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that registers the device's push token.
 */
public final class RegisterTokenRequest {
    @SerializedName("token")
    private final String token;

    public RegisterTokenRequest(String token) {
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }
}
