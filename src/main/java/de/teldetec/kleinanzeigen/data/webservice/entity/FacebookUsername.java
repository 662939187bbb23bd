/*
 * Formats a name as the first name plus the last initial; for example, "A" and "Bc" give "A B.".
 */
package de.teldetec.kleinanzeigen.data.webservice.entity;

public class FacebookUsername {

    private String mFirstname;
    private String mLastname;

    public FacebookUsername(String firstName, String lastName) {
        this.mFirstname = firstName;
        this.mLastname = lastName;
    }

    public String getFullname() {
        // The last name must be non-null and non-empty, or charAt throws.
        return mFirstname + " " + mLastname.charAt(0) + ".";
    }
}
