/*
 * Holds an enabled flag and a token as plain mutable fields.
 */
package app.auth;

public final class AuthState {

    public boolean enabled;
    public String token;

}
