/*
 * Immutable holder of four strings that are set once in the constructor and read through getters.
 * Nothing checks them for null or empty.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity;

/**
 * The profile data of a Facebook login: the id and names from Facebook and the email address.
 */
public class FacebookUserData {

    /**
     * All four fields are final, so changing a value means building a new instance.
     */
    private final String facebookId;
    private final String firstName;
    private final String lastName;
    private final String email;

    public FacebookUserData(String facebookId, String firstName, String lastName, String email) {
        this.facebookId = facebookId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}
