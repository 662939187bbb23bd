/*
 * Lets one SimpleDateFormat be shared across threads by locking on it for every format and parse
 * call.
 */
package app.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ThreadSafeDateFormat {
    public final StringBuffer buffer;
    public final DateFormat format;
    public final FieldPosition position;

    public ThreadSafeDateFormat(SimpleDateFormat format) {
        this.format = format;
        buffer = new StringBuffer(12);
        position = new FieldPosition(0);
    }

    public String format(Date date) {
        synchronized (format) {
            // The shared buffer and FieldPosition are reused by every call, so they are reset and
            // read only inside the lock, and the result is copied out with toString before the
            // lock is released.
            buffer.setLength(0);
            return format.format(date, buffer, position).toString();
        }
    }

    public Date parse(String source) throws ParseException {
        synchronized (format) {
            return format.parse(source);
        }
    }
}
