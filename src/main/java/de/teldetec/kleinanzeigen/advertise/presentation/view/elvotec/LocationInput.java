package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import app.address.Address2;
import app.component.ApiComponent;
import app.contacts2.PreferenceStore;
import app.core.ComponentHolder;
import app.country.CountryCode;
import app.country.CountryEntry;
import editor.EditorLocateListener;
import app.elvotec.ElvoTecElement;
import app.util.AppUtils;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import country.CountryPickerItems;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;

import java.util.ArrayList;

import location.LocationHelper;

import search.autocomplete.GeoAutoCompleteAdapter;

/**
 * A text input view/country picker for setting the location on an {@link ElvoTecView}.
 * Can show its hint on the input layout or inline in the text field.
 */
public class LocationInput extends RelativeLayout implements ElvoTecElement
{

	@BindView
	TextInputLayout tilLocation;
	@BindView
	ClearableAutoCompleteTextView acLocation;
	@BindView
	Spinner spnCountry;
	@BindView
	ImageView ivLocate;

	public PreferenceStore locationStore;
	public int type;
	public Address2 location;
	public ElvoTecView elvoTec;
	public int countryIndex;

	public LocateClickListener locateListener;
	public final LocationItemClickListener itemClickListener = new LocationItemClickListener();
	public final LocationClearListener clearListener = new LocationClearListener();

	public interface LocateClickListener
	{
	}
	
	public LocationInput(FragmentActivity context,String hint,boolean inlineMode) {
		super(context);
		// The preferences are bound to LocationHelper before anything below reads or parses a
		// location.
		ApiComponent apiComponent = new ApiComponent(ComponentHolder.instance.component);
		PreferenceStore locationStore = apiComponent.component.getPreferences();
		LocationHelper.bindPreferences(locationStore);
		this.locationStore = locationStore;

		LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.elvotec_locationinput_edittext,this,true);
		// Binding must happen before tilLocation, acLocation, spnCountry or ivLocate are touched.
		ButterKnife.bind(this, view);

		// Inline mode moves the hint into the text field and clears the floating label.
		if(inlineMode){
			tilLocation.setHint(null);
			acLocation.setHint(hint);
		}else {
			tilLocation.setHint(hint);
		}
		// Index 0 stays selected when the saved country is not found in COUNTRY_LIST.
		countryIndex = 0;
		CountryEntry savedCountry = CountryPickerItems.germany;
		Address2 savedLocation =  locationStore.getContactLocation();
		// Only a complete saved address overrides the Germany default.
		if(savedLocation!=null && savedLocation.isComplete()) {
			savedCountry = CountryCode.getCountry(savedLocation.zipCode);
			setLocation(savedLocation);
		}
		//find the index of the saved country
		for(int i=0;i<CountryCode.COUNTRY_LIST.size();i++) {
			CountryEntry country = CountryCode.COUNTRY_LIST.get(i);
			if(country.equals(savedCountry)) {
				countryIndex = i;
				break;
			}
		}
		// Names are taken from COUNTRY_LIST by position, so spinner positions match countryIndex;
		// COUNTRY_LIST needs at least as many entries as COUNTRIES_BY_CODE.
		int items = CountryCode.COUNTRIES_BY_CODE.size();
		ArrayList<String> countryNames = new ArrayList<>(items);
		for(int j=0;j<items;j++) {
			CountryEntry c = CountryCode.COUNTRY_LIST.get(j);
			countryNames.add(this.getResources().getString(c.nameRes));
		}
		ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(this.getContext(),android.R.layout.simple_spinner_item,countryNames);
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		CountrySpinnerListener countrySpinnerListener = new CountrySpinnerListener();

		spnCountry.setAdapter(countryAdapter);
		// This programmatic selection does not clear the text, because the spinner listener acts
		// only after a touch.
		spnCountry.setSelection(countryIndex);
		spnCountry.setOnItemSelectedListener(countrySpinnerListener);
		spnCountry.setOnTouchListener(countrySpinnerListener);
		GeoAutoCompleteAdapter searchAdapter = new GeoAutoCompleteAdapter(context,apiComponent);
		//always set country to insert
		searchAdapter.country = "insert";

