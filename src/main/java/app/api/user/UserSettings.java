package app.api.user;

import qa.a_2;
import qa.c_2;

/**
 * Flags read from the "CustInfoForInsert" object of a user info reply.
 */
public final class UserSettings {
    @a_2
    @c_2("showNewsletterRegistration")
    public boolean showNewsletterRegistration;
    @a_2
    @c_2("showUwgNotification")
    public boolean showUwgNotification;
}
