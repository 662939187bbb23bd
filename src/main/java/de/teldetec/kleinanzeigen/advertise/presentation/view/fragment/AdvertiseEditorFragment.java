/*
 * Builds the advert editor form. Each struct block from the arguments' model becomes a block view
 * holding one input element per entry, and the view is inserted before the description layout or
 * right after a parent block; stored values are then filled back in. Elements are tied to data by
 * their struct data type. Restoring, error marking, scrolling and updateElvoTecValues all key on
 * that type, so values round-trip through the model's value map. The presenter is injected in
 * onCreate and receives the arguments in onViewLoaded; on continue it gets the updated model and
 * description. The AdvertiseEditorView methods are the callbacks for the presenter bound to this
 * view. Location lookup uses runtime permission request 1 and the settings screen with request 2,
 * and both restart presenter.onClickLocate.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.component.DaggerAdvertiseComponent;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTec;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecEntry;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecEntryType;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseEditorPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseEditorView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.Checkbox;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.Combobox;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.DateInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.StructData;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.TextInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.TextOut;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Editor screen built from the StructBlocksModel passed in the arguments, with a free-text
 * description below the blocks. The host activity must implement AdvertiseEditorListener; saving
 * is handed to it.
 */
public class AdvertiseEditorFragment extends Fragment implements AdvertiseEditorView,
        LocationInput.LocateClickListener {

    /**
     * Index of the first option in an entry's option list. TEXTOUT and CHECKBOX entries read their
     * text from it.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * The location input that asked for the device location last; the located address goes there.
     */
    public LocationInput locationInput;

    /**
     * The sub-block view currently shown for each combobox entry, keyed by its struct data type.
     */
    public final HashMap<Integer, View> blockViews = new HashMap<>();

    @BindView(R.id.act_advertise_editor_layout)
    LinearLayout llEditorLayout;

    @BindView(R.id.act_advertise_editor_description_layout)
    LinearLayout llDescription;

    @BindView(R.id.act_advertise_editor_description_text)
    EditText etDescription;

    @BindView(R.id.act_advertise_editor_structblocks_layout)
    LinearLayout llBlocks;

    @BindView(R.id.act_advertise_editor_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.act_advertise_editor_btn_continue)
    Button btnContinue;

    @BindView(R.id.act_advertise_editor_scrollview)
    ScrollView scrollView;

    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView releases the
     * fragment's view references.
     */
    public Unbinder unbinder;

    /**
     * Set in onViewCreated only when the arguments carry struct blocks. Null means a
     * description-only edit, and onClickContinue then skips updateElvoTecValues.
     */
    public StructBlocksModel blockModel;

    /**
     * The host activity, cast in onAttach. It receives the outcome through finishWithResult and
     * finishWithoutResult.
     */
    public AdvertiseEditorListener listener;

    /**
     * Filled by the Dagger component in onCreate; null before that.
     */
    @Inject
    public AdvertiseEditorPresenter presenter;

    /**
     * Contract the host activity must implement. Each finish callback of this fragment calls one
     * of these methods.
     */
    public interface AdvertiseEditorListener {
        void saveDescriptionOnly(String description);

        void saveAdvertise(StructBlocksModel blockModel, String description);

        void onLocationRequired();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here at attach time with a clear
        // message, not later at the first callback.
        try {
            listener = (AdvertiseEditorListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Host Activity must implement AdvertiseEditorListener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_advertise_editor, container, false);

        // Binding must happen here so that onViewCreated can already use etDescription and
        // llBlocks.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so view methods must not run until a new view
        // is created.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches startActivityForResult in showLocationServicesDeactivatedSnackbar.
        // The result code is ignored, so location is requested again whatever the user did in
        // settings.
        if (requestCode == 2) {
            presenter.onClickLocate(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches requestLocationPermission. Only one
        // permission is requested, so only the first result is checked; an empty result array is
        // ignored.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
            // Permission was granted. Start requesting a location.
            presenter.onClickLocate(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before bindView, since presenter stays null until the component
        // fills it.
        DaggerAdvertiseComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        presenter.bindView(this);
        presenter.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // get arguments
        final Bundle args = getArguments();
        if (args != null) {
            final String description = args.getString("AdvertiseEditorFragment.description");
            // A missing key reads as false for both booleans read from the arguments.
            final boolean validateFields = args.getBoolean("AdvertiseEditorFragment.validateFields");

            // set view elements
            etDescription.setText(description);
            etDescription.setHint(args.getString("AdvertiseEditorFragment.placeholder"));

            // The presence of this key decides the mode. With struct blocks the presenter gets the
            // model and commercial flag; otherwise only the description is edited and it takes
            // focus.
            if (args.containsKey("AdvertiseEditorFragment.structBlocks")) {
                // receive the blockModel object; the presenter has the views created
                blockModel = args.getParcelable("AdvertiseEditorFragment.structBlocks");
                final boolean commercial = args.getBoolean("AdvertiseEditorFragment.isCommercial");
                presenter.onViewLoaded(description, blockModel, commercial, validateFields);
            } else {
                presenter.onViewLoaded(description, validateFields);
                etDescription.requestFocus();
            }
        }
    }

    @Override
    public void showStructBlocks(StructBlocksModel structBlocks, boolean commercial) {
        // Blocks flagged commercial appear only in commercial mode. Each top-level block is added
        // with no ancestor, so it lands just before the description layout, in model order.
        for (ElvoTec elvoTec : structBlocks.getBlocks()) {
            if (elvoTec.isCommercial() && !commercial) {
                continue;
            }
            addElvoTec(elvoTec, null, commercial);
        }

        // fill in the stored values, repeating for entries added in the meantime
        final HashMap<Integer, String> valueMap = structBlocks.getValues();
        // Tracks elements already filled, so each element receives its stored value at most once
        // across all passes.
        final ArrayList<StructData> handled = new ArrayList<>();
        ArrayList<StructData> pending = collectEntries();
        pending.removeAll(handled);
        // Each pass fills only the elements that appeared since the previous pass, such as blocks
        // added while values were being set. The loop ends when a pass finds no element that is
        // not in handled.
        while (pending.size() > 0) {
            for (StructData el : pending) {
                // Values are keyed by the entry's struct data type, so elements sharing a type
                // receive the same value.
                final String value = valueMap.get(el.getType());
                // A type absent from the value map leaves the element at whatever it was built
                // with.
                if (value != null) {
                    if (el instanceof Checkbox) {
                        // Checkbox values are stored as comma-joined texts, so
                        // "Garden,Garage" checks the label "Garage". A label whose text
                        // contains a comma never matches. Checkboxes are only ever checked
                        // here, never unchecked.
                        final List<String> values = Arrays.asList(value.split(","));
                        final Checkbox checkbox = (Checkbox) el;
                        if (values.contains(checkbox.getValue())) {
                            checkbox.setChecked(true);
                        }
                        continue;
                    }
                    // Any element that is not a checkbox takes the stored string directly.
                    el.setValue(value);
                }
            }
            handled.addAll(pending);
            pending = collectEntries();
            pending.removeAll(handled);
        }
    }

    /**
     * Creates the block view for one struct block and places it in llBlocks, then adds one element
     * per buildable entry. It returns the view so further blocks can be placed after it. The
     * commercial flag both filters combobox options and is handed to each combobox's
     * BlockUpdateCallback.
     */
    public ElvoTecView addElvoTec(ElvoTec elvoTec, ElvoTecView closestAncestor, boolean commercial) {
        final Context context = getContext();
        final ElvoTecView blockView = new ElvoTecView(context);
        blockView.setTitle(elvoTec.getName());
        blockView.setRequired(elvoTec.isRequired());
        // Entries of an adjacent block sit side by side in one row; otherwise they stack
        // vertically.
        final int orientation = elvoTec.isEntriesAdjacent()
                ? LinearLayout.HORIZONTAL
                : LinearLayout.VERTICAL;
        blockView.setEntriesOrientation(orientation);
        blockView.setId(View.generateViewId());

        // insert the block after its ancestor, or before the description if there is none
        if (closestAncestor == null) {
            // indexOfChild returns -1 if llDescription is not a direct child, and addView with -1
            // appends at the end. With children [A, B, description], a new top-level block goes to
            // index 2, between B and the description.
            final int descriptionPosition = llBlocks.indexOfChild(llDescription);
            llBlocks.addView(blockView, descriptionPosition);
        } else {
            final int ancestorPosition = llBlocks.indexOfChild(closestAncestor);
            if (ancestorPosition > -1) {
                // The block goes directly after its ancestor. Sub-blocks of the same ancestor each
                // take ancestorPosition + 1, so the last one added appears first: with the
                // ancestor at index 0, adding S1 then S2 gives [A, S2, S1, ...].
                llBlocks.addView(blockView, ancestorPosition + 1);
            } else {
                // An ancestor that is not in llBlocks leaves the new block appended at the end.
                llBlocks.addView(blockView);
            }
        }

        for (int i = 0; i < elvoTec.getEntries().size(); i++) {
            // Each entry is built inside its own try. An exception from one entry leaves only that
            // entry out, and the remaining entries are still built.
            try {
                final ElvoTecEntry entry = elvoTec.getEntries().get(i);
                final ElvoTecEntryType entryType = ElvoTecEntryType.fromValue(entry.getInputType());
                List<ElvoTecValue> options = entry.getValues();
                // A null hide-top-placeholder flag counts as false.
                final boolean hintInField = entry.getHideTopPlaceholder() != null && entry.getHideTopPlaceholder();
                StructData el = null;

                switch (entryType) {
                    case TEXTIN:
                    case PRICE:
                        // Text and price entries build the same input, limited to the entry's
                        // maximum length.
                        el = new TextInput(getActivity(), entry.getDataType(), entry.getMaximumLength(),
                                entry.getHint(), hintInField);
                        break;
                    case TEXTOUT:
                        String text = "";
                        // The option text is used only when there is exactly one option. With none
                        // or several, the hint is shown.
                        if (options.size() == 1) {
                            text = options.get(INITIAL_INDEX).getValue();
                        } else {
                            // otherwise use the entry's hint
                            text = entry.getHint();
                        }
                        el = new TextOut(getActivity(), text);
                        break;
                    case COMBOBOX:
                        // for commercial adverts, block 155 drops option 1202262 and is not selectable
                        boolean enableSelect = true;
                        if (commercial) {
                            if (entry.getStructDataType() == 155) {
                                final int t_different = 1202262;
                                // Filters into a copy, so the entry itself keeps all its
                                // options.
                                final ArrayList<ElvoTecValue> maskedOptions = new ArrayList<>(options.size());
                                for (int k = 0; k < options.size(); k++) {
                                    final ElvoTecValue opt = options.get(k);
                                    if (opt.getId() != t_different) {
                                        maskedOptions.add(opt);
                                    }
                                }
                                options = maskedOptions;
                                enableSelect = false;
                            }
                        }

                        Combobox spinner = new Combobox(getActivity(), options);
                        spinner.setEnabled(enableSelect);
                        spinner.setOnItemSelectedListener(new BlockUpdateCallback(this, entry, blockView, commercial));
                        // preselect the first option marked as default; the placeholder sits at 0
                        for (int k = 0; k < options.size(); k++) {
                            // Boolean.TRUE.equals treats a null isDefault as not default.
                            if (Boolean.TRUE.equals(options.get(k).getIsDefault())) {
                                // With options [X, Y, Z] and Y the first default, k is 1 and the
                                // selection is 2. With no default option, the placeholder stays
                                // selected.
                                spinner.setSelection(k + 1);
                                break;
                            }
                        }
                        el = spinner;
                        break;
                    case CHECKBOX:
                        // A checkbox entry without options produces no element. Its label is
                        // the hint if non-empty, else the first option's value. Restoring
                        // matches against this text.
                        if (options.size() > 0) {
                            final ElvoTecValue option = options.get(INITIAL_INDEX);
                            String label = !TextUtils.isEmpty(entry.getHint())
                                    ? entry.getHint()
                                    : option.getValue();
                            el = new Checkbox(getActivity(), label);
                        }
                        break;
                    case DATE:
                        final DateInput dateInput = new DateInput(getActivity(), entry.getDateFormat());
                        dateInput.setHint(entry.getHint());
                        el = dateInput;
                        break;
                    case LOCATION:
                        final LocationInput input = new LocationInput(getActivity(), entry.getHint(),
                                hintInField);
                        // The fragment listens to the locate button, so onClickLocate learns which
                        // location input asked.
                        input.setLocateButtonClickListener(this);
                        el = input;
                        break;
                }

                // el stays null for a checkbox entry without options, so nothing is added for it.
                if (el != null) {
                    // The type is the entry's struct data type. The value map and
                    // getEntriesByType are keyed by it.
                    el.setType(entry.getStructDataType());
                    blockView.addEntry(el);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        return blockView;
    }

    /**
     * Returns a list of all elements contained within the struct block views
     * of the blocks layout
     *
     * @return list of all elements within this layout
     */
    public ArrayList<StructData> collectEntries() {
        // Only direct ElvoTecView children of llBlocks are scanned, so the description layout is
        // skipped. The result follows layout order, which decides the order of joined checkbox
        // values in updateElvoTecValues.
        ArrayList<StructData> items = new ArrayList<>();
        // collect the entries of every struct block view
        for (int i = 0; i < llBlocks.getChildCount(); i++) {
            View child = llBlocks.getChildAt(i);
            if (child instanceof ElvoTecView) {
                ElvoTecView elvoTecView = (ElvoTecView) child;
                for (StructData el : elvoTecView.getEntries()) {
                    items.add(el);
                }
            }
        }

        return items;
    }

    /**
     * Maps each struct data type to one element. When several elements share a type, the one lower
     * in the layout wins, because later puts overwrite earlier ones.
     */
    public HashMap<Integer, StructData> getEntriesByType() {
        final HashMap<Integer, StructData> entries = new HashMap<>();
        final ArrayList<StructData> list = collectEntries();
        for (StructData el : list) {
            entries.put(el.getType(), el);
        }
        return entries;
    }

    @Override
    public void scrollToDescription() {
        scrollToView(etDescription);
    }

    @Override
    public void scrollToDataView(Integer questionId) {
        // The question id is looked up as a struct data type, the same key given to each element
        // by setType.
        final StructData el = getEntriesByType().get(questionId);
        scrollToView((View) el);
    }

    @Override
    public void showDataError(List<Integer> questionsWithError) {
        // Marks every element whose type is listed, including all elements that share such a type.
        // Elements of unlisted types keep their current state.
        for (StructData el : collectEntries()) {
            if (questionsWithError.contains(el.getType())) {
                el.setError();
            }
        }
    }

    @Override
    public void showDataIncompletePopup() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.advertise_data_incomplete)
                .setPositiveButton(R.string.common_button_ok, null)
                .show();
    }

    public void scrollToView(final View view) {
        // Posting defers the scroll to the view's message queue, so pending layout can finish
        // before positions are read.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                final ScrollView scrollView = AdvertiseEditorFragment.this.scrollView;
                Rect viewRect = new Rect();
                // getDrawingRect gives the view's own coordinates. offsetDescendantRectToMyCoords
                // turns them into the scroll view's coordinates, so top is the distance from the
                // top of the scroll content.
                view.getDrawingRect(viewRect);
                scrollView.offsetDescendantRectToMyCoords(view, viewRect);
                scrollView.scrollTo(0, viewRect.top);
                view.requestFocus();
            }
        });
    }

    @Override
    public void showDescriptionError(final String errMessage) {
        etDescription.setError(errMessage);
    }

    @Override
    public void showProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLocationLoading(boolean loading) {
        // Continue stays disabled while a lookup runs. The spinner is shown on the input
        // remembered by the last onClickLocate.
        if (loading) {
            btnContinue.setEnabled(false);
            locationInput.setLocationLoading(true);
        } else {
            btnContinue.setEnabled(true);
            locationInput.setLocationLoading(false);
        }
    }

    @Override
    public void onClickLocate(LocationInput input) {
        // Remembered so that setLocation and setLocationLoading act on the input whose button was
        // pressed.
        locationInput = input;
        presenter.onClickLocate(getActivity());
    }

    @Override
    public void setLocation(GeoInformationItemModel structure) {
        locationInput.setLocation(structure);
    }

    @Override
    public void showLocationOutsideDachError() {
        Snackbar.make(llEditorLayout, R.string.location_error_outside_dach, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showGetLocationError() {
        Snackbar.make(llEditorLayout, R.string.error_location_problem, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void requestLocationPermission() {
        // Request code 1 is the code that onRequestPermissionsResult checks for.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    @Override
    public void showLocationPermissionExplanation() {
        Snackbar snackbar = Snackbar.make(llEditorLayout, R.string.location_permission_rationale_gps_icon, Snackbar.LENGTH_INDEFINITE);
        // The OK action asks for the permission again, which leads back into
        // onRequestPermissionsResult.
        snackbar.setAction(R.string.common_button_ok, v -> requestLocationPermission());
        snackbar.show();
    }

    @Override
    public void showLocationServicesDeactivatedSnackbar() {
        Snackbar snackbar = Snackbar.make(llEditorLayout, R.string.activate_location_services, Snackbar.LENGTH_INDEFINITE);
        // The settings screen opens with request code 2, so returning from it reaches
        // onActivityResult, which asks the presenter to locate again.
        snackbar.setAction(R.string.activate, v -> {
            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 2);
        });
        snackbar.show();
    }

    /**
     * Rebuilds the block model's values from the current views. Checked boxes of one type are
     * comma-joined: checking "A" and "B" gives "A,B". Unchecked boxes and blank values add
     * nothing. For other elements the last non-blank value per type wins.
     */
    public void updateElvoTecValues() {
        // Requires blockModel to be set; onClickContinue checks this before calling. Entries are
        // read in layout order, which fixes the order of comma-joined checkbox values.
        ArrayList<StructData> items = collectEntries();

        HashMap<Integer, String> valueMap = new HashMap<>();
        for (StructData el : items) {
            final int type = el.getType();
            final String value = el.getValue();

            if (el instanceof Checkbox) {
                final Checkbox checkbox = (Checkbox) el;
                if (checkbox.isChecked()) {
                    String currentValue = valueMap.get(type);
                    if (currentValue != null) {
                        valueMap.put(type, currentValue + "," + value);
                    } else {
                        valueMap.put(type, value);
                    }
                }
            } else if (value != null && !value.trim().isEmpty()) {
                valueMap.put(type, value);
            }
        }

        // update struct block with existing values
        blockModel.setValues(valueMap);
    }

    @OnClick(R.id.act_advertise_editor_btn_continue)
    public void onClickContinue() {
        // Without a block model only the description was edited, so there are no element values to
        // collect and the presenter receives null.
        if (blockModel != null) {
            updateElvoTecValues();
        }
        presenter.onContinueClicked(blockModel, etDescription.getText().toString());
    }

    @Override
    public void finishWithoutResult() {
        // Forwards to onLocationRequired on the listener; neither save method is called.
        listener.onLocationRequired();
    }

    @Override
    public void finishWithResult(StructBlocksModel structBlocks, String description, boolean deletePhotos) {
        // A null model marks a description-only edit, which is saved through saveDescriptionOnly.
        if (structBlocks == null) {
            listener.saveDescriptionOnly(description);
        } else {
            listener.saveAdvertise(structBlocks, description);
        }
    }
}
