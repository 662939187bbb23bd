/*
 * Gson holder for the outcome of an auto-push action: an active flag, a frequency, a header with
 * its colour, and a description. Gson can fill it through the public no-argument constructor,
 * while code builds one with the nested Builder. Each Builder setter stores one value and returns
 * the builder for chaining, and build copies all five values into a new entity.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.autopushaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoPushActionResultEntity {

    @Expose
    @SerializedName("autoPushActive")
    public boolean autoPushActive;

    @Expose
    @SerializedName("autoPushFrequency")
    public int autoPushFrequency;

    @Expose
    @SerializedName("autoPushHeader")
    public String autoPushHeader;

    @Expose
    @SerializedName("autoPushHeaderColour")
    public String autoPushHeaderColour;

    @Expose
    @SerializedName("autoPushDescription")
    public String autoPushDescription;

    public AutoPushActionResultEntity() {
    }

    /**
     * Private, so outside Gson the Builder is the only way to set values at construction. Any
     * field the builder never set comes through as false, 0 or null.
     */
    private AutoPushActionResultEntity(final Builder builder) {
        autoPushActive = builder.autoPushActive;
        autoPushFrequency = builder.autoPushFrequency;
        autoPushHeader = builder.autoPushHeader;
        autoPushHeaderColour = builder.autoPushHeaderColour;
        autoPushDescription = builder.autoPushDescription;
    }

    public static final class Builder {
        private boolean autoPushActive;
        private int autoPushFrequency;
        private String autoPushHeader;
        private String autoPushHeaderColour;
        private String autoPushDescription;

        public Builder() {
        }

        public Builder autoPushActive(final boolean val) {
            autoPushActive = val;
            return this;
        }

        public Builder autoPushFrequency(final int val) {
            autoPushFrequency = val;
            return this;
        }

        public Builder autoPushHeader(final String val) {
            autoPushHeader = val;
            return this;
        }

        public Builder autoPushHeaderColour(final String val) {
            autoPushHeaderColour = val;
            return this;
        }

        public Builder autoPushDescription(final String val) {
            autoPushDescription = val;
            return this;
        }

        /**
         * Each call creates a new entity, so one builder can produce several entities. Setter
         * calls made after a build do not change entities already built.
         */
        public AutoPushActionResultEntity build() {
            return new AutoPushActionResultEntity(this);
        }
    }

}
