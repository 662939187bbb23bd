package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import de.greenrobot.event.EventBus;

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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import app.component.ApiComponent;
import app.core.ComponentHolder;
import app.advertise.ui.AdvertiseLocationListener;
import app.model.struct.ElvoTec;
import app.model.struct.ElvoTecEntry;
import app.model.struct.ElvoTecEntryType;
import app.model.struct.ElvoTecOption;
import app.model.struct.ElvoTecSet;
import advertise.presenter.LocationPresenter;
import app.elvotec.ElvoTecDateInput;
import app.elvotec.ElvoTecElement;
import app.elvotec.ElvoTecLabel;
import app.elvotec.ElvoTecSpinner;
import app.elvotec.ElvoTecTextInput;
import app.elvotec.ElvoTecTextView;
import util.TextValidator;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Editor screen built from the ElvoTecSet passed in the arguments, with a free-text
 * description below the blocks. The host activity must implement AdvertiseEditorListener; saving
 * is handed to it.
 */
public class AdvertiseEditorFragment extends Fragment {

    public static final int INITIAL_INDEX = 0;

    public LocationInput locationInput;

    public final HashMap<Integer, ElvoTecElement> entryMap = new HashMap<>();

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

    public Unbinder unbinder;

    public ElvoTecSet blockModel;

    public AdvertiseEditorListener listener;

    public LocationPresenter presenter;

    public interface AdvertiseEditorListener {
        void saveDescriptionOnly(String description);

        void saveAdvertise(ElvoTecSet blockModel, String description);

        void onLocationRequired();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at attach time rather than on the first save, with a message naming the
            // required interface.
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

