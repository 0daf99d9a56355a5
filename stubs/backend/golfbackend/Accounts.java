/*
 * Stand-in backend (part of GolfBackend): the accounts server. In-memory accounts, OAuth tokens
 * (password, refresh, social and exchange grants), the user resource users/me and the legal
 * documents with the versions each user accepted. Mails it would send go to an outbox.
 */
package golfbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Accounts {
    /** An error answered as ErrorJson {status, reason}. */
    static final class Failure extends RuntimeException {
        final int status;
        final String reason;

        Failure(int status, String reason) {
            super(status + " " + reason);
            this.status = status;
            this.reason = reason;
        }
    }

    static final int SESSION_EXPIRED = 401;

    private static final class Account {
        final String id = UUID.randomUUID().toString();
        final String email;
        String salt, passwordHash;
        boolean verified;
        String validationCode;
        final JsonObject profile = new JsonObject();
        final Map<String, String> accepted = new HashMap<>();

        Account(String email) {
            this.email = email;
        }
    }

    private static final class Token {
        final String userId, clientId, access, refresh;
        final long accessExpiry, refreshExpiry;

        Token(String userId, String clientId, long accessExpiry, long refreshExpiry) {
            this.userId = userId;
            this.clientId = clientId;
            this.access = randomToken();
            this.refresh = randomToken();
            this.accessExpiry = accessExpiry;
            this.refreshExpiry = refreshExpiry;
        }
    }

    private static final class LegalDocument {
        final String id, title;
        String version;

        LegalDocument(String id, String title, String version) {
            this.id = id;
            this.title = title;
            this.version = version;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] LANGUAGES = {"en", "fr"};

    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byId = new HashMap<>();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    private final Map<String, List<String>> outbox = new HashMap<>();
    private final LegalDocument privacy = new LegalDocument("golf-privacy-policy", "Privacy policy", "1");
    private final LegalDocument terms = new LegalDocument("golf-terms-and-conditions", "Terms and conditions", "1");
    private final long accessLifetimeSeconds = 3600;
    private final long refreshLifetimeSeconds = 30L * 24 * 3600;

    static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The mails sent to this address (account validation and password reset links), oldest first. */
    public synchronized List<String> mailsTo(String email) {
        return new ArrayList<>(outbox.getOrDefault(email.toLowerCase(), new ArrayList<>()));
    }

    /** Publishes a new version of a legal document: users who accepted an older one must accept it again. */
    public synchronized void publishLegal(String documentId, String version) {
        (privacy.id.equals(documentId) ? privacy : terms).version = version;
    }

    private void mail(String email, String text) {
        outbox.computeIfAbsent(email, k -> new ArrayList<>()).add(text);
    }

    // ---- users -------------------------------------------------------------------------------

    synchronized void createUser(JsonObject body) {
        String email = text(body, "email");
        String password = text(body, "password");
        if (blank(email) || !email.contains("@") || blank(password) || blank(text(body, "client_id"))) {
            throw new Failure(400, "INVALID_REQUEST");
        }
        email = email.trim().toLowerCase();
        if (byEmail.containsKey(email)) {
            throw new Failure(400, "EMAIL_ALREADY_EXISTS");
        }
        Account account = new Account(email);
        account.salt = randomToken();
        account.passwordHash = hash(account.salt, password);
        account.profile.addProperty("email", email);
        acceptLegals(account, body);
        touch(account, null);
        byEmail.put(email, account);
        byId.put(account.id, account);
        sendValidation(account);
    }

    private void sendValidation(Account account) {
        account.validationCode = randomToken();
        mail(account.email, "Confirm your address: users/email_validation/confirm?code=" + account.validationCode);
    }

    synchronized void resendValidation(JsonObject body) {
        Account account = byEmail.get(String.valueOf(text(body, "email")).trim().toLowerCase());
        // Answers the same whether or not the address is known, so addresses cannot be probed.
        if (account != null && !account.verified) {
            sendValidation(account);
        }
    }

    synchronized void confirmEmail(String code) {
        for (Account account : byId.values()) {
            if (code != null && code.equals(account.validationCode)) {
                account.verified = true;
                account.validationCode = null;
                return;
            }
        }
        throw new Failure(404, "UNKNOWN_CODE");
    }

    synchronized void resetPassword(JsonObject body) {
        Account account = byEmail.get(String.valueOf(text(body, "email")).trim().toLowerCase());
        if (account != null) {
            String newPassword = randomToken().substring(0, 12);
            account.salt = randomToken();
            account.passwordHash = hash(account.salt, newPassword);
            mail(account.email, "Your new password: " + newPassword);
        }
    }

    private void acceptLegals(Account account, JsonObject body) {
        accept(account, privacy, body.get("privacy_policy"));
        accept(account, terms, body.get("terms_and_conditions"));
    }

    private void accept(Account account, LegalDocument document, JsonElement items) {
        if (items == null || !items.isJsonArray()) {
            return;
        }
        for (JsonElement item : items.getAsJsonArray()) {
            String version = text(item.getAsJsonObject(), "version");
            if (version != null && "golf".equals(text(item.getAsJsonObject(), "product"))) {
                account.accepted.put(document.id, version);
            }
        }
    }

    private static void touch(Account account, String updatedDate) {
        account.profile.addProperty("updated_date", updatedDate != null ? updatedDate
                : java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).toString());
    }

    /** UserJson: the stored fields, plus the actions the user still has to take. */
    synchronized JsonObject user(String userId) {
        Account account = byId.get(userId);
        JsonObject json = account.profile.deepCopy();
        json.addProperty("id", account.id);
        JsonArray actions = new JsonArray();
        if (!terms.version.equals(account.accepted.get(terms.id))) actions.add("UPDATE_TERMS_AND_CONDITIONS");
        if (!privacy.version.equals(account.accepted.get(privacy.id))) actions.add("UPDATE_PRIVACY_POLICY");
        if (blank(text(json, "first_name")) || blank(text(json, "last_name"))) actions.add("UPDATE_PROFILE");
        if (!json.has("is_marketing_optin")) actions.add("UPDATE_MARKETING_OPTIN");
        json.add("required_actions", actions);
        return json;
    }

    /**
     * UserPatchJson: the newer of the stored user and the patch by updated_date wins. A patch dated
     * before the stored user changes nothing; else the fields present replace the stored ones and
     * legal items are accepted.
     */
    synchronized JsonObject patchUser(String userId, JsonObject patch) {
        Account account = byId.get(userId);
        String date = text(patch, "updated_date");
        if (date != null && OffsetDateTime.parse(date).isBefore(OffsetDateTime.parse(text(account.profile, "updated_date")))) {
            return user(userId);
        }
        for (String key : new String[]{"first_name", "last_name", "birth_date", "gender", "country", "phone_number", "is_marketing_optin"}) {
            if (patch.has(key) && !patch.get(key).isJsonNull()) {
                account.profile.add(key, patch.get(key));
            }
        }
        acceptLegals(account, patch);
        touch(account, text(patch, "updated_date"));
        return user(userId);
    }

    // ---- tokens ------------------------------------------------------------------------------

    private JsonObject issue(String userId, String clientId) {
        long now = System.currentTimeMillis();
        Token token = new Token(userId, clientId, now + accessLifetimeSeconds * 1000, now + refreshLifetimeSeconds * 1000);
        byAccess.put(token.access, token);
        byRefresh.put(token.refresh, token);
        JsonObject json = new JsonObject();
        json.addProperty("access_token", token.access);
        json.addProperty("expires_in", accessLifetimeSeconds);
        json.addProperty("refresh_token", token.refresh);
        json.addProperty("refresh_expires_in", refreshLifetimeSeconds);
        json.addProperty("scope", "golf");
        json.addProperty("token_type", "Bearer");
        return json;
    }

    private void revoke(Token token) {
        byAccess.remove(token.access);
        byRefresh.remove(token.refresh);
    }

    /** The refresh token, still valid and issued to that client, or a session-expired failure. */
    private Token liveRefresh(String refreshToken, String clientId) {
        Token token = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (token == null || token.refreshExpiry < System.currentTimeMillis() || (clientId != null && !clientId.equals(token.clientId))) {
            throw new Failure(SESSION_EXPIRED, "SESSION_EXPIRED");
        }
        return token;
    }

    /** oauth/token, form fields: client_id, grant_type password (username, password) or refresh_token. */
    synchronized JsonObject token(Map<String, String> form) {
        String clientId = form.get("client_id");
        if (blank(clientId)) {
            throw new Failure(400, "INVALID_CLIENT");
        }
        String grant = String.valueOf(form.get("grant_type"));
        if (grant.equals("password")) {
            Account account = byEmail.get(String.valueOf(form.get("username")).trim().toLowerCase());
            if (account == null || account.passwordHash == null || !account.passwordHash.equals(hash(account.salt, String.valueOf(form.get("password"))))) {
                throw new Failure(401, "INVALID_CREDENTIALS");
            }
            if (!account.verified) {
                throw new Failure(400, "ACCOUNT_NOT_FULLY_SET_UP");
            }
            return issue(account.id, clientId);
        }
        if (grant.equals("refresh_token")) {
            Token old = liveRefresh(form.get("refresh_token"), clientId);
            revoke(old);
            return issue(old.userId, clientId);
        }
        throw new Failure(400, "UNSUPPORTED_GRANT_TYPE");
    }

    /** oauth/token/exchange: a refresh token of src_client_id becomes tokens of target_client_id. */
    synchronized JsonObject exchange(Map<String, String> form) {
        if (!"refresh_token".equals(form.get("token_type")) || blank(form.get("target_client_id"))) {
            throw new Failure(400, "INVALID_REQUEST");
        }
        Token source = liveRefresh(form.get("token"), form.get("src_client_id"));
        return issue(source.userId, form.get("target_client_id"));
    }

    synchronized void logout(Map<String, String> form) {
        Token token = byRefresh.get(String.valueOf(form.get("refresh_token")));
        if (token != null && token.clientId.equals(form.get("client_id"))) {
            revoke(token);
        }
    }

    /**
     * oauth/social_login. The id token is a JWT whose payload names the person (email, sub,
     * given_name, family_name); its signature belongs to the provider and is not checked here.
     */
    synchronized JsonObject socialLogin(JsonObject body) {
        String clientId = text(body, "client_id");
        String[] parts = String.valueOf(text(body, "id_token")).split("\\.");
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure(401, "INVALID_SOCIAL_TOKEN");
        }
        String email = text(claims, "email");
        if (blank(clientId) || blank(email) || blank(text(body, "subject_issuer"))) {
            throw new Failure(401, "INVALID_SOCIAL_TOKEN");
        }
        email = email.trim().toLowerCase();
        Account account = byEmail.get(email);
        if (account == null) {
            account = new Account(email);
            account.profile.addProperty("email", email);
            if (text(claims, "given_name") != null) account.profile.addProperty("first_name", text(claims, "given_name"));
            if (text(claims, "family_name") != null) account.profile.addProperty("last_name", text(claims, "family_name"));
            touch(account, null);
            byEmail.put(email, account);
            byId.put(account.id, account);
        }
        // The provider has checked the address.
        account.verified = true;
        account.validationCode = null;
        acceptLegals(account, body);
        return issue(account.id, clientId);
    }

    /** The user id of a live access token, or null. */
    synchronized String userOf(String accessToken) {
        Token token = accessToken == null ? null : byAccess.get(accessToken);
        return token == null || token.accessExpiry < System.currentTimeMillis() ? null : token.userId;
    }

    // ---- legal -------------------------------------------------------------------------------

    private static JsonObject item(LegalDocument document) {
        JsonObject json = new JsonObject();
        json.addProperty("id", document.id);
        JsonArray languages = new JsonArray();
        for (String language : LANGUAGES) languages.add(language);
        json.add("languages", languages);
        JsonArray versions = new JsonArray();
        versions.add(document.version);
        json.add("versions", versions);
        return json;
    }

    synchronized JsonObject legalConfiguration(String product) {
        if (!"golf".equals(product)) {
            throw new Failure(404, "UNKNOWN_PRODUCT");
        }
        JsonObject json = new JsonObject();
        json.add("privacy_policy", item(privacy));
        json.add("terms_and_conditions", item(terms));
        return json;
    }

    /** LegalJson: {title, texts: [{language, body}]}. */
    synchronized JsonObject legal(String id) {
        LegalDocument document = privacy.id.equals(id) ? privacy : terms.id.equals(id) ? terms : null;
        if (document == null) {
            throw new Failure(404, "UNKNOWN_DOCUMENT");
        }
        JsonObject json = new JsonObject();
        json.addProperty("title", document.title);
        JsonArray texts = new JsonArray();
        for (String language : LANGUAGES) {
            JsonObject text = new JsonObject();
            text.addProperty("language", language);
            text.addProperty("body", document.title + ", version " + document.version + " (" + language + ").");
            texts.add(text);
        }
        json.add("texts", texts);
        return json;
    }
}
