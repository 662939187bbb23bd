/*
 * Parcelable form made of a title, top-level blocks and a map from entry keys to entered values,
 * keyed by each entry's blockId. findEntryByType and getLocation look up a typed entry and its
 * value, while getAllEntries walks the blocks and, through selected combobox values, their nested
 * blocks to list keys still lacking a value. The map is parceled by hand as a count followed by
 * key and value pairs.
 */
package app.model.struct;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import app.address.Address2;
import location.AddressParser;

public final class ElvoTecSet implements Parcelable {
    public String title;
    public ArrayList<ElvoTec> blocks = new ArrayList<>();
    /**
     * The entry value map.
     */
    public HashMap<Integer, String> valueMap = new HashMap<>();

    public ElvoTecSet() {
    }

    /**
     * Returns the first entry of the type in block then entry order, searching top-level blocks
     * only; every entry visited must have a known type or fromValue throws, and null means no
     * match.
     */
    public ElvoTecEntry findEntryByType(ElvoTecEntryType entryType) {
        for (ElvoTec block : blocks) {
            for (Object entry : block.entries) {
                ElvoTecEntryType foundType = ElvoTecEntryType.fromValue(((ElvoTecEntry) entry).type);
                if (foundType.equals(entryType)) {
                    return (ElvoTecEntry) entry;
                }
            }
        }
        return null;
    }

    public Address2 getLocation() {
        ElvoTecEntry locEntry = findEntryByType(ElvoTecEntryType.LOCATION);
        if (locEntry != null) {
            // The value is looked up by the entry's blockId and handed to the parser even when
            // nothing is stored for it.
            String valueMapLoc = valueMap.get(locEntry.blockId);
            Address2 SuggestPlace = AddressParser.parse(valueMapLoc);
            return SuggestPlace;
        }
        return null;
    }

    /**
     * Returns the value keys of all entries that have no value yet, including
     * those in the nested blocks of selected combobox options.
     *
     * @return Value keys of the entries without a value
     */
    public ArrayList<Integer> getAllEntries() {
        ArrayList<Integer> result = new ArrayList<>();

        for (ElvoTec block : blocks) {
            result.addAll(collectEntries(block));
        }

        return result;
    }

    /**
     * Only blocks with multiSelect set contribute; any other block, nested or not, yields an empty
     * list, and TEXTOUT and CHECKBOX entries are skipped. Example: a TEXTIN keyed 3 without value
     * and a COMBOBOX keyed 5 valued a, whose option a nests a multiSelect block with an empty
     * TEXTIN keyed 7, yield 3 then 7.
     */
    public ArrayList<Integer> collectEntries(ElvoTec block) {
        ArrayList<Integer> result = new ArrayList<>();

        if (block.multiSelect) {

            for (ElvoTecEntry entry : (ArrayList<ElvoTecEntry>) block.entries) {
                ElvoTecEntryType entryType = ElvoTecEntryType.fromValue(entry.type);

                if (entryType == ElvoTecEntryType.COMBOBOX
                        || entryType == ElvoTecEntryType.TEXTIN
                        || entryType == ElvoTecEntryType.DATE
                        || entryType == ElvoTecEntryType.LOCATION
                        || entryType == ElvoTecEntryType.PRICE
                ) {
                    String entryValue = valueMap.get(entry.blockId);
                    // An entry without a value is reported and its nested blocks are not visited,
                    // since no option is selected yet.
                    if (entryValue == null) {
                        result.add(Integer.valueOf(entry.blockId));
                        continue;
                    }

                    if (entryType == ElvoTecEntryType.COMBOBOX) {
                        for (ElvoTecOption option : (ArrayList<ElvoTecOption>) entry.options) {
                            // Every option whose value equals the stored value is followed, not
                            // just the first; each option needs a non-null optionValue or equals
                            // throws.
                            if (option.optionValue.equals(entryValue)) {
                                ElvoTec nestedBlock = option.nestedBlock;
                                if (nestedBlock != null) {
                                    result.addAll(collectEntries(nestedBlock));
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.blocks);
        // The count comes first so the Parcel constructor knows how many key and value pairs to
        // read.
        dest.writeInt(this.valueMap.size());
        for (Integer key : this.valueMap.keySet()) {
            dest.writeInt(key);
            dest.writeString(this.valueMap.get(key));
        }
    }

    public ElvoTecSet(Parcel in) {
        this.title = in.readString();
        this.blocks = in.createTypedArrayList(ElvoTec.CREATOR);
        int size = in.readInt();
        this.valueMap = new HashMap<>();
        for (int i = 0; i < size; i++) {
            this.valueMap.put(in.readInt(), in.readString());
        }

    }

    public static final Parcelable.Creator<ElvoTecSet> CREATOR = new Parcelable.Creator<ElvoTecSet>() {
        @Override
        public ElvoTecSet createFromParcel(Parcel source) {
            return new ElvoTecSet(source);
        }

        @Override
        public ElvoTecSet[] newArray(int size) {
            return new ElvoTecSet[size];
        }
    };
}
