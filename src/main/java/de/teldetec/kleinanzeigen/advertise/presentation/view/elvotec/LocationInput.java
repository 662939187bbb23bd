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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.component.AdvertiseComponent;
import de.teldetec.kleinanzeigen.advertise.presentation.component.DaggerAdvertiseComponent;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LocationSuggestionAdapter;
import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;
import de.teldetec.kleinanzeigen.util.LocationUtil;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import javax.inject.Inject;

/**
 * A text input view/country picker for setting the location on an {@link ElvoTecView}.
 * Can show its hint on the input layout or inline in the text field.
 */
public class LocationInput extends RelativeLayout implements StructData
{

	@BindView(R.id.elvotec_location_input_til_location)
	TextInputLayout tilLocation;
	@BindView(R.id.elvotec_location_input_ac_location)
	ClearableAutoCompleteTextView acLocation;
	@BindView(R.id.elvotec_location_input_spinner_country)
	Spinner spnCountry;
	@BindView(R.id.elvotec_location_input_iv_locate)
	ImageView ivLocate;

	@Inject
	PreferenceHelper prefHelper;
	public int type;
	public GeoInformationItemModel location;
	public ElvoTecView elvoTec;
	public int countryIndex;

	public LocateClickListener locateListener;
	public final LocationItemClickListener itemClickListener = new LocationItemClickListener();
	public final LocationClearListener clearListener = new LocationClearListener(this);

	public interface LocateClickListener
	{
		void onClickLocate(LocationInput input);
	}
	
	public LocationInput(Context context,String hint,boolean inlineMode) {
		super(context);
		// The preferences are injected before anything below reads a saved
		// location.
		AdvertiseComponent advertiseComponent = DaggerAdvertiseComponent.builder()
				.applicationComponent(ComponentInstance.getComponent()).build();
		advertiseComponent.inject(this);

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
		// Index 0 stays selected when the saved country is not found in country_internal.
		countryIndex = 0;
		GeoInformationItemModel savedLocation = prefHelper.getContactLocationData();
		// Only a valid saved address overrides the first country.
		if(savedLocation!=null && savedLocation.isValid()) {
			countryIndex = Math.max(0, LocationUtil.getCountryListPosition(savedLocation.getCountry(), context));
		}
		// The names of R.array.country stand at the same positions as the codes of
		// R.array.country_internal.
		ArrayAdapter<CharSequence> countryAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.country, android.R.layout.simple_spinner_item);
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		CountrySpinnerListener countrySpinnerListener = new CountrySpinnerListener();

		spnCountry.setAdapter(countryAdapter);
		// This programmatic selection does not clear the text, because the spinner listener acts
		// only after a touch.
		spnCountry.setSelection(countryIndex);
		spnCountry.setOnItemSelectedListener(countrySpinnerListener);
		spnCountry.setOnTouchListener(countrySpinnerListener);
		if(savedLocation!=null && savedLocation.isValid()) {
			setLocation(savedLocation);
		}
		LocationSuggestionAdapter searchAdapter = new LocationSuggestionAdapter(context,advertiseComponent);
		//always set country to insert
		searchAdapter.setType("insert");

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
			locateListener.onClickLocate(this);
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
		setLocation(LocationHelper.geoInfoFromString(value));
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
		return LocationHelper.stringFromGeoInfo(location);
	}

	@Override
	public ElvoTecView getElvoTec()
	{
		return elvoTec;
	}

	@Override
	public final void setError() {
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
	 * The item click listener used for the {@link #acLocation}.<br>Receives the location GeoInformationItemModel when user selects a list item.
	 */
	final class LocationItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			//The user selected a list item.
			GeoInformationItemModel a = (GeoInformationItemModel)parent.getItemAtPosition(position);
			// Only a list pick sets location; clearing the text later leaves this value in place.
			location = a;
			//update UI
			TeldetecHelper.hideKeyboard(view);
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
	public void setLocation(GeoInformationItemModel location)
	{
		if(location!=null) {
			this.location = location;
			// Matches the country case-insensitively against the country_internal entries; the
			// local countryIndex shadows the field, which stays unchanged.
			//preselect country.
			int countryIndex = LocationUtil.getCountryListPosition(this.location.getCountry(), getContext());
			// No match leaves the selection as it is.
			if (countryIndex >= 0) {
				spnCountry.setSelection(countryIndex);
			}
			//update UI
			setLocationText(this.location.toString());
		}else {
			// A null location clears the text but keeps the previous location value.
			setLocationText("");
		}
	}

}
