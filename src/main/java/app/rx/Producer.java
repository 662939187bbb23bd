package app.rx;

/**
 * Producer interface to handle backpressure via requests.
 *
 */
public interface Producer {
    /**
     * Request a certain maximum number of elements from this producer.
     *
     * @param n the request amount
     */
    public void request(long n);
}
