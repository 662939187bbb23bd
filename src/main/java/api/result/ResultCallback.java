/*
 * Bridges a Retrofit call to EventBus: both outcomes post the same holder as a sticky event, so
 * subscribers registering later still receive it.
 */
package api.result;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ResultCallback<T extends ApiResult> implements Callback<T> {

    public final ResultHolder<T> holder;

    public ResultCallback(ResultHolder<T> holder) {
        this.holder = holder;
    }

    @Override
    public final void success(T result, Response response) {
        holder.result = result;
        EventBus.getDefault().postSticky(holder);
    }

    @Override
    public final void failure(RetrofitError error) {
        // The holder's result is left as it was, so on a fresh holder it stays null and isEmpty2
        // reports true.
        EventBus.getDefault().postSticky(holder);
    }
}
