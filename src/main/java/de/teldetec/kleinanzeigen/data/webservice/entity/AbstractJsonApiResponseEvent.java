package de.teldetec.kleinanzeigen.data.webservice.entity;

import android.text.TextUtils;

import retrofit.RetrofitError;

/**
 * Klasse um einen {@link AbstractJsonApiResponse} mit den Informationen zu posten, ob ein Fehler auftrat
 */
public abstract class AbstractJsonApiResponseEvent<T extends AbstractJsonApiResponse>
{

    private T response;
    private RetrofitError retrofitError;

    /**
     * Setzt eine neue Response
     */
    public void setResponse(T response)
    {
        this.response = response;
    }

    /**
     * Setzt einen neuen RetrofitError
     */
    public void setRetrofitError(RetrofitError retrofitError)
    {
        this.retrofitError = retrofitError;
    }

    public T getResponse()
    {
        return response;
    }

    public RetrofitError getRetrofitError()
    {
        return retrofitError;
    }

    /**
     * Prüft, ob ein unbekannter Fehler aufgetreten ist
     */
    public boolean isUnknownError()
    {
        // True on a network or parsing failure (no response) and on a response without
        // ServiceInfo.
        return response == null || response.getServiceInfo() == null;
    }

    /**
     * Gibt die User Message der Response zurück. Wenn die Verfügbar ist, wird diese zurückgegeben, ansonsten
     * die Übergebene Nachricht.
     */
    public String getUserMessage(String defaultMessage)
    {
        String userMessage = getUserMessage();
        if(!TextUtils.isEmpty(userMessage))
        {
            return userMessage;
        }
        return defaultMessage;
    }

    /**
     * Gibt die UserMessage der Antwort zurück
     */
    public String getUserMessage()
    {
        if(response != null)
        {
            return response.getUserMessage();
        }
        return null;
    }

}
