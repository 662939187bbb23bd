package app.rx;

/**
 * Receives push-based notifications: items, an error or completion.
 */
public interface Observer<T> {

	/**
	 * Notifies the Observer that no more items will be sent.
	 */
	public void onCompleted();
	
	/**
	 * Notifies the Observer of an error condition.
	 * 
	 * @param e
	 *            the exception encountered
	 */
	public void onError(Throwable e);

	/**
	 * Provides the Observer with a new item to observe.
	 * 
	 * @param args
	 *            the emitted item
	 */
	public void onNext(T args);
	
}
