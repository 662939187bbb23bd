/*
 * Identifies a cache entry by the very same target instance plus an equal owner; valid is
 * volatile, so a change made by one thread is visible to others.
 */
package app.cache;

public final class CacheKey {
    public final Object target;
    public final CacheOwner owner;
    public final int version;
    public volatile boolean valid;

    public CacheKey(final Object target, final CacheOwner owner) {
        this.target = target;
        this.owner = owner;
        this.version = 0;
        this.valid = true;
    }

    public final boolean equals(final Object o) {
        // The target is compared by reference, so two equal but distinct targets yield different
        // keys even though hashCode may match.
        return o instanceof CacheKey && ((CacheKey)o).target == this.target && this.owner.equals(((CacheKey)o).owner);
    }

    public final int hashCode() {
        return this.target.hashCode() + this.owner.key.hashCode();
    }
}
