/*
 * Holds the suggestion list of an autocomplete service result, read by Gson from the JSON key
 * Suggestions, next to the inherited serviceInfo. Code builds instances through Builder, which
 * takes the service info in its constructor and the suggestions through an optional chained
 * setter.
 */
package de.teldetec.kleinanzeigen.search.data.webservice.entity.autocomplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

import java.util.List;

/**
 * Entity that contains a List of parsed {@link SuggestionEntity}s.
 */
public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("Suggestions")
    public List<SuggestionEntity> suggestions;

    private ServiceResultEntity(Builder builder) {
        serviceInfo = builder.serviceInfo;
        // If suggestions was never called on the builder, this stays null rather than becoming an
        // empty list.
        suggestions = builder.suggestions;
    }

    public static final class Builder {
        private List<SuggestionEntity> suggestions;
        private ServiceInfoEntity serviceInfo;

        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public Builder suggestions(List<SuggestionEntity> val) {
            suggestions = val;
            return this;
        }

        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }
    }
}
