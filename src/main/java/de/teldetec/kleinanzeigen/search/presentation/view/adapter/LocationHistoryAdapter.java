/*
 * Feeds a location dropdown with past locations shown under one header row. The constructor builds
 * a mixed list in which the first element is the header string and the rest are
 * GeoInformationItemModel entries. getItemViewType decides the kind of each row by its element's
 * class, and getView uses that kind to inflate and recycle one of two layouts. isEnabled uses the
 * same class test, so only location rows can be picked. getCount and getItem read the mixed list
 * and ignore ArrayAdapter's own storage.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.ArrayList;
import java.util.List;

public class LocationHistoryAdapter extends ArrayAdapter<Object> {
    public static final String TAG = "LocationHistoryAdapter";
    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_ENTRY = 1;

    /**
     * Stays null when no locations were given, which getCount and getItem treat as an empty list.
     */
    private List<Object> mItems;

    /**
     * For three locations the list holds four items: the header string at position 0 and the
     * locations at positions 1 to 3. An empty input adds nothing at all, not even the header.
     */
    public LocationHistoryAdapter(Context context, List<GeoInformationItemModel> locations) {
        super(context, R.layout.generic_autocomplete_dropdown);

        if (!locations.isEmpty()) {
            // We add a Title to the list. That's the reason why the Adapter is of type Object
            mItems = new ArrayList<Object>();

            // Set a site title
            mItems.add(context.getString(R.string.location_history));
            mItems.addAll(locations);
        }
    }

    /**
     * convertView is reused only when it is non-null. getViewTypeCount returns 2, so the list
     * hands back a view of the same kind, whose tag holds the matching ViewHolder.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final int type = getItemViewType(position);
        ViewHolder holder = null;
        View v = view;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (type) {
            case VIEW_TYPE_SECTION:
                if (view == null) {
                    holder = new ViewHolder();

                    v = inflater.inflate(R.layout.generic_autocomplete_section, parent, false);
                    holder.textView = (TextView) v.findViewById(R.id.generic_autocomplete_section_textview);

                    v.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                String sectionTitle = (String) mItems.get(position);
                holder.textView.setText(sectionTitle);

                break;

            case VIEW_TYPE_ENTRY:
                if (view == null) {
                    holder = new ViewHolder();

                    v = inflater.inflate(R.layout.generic_autocomplete_dropdown, parent, false);
                    holder.textView = (TextView) v.findViewById(R.id.generic_autocomplete_dropdown_textview);

                    v.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                GeoInformationItemModel location = (GeoInformationItemModel) mItems.get(position);
                holder.textView.setText(location.toString());
                break;
            default:
                break;
        }

        return v;
    }

    /**
     * True only for GeoInformationItemModel rows, which makes the header string unselectable.
     */
    @Override
    public boolean isEnabled(int position) {
        boolean isTitle = getItem(position) instanceof GeoInformationItemModel;

        return isTitle;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Anything other than a GeoInformationItemModel is drawn as a section header, so the String at
     * position 0 gets the section layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof GeoInformationItemModel) {
            return VIEW_TYPE_ENTRY;
        } else {
            return VIEW_TYPE_SECTION;
        }
    }


    /**
     * Reads the mixed list instead of the superclass storage, which the constructor never fills. A
     * null list gives a count of 0.
     */
    @Override
    public int getCount() {
        int count = 0;

        if (mItems != null) {
            count = mItems.size();
        }

        return count;
    }

    @Override
    public Object getItem(int i) {
        Object object = null;

        if (mItems != null) {
            object = mItems.get(i);
        }

        return object;
    }

    static class ViewHolder {
        TextView textView;
    }
}
