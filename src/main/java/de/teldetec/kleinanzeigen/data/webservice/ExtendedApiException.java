/*
 * An ApiException that also keeps the whole response and a flag marking the error as unknown.
 * Handlers can inspect the response or fall back to a default text.
 */
package de.teldetec.kleinanzeigen.data.webservice;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;

/**
 * API Exception, die auch die Response haelt
 */
public class ExtendedApiException extends ApiException
{

    private final AbstractJsonApiResponse response;

    private final boolean isUnknownError;

    public ExtendedApiException(AbstractJsonApiResponse response, boolean isUnknownError)
    {
        super(response);
        this.response = response;
        this.isUnknownError = isUnknownError;
    }

    public AbstractJsonApiResponse getResponse()
    {
        return response;
    }

    public boolean isUnknownError()
    {
        return isUnknownError;
    }

    /**
     * Returns the server's user message unless it is null or empty. For example, with an empty
     * resultMessageUser, the given default is returned.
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

}
