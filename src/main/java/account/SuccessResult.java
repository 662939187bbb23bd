/*
 * One success flag; if the JSON key is missing, it stays false.
 */
package account;

import com.google.gson.annotations.Expose;

public final class SuccessResult {

    @Expose
    public boolean success;
}
