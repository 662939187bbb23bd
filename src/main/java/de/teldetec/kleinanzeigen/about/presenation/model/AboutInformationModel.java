/*
 * Carries three text fields (imprint, termsOfService, security) as a Parcelable, so the model can
 * pass between Android components inside a Parcel. writeToParcel and the Parcel constructor form a
 * pair: strings are written and read back in one fixed order. CREATOR is the entry point Android
 * uses to rebuild instances.
 */
package de.teldetec.kleinanzeigen.about.presenation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AboutInformationModel implements Parcelable {

    /**
     * Android finds this static field by name when unparcelling, so it must stay public, static
     * and called CREATOR.
     */
    public static final Creator<AboutInformationModel> CREATOR = new Creator<AboutInformationModel>() {
        @Override
        public AboutInformationModel createFromParcel(Parcel source) {
            return new AboutInformationModel(source);
        }

        @Override
        public AboutInformationModel[] newArray(int size) {
            return new AboutInformationModel[size];
        }
    };
    private String imprint;
    private String termsOfService;
    private String security;

    public AboutInformationModel() {
    }

    public String getImprint() {
        return imprint;
    }

    public void setImprint(String imprint) {
        this.imprint = imprint;
    }

    public String getTermsOfService() {
        return termsOfService;
    }

    public void setTermsOfService(String termsOfService) {
        this.termsOfService = termsOfService;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched with the Parcel constructor, because a Parcel holds no field
        // names. Swapping two lines would silently swap those values on the receiving side.
        dest.writeString(this.imprint);
        dest.writeString(this.termsOfService);
        dest.writeString(this.security);
    }

    /**
     * Reads back in the same order writeToParcel wrote; any field that was null comes back as
     * null.
     */
    protected AboutInformationModel(Parcel in) {
        this.imprint = in.readString();
        this.termsOfService = in.readString();
        this.security = in.readString();
    }
}
