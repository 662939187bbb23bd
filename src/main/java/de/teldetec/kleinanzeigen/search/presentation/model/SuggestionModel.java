/*
 * Carries one search suggestion, its optional CategoryModel and the query it belongs to, and can
 * be passed through a Parcel. Instances come only from Builder. CREATOR rebuilds them by reading a
 * string, a parcelable and a string, the exact order writeToParcel writes them; changing either
 * side alone misaligns every later read.
 */
package de.teldetec.kleinanzeigen.search.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionModel implements Parcelable {

    public static final Parcelable.Creator<SuggestionModel> CREATOR = new Parcelable.Creator<SuggestionModel>() {
        @Override
        public SuggestionModel createFromParcel(Parcel source) {
            return new SuggestionModel.Builder()
                    .suggestion(source.readString())
                    .category((CategoryModel) source.readParcelable(CategoryModel.class.getClassLoader()))
                    .query(source.readString())
                    .build();
        }

        @Override
        public SuggestionModel[] newArray(int size) {
            return new SuggestionModel[size];
        }
    };
    private String suggestion;
    private CategoryModel category;

    public String getSuggestion() {
        return suggestion;
    }

    public CategoryModel getCategory() {
        return category;
    }

    public String getQuery() {
        return query;
    }

    private String query;

    private SuggestionModel(Builder builder) {
        this.suggestion = builder.suggestion;
        this.category = builder.category;
        this.query = builder.query;
    }

    /**
     * Returns only the suggestion text, so it is null when none was set.
     */
    @Override
    public String toString() {
        return suggestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(suggestion);
        // A null category is written as a null marker, and readParcelable in CREATOR returns null
        // for it, so suggestions without a category survive the round trip.
        dest.writeParcelable(category, 0);
        dest.writeString(query);
    }

    /**
     * All three fields are optional; unset ones stay null.
     */
    public static final class Builder {
        private String suggestion;
        private CategoryModel category;
        private String query;

        public Builder suggestion(String suggestion) {
            this.suggestion = suggestion;
            return this;
        }

        public Builder category(CategoryModel category) {
            this.category = category;
            return this;
        }

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SuggestionModel build() {
            return new SuggestionModel(this);
        }
    }
}
