/*
 * Wraps a DateFormat, which is not thread-safe, so that parse and format run one thread at a time
 * by locking on the DateFormat itself. format reuses one StringBuffer and FieldPosition, which are
 * shared state guarded by that same lock.
 */
package de.teldetec.kleinanzeigen.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.util.Date;

/**
 * Synchronizes access to a shared {@link DateFormat}.
 */
public class ConcurrentDateFormatAccess {

    private DateFormat dateFormat;
    private StringBuffer formatBuffer;
    private FieldPosition fieldPosition;

    public ConcurrentDateFormatAccess(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
        formatBuffer = new StringBuffer(12);
        fieldPosition = new FieldPosition(0);
    }

    public Date parse(String input) throws ParseException {
        synchronized (dateFormat) {
            return dateFormat.parse(input);
        }
    }

    public String format(Date input) {
        synchronized (dateFormat) {
            // Clears the previous result so it does not prefix this one; this must happen inside
            // the lock.
            formatBuffer.setLength(0); // rewind

            return dateFormat.format(input, formatBuffer, fieldPosition).toString();
        }
    }
}
