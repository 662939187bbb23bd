/*
 * Retrofit callback that stores either the parsed body or the RetrofitError in a prepared event
 * and posts it as a sticky EventBus event, so subscribers that register later still receive the
 * last one. After invalidate, both paths return early and nothing is posted.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback für Retrofit Aufrufe, posted direkt das passende Event
 */
public class TeldetecJsonApiCallback<T extends AbstractJsonApiResponse> implements Callback<T>
{

    /**
     * Whichever of success or failure runs fills and posts this same event object.
     */
    private AbstractJsonApiResponseEvent<T> responseEvent;
    private boolean isInvalidated;

    public TeldetecJsonApiCallback(AbstractJsonApiResponseEvent<T> responseEvent)
    {
        this.responseEvent = responseEvent;
        isInvalidated = false;
    }

    @Override
    public void success(T responseBody, Response response)
    {
        if (isInvalidated)
        {
            return;
        }
        responseEvent.setResponse(responseBody);
        EventBus.getDefault().postSticky(responseEvent);
    }

    @Override
    public void failure(RetrofitError error)
    {
        if (isInvalidated)
        {
            return;
        }
        responseEvent.setRetrofitError(error);
        EventBus.getDefault().postSticky(responseEvent);
    }

    /**
     * Ungültig machen
     */
    public void invalidate()
    {
        isInvalidated = true;
    }

}
