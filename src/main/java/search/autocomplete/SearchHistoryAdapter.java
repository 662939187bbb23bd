/*
 * Shows a history of addresses in a dropdown, headed by a single location-history label. items
 * holds that label string at position 0 followed by the given Address2 entries. The runtime type
 * of each entry decides its view type, whether it can be selected, and which layout getView
 * inflates.
 */
package search.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.address.Address2;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 	Implementation of an {@link ArrayAdapter} for formatting the entries inside the dropdown.
 */
public final class SearchHistoryAdapter extends ArrayAdapter<Object>
{
	public ArrayList<Object> items;

	/**
	 * With an empty list items stays null, so getCount returns 0 and the header is never shown
	 * alone; two addresses give three items, the label and both addresses.
	 */
	public SearchHistoryAdapter(final Context context, final List<Address2> objects)
	{
		super(context, R.layout.generic_autocomplete_dropdown);
		if(!objects.isEmpty())
		{
			items = new ArrayList<>();
			items.add(context.getString(R.string.location_history));
			items.addAll(objects);
		}
	}

	@Override public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	@Override public Object getItem(int position)
	{
		return items != null ? items.get(position) : null;
	}

	@Override public int getItemViewType(int position)
	{
		// Type 0 is the header string and 1 an address; getViewTypeCount returns 2 to match, so
		// recycled views come back built for the same type.
		return (getItem(position) instanceof Address2 ? 1 : 0);
	}

	@Override public int getViewTypeCount()
	{
		return 2;
	}

	@Override public boolean isEnabled(final int position)
	{
		// The header returns false so it cannot be picked as a suggestion.
		return getItem(position) instanceof Address2;
	}

	@Override public View getView(final int position, View convertView, final ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		switch(getItemViewType(position))
		{
			// Section header row: uses the section layout and shows the string unchanged.
			case 0:
				ItemHolder holder;

				if(convertView == null)
				{
					holder = new ItemHolder();
					convertView = inflater.inflate(R.layout.generic_autocomplete_section, parent, false);
					holder.label = (TextView) convertView.findViewById(R.id.generic_autocomplete_section_textview);
					convertView.setTag(holder);
				}
				else
				{
					// Reuse relies on the view type split, which ensures the recycled view was
					// built by this same case and carries an ItemHolder tag.
					holder = (ItemHolder) convertView.getTag();
				}
				String item = (String) items.get(position);
				holder.label.setText(item);
				break;
			// Address row: shows the address's toString text in the dropdown layout.
			case 1:
				ItemHolder holder2;

				if(convertView == null)
				{
					holder2 = new ItemHolder();
					convertView = inflater.inflate(R.layout.generic_autocomplete_dropdown, parent, false);
					holder2.label = (TextView) convertView.findViewById(R.id.generic_autocomplete_dropdown_textview);
					convertView.setTag(holder2);
				}
				else
				{
					holder2 = (ItemHolder) convertView.getTag();
				}
				Address2 item2 = (Address2) items.get(position);
				holder2.label.setText(item2.toString());
				break;
			default:
				break;
		}
		return convertView;
	}

	public static final class ItemHolder
	{
		public TextView label;
	}
}
