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

import com.google.android.gms.internal.ads.m41;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;

import app.util.AppUtils;

import app.survey.NpsSubmitCallback;
import app.survey.NpsSurveyDialog;

import scheduler.android.MainScheduler;

import rx.schedulers.Schedulers;

/**
 * NPS survey form. The listener must be an NpsSurveyDialog, because submit casts it.
 */
public class NpsView extends RelativeLayout {

    public interface NpsListener {
    }

    @BindView
    TextView tvThankYou;

    @BindView
    LinearLayout llComment;

    @BindView
    EditText etComment;

    @BindView
    RelativeLayout rlMain;

    @BindView
    SegmentedGroup sgNps;

    public NpsListener listener;

    public NpsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.nps_view, this);
        // Binds the annotated fields after inflating into this layout. Clicks and field access
        // depend on it.
        ButterKnife.bind(this, view);

        TextView tvUnlikely = (TextView) view.findViewById(R.id.nps_view_tv_unlikely);
        // Sad smiley left of the "unlikely" label and happy smiley right of "likely", each with a
        // 3dp gap.
        tvUnlikely.setCompoundDrawablesWithIntrinsicBounds(g.a_2.b(getContext(), R.drawable.ic_smiley_sad), null, null, null);
        tvUnlikely.setCompoundDrawablePadding(AppUtils.dpToPx(3.0F));

        TextView tvLikely = (TextView) view.findViewById(R.id.nps_view_tv_likely);
        tvLikely.setCompoundDrawablesWithIntrinsicBounds(null, null, g.a_2.b(getContext(), R.drawable.ic_smiley_happy), null);
        tvLikely.setCompoundDrawablePadding(AppUtils.dpToPx(3.0F));
    }

    public void setListener(NpsListener listener) {
        this.listener = listener;
    }

    public final void showThankYou() {
        tvThankYou.setVisibility(VISIBLE);
    }

    @OnClick
    public void onScoreSelected() {
        // The comment area appears on the first score selection and stays visible.
        if (llComment.getVisibility() != VISIBLE) {
            llComment.setVisibility(VISIBLE);
        }
    }

    @OnClick
    public void onSubmitClicked() {
        // The form is hidden on submit even when no listener is set.
        rlMain.setVisibility(GONE);

        if (listener != null) {
            View npsGroup = findViewById(sgNps.getCheckedRadioButtonId());
            // The score is the checked button's index within the group, e.g. the third button
            // gives 2.
            int score = sgNps.indexOfChild(npsGroup);
            String npsComment = etComment.getText().toString();

            NpsSurveyDialog dialog = (NpsSurveyDialog) listener;
            // Sent only when logged in. Integer.valueOf throws NumberFormatException unless the
            // stored customer number is numeric.
            Integer customerNumber = dialog.userSession.isLoggedIn() ? Integer.valueOf(dialog.userSession.getPreferences().getString("customerNumber", "")) : null;
            Integer adNumber = Integer.valueOf(dialog.getArguments().getString(AbstractInsertAdSuccessDialog.KEY_AD_NUMBER));
            // The auto-push flag is sent as 1 or 0.
            Integer isAutoPush = dialog.getArguments().getBoolean(AbstractInsertAdSuccessDialog.KEY_IS_AUTO_PUSH) ? 1 : 0;
            // The subscription is kept on the dialog, and NpsSubmitCallback receives the result.
            dialog.subscription = dialog.npsApi.saveNps(score, npsComment, customerNumber, adNumber, isAutoPush, "INSERT", null)
                    .c(new m41())
                    .f(MainScheduler.getScheduler())
                    .j(Schedulers.io())
                    .h(new NpsSubmitCallback(dialog));
        }
    }

}
