/*
 * Auto-push state, colour, frequency list and credit count read by Gson. The fields carry only
 * @Expose, so their JSON names follow the Gson naming setup.
 */
package app.autopush.model;

import com.google.gson.annotations.Expose;

import api.result.ResultBody;

import java.util.List;

public final class AutoPushStatus extends ResultBody {
    @Expose
    public String autoPushState;
    @Expose
    public List<Object> autoPushFrequencies;
    @Expose
    public String autoPushStateColour;
    @Expose
    public Integer autoPushCredit;
}
