/*
 * Holds one search-suggestion category as an immutable value that is built only through Builder
 * and passed between components as a Parcelable. writeToParcel and CREATOR must keep the same
 * field order (id, name, hidden, highlight), because a Parcel carries no field names. Each boolean
 * travels as one byte: 1 for true on write, and any nonzero byte reads back as true.
 */
package de.teldetec.kleinanzeigen.search.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The category of a search suggestion. Hidden entries only carry the keyword; a highlighted one is
 * the last chosen category.
 */
public class CategoryModel implements Parcelable {

    public static final Parcelable.Creator<CategoryModel> CREATOR = new Parcelable.Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel source) {
            // Reads in exactly the order writeToParcel writes; if either side is reordered, the
            // name lands in the id and the flag bytes are misread.
            return new CategoryModel.Builder()
                    .id(source.readString())
                    .name(source.readString())
                    .hidden(source.readByte() != 0)
                    .highlight(source.readByte() != 0)
                    .build();
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };

    private final String id;
    private final String name;
    private final boolean hidden;
    private final boolean highlight;

    /**
     * Copies the builder's fields, so changing the builder after build() leaves the model
     * unchanged.
     */
    private CategoryModel(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.hidden = builder.hidden;
        this.highlight = builder.highlight;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isHighlight() {
        return highlight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeByte((byte) (highlight ? 1 : 0));
    }

    /**
     * Fields left unset stay null for id and name and false for both flags.
     */
    public static final class Builder {
        private String id;
        private String name;
        private boolean hidden;
        private boolean highlight;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder hidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public Builder highlight(boolean highlight) {
            this.highlight = highlight;
            return this;
        }

        public CategoryModel build() {
            return new CategoryModel(this);
        }
    }
}
