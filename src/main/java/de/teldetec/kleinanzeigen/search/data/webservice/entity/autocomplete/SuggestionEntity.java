/*
 * One autocomplete suggestion: the suggested text and a SuggestionCategory, mapped by Gson from
 * the JSON keys suggestion and category. Code creates it through Builder, whose two setters are
 * both optional and chain by returning the builder.
 */
package de.teldetec.kleinanzeigen.search.data.webservice.entity.autocomplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import suggest.SuggestionCategory;

/**
 * Entity that stores a raw suggestion {@link #suggestion}
 * and {@link #category} based on a total user input for search suggestions.
 */
public class SuggestionEntity {

    @Expose
    @SerializedName("suggestion")
    public String suggestion;

    @Expose
    @SerializedName("category")
    public SuggestionCategory category;

    private SuggestionEntity(Builder builder) {
        // Any value not set on the builder stays null here, since build does no checks.
        suggestion = builder.suggestion;
        category = builder.category;
    }

    public static final class Builder {
        private String suggestion;
        private SuggestionCategory category;

        public Builder suggestion(String val) {
            suggestion = val;
            return this;
        }

        public Builder category(SuggestionCategory val) {
            category = val;
            return this;
        }

        public SuggestionEntity build() {
            return new SuggestionEntity(this);
        }
    }
}
