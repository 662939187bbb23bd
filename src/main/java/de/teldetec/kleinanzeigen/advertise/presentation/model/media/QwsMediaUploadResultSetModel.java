/*
 * Holds the list of QwsMediaModel results from a batch image upload so it can be passed between
 * Android components as a Parcelable. writeToParcel writes the list as a typed list, and the
 * Parcel constructor, reached through CREATOR, reads it back with QwsMediaModel.CREATOR.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Used as result object of the batch-upload of images
 */
public class QwsMediaUploadResultSetModel implements Parcelable {
    private List<QwsMediaModel> medias;

    public List<QwsMediaModel> getMedias() {
        return medias;
    }

    public void setMedias(List<QwsMediaModel> medias) {
        this.medias = medias;
    }

    public QwsMediaUploadResultSetModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(medias);
    }

    /**
     * Must read exactly what writeToParcel writes; the list is the only field, so the parcel holds
     * nothing else.
     */
    protected QwsMediaUploadResultSetModel(Parcel in) {
        this.medias = in.createTypedArrayList(QwsMediaModel.CREATOR);
    }

    /**
     * Android needs this public static CREATOR field to rebuild the model from a Parcel.
     */
    public static final Creator<QwsMediaUploadResultSetModel> CREATOR = new Creator<QwsMediaUploadResultSetModel>() {
        @Override
        public QwsMediaUploadResultSetModel createFromParcel(Parcel source) {
            return new QwsMediaUploadResultSetModel(source);
        }

        @Override
        public QwsMediaUploadResultSetModel[] newArray(int size) {
            return new QwsMediaUploadResultSetModel[size];
        }
    };
}
