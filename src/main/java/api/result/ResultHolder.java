/*
 * Shared result carrier; isEmpty2 is true when there is no result or no service info.
 */
package api.result;

public abstract class ResultHolder<T extends ApiResult> {
    public T result;

    public final boolean isEmpty2() {
        return result == null || result.getServiceInfo() == null;
    }
}
