/*
 * An exception carrying the server's developer and user messages, taken from a response's
 * ServiceInfo. Both stay null when the response has no ServiceInfo.
 */
package de.teldetec.kleinanzeigen.data.webservice;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;

public class ApiException extends Exception
{

    private String userMessage;
    private String message;

    /**
     * The response must be non-null, or hasServiceInfo throws a NullPointerException.
     */
    public ApiException(AbstractJsonApiResponse response)
    {
        if (response.hasServiceInfo())
        {
            userMessage = response.getServiceInfo().resultMessageUser;
            message = response.getServiceInfo().resultMessage;
        }
    }

    public String getUserMessage()
    {
        return userMessage;
    }

    @Override
    public String getMessage()
    {
        return message;
    }

}
