/*
 * Holds a credit count and a textual auto-push state, and turns that state string into an integer
 * code when it is read; the count is stored and returned unchanged.
 */
package de.teldetec.kleinanzeigen.credits.presentation.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class CreditInfoModel {
    private static final Map<String, Integer> AUTO_PUSH_STATES;
    private static final int AUTO_PUSH_STATE_CHARGED = 0;
    private static final int AUTO_PUSH_STATE_LOW = 1;
    private static final int AUTO_PUSH_STATE_EMPTY = 2;
    static {
        // Keys are matched exactly, so only these three lowercase strings give codes 0, 1 and 2.
        final Map<String, Integer> map = new HashMap<>(3);
        map.put("charged", AUTO_PUSH_STATE_CHARGED);
        map.put("low", AUTO_PUSH_STATE_LOW);
        map.put("empty", AUTO_PUSH_STATE_EMPTY);
        AUTO_PUSH_STATES = Collections.unmodifiableMap(map);
    }

    private Integer autoPushCredit;
    private String autoPushState;

    public Integer getAutoPushCredit() {
        return autoPushCredit;
    }

    public void setAutoPushCredit(Integer autoPushCredit) {
        this.autoPushCredit = autoPushCredit;
    }

    /**
     * A string missing from the map, including null, makes get return null, and unboxing it
     * throws; the catch logs that and falls back to 2. For example "low" gives 1, while "LOW"
     * gives 2.
     */
    public int getAutoPushState() {
        int val;
        try {
            val = AUTO_PUSH_STATES.get(autoPushState);
        } catch (Exception e) {
            Timber.e(e.getMessage());
            val = AUTO_PUSH_STATE_EMPTY;
        }
        return val;
    }

    public void setAutoPushState(String autoPushState) {
        this.autoPushState = autoPushState;
    }
}
