/*
 * Shows a score survey form and hands the chosen score and comment to a listener. The constructor
 * inflates the layout into this view, binds its child views and puts the smiley icons on the two
 * scale labels. Choosing a score reveals the comment area. Submitting hides the main area and
 * reports the checked button's index and the comment text. showSuccess reveals the thank-you text.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

/**
 * NPS survey form. Submitting hands the score and comment to the listener.
 */
public class NpsView extends RelativeLayout {

    public interface NpsListener {
        void onSubmitClicked(int rating, String comment);
    }

    @BindView(R.id.nps_view_tv_thankyou)
    TextView tvThankYou;

    @BindView(R.id.nps_view_ll_comment)
    LinearLayout llComment;

    @BindView(R.id.nps_view_et_comment)
    EditText etComment;

    @BindView(R.id.nps_view_rl_main)
    RelativeLayout rlMain;

    @BindView(R.id.nps_view_sg_nps)
    SegmentedGroup sgNps;

    public NpsListener listener;

    public NpsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as children of this view.
        View view = inflater.inflate(R.layout.nps_view, this);
        // Binding has to follow inflation, because the annotated fields refer to the inflated
        // views.
        ButterKnife.bind(this, view);

        TextView tvUnlikely = (TextView) view.findViewById(R.id.nps_view_tv_unlikely);
        // The sad smiley goes at the start of the unlikely label and the happy one at the end of
        // the likely label, each 3dp from its text.
        tvUnlikely.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_smiley_sad), null, null, null);
        tvUnlikely.setCompoundDrawablePadding(TeldetecHelper.dpToPixel(3.0F));

        TextView tvLikely = (TextView) view.findViewById(R.id.nps_view_tv_likely);
        tvLikely.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_smiley_happy), null);
        tvLikely.setCompoundDrawablePadding(TeldetecHelper.dpToPixel(3.0F));
    }

    public void setListener(NpsListener listener) {
        this.listener = listener;
    }

    public final void showSuccess() {
        tvThankYou.setVisibility(VISIBLE);
    }

    @OnClick
    public void onScoreSelected() {
        // Reveals the comment area on the first score choice; later choices change nothing.
        if (llComment.getVisibility() != VISIBLE) {
            llComment.setVisibility(VISIBLE);
        }
    }

    @OnClick
    public void onSubmitClicked() {
        // The form is hidden even when no listener is set.
        rlMain.setVisibility(GONE);

        if (listener != null) {
            View npsGroup = findViewById(sgNps.getCheckedRadioButtonId());
            // The score is the checked view's index among the group's children, so the first child
            // gives 0.
            int score = sgNps.indexOfChild(npsGroup);
            String npsComment = etComment.getText().toString();

            listener.onSubmitClicked(score, npsComment);
        }
    }

}
