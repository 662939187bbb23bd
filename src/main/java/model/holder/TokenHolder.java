/*
 * Immutable wrapper that carries a single token string as one value.
 */
package model.holder;

public final class TokenHolder {

    public final String token;

    public TokenHolder(final String token) {
        this.token = token;
    }
}
