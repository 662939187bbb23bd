/*
 * Connects AutopushFrequencyViewHolder's fields to the views of a row. The constructor finds each
 * required view by id, failing on a missing one, and casts it to the field's type. unbind clears
 * those fields and the target reference. unbind works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AutopushFrequencyViewHolder_ViewBinding implements Unbinder {
    public AutopushFrequencyViewHolder target;

    public AutopushFrequencyViewHolder_ViewBinding(AutopushFrequencyViewHolder target, View source) {
        this.target = target;

        target.radioButton = Utils.castView(Utils.findRequiredView(source, R.id.radiobutton, "field 'radioButton'"), R.id.radiobutton,
                "field 'radioButton'", RadioButton.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.tvType = Utils.castView(Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type,
                "field 'tvType'", TextView.class);
        target.ivBadge = Utils.castView(Utils.findRequiredView(source, R.id.iv_badge, "field 'ivBadge'"), R.id.iv_badge,
                "field 'ivBadge'", ImageView.class);
        // The line field is declared as a plain View, so it is assigned without a cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public final void unbind() {
        AutopushFrequencyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so this binding no longer holds the holder and
        // a repeat unbind is caught by the check above.
        this.target = null;

        target.radioButton = null;
        target.tvTitle = null;
        target.tvType = null;
        target.ivBadge = null;
        target.line = null;
    }
}
