/*
 * Reads and writes keyed fields in an Android Parcel. Each field is framed as a length, the key,
 * then the data. beginField writes a placeholder length, and endField, called from the next
 * beginField, patches it with the real size. seekToField walks those frames by their lengths until
 * it finds a key, and createChild opens a nested reader over the current field's bytes. Booleans
 * are stored as ints, and byte arrays are stored with a length prefix where -1 means null.
 */
package norrefen;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.fragment.app.v0_2;

import java.lang.reflect.Method;

import util.LookupMap;

public final class NorreFenImpl extends NorreFen {
   public final int startPosition;
   public final int endPosition;
   public final Parcel parcel;
   public final String indent;
   public int position;
   /**
    * Maps each written key to the parcel position of its length slot; writing the same key twice
    * keeps only the later position.
    */
   public final SparseIntArray dataPositions = new SparseIntArray();
   /**
    * -1 means no field is open yet, so endField has nothing to patch.
    */
   public int lastWriteKey = -1;
   /**
    * Key from the last frame header read while seeking; it starts at -1, so the first seek always
    * reads a header.
    */
   public int currentField = -1;

   public NorreFenImpl(Parcel parcel) {
      // Covers the parcel from its current position to its data size, with an empty indent and new
      // lookup caches.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap<String, Method>(), new LookupMap<String, Method>(), new LookupMap<String, Class>());
   }

   @Override
   public int readInt() {
      return this.parcel.readInt();
   }

   @Override
   public boolean readBoolean() {
      // Any non-zero int reads as true, matching writeBoolean's 1 and 0.
      return this.parcel.readInt() != 0;
   }

   @Override
   public String readString() {
      return this.parcel.readString();
   }

   @Override
   public byte[] readByteArray() {
      Parcel parcel = this.parcel;
      int length = parcel.readInt();
      // A negative length marks a null array.
      if (length < 0) {
         return null;
      }

      byte[] bytes = new byte[length];
      parcel.readByteArray(bytes);
      return bytes;
   }

   @Override
   public CharSequence readCharSequence() {
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
   }

   @Override
   public <T extends Parcelable> T readParcelable() {
      // The class loader of this class is used to resolve the Parcelable's class.
      return this.parcel.readParcelable(this.getClass().getClassLoader());
   }

   @Override
   public void beginField(int key) {
      // Closing the previous field first means fields can be written back to back, each with a
      // correct length.
      this.endField();
      this.lastWriteKey = key;
      this.dataPositions.put(key, this.parcel.dataPosition());
      // Placeholder for the field length, filled in by endField().
      this.writeInt(0);
      this.writeInt(key);
   }

   @Override
   public boolean seekToField(int key) {
      // Fields are stored as (length, key, data); skip forward until the key is found or passed.
      while (this.position < this.endPosition) {
         // On a match the parcel is already positioned just after that field's key, so the caller
         // can read the field data directly.
         int currentKey = this.currentField;
         if (currentKey == key) {
            return true;
         }

         // Keys are compared as decimal strings, not numbers. Seeking 9 while the current key is
         // 10 continues, because "10" sorts before "9", while seeking 10 from current key 2 stops
         // with false, because "2" sorts after "10".
         if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) {
            return false;
         }

         // The parcel is moved back to the frame start, because reading the previous field's data
         // may have left it elsewhere.
         this.parcel.setDataPosition(this.position);
         int length = this.parcel.readInt();
         this.currentField = this.parcel.readInt();
         // The stored length includes the length and key ints, so adding it to position lands
         // exactly on the next frame.
         this.position += length;
      }

      // When the range is used up, the last header read may still be the key asked for.
      return this.currentField == key;
   }

   public NorreFenImpl(Parcel parcel, int startPosition, int endPosition, String indent, LookupMap<String, Method> readMap, LookupMap<String, Method> writeMap, LookupMap<String, Class> nameMap) {
      super(readMap, writeMap, nameMap);
      this.parcel = parcel;
      this.startPosition = startPosition;
      this.endPosition = endPosition;
      this.position = startPosition;
      this.indent = indent;
   }

   public void endField() {
      if (this.lastWriteKey >= 0) {
         // Example: a field begins at 100; the two header ints end at 108 and one int of data ends
         // at 112, so 12 is written at 100. Seeking from 100 then advances position to 112.
         int dataPosition = this.dataPositions.get(this.lastWriteKey);
         int finalPosition = this.parcel.dataPosition();
         this.parcel.setDataPosition(dataPosition);
         this.writeInt(finalPosition - dataPosition);
         // The write position is restored to the end, so later writes append after this field
         // instead of overwriting it.
         this.parcel.setDataPosition(finalPosition);
      }

   }

   @Override
   public NorreFenImpl createChild() {
      Parcel p = this.parcel;
      int currentPosition = this.position;
      // The child starts where the parcel is now and ends at the parent's next frame. If the
      // parent has not read any header yet, it ends at the parent's end. It shares the parent's
      // three caches.
      return new NorreFenImpl(p, p.dataPosition(), currentPosition == this.startPosition ? this.endPosition : currentPosition, v0_2.h(new StringBuilder(), this.indent, "  "), this.readMethodCache, this.writeMethodCache, this.classCache);
   }

   @Override
   public void writeByteArray(byte[] item) {
      Parcel parcel = this.parcel;
      if (item != null) {
         parcel.writeInt(item.length);
         parcel.writeByteArray(item);
      } else {
         // -1 stands for a null array, which readByteArray turns back into null through its
         // negative-length check.
         parcel.writeInt(-1);
      }
   }

   @Override
   public void writeBoolean(boolean item) {
      this.parcel.writeInt(item ? 1 : 0);
   }

   @Override
   public void writeCharSequence(CharSequence input) {
      TextUtils.writeToParcel(input, this.parcel, 0);
   }

   @Override
   public void writeInt(int key) {
      this.parcel.writeInt(key);
   }

   @Override
   public void writeParcelable(Parcelable item) {
      this.parcel.writeParcelable(item, 0);
   }

   @Override
   public void writeString(String key) {
      this.parcel.writeString(key);
   }
}
