/*
 * Column names for the saved-ad attachment table, plus the _ID and _COUNT names inherited from
 * BaseColumns.
 */
package de.teldetec.kleinanzeigen.data.persistence.model.metadata;

import android.provider.BaseColumns;

public interface SavedAdAttachmentTableMetaData extends BaseColumns
{
    String TABLE_NAME = "savedAdAttachments";
    String TELDETEC_ID = "teldetec_id";
    String SAVEDAD_NUMBER = "savedad_number";
    String BLOB = "blob";
}
