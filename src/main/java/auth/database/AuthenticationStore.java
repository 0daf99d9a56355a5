/*
 * Wraps AuthenticationDao: saveToken converts a token response into an entity and inserts it, and
 * the two readers go straight to the DAO.
 */
package auth.database;

import app.auth.json.TokenJson;

public final class AuthenticationStore  {
    private final AuthenticationDao dao;

    public AuthenticationStore(AuthenticationDao dao) {
        this.dao = dao;

    }

    public final boolean hasAuthentication() {
        // Runs a full query on each call and is true when any row exists.
        return dao.getAuthentication() != null;
    }

    public final AuthenticationEntity getAuthentication() {
        return dao.getAuthentication();
    }

    public final void saveToken(TokenJson token, String clientId) {
        dao.insert(AuthenticationEntityKt.toAuthenticationEntity(token, clientId));
    }

}
