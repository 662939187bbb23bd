package ads.upsell;

/**
 * Each field's JSON key is the quoted string beside it. Fields missing from the payload keep their
 * defaults: null for strings, 0 for ints.
 */
public final class PushInfo {
    @qa.a_2
    @qa.c_2("pushesPerDayDesc")
    public String pushesPerDayDesc;
    @qa.a_2
    @qa.c_2("runtimeLabel")
    public String runtimeLabel;
    @qa.a_2
    @qa.c_2("pushesPerDay")
    public int pushesPerDay;
    @qa.a_2
    @qa.c_2("runtime")
    public int runtime;
    @qa.a_2
    @qa.c_2("description")
    public String description;
    @qa.a_2
    @qa.c_2("additionalLabel")
    public String additionalLabel;
    @qa.a_2
    @qa.c_2("additionalLabelStyle")
    public String additionalLabelStyle;
    @qa.a_2
    @qa.c_2("badge")
    public String badge;
}
