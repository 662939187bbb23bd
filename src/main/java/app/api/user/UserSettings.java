/*
 * Two boolean display flags read from the user reply; when a key is absent, its flag keeps the
 * Java default of false.
 */
package app.api.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserSettings {
    @Expose
    @SerializedName("showNewsletterRegistration")
    public boolean showNewsletterRegistration;
    @Expose
    @SerializedName("showUwgNotification")
    public boolean showUwgNotification;
}
