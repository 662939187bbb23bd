package app.rx;

/**
 * Represents a resource that can be released with {@link #unsubscribe}.
 * 
 */
public interface Subscription {

	/**
	 * Stop processing (aka: unsubscribe) and release resources.
	 */
	public void unsubscribe();

	/**
	 * Indicates whether or not this {@link Subscription} is currently
	 * unsubscribed.
	 * 
	 */
	public boolean isUnsubscribed();
	
}
