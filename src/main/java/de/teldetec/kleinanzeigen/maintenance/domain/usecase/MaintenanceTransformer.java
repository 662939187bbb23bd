/*
 * Turns a maintenance response into a MaintenanceModel by converting timestamp strings, given in
 * seconds, into dates and formatting the end time in the device's short date-time style. If the
 * response has no maintenance block, an empty model is returned.
 */
package de.teldetec.kleinanzeigen.maintenance.domain.usecase;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.maintenance.data.entity.Maintenance;
import de.teldetec.kleinanzeigen.maintenance.data.entity.MaintenanceResponse;
import de.teldetec.kleinanzeigen.maintenance.presentation.model.MaintenanceModel;

import java.text.DateFormat;
import java.util.Date;

import timber.log.Timber;

/**
 * Utility for maintenance transformation.
 */
public class MaintenanceTransformer {

    public MaintenanceModel transform(MaintenanceResponse maintenanceResponse) {
        MaintenanceModel model = new MaintenanceModel();

        // Without a maintenance block the model keeps its defaults: not in maintenance, with null
        // dates and text.
        if (maintenanceResponse.serviceResult.maintenance != null) {
            DateFormat dateTimeFormat =
                    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

            Maintenance maintenance = maintenanceResponse.serviceResult.maintenance;
            Date to = getDateFromTimeStamp(maintenance.toTimestamp);
            @SuppressWarnings("UnnecessaryLocalVariable")
            Date from = getDateFromTimeStamp(maintenance.fromTimestamp);

            // A null hasMaintenance counts as false, which avoids an unboxing failure.
            model.setMaintenance(maintenance.hasMaintenance != null && maintenance.hasMaintenance);
            model.setFrom(from);
            model.setTo(to);
            model.setLocalizedEndDateTime(dateTimeFormat.format(to));
        }

        return model;
    }

    private Date getDateFromTimeStamp(String timeStamp) {
        if (TextUtils.isEmpty(timeStamp)) {
            return new Date();
        }
        // Timestamps are seconds, so "1500" becomes 1,500,000 ms. An unparsable value is logged
        // and yields the epoch, while empty input yields the current time.
        long dateInMs = 0;
        try {
            dateInMs = Long.parseLong(timeStamp) * 1000;
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        return new Date(dateInMs);
    }
}
