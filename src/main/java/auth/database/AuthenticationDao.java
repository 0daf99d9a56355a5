/*
 * Writes an authentication record and reads one back; AuthenticationStore is built on it.
 */
package auth.database;

public interface AuthenticationDao {

    void insert(AuthenticationEntity auth);

    AuthenticationEntity getAuthentication();
}