        // Kept so onDestroyView can clear the bound views; they must not be touched after that.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches startActivityForResult in showLocationServicesDialog. The result
        // code is ignored, so location is requested again whatever the user did in settings.
        if (requestCode == 2) {
            presenter.requestLocation(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches requestPermissions in showLocationPermissionRationale. Only one
        // permission is requested, so only the first result is checked; an empty result array is
        // ignored.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
            // Permission was granted. Start requesting a location.
            presenter.requestLocation(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApiComponent apiComponent = new ApiComponent(ComponentHolder.instance.component);
        presenter = apiComponent.presenterProvider.get();
        EventBus.getDefault().removeStickyEvent(LocationPresenter.LocationEvent.class);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Made with the presenter on every start; onStop makes the matching call with the same
        // presenter.
        EventBus.getDefault().registerSticky(presenter);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(presenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // NOTE: the link to the presenter has to be set before initializing the view
        this.presenter.editor = this;
        // get arguments
        final Bundle args = getArguments();
        if (args != null) {
            final String description = args.getString("AdvertiseEditorFragment.description");
            // Missing booleans read as false, so fields are not validated and private adverts are
            // assumed.
            final boolean validateFields = args.getBoolean("AdvertiseEditorFragment.validateFields");

            // set view elements
            etDescription.setText(description);
            etDescription.setHint(args.getString("AdvertiseEditorFragment.placeholder"));

            // With struct blocks the presenter validates everything; without them only the
            // description length is checked.
            if (args.containsKey("AdvertiseEditorFragment.structBlocks")) {

                // receive the blockModel object and create the view layout
                blockModel = args.getParcelable("AdvertiseEditorFragment.structBlocks");
                final boolean commercial = args.getBoolean("AdvertiseEditorFragment.isCommercial");
                final LocationPresenter presenter = this.presenter;
                final ElvoTecSet blockModel = this.blockModel;
                // Same instance as this fragment, since presenter.editor was set above.
                final AdvertiseEditorFragment editor = presenter.editor;
                for (ElvoTec elvoTec : blockModel.blocks) {
                    // Commercial-only blocks get no views for private adverts, so their stored
                    // values are not restored either.
                    if (elvoTec.commercialOnly && !commercial) {
                        continue;
                    }
                    // A null ancestor inserts at the description's index. Inserting each block
                    // there keeps model order: A goes to index d, the description moves to d+1,
                    // then B lands at d+1, giving A, B, description.
                    editor.addElvoTec(elvoTec, null, commercial);
                }

                // fill in the stored values, repeating for entries added in the meantime
                final HashMap<Integer, String> valueMap = editor.blockModel.valueMap;
                // Filling a value can add elements. Each pass fills only elements not seen before,
                // and the loop ends once a pass adds none. No element is filled twice.
                final ArrayList<ElvoTecElement> handled = new ArrayList<>();
                ArrayList<ElvoTecElement> pending = editor.collectEntries();
                pending.removeAll(handled);
                while (pending.size() > 0) {
                    for (ElvoTecElement el : pending) {
                        // Values are keyed by element type, which is the entry's blockId, so
                        // elements sharing a blockId receive the same value.
                        final String value = valueMap.get(el.getType());
                        if (value != null) {
                            if (el instanceof ElvoTecLabel) {
                                // Checkbox values are stored as comma-joined texts, so
                                // "Garden,Garage" checks the label "Garage". A label whose text
                                // contains a comma never matches. Labels are only ever checked
                                // here, never unchecked.
                                final List<String> values = Arrays.asList(value.split(","));
                                final ElvoTecLabel label = (ElvoTecLabel) el;
                                if (values.contains(label.getText().toString())) {
                                    label.setChecked(true);
                                }
                                continue;
                            }
                            el.setValue(value);
                        }
                    }
                    handled.addAll(pending);
                    pending = editor.collectEntries();
                    pending.removeAll(handled);
                }

                if (validateFields) {
                    presenter.validate(blockModel, description, false);
                }

            } else {
                // The description must be between 15 and 5000 characters.
                if (validateFields && !TextValidator.isLengthInRange(15, 5000, description)) {
                    presenter.onInvalidDescription();
                }
                etDescription.requestFocus();
            }
        }
    }

    /**
     * Builds one block view and its entry elements. The view is returned so it can later serve as
     * closestAncestor for a block inserted right after it.
     */
    public ElvoTecView addElvoTec(ElvoTec elvoTec, ElvoTecView closestAncestor, boolean commercial) {
        final Context context = getContext();
        final ElvoTecView blockView = new ElvoTecView(context);
        blockView.setTitle(elvoTec.name);
        blockView.setRequired(elvoTec.required);
        final int orientation = elvoTec.horizontal
                ? LinearLayout.HORIZONTAL
                : LinearLayout.VERTICAL;
        blockView.setEntriesOrientation(orientation);
        blockView.setId(View.generateViewId());

        // insert the block after its ancestor, or before the description if there is none
        if (closestAncestor == null) {
            // If the description is not a child, the index is -1 and addView appends at the end.
            final int descriptionPosition = llBlocks.indexOfChild(llDescription);
            llBlocks.addView(blockView, descriptionPosition);
        } else {
            final int ancestorPosition = llBlocks.indexOfChild(closestAncestor);
            // An ancestor no longer in the layout makes the new block go to the end.
            if (ancestorPosition > -1) {
                llBlocks.addView(blockView, ancestorPosition + 1);
            } else {
                llBlocks.addView(blockView);
            }
        }

        // Any exception while building one entry drops only that entry; the remaining entries are
        // still built.
        for (int i = 0; i < elvoTec.entries.size(); i++) {
            try {
                final ElvoTecEntry entry = elvoTec.entries.get(i);
                final int type = entry.type;
                final ElvoTecEntryType entryType = ElvoTecEntryType.fromValue(type);
                ArrayList<ElvoTecOption> options = entry.options;
                ElvoTecElement el = null;

                switch (entryType) {
                    case TEXTFIELD:
                    case NODEFINED:
                        el = new ElvoTecTextInput(getActivity(), entry.name, entry.maxLength,
                                entry.defaultValue, entry.mandatory);
                        break;
                    case INFOTEXT:
                        String text = "";
                        // The option text is used only when there is exactly one option. With none
                        // or several, defaultValue is shown.
                        if (options.size() == 1) {
                            text = options.get(INITIAL_INDEX).optionValue;
                        } else {
                            // otherwise use the entry's default value
                            text = entry.defaultValue;
                        }
                        el = new ElvoTecTextView(getActivity(), text);
                        break;
                    case SELECT:
                        // for commercial adverts, block 155 drops option 1202262 and is not selectable
                        boolean enableSelect = true;
                        if (commercial) {
                            if (entry.blockId == 155) {
                                final int t_different = 1202262;
                                // Filters into a copy, so entry.options itself keeps all its
                                // options.
                                final ArrayList<ElvoTecOption> maskedOptions = new ArrayList<>(options.size());
                                for (int k = 0; k < options.size(); k++) {
                                    final ElvoTecOption opt = options.get(k);
                                    if (opt.optionId != t_different) {
                                        maskedOptions.add(opt);
                                    }
                                }
                                options = maskedOptions;
                                enableSelect = false;
                            }
                        }

                        ElvoTecSpinner spinner = new ElvoTecSpinner(getActivity(), options);
                        spinner.setEnabled(enableSelect);
                        spinner.setOnItemSelectedListener(new BlockUpdateCallback(this, elvoTec, blockView, commercial));
                        // preselect the first option marked as selected
                        for (int k = 0; k < spinner.getCount(); k++) {
                            if (((ElvoTecOption) spinner.getItemAtPosition(k)).selected) {
                                spinner.setSelection(k);
                                break;
                            }
                        }
                        el = spinner;
                        break;
                    case CHECKBOX:
                        // A checkbox entry without options produces no element. Its label is
                        // defaultValue if non-empty, else the first option's value. Restoring
                        // matches against this text.
                        if (options.size() > 0) {
                            final ElvoTecOption option = options.get(INITIAL_INDEX);
                            String label = !TextUtils.isEmpty(entry.defaultValue)
                                    ? entry.defaultValue
                                    : option.optionValue;
                            el = new ElvoTecLabel(getActivity(), label);
                        }
                        break;
                    case DATE:
                        el = new ElvoTecDateInput(getActivity(), entry.placeholder);
                        break;
                    case ADDRESS:
                        final LocationInput input = new LocationInput(getActivity(), entry.defaultValue,
                                entry.mandatory);
                        input.setLocateButtonClickListener(new AdvertiseLocationListener(this, input));
                        el = input;
                        break;
                }

                if (el != null) {
                    // The type is set to the block id, not the entry type. valueMap and
                    // getEntriesByType are keyed by it.
                    el.setType(entry.blockId);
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
    public ArrayList<ElvoTecElement> collectEntries() {
        ArrayList<ElvoTecElement> items = new ArrayList<>();
        // collect the entries of every struct block view
        for (int i = 0; i < llBlocks.getChildCount(); i++) {
            View child = llBlocks.getChildAt(i);
            if (child instanceof ElvoTecView) {
                ElvoTecView elvoTecView = (ElvoTecView) child;
                for (ElvoTecElement el : elvoTecView.getEntries()) {
                    items.add(el);
                }
            }
        }

        return items;
    }

    public HashMap<Integer, ElvoTecElement> getEntriesByType() {
        final HashMap<Integer, ElvoTecElement> entries = new HashMap<>();
        final ArrayList<ElvoTecElement> list = collectEntries();
        for (ElvoTecElement el : list) {
            // When elements share a type, the later one in layout order wins.
            entries.put(el.getType(), el);
        }
        return entries;
    }

    public void scrollToDescription() {
        scrollToView(etDescription);
    }

    public void scrollToView(final View view) {
        // Posted so the offsets are measured after pending layout rather than on stale positions.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                final ScrollView scrollView = AdvertiseEditorFragment.this.scrollView;
                Rect viewRect = new Rect();
                view.getDrawingRect(viewRect);
                // Converts the view's rect into the scroll view's content coordinates, so top is
                // the scroll offset that brings the view to the top.
                scrollView.offsetDescendantRectToMyCoords(view, viewRect);
                scrollView.scrollTo(0, viewRect.top);
                view.requestFocus();
            }
        });
    }

    public void showDescriptionError(final String errMessage) {
        etDescription.setError(errMessage);
    }

    /**
     * Requires locationInput to have been assigned before use.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            btnContinue.setEnabled(false);
            locationInput.setLocationLoading(true);
        } else {
            btnContinue.setEnabled(true);
            locationInput.setLocationLoading(false);
        }
    }

    public void showLocationPermissionRationale() {
        Snackbar snackbar = Snackbar.make(llEditorLayout, R.string.location_permission_rationale_gps_icon, Snackbar.LENGTH_INDEFINITE);
        // Request code 1 is handled in onRequestPermissionsResult.
        snackbar.setAction(R.string.common_button_ok, v -> requestPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1));
        snackbar.show();
    }

    public void showLocationServicesDialog() {
        Snackbar snackbar = Snackbar.make(llEditorLayout, R.string.activate_location_services, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.activate, v -> {
            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Request code 2 is handled in onActivityResult.
            startActivityForResult(intent, 2);
        });
        snackbar.show();
    }

    /**
     * Rebuilds blockModel.valueMap from the current views. Checked labels of one type are
     * comma-joined: checking "A" and "B" gives "A,B". Unchecked labels and blank values add
     * nothing. For other elements the last non-blank value per type wins.
     */
    public void updateElvoTecValues() {
        ArrayList<ElvoTecElement> items = collectEntries();

        HashMap<Integer, String> valueMap = new HashMap<>();
        for (ElvoTecElement el : items) {
            final int type = el.getType();
            final String value = el.getValue();

            if (el instanceof ElvoTecLabel) {
                final ElvoTecLabel label = (ElvoTecLabel) el;
                if (label.isChecked()) {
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
        blockModel.valueMap = valueMap;
    }

    @OnClick(R.id.act_advertise_editor_btn_continue)
    public void onClickContinue() {
        // Without a block model only the description is saved; validate then receives null.
        if (blockModel != null) {
            updateElvoTecValues();
        }

        final LocationPresenter presenter = this.presenter;
        final ElvoTecSet blockModel = this.blockModel;
        final String description = etDescription.getText().toString();
        if (presenter.validate(blockModel, description, true)) {
            final AdvertiseEditorFragment editor = presenter.editor;
            if (blockModel == null) {
                editor.listener.saveDescriptionOnly(description);
            } else {
                editor.listener.saveAdvertise(blockModel, description);
            }
        }
    }
}
