/*
 * Holds an app message's text plus a list of version entries and flattens both into a parcel by
 * hand. writeToParcel and the private parcel constructor must handle the same sequence: a presence
 * marker for the text, the text's own fields, a count, then each version's fields.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.appmessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppMessageResultModel implements Parcelable {

    private MessageTextModel messageText;
    private List<VersionModel> versions;

    public MessageTextModel getMessageText() {
        return messageText;
    }

    public void setMessageText(MessageTextModel messageText) {
        this.messageText = messageText;
    }

    public List<VersionModel> getVersions() {
        return versions;
    }

    public void setVersions(List<VersionModel> versions) {
        this.versions = versions;
    }

    public AppMessageResultModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written without class names so the CREATORs below can read them back directly
        if (messageText == null) {
            // The reader checks only for 1, so -1 here marks a missing text and leaves messageText
            // null after reading.
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            messageText.writeToParcel(dest, flags);
        }
        dest.writeInt(versions.size());
        for (VersionModel versionModel: versions){
            versionModel.writeToParcel(dest, flags);
        }
    }

    private AppMessageResultModel(Parcel in) {
        if (in.readInt() == 1) {
            messageText = MessageTextModel.CREATOR.createFromParcel(in);
        }
        // The count read here drives the loop; for example, a parcel starting with -1 then 2
        // yields a null text and two VersionModel entries.
        int versionCount = in.readInt();
        versions = new ArrayList<>();
        for (int i = 0; i < versionCount; i++) {
            versions.add(VersionModel.CREATOR.createFromParcel(in));
        }
    }

    public static final Parcelable.Creator<AppMessageResultModel> CREATOR = new Parcelable.Creator<AppMessageResultModel>() {
        public AppMessageResultModel createFromParcel(Parcel source) {
            return new AppMessageResultModel(source);
        }

        public AppMessageResultModel[] newArray(int size) {
            return new AppMessageResultModel[size];
        }
    };
}
