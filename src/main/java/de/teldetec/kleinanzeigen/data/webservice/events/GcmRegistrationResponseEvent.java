/*
 * Immutable event pairing a registration id with the tag of the request that produced it.
 */
package de.teldetec.kleinanzeigen.data.webservice.events;

public class GcmRegistrationResponseEvent {

    private String registrationId;

    private String requestTag;


    /**
     * The tag comes first and the id second; both are Strings, so swapped arguments compile
     * without error.
     */
    public GcmRegistrationResponseEvent(String requestTag, String registrationId) {
        this.requestTag = requestTag;
        this.registrationId = registrationId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getRequestTag() {
        return requestTag;
    }
}
