package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A view for a Structured block.<br>
 * A structured block consists of a title and one or more entries which each are {@link StructData}s.
 */
public class ElvoTecView extends LinearLayout{
	@BindView(R.id.elvotec_title)
	TextView tvTitle;
	@BindView(R.id.elvotec_entries)
	LinearLayout llEntries;
	
	public String title;
	public boolean required;
	
	/**
	 * A spacer entry between views.
	 */
	public static final class EntrySpacer extends View
	{

		public EntrySpacer(Context context)
		{
			super(context);
			// Zero width with weight 0.2 against entries of weight 1 makes the spacer a fifth of
			// an entry; with two entries the row splits 1 : 0.2 : 1.
			setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.2f));
		}
	}
	
	public ElvoTecView(Context context)
	{
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.elvotec_layout, this, true);
		ButterKnife.bind(this,view);

		this.setOrientation(LinearLayout.VERTICAL);
		// 10dp top and 15dp bottom padding, converted to pixels.
		this.setPadding(0, TeldetecHelper.dpToPixel(10), 0, TeldetecHelper.dpToPixel(15));
	}

	/**
	 * Add a generic struct block entry to this block.
	 * @param element the entry
	 */
	public final void addEntry (StructData element)
	{
		// Every element must be a View, or the cast below throws.
		element.setElvoTec(this);

		View visibleView = (View) element;
		int spacing = 0;
		
		// Existing params must be LinearLayout.LayoutParams, or this cast throws.
		LinearLayout.LayoutParams lp = (LayoutParams) visibleView.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// adjust layout params
		if (getEntriesOrientation() == HORIZONTAL) {
			// Zero width with weight 1 shares the row equally among entries.
			lp.width = 0;
			lp.height = LayoutParams.WRAP_CONTENT;
			lp.weight = 1;
		} else {
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = LayoutParams.WRAP_CONTENT;
		}
		visibleView.setLayoutParams(lp);
		
		// add entry
		if (getEntriesOrientation() == HORIZONTAL) {
			// add spacer
			if(getEntryCount() > 0)
			{
				EntrySpacer spacer = new EntrySpacer(this.getContext());
				this.llEntries.addView(spacer);
			}
		}
		else
		{
			// is previous entry the same type of entry,within which the margin is applied/skipped
			if (getEntryCount() > 0) {
				View previousEntry = llEntries.getChildAt(getEntryCount() - 1);
				
				// CheckBox is a TextView subclass, so it must be tested before TextView;
				// consecutive checkboxes get no gap.
				if (visibleView instanceof CheckBox) {
					if (!(previousEntry instanceof CheckBox)) {
						spacing = 10;
					}
				} else if (visibleView instanceof TextInputLayout) {
					spacing = 10;
				} else if (visibleView instanceof Spinner) {
					spacing = 20;
				} else if (visibleView instanceof TextView) {
					spacing = 10;
				}
			}

			// apply spacing
			if (spacing > 0) {
				LayoutParams params = (LayoutParams) visibleView.getLayoutParams();
				// Adds to any existing top margin, so adding the same view again increases it.
				params.topMargin += TeldetecHelper.dpToPixel(spacing);
				visibleView.setLayoutParams(params);
			}
		}
		llEntries.addView(visibleView);
	}
	
	/**
	 * Get the orientation of this block's entries.
	 * @return One of LinearLayout.HORIZONTAL or LinearLayout.VERTICAL
	 */
	public int getEntriesOrientation()
	{
		return llEntries.getOrientation();
	}

	/**
	 * Set the orientation for this blocks entries.
	 * 
	 * @param orientation
	 *            one of the following: {@link LinearLayout#HORIZONTAL}, {@link LinearLayout#VERTICAL}
	 */
	public void setEntriesOrientation(int orientation)
	{
		llEntries.setOrientation(orientation);
	}

	/**
	 * Flag this struct block as required.
	 */
	public void setRequired(boolean required)
	{
		this.required = required;
		updateTitleText();
	}

	/**
	 * Returns a list of entries for this block.
	 * 
	 * @return the list of entries
	 */
	public List<StructData> getEntries()
	{
		List<StructData> entries = new ArrayList<>();

		for (int i = 0; i < getEntryCount(); i++)
		{
			View entry = llEntries.getChildAt(i);

			if (entry instanceof StructData)
			{
				entries.add((StructData) entry);
			}
		}

		return entries;
	}
	
	/**
	 * Returns the entry count for this block.
	 */
	public int getEntryCount()
	{
		return llEntries.getChildCount();
	}

	/**
	 * Returns the title of this struct block.
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Set the title for this struct block.
	 */
	public void setTitle(String title)
	{
		this.title = title;
		updateTitleText();
	}

	/**
	 * Update the title text of this struct block.
	 */
	public final void updateTitleText()
	{
		if (required)
		{
			tvTitle.setText(title + "*");
		}
		else
		{
			tvTitle.setText(title);
		}
	}

}
