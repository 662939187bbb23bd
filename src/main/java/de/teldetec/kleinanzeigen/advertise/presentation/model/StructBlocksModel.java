/*
 * Holds a form made of ElvoTec blocks together with the entered values, each keyed by an entry's
 * structDataType, and moves both through Android parcels. Values can be seeded from option
 * defaults or from StructData, read for the price and location fields, exported as JSON, and
 * checked against the required blocks. Lookups and validation walk the blocks in list order and
 * convert each inputType with ElvoTecEntryType.fromValue, so an unknown type string throws.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationHelper;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.StructData;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StructBlocksModel implements Parcelable {
    private String name;
    private List<ElvoTec> blocks = new ArrayList<>();

    /**
     * A missing key means the field has no value. Input with several values is stored as one
     * comma-joined string.
     */
    private HashMap<Integer, String> values = new HashMap<>();

    public StructBlocksModel() {

    }

    public StructBlocksModel(Parcel in) {
        this.name = in.readString();
        this.blocks = in.createTypedArrayList(ElvoTec.CREATOR);
        this.values = new HashMap<>();
        readFromParcel(in);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ElvoTec> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<ElvoTec> blocks) {
        this.blocks = blocks;
    }

    public HashMap<Integer, String> getValues() {
        return this.values;
    }

    public void setValues(HashMap<Integer, String> values) {
        this.values = values;
    }

    public static final Creator<StructBlocksModel> CREATOR = new Creator<StructBlocksModel>() {
        @Override
        public StructBlocksModel createFromParcel(Parcel source) {
            return new StructBlocksModel(source);
        }

        @Override
        public StructBlocksModel[] newArray(int size) {
            return new StructBlocksModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.blocks);

        // Writes the count, then one key and value pair after another in the map's iteration
        // order. readFromParcel depends on this layout.
        dest.writeInt(this.values.size());
        for (Integer key : this.values.keySet()) {
            dest.writeInt(key);
            dest.writeString(this.values.get(key));
        }
    }

    /**
     * Must be called with the parcel positioned just after the blocks list. Pairs are put into the
     * current map, so on a filled model they merge in and overwrite equal keys.
     */
    public void readFromParcel(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            this.values.put(in.readInt(), in.readString());
        }
    }

    /**
     * Returns the stored text of the first PRICE entry. It returns null when no such entry exists
     * or the entry has no value yet.
     */
    public String getPrice() {
        ElvoTecEntry priceEntry = findEntryOfType(ElvoTecEntryType.PRICE);
        String price = null;

        if (priceEntry != null)  {
            price = this.values.get(priceEntry.getStructDataType());
        }

        return price;
    }

    /**
     * Passes the stored text of the first LOCATION entry, which may be null, to LocationHelper.
     * The helper is skipped only when no LOCATION entry exists.
     */
    public GeoInformationItemModel getLocation() {
        ElvoTecEntry locationEntry = findEntryOfType(ElvoTecEntryType.LOCATION);
        GeoInformationItemModel location = null;

        if (locationEntry != null) {
            location = LocationHelper.geoInfoFromString(this.values.get(locationEntry.getStructDataType()));
        }

        return location;
    }

    public boolean containsPriceField() {
        return findEntryOfType(ElvoTecEntryType.PRICE) != null;
    }

    public boolean containsLocationField() {
        return findEntryOfType(ElvoTecEntryType.LOCATION) != null;
    }

    /**
     * Looks only at entries that sit directly in top-level blocks, not at child blocks under
     * options. Returns the first match in block order, then entry order.
     */
    private ElvoTecEntry findEntryOfType(ElvoTecEntryType elvoTecEntryType) {
        for (ElvoTec block : this.getBlocks()) {

            for (ElvoTecEntry entry : block.getEntries()) {
                ElvoTecEntryType entryType = ElvoTecEntryType.fromValue(entry.getInputType());

                if (entryType.equals(elvoTecEntryType)) {
                    return entry;
                }
            }
        }

        return null;
    }

    /**
     * Writes each top-level entry's default option into values and overwrites what is there. If
     * several options of one entry are marked default, the last in the list wins. Child blocks are
     * not visited.
     */
    public void initValuesWithDefaults() {
        for (ElvoTec block : this.getBlocks()) {

            for (ElvoTecEntry entry : block.getEntries()) {

                if (entry.getValues().size() > 0) {
                    for (ElvoTecValue value : entry.getValues()) {
                        if (value.getIsDefault()) {
                            this.values.put(entry.getStructDataType(), value.getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: the map {3:"100"} gives [{"type":3,"value":"100"}]. The order of the array follows
     * the HashMap, and a pair that fails is logged and skipped.
     */
    public String getValuesAsJson() {
        JSONArray data = new JSONArray();

        for (Map.Entry<Integer, String> entry : this.values.entrySet()) {
            try {
                JSONObject data_entry = new JSONObject();
                data_entry.put("type", entry.getKey());
                data_entry.put("value", entry.getValue());
                data.put(data_entry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return data.toString();
    }

    /**
     * Repeated types are joined with commas: type 5 with "a" and then "b" gives "a,b". An existing
     * value, such as a default, is extended rather than replaced. A null list changes nothing.
     */
    public void initWithValues(List<StructData> structData) {
        if (structData != null) {
            for (StructData data : structData) {
                String old_value = this.values.get(data.getType());

                if (old_value != null) {
                    String new_value = old_value + "," + data.getValue();
                    this.values.put(data.getType(), new_value);
                }
                else {
                    this.values.put(data.getType(), data.getValue());
                }
            }
        }
    }

    public boolean isValid() {
        List<Integer> invalid_types = validate();
        return invalid_types.isEmpty();
    }

    public List<Integer> validate() {
        List<Integer> invalid_types = new ArrayList<>();

        for (ElvoTec block : this.getBlocks()) {
            invalid_types.addAll(validateBlock(block));
        }

        return invalid_types;
    }

    /**
     * Each returned number is the structDataType of a missing value, and an empty list means the
     * form is valid. A block that is not required is skipped along with its option children.
     * TEXTOUT and CHECKBOX entries are never checked, and only null counts as missing, so an empty
     * string passes.
     */
    private List<Integer> validateBlock(ElvoTec block) {
        List<Integer> invalid_types = new ArrayList<>();

        if (block.isRequired()) {

            for (ElvoTecEntry entry : block.getEntries()) {
                ElvoTecEntryType entryType = ElvoTecEntryType.fromValue(entry.getInputType());

                if (entryType == ElvoTecEntryType.COMBOBOX
                        || entryType == ElvoTecEntryType.TEXTIN
                        || entryType == ElvoTecEntryType.DATE
                        || entryType == ElvoTecEntryType.LOCATION
                        || entryType == ElvoTecEntryType.PRICE
                        ) {

                    String value = this.values.get(entry.getStructDataType());

                    if (value == null) {
                        invalid_types.add(entry.getStructDataType());
                    }
                    else {
                        // a selected combobox value may open a child block that must be valid too
                        if (entryType == ElvoTecEntryType.COMBOBOX) {
                            for (ElvoTecValue elvoTecValue : entry.getValues()) {
                                // The stored text is compared with each option's value string. The
                                // child of a matching option is validated by the same rules, so it
                                // is checked only if that child is itself required.
                                if (elvoTecValue.getValue().equals(value) && elvoTecValue.getChild() != null) {
                                    invalid_types.addAll(validateBlock(elvoTecValue.getChild()));
                                }
                            }
                        }
                    }
                }
            }
        }

        return invalid_types;
    }
}
