package app.autopush.model;

import api.result.ResultBody;

import java.util.List;

/**
 * Credit status reached through AutoPushCreditResult.creditInfo; boxed fields stay null until set.
 */
public final class AutoPushStatus extends ResultBody {
    @qa.a_2
    public String autoPushState;
    @qa.a_2
    public List<Object> autoPushFrequencies;
    @qa.a_2
    public String autoPushStateColour;
    @qa.a_2
    public Integer autoPushCredit;
}