		acLocation.setAdapter(searchAdapter);
		acLocation.setOnItemClickListener(itemClickListener );
		acLocation.setOnClearClickListener(clearListener);
	}

	@OnClick
	public void onClickLocate()
	{
		// Nothing happens until setLocateButtonClickListener has been called.
		if (locateListener != null)
		{
			// let the editor fragment locate the device for this input
			EditorLocateListener editorListener = (EditorLocateListener) locateListener;
			LocationInput input = editorListener.locationInput;
			AdvertiseEditorFragment fragment = editorListener.fragment;
			// The fragment records which input asked before the location request starts.
			fragment.locateInput = input;
			fragment.locationRequester.requestLocation(fragment.getActivity());
		}
	}
	
	@Override
	public int getType()
	{
		return type;
	}

	@Override
	public void setElvoTec(ElvoTecView block)
	{
		elvoTec = block;
	}

	@Override
	public void setValue(String value)
	{
		setLocation(LocationHelper.parseLocation(value));
	}

	@Override
	public void setType(int type)
	{
		this.type = type;
	}

	@Override
	public String getValue()
	{
		// Returns null when no location is set.
		String result = null;

		if (location != null)
		{
			// prepare location value string
			StringBuilder builder = new StringBuilder(location.toString());
			builder.append(';');
			if (!TextUtils.isEmpty(location.zipCode))
			{
				builder.append(location.zipCode);
			}
			builder.append(';');
			if (!TextUtils.isEmpty(location.prefix))
			{
				builder.append(location.prefix);
			}
			builder.append(';');
			if (location.zipCodeId != null)
			{
				builder.append(location.zipCodeId);
			}
			builder.append(';');
			if (location.districtId != null)
			{
				builder.append(location.districtId);
			}
			
			result = builder.toString();
		}
		
		return result;
	}

	@Override
	public ElvoTecView getElvoTec()
	{
		return elvoTec;
	}

	@Override
	public final void clearError() {
		acLocation.setError("");
	}

	/**
	 * Set the listener which handles clicks on the locate button.
	 */
	public void setLocateButtonClickListener(LocateClickListener listener)
	{
		locateListener = listener;
	}

	/**
	 * Set this input to loading state.
	 * @param enable enable/disable loading state
	 */
	public void setLocationLoading(boolean enable)
	{
		// Turning loading off leaves the loading message in the field; only a later setLocation
		// replaces it.
		if (enable) {
			acLocation.setEnabled(false);
			acLocation.setText(R.string.location_loading);
			ivLocate.setVisibility(INVISIBLE);
		} else {
			acLocation.setEnabled(true);
			ivLocate.setVisibility(VISIBLE);
		}
	}


	/**
	 * Tells user picks from programmatic setSelection calls, because only a touch sets the flag.
	 */
	public final class CountrySpinnerListener implements AdapterView.OnItemSelectedListener, OnTouchListener {
		public boolean touched = false;
		@Override
		public final void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			if(touched) {
				touched = false;
				// Compares against the index found at construction, which this listener never
				// updates.
				if(position!=countryIndex)
					acLocation.setText("");
			}
		}

		@Override
		public final void onNothingSelected(AdapterView<?> parent) {
		}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			touched = true;
			// Returning false lets the spinner still handle the touch and open its dropdown.
			return false;
		}

	}

	/**
	 * The item click listener used for the {@link #acLocation}.<br>Receives the location Address2 object when user selects a list item.
	 */
	final class LocationItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			//The user selected a list item.
			Address2 a = (Address2)parent.getItemAtPosition(position);
			// Only a list pick sets location; clearing the text later leaves this value in place.
			location = a;
			//update UI
			AppUtils.hideKeyboard(view);
		}
	}

	final class LocationClearListener implements ClearableAutoCompleteTextView.OnClearClickListener {
		final public 	void 	onClear() {
			acLocation.setText("");
		}
	}

	private void setLocationText(String text) {
		// Turns off the hint animation so programmatic text does not animate the floating label.
		tilLocation.setHintAnimationEnabled(false);
		acLocation.setText(text);
		tilLocation.setHintAnimationEnabled(true);
	}

	/**
	 * Set the current location for this location field.
	 * @param location null if the text should be set to empty.
	 */
	public void setLocation(Address2 location)
	{
		if(location!=null) {
			this.location = location;
			String zip = this.location.zipCode;
			// Matches zipCode case-insensitively against the country_internal entries; the local
			// countryIndex shadows the field, which stays unchanged.
			String[] countries = getContext().getResources().getStringArray(R.array.country_internal);
			//preselect country.
			int countryIndex = 0;
			for (String c : countries) {
				if (c.equalsIgnoreCase(zip)) {
					break;
				} else {
					countryIndex++;
				}
			}
			// No match gives -1 instead of the array length.
			if (countryIndex == countries.length) {
				countryIndex = -1;
			}
			spnCountry.setSelection(countryIndex);
			//update UI
			setLocationText(this.location.toString());
		}else {
			// A null location clears the text but keeps the previous location value.
			setLocationText("");
		}
	}

}
