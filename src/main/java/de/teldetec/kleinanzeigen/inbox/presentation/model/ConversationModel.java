/*
 * Represents one row of the conversation list: id and titles, the ad's state and picture, a nested
 * LatestMessageModel, created and updated times, and a selection state for the list UI. Selection
 * is one int holding four states that combine selected or not with whether the change should
 * animate. setSelected sets it, isSelected and isSelectAnimate read it, and clearSelectAnimate
 * drops the animate part once it has been shown. All fields, selection included, are parceled in
 * one fixed order.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ConversationModel implements Parcelable {
    private String conversationId;
    private String fromTitle;
    private String adState;
    private String adTitle;
    private String adPic;
    private LatestMessageModel latestMessage;
    private long created;
    private long updated;
    /**
     * Starts unselected without animation; the constants it refers to are declared at the end of
     * the class.
     */
    private int selectStatus = SELECT_STATUS_NOSELECT;

    public ConversationModel() {
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public void setAdState(String adState) {
        this.adState = adState;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdPic() {
        return adPic;
    }

    public void setAdPic(String adPic) {
        this.adPic = adPic;
    }

    public LatestMessageModel getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(LatestMessageModel latestMessage) {
        this.latestMessage = latestMessage;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    /**
     * True for both selected states, whether or not the change still has to animate.
     */
    public boolean isSelected() {
        return selectStatus == SELECT_STATUS_SELECT || selectStatus == SELECT_STATUS_SELECT_ANIMATE;
    }
    
    /**
     * True for either animating state, whether it animates into or out of selection.
     */
    public boolean isSelectAnimate() {
        return selectStatus == SELECT_STATUS_SELECT_ANIMATE || selectStatus == SELECT_STATUS_NOSELECT_ANIMATE;
    }
    
    /**
     * Keeps the selected flag and removes only the animation: SELECT_ANIMATE (1) becomes SELECT
     * (0) and NOSELECT_ANIMATE (3) becomes NOSELECT (2); states 0 and 2 are left unchanged, so
     * repeated calls do nothing more.
     */
    public void clearSelectAnimate() {
        if (selectStatus == SELECT_STATUS_SELECT_ANIMATE) {
            selectStatus = SELECT_STATUS_SELECT;
        } else if (selectStatus == SELECT_STATUS_NOSELECT_ANIMATE) {
            selectStatus = SELECT_STATUS_NOSELECT;
        }
    }
    
    public void setSelected(boolean selected, boolean animate) {
        if (selected) {
            selectStatus = animate ? SELECT_STATUS_SELECT_ANIMATE : SELECT_STATUS_SELECT;
        } else {
            selectStatus = animate ? SELECT_STATUS_NOSELECT_ANIMATE : SELECT_STATUS_NOSELECT;
        }
    }

    public boolean isAdActive() {
        return "ACTIVE".equalsIgnoreCase(adState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        dest.writeString(this.fromTitle);
        dest.writeString(this.adState);
        dest.writeString(this.adTitle);
        dest.writeString(this.adPic);
        // writeParcelable records the class name before the contents, so a null latestMessage is
        // allowed; the constructor reads it back with LatestMessageModel's class loader.
        dest.writeParcelable(latestMessage, flags);
        dest.writeLong(this.created);
        dest.writeLong(this.updated);
        // Parceling the selection means the selected flag, including a pending animation, comes
        // back after unparceling.
        dest.writeInt(this.selectStatus);
    }

    private ConversationModel(Parcel in) {
        this.conversationId = in.readString();
        this.fromTitle = in.readString();
        this.adState = in.readString();
        this.adTitle = in.readString();
        this.adPic = in.readString();
        this.latestMessage = in.readParcelable(LatestMessageModel.class.getClassLoader());
        this.created = in.readLong();
        this.updated = in.readLong();
        this.selectStatus = in.readInt();
    }

    public static final Parcelable.Creator<ConversationModel> CREATOR = new Parcelable.Creator<ConversationModel>() {
        @Override
        public ConversationModel createFromParcel(Parcel source) {
            return new ConversationModel(source);
        }

        @Override
        public ConversationModel[] newArray(int size) {
            return new ConversationModel[size];
        }
    };

    /**
     * Four selection states: 0 and 2 are the settled selected and unselected states, and 1 and 3
     * are their animating forms.
     */
    private static final int SELECT_STATUS_SELECT = 0;
    private static final int SELECT_STATUS_SELECT_ANIMATE = 1;
    private static final int SELECT_STATUS_NOSELECT = 2;
    private static final int SELECT_STATUS_NOSELECT_ANIMATE = 3;
}
