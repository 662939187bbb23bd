/*
 * Gson-mapped auto-push frequency option with a runtime and a description. Gson uses the
 * no-argument constructor, while the Builder sets both values when code constructs an instance
 * directly.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.adlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AutoPushFrequencyEntity {

    /**
     * Boxed so that an absent runtime is null rather than zero.
     */
    @Expose
    @SerializedName("runtime")
    public Integer runtime;

    @Expose
    @SerializedName("description")
    public String description;

    public AutoPushFrequencyEntity() {
        //Public default empty constructor for Gson
    }

    private AutoPushFrequencyEntity(Builder builder) {
        runtime = builder.runtime;
        description = builder.description;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        private Integer runtime;
        private String description;

        public Builder() {
        }

        public Builder runtime(Integer val) {
            runtime = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        /**
         * Builder values that were never set stay null in the built entity, and each call returns
         * a new instance.
         */
        public AutoPushFrequencyEntity build() {
            return new AutoPushFrequencyEntity(this);
        }
    }
}
