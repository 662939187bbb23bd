/*
 * Mutable holder for the outcome of an auto-push action: whether auto-push is active, its
 * frequency, and the header text, header colour and description. It has only getters and setters,
 * with no checks, so fields keep the Java defaults (false, 0, null) until they are set.
 */
package de.teldetec.kleinanzeigen.myads.presentation.model;

public class AutoPushActionResultModel {
    private boolean autoPushActive;
    private int autoPushFrequency;
    private String autoPushHeader;
    /**
     * The colour is kept as a plain String; its format is not checked here.
     */
    private String autoPushHeaderColour;
    private String autoPushDescription;

    public boolean isAutoPushActive() {
        return autoPushActive;
    }

    public void setAutoPushActive(boolean autoPushActive) {
        this.autoPushActive = autoPushActive;
    }

    public int getAutoPushFrequency() {
        return autoPushFrequency;
    }

    public void setAutoPushFrequency(int autoPushFrequency) {
        this.autoPushFrequency = autoPushFrequency;
    }

    public String getAutoPushHeader() {
        return autoPushHeader;
    }

    public void setAutoPushHeader(String autoPushHeader) {
        this.autoPushHeader = autoPushHeader;
    }

    public String getAutoPushHeaderColour() {
        return autoPushHeaderColour;
    }

    public void setAutoPushHeaderColour(String autoPushHeaderColour) {
        this.autoPushHeaderColour = autoPushHeaderColour;
    }

    public String getAutoPushDescription() {
        return autoPushDescription;
    }

    public void setAutoPushDescription(String autoPushDescription) {
        this.autoPushDescription = autoPushDescription;
    }
}
