/*
 * Mutable settings for one lookup; the setters accept any value without checks.
 */
package com.ralnomex.locationservice;

public final class LocationParameter {

    /**
     * Defaults to 25000 ms, so a lookup is abandoned after 25 s.
     */
    private long timeoutInMs = 25000;

    /**
     * Passed to the providers as the update displacement in metres; defaults to 3000.
     */
    private long displacementInM = 3000;

    /**
     * BALANCED unless set; each provider maps it to its own priority.
     */
    private Accuracy accuracy = Accuracy.BALANCED;

    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    private long maxLocationAgeInMs = 10 * 60 * 1000;

    public long getTimeoutInMs() {
        return timeoutInMs;
    }

    public void setTimeoutInMs(long timeoutInMs) {
        this.timeoutInMs = timeoutInMs;
    }

    public long getDisplacement() {
        return displacementInM;
    }

    public void setDisplacement(long displacementInM) {
        this.displacementInM = displacementInM;
    }

    public Accuracy getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Accuracy accuracy) {
        this.accuracy = accuracy;
    }

    public long getMaxLocationAgeInMs() {
        return maxLocationAgeInMs;
    }

    public void setMaxLocationAgeInMs(long maxLocationAgeInMs) {
        this.maxLocationAgeInMs = maxLocationAgeInMs;
    }
}
