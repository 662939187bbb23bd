/*
 * Holds an empty generic marker interface for objects that receive bid responses.
 */
package bidding.api;

public interface ResponseProvider<T extends AdDescriptor> {

    interface ResponseListener<T extends AdDescriptor> {}
}
