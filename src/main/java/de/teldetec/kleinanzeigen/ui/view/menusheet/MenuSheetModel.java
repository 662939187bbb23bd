/*
 * Describes one entry of a menu sheet: a caption given either as literal text or as a resource id,
 * an icon with its color id, an action id, and an optional description attached later through
 * initDescription. The entry is Parcelable, so writeToParcel and the Parcel constructor must
 * handle the seven fields in the same order.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuSheetModel implements Parcelable {

    /**
     * Not initialised here, so it starts at 0; the text-caption constructor uses it as the icon
     * color id.
     */
    static int ICON_COLOR_ORIGINAL;
    /**
     * Marker for "no text resource"; used as captionId for text captions and as the default
     * descriptionId.
     */
    static int TEXT_ID_ABSENT = -1;

    private final String caption;
    private final int captionId;
    private final int iconId;
    private final int iconColorId;
    private final int actionId;
    private int descriptionId;
    private int descriptionColorId;

    /**
     * The caption text stays null, so readers must use captionId. descriptionColorId stays 0 until
     * initDescription is called.
     */
    public MenuSheetModel(int captionId, int iconId, int iconColorId, int actionId) {
        this.caption = null;
        this.captionId = captionId;
        this.iconId = iconId;
        this.iconColorId = iconColorId;
        this.actionId = actionId;
        this.descriptionId = TEXT_ID_ABSENT;
    }

    public MenuSheetModel(String caption, int iconId, int actionId) {
        this.caption = caption;
        this.captionId = TEXT_ID_ABSENT;
        this.iconId = iconId;
        this.iconColorId = ICON_COLOR_ORIGINAL;
        this.actionId = actionId;
        // captionId was just set to TEXT_ID_ABSENT, so this entry starts without a description.
        this.descriptionId = this.captionId;
    }

    public String getCaption() {
        return caption;
    }

    public int getCaptionId() {
        return captionId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getIconColorId() {
        return iconColorId;
    }

    public int getActionId() {
        return actionId;
    }

    /**
     * These two fields are not final because a description can be attached after construction.
     */
    public void initDescription(int descriptionId, int descriptionColorId) {
        this.descriptionId = descriptionId;
        this.descriptionColorId = descriptionColorId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getDescriptionColorId() {
        return descriptionColorId;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; reordering or adding a
     * field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caption);
        dest.writeInt(captionId);
        dest.writeInt(iconId);
        dest.writeInt(iconColorId);
        dest.writeInt(actionId);
        dest.writeInt(descriptionId);
        dest.writeInt(descriptionColorId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected MenuSheetModel(Parcel parcel) {
        caption = parcel.readString();
        captionId = parcel.readInt();
        iconId = parcel.readInt();
        iconColorId = parcel.readInt();
        actionId = parcel.readInt();
        descriptionId = parcel.readInt();
        descriptionColorId =parcel.readInt();
    }

    /**
     * Android uses this Creator to rebuild entries and arrays of entries from a Parcel.
     */
    public static final Parcelable.Creator<MenuSheetModel> CREATOR = new Creator<MenuSheetModel>() {
        @Override
        public MenuSheetModel createFromParcel(Parcel parcel) {
            return new MenuSheetModel(parcel);
        }

        @Override
        public MenuSheetModel[] newArray(int i) {
            return new MenuSheetModel[i];
        }
    };
}
