/*
 * Runnable that creates a fresh BillingStatusFragment on each run and packs the captured status,
 * progress, date and currency values into its argument Bundle. It then hands the fragment to the
 * activity's fragment manager for the fragment_container view under the tag BillingStatusFragment,
 * which BillingStatusUpdater later uses to find it.
 */
package billing.status;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;

import de.teldetec.flavor.billing.presentation.view.activity.BillingActivity;
import de.teldetec.flavor.billing.presentation.view.fragment.BillingStatusFragment;
import de.teldetec.kleinanzeigen.R;

public final class ShowBillingStatusTask implements Runnable {
    public final BillingActivity activity;
    public final int status;
    public final int progress;
    public final int progressValue;
    public final int progressUnit;
    public final String dateFrom;
    public final String dateTill;
    public final String dateBilling;
    public final String currency;

    public ShowBillingStatusTask(BillingActivity activity,
                                 int status,
                                 int progress,
                                 int progressValue,
                                 int progressUnit,
                                 String dateFrom,
                                 String dateTill,
                                 String dateBilling,
                                 String currency)
    {
        this.activity = activity;
        this.status = status;
        this.progress = progress;
        this.progressValue = progressValue;
        this.progressUnit = progressUnit;
        this.dateFrom = dateFrom;
        this.dateTill = dateTill;
        this.dateBilling = dateBilling;
        this.currency = currency;
    }

    @Override
    public final void run() {
        BillingStatusFragment fragment = new BillingStatusFragment();

        // The argument keys repeat the field names, and whatever reads the arguments must use the
        // same strings. Null date or currency strings are stored as null.
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        arguments.putInt("progress", progress);
        arguments.putInt("progressValue", progressValue);
        arguments.putInt("progressUnit", progressUnit);
        arguments.putString("dateFrom", dateFrom);
        arguments.putString("dateTill", dateTill);
        arguments.putString("dateBilling", dateBilling);
        arguments.putString("currency", currency);

        // setArguments has to come before the fragment is handed to the fragment manager, so this
        // order must stay.
        fragment.setArguments(arguments);

        FragmentManager f = activity.getSupportFragmentManager();
        a_2 t = m_2.a(f, f);
        // Changing this tag string breaks the findFragmentByTag lookup in BillingStatusUpdater.
        t.e(R.id.fragment_container, fragment, "BillingStatusFragment");
        t.g();
    }
}
