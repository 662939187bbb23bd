/*
 * Shows a list of menu rows in a bottom sheet dialog. newInstance stores the tag, title and rows
 * as arguments. onCreateView reads the rows and tag into the adapter, while onShow in
 * MenuSheetShowListener reads the title and registers MenuSheetBottomSheetCallback, which drives
 * the dim level and toolbar. Row clicks go from the adapter to MenuSheetSelectionForwarder, which
 * reports them to the host context that onAttach stored in selectionListener. The helper classes
 * share state with the sheet through its public fields: selectionPending, selectionListener and
 * toolbarHideListener.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;

public class MenuSheet extends BottomSheetDialogFragment {

    public static final String TAG_KEY   = "MenuSheet" + ".tag";
    public static final String TITLE_KEY = "MenuSheet" + ".title";
    public static final String DATA_KEY  = "MenuSheet" + ".data";

    /**
     * Every view bound below must exist in the layout from getLayoutResId. The binding fails on
     * any view that is missing.
     */
    @BindView(R.id.menu_sheet_toolbar)
    View        toolbar;
    @BindView(R.id.menu_sheet_title_text)
    TextView    titleText;
    @BindView(R.id.menu_sheet_toolbar_close_button)
    View        closeButton;
    @BindView(R.id.menu_sheet_slider_indicator)
    View        sliderIndicator;
    @BindView(R.id.menu_sheet_list)
    RecyclerView recyclerView;

    public ToolbarHideListener        toolbarHideListener;
    public MenuSheetSelectionListener selectionListener;
    /**
     * Set on the first row click and never cleared in this code, so each sheet instance delivers
     * at most one selection.
     */
    public boolean                    selectionPending;

    /**
     * The tag returns with every selection, so one listener can tell its sheets apart. A null data
     * list makes getItemCount throw once the list is laid out.
     */
    public static MenuSheet newInstance(String tag, String title, ArrayList<MenuSheetModel> data) {
        MenuSheet sheet = new MenuSheet();
        Bundle    args  = new Bundle();
        args.putString(TAG_KEY, tag);
        args.putParcelableArrayList(DATA_KEY, data);
        args.putString(TITLE_KEY, title);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public final int getTheme() {
        return R.style.BottomMenuDialogTheme;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new MenuSheetShowListener(this));
        return dialog;
    }

    /**
     * A subclass may return another layout, but it must contain all five bound ids.
     */
    public int getLayoutResId() {
        return R.layout.menu_sheet_base;
    }

    /**
     * Draws a gray scrim behind the sheet: alpha is dimMask, and red, green and blue all equal
     * animationValue. For example, (32, 0) is a faint black and (255, 255) is opaque white.
     */
    public final void setDimBackground(int dimMask, int animationValue) {
        // getDialog is null before onCreateDialog, so this works only while the dialog exists.
        Window window = getDialog().getWindow();
        window.getDecorView().setBackgroundColor(Color.argb(dimMask, animationValue, animationValue,
                animationValue));
    }

    @Override
    public final void onAttach(Context context) {
        // The host context must implement MenuSheetSelectionListener, or this cast throws
        // ClassCastException. It is stored before super.onAttach runs.
        selectionListener = (MenuSheetSelectionListener) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);

        // A new hide listener is made for each view, because it hides the toolbar field bound just
        // above.
        toolbarHideListener = new ToolbarHideListener();

        MenuSheetSelectionForwarder listener = new MenuSheetSelectionForwarder(this);

        // This works only for sheets built through newInstance. With no arguments, getArguments
        // returns null and these calls throw.
        ArrayList<MenuSheetModel> data = getArguments().getParcelableArrayList(DATA_KEY);
        String tag                    = getArguments().getString(TAG_KEY);

        MenuSheetBaseAdapter adapter = new MenuSheetBaseAdapter(listener, data, tag);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        selectionListener = null;
    }

    /**
     * Runs when the toolbar fade-out ends. It uses INVISIBLE rather than GONE, so the toolbar
     * keeps its layout space and height.
     */
    public final class ToolbarHideListener extends AnimatorListenerAdapter {

        @Override
        public final void onAnimationEnd(Animator animation) {
            toolbar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the row's action id and the sheet's tag.
     */
    public interface MenuSheetSelectionListener {

        void onItemSelected(int itemId, String tag);
    }
}
