/*
 * Holds the remote survey settings: id, url, active flag, three start thresholds (session number,
 * session length in seconds, tabs open) and a show count. Instances are immutable and, because the
 * constructor is package-private, are made in this package through Builder. isActive combines the
 * remote flag with a completeness check.
 */
package de.teldetec.flavor.firebase.config;

import android.text.TextUtils;

public class Survey
{
    public static final long MIN_TIMER_MILLIS = 5000L;

    private final String id;
    private final String url;
    private final boolean isActive;
    private final long sessionNumber;
    private final long sessionLength;
    private final long tabsOpen;
    private final long showCount;

    Survey(
        final String id,
        final String url,
        final boolean isActive,
        final long sessionNumber,
        final long sessionLength,
        final long tabsOpen,
        long showCount)
    {
        this.id = id;
        this.url = url;
        this.isActive = isActive;
        this.sessionNumber = sessionNumber;
        this.sessionLength = sessionLength;
        this.tabsOpen = tabsOpen;
        this.showCount = showCount;
    }

    public String getId()
    {
        return id;
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * For example, active true with id and url set and thresholds 0, 0 and 3 gives true. The same
     * values with thresholds 0, 0 and 0 give false.
     */
    public boolean isActive()
    {
        return isActive && isInit();
    }

    public long getSessionNumber()
    {
        return sessionNumber;
    }

    public long getSessionLengthSeconds()
    {
        return sessionLength;
    }

    public long getTabsOpen()
    {
        return tabsOpen;
    }

    public long getShowCount()
    {
        return showCount;
    }

    /**
     * Requires a non-empty id and url and at least one nonzero start threshold. showCount does not
     * take part in the check.
     */
    private boolean isInit()
    {
        return !TextUtils.isEmpty(id)
            && !TextUtils.isEmpty(url)
            && !(sessionNumber == 0 && sessionLength == 0 && tabsOpen == 0);
    }

    /**
     * Setters left uncalled leave fields null, false or zero. A Survey built that way is never
     * active, because its id is empty.
     */
    static class Builder
    {
        private String id;
        private String url;
        private boolean isActive;
        private long sessionNumber;
        private long sessionLength;
        private long tabsOpen;
        private long showCount;

        public Builder setId(final String id)
        {
            this.id = id;
            return this;
        }

        public Builder setUrl(final String url)
        {
            this.url = url;
            return this;
        }

        public Builder setIsActive(final boolean isActive)
        {
            this.isActive = isActive;
            return this;
        }

        public Builder setSessionNumber(final long sessionNumber)
        {
            this.sessionNumber = sessionNumber;
            return this;
        }

        public Builder setSessionLength(final long sessionLength)
        {
            this.sessionLength = sessionLength;
            return this;
        }

        public Builder setTabsOpen(final long tabsOpen)
        {
            this.tabsOpen = tabsOpen;
            return this;
        }

        public Builder setShowCount(long showCount)
        {
            this.showCount = showCount;
            return this;
        }

        public Survey build()
        {
            return new Survey(id, url, isActive, sessionNumber, sessionLength, tabsOpen, showCount);
        }
    }
}
