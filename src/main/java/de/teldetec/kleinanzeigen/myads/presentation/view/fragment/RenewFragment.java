/*
 * Offers two renewal choices and reports which one the user picked. Option 1 is a free repost that
 * can be chosen only when the "option01IsAvailable" argument is true; otherwise it is dimmed and
 * disabled with a caption that depends on "option02IsPush". Option 2 shows auto-push or promotion,
 * depending on that same argument. Taps call updateSelection to highlight one option, and continue
 * sends RenewListener whether option 1 is selected. Without arguments, no texts or click handlers
 * are set up.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

public class RenewFragment extends Fragment {
    @BindView(R.id.renew_option_01)
    ViewGroup option01;
    @BindView(R.id.renew_option_02)
    ViewGroup option02;
    @BindView(R.id.renew_button_continue)
    View continueButton;
    /**
     * Starts as false, so option 2 is highlighted at first and continue reports false until option
     * 1 is tapped.
     */
    public boolean option01Selected;
    public RenewListener listener;


    /**
     * Shared look of the free option: price "0" with the cent part hidden.
     */
    public static void bindFreeOption(ViewGroup source) {
        ((ImageView) source.findViewById(R.id.renew_item_icon)).setImageResource(R.drawable.ill_renew);
        ((TextView) source.findViewById(R.id.renew_item_header)).setText(R.string.renew_free_title);
        ((TextView) source.findViewById(R.id.renew_price_euro)).setText("0");
        source.findViewById(R.id.renew_price_cent).setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renew, container, false);
        ButterKnife.bind(this, view);
        // Reset on every new view, so a recreated view starts again with option 2 selected.
        this.option01Selected = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Continue reports whichever option is highlighted.
            this.continueButton.setOnClickListener(v -> listener.onOptionSelected(option01Selected));
            // Missing keys read as false.
            boolean repostFree = arguments.getBoolean("option01IsAvailable");
            boolean autoPush = arguments.getBoolean("option02IsPush");
            if (repostFree) {
                bindFreeOption(this.option01);
                ((TextView) this.option01.findViewById(R.id.renew_item_caption)).setText(R.string.renew_free_enable_caption);
                this.option01.setOnClickListener(v -> updateSelection(true));
            } else {
                if (autoPush) {
                    bindFreeOption(this.option01);
                    ((TextView) this.option01.findViewById(R.id.renew_item_caption)).setText(R.string.renew_free_disable_autopush_caption);
                } else {
                    bindFreeOption(this.option01);
                    ((TextView) this.option01.findViewById(R.id.renew_item_caption)).setText(R.string.renew_free_disable_base_caption);
                }
                // Together with the missing click listener, this leaves option 2 as the only
                // choice.
                this.option01.setEnabled(false);
                this.option01.setAlpha(0.5f);
            }
            if (autoPush) {
                ((ImageView) this.option02.findViewById(R.id.renew_item_icon)).setImageResource(R.drawable.ill_arrow_up);
                ((TextView) this.option02.findViewById(R.id.renew_item_header)).setText(R.string.renew_autopush_title);
                ((TextView) this.option02.findViewById(R.id.renew_item_caption)).setText(R.string.renew_autopush_caption);
                TextView info = (TextView) this.option02.findViewById(R.id.renew_item_info);
                // credit_name is placed into the HTML format, and Html.fromHtml renders the
                // result.
                String html = getString(R.string.renew_autopush_price_format_html, getString(R.string.credit_name));
                info.setVisibility(View.VISIBLE);
                info.setText(Html.fromHtml(html));
                // Option 2's price group is hidden in both branches.
                this.option02.findViewById(R.id.renew_price_group).setVisibility(View.GONE);
            } else {
                ((ImageView) this.option02.findViewById(R.id.renew_item_icon)).setImageResource(R.drawable.ill_promote);
                ((TextView) this.option02.findViewById(R.id.renew_item_header)).setText(R.string.renew_promo_title);
                ((TextView) this.option02.findViewById(R.id.renew_item_caption)).setText(R.string.renew_promo_description);
                this.option02.findViewById(R.id.renew_price_group).setVisibility(View.GONE);
            }
            this.option02.setOnClickListener(v -> updateSelection(false));
            // With option01Selected false, this applies the starting highlight to option 2.
            updateSelection(this.option01Selected);
        }
        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement RenewListener.
        this.listener = (RenewListener) context;
    }

    public final void updateSelection(boolean option01Selected) {
        this.option01Selected = option01Selected;
        // Exactly one option gets the select drawable. For example, true gives option 1 select and
        // option 2 empty, and false gives the reverse.
        this.option01.findViewById(R.id.renew_item_background).setBackground(getResources().getDrawable(option01Selected ? R.drawable.bg_d03_chooser_select : R.drawable.bg_d03_chooser_empty));
        this.option02.findViewById(R.id.renew_item_background).setBackground(getResources().getDrawable(option01Selected ? R.drawable.bg_d03_chooser_empty : R.drawable.bg_d03_chooser_select));
    }


    public interface RenewListener {
        /**
         * selected is true when option 1 was chosen and false for option 2.
         */
        void onOptionSelected(boolean selected);
    }
}
