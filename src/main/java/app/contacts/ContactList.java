/*
 * Parcelable wrapper that lets a list of ContactItemModel values travel in a Parcel; writeToParcel
 * stores it as a typed list, and the Parcel constructor rebuilds it with ContactItemModel.CREATOR.
 */
package app.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.List;

public final class ContactList implements Parcelable {
  public List<ContactItemModel> contacts;

  /**
   * Leaves contacts null until a caller assigns it.
   */
  public ContactList() {

  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.contacts);
  }

  public ContactList(Parcel in) {
    // Builds a new ArrayList from the parcel data, keeping the order in which the items were
    // written.
    contacts = in.createTypedArrayList(ContactItemModel.CREATOR);
  }

  public static final Creator<ContactList> CREATOR =
      new Creator<ContactList>() {
        @Override
        public ContactList createFromParcel(Parcel source) {
          return new ContactList(source);
        }

        @Override
        public ContactList[] newArray(int size) {
          return new ContactList[size];
        }
      };
}
