package de.teldetec.kleinanzeigen.data.webservice.entity;

import android.text.TextUtils;

/**
 * Basisklasse für Json Antworten der API
 */
public abstract class AbstractJsonApiResponse
{

    /**
     * Prüft, ob die Antwort valide ist
     */
    public boolean isValid()
    {
        // Only checks that ServiceInfo is present, not that the result code is OK.
        return hasServiceInfo();
    }

    /**
     * Prüft, ob die Antwort eine ServiceInfo besitzt
     */
    public boolean hasServiceInfo()
    {
        return getServiceResult() != null && getServiceResult().serviceInfo != null;
    }

    /**
     * Prüft, ob der Response Code ok ist
     */
    public boolean isResultCodeOk()
    {
        // False when ServiceInfo is missing, even though no error code was sent.
        return hasServiceInfo() && getServiceResult().serviceInfo.isResultOk();
    }

    /**
     * Gibt den Result Code zurück
     */
    public long getResultCode()
    {
        if (hasServiceInfo())
        {
            return getServiceResult().serviceInfo.resultCode;
        }
        else
        {
            // Sentinel for a missing ServiceInfo, so callers can tell it apart from the defined
            // codes such as 1 or 10.
            return Long.MIN_VALUE;
        }
    }

    /**
     * Prüft, ob ein ResponseCode mit einer User Nachricht übereinstimmt.
     */
    public boolean isResultCodeUserMessage()
    {
        return hasServiceInfo() && getServiceResult().serviceInfo.isResultCodeUserMessage();
    }

    /**
     * Gibt das ServiceResult Objekt zurück
     */
    protected abstract AbstractServiceResultEntity getServiceResult();

    /**
     * Gibt die ServiceInfo der Antwort zurück
     */
    public ServiceInfoEntity getServiceInfo()
    {
        if (hasServiceInfo())
        {
            return getServiceResult().serviceInfo;
        }
        else
        {
            return null;
        }
    }

    /**
     * Setzt eine neue ServiceInfo
     */
    public void setServiceInfo(ServiceInfoEntity serviceInfo)
    {
        // Does nothing when no ServiceResult exists, so the info is not stored.
        if (getServiceResult() != null)
        {
            getServiceResult().serviceInfo = serviceInfo;
        }
    }

    /**
     * Gibt eine User Message der ServiceInfo zurück wenn verfügbar, ansonsten die Default Message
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
     * Gibt User Message der ServiceInfo zurück
     */
    public String getUserMessage()
    {
        // An empty user message is treated like a missing one and gives null.
        if(getServiceInfo() != null && !TextUtils.isEmpty(getServiceInfo().resultMessageUser))
        {
            return getServiceInfo().resultMessageUser;
        }
        return null;
    }

}
