package autopush.api;

/**
 * Plain data holder; unset fields stay false, 0 or null by Java defaults.
 */
public final class AutoPushInfo {

    @qa.a_2
    @qa.c_2("autoPushActive")
    public boolean autoPushActive;

    @qa.a_2
    @qa.c_2("autoPushHeader")
    public String autoPushHeader;

    @qa.a_2
    @qa.c_2("autoPushDescription")
    public String autoPushDescription;

    @qa.a_2
    @qa.c_2("autoPushFrequency")
    public int autoPushFrequency;

    @qa.a_2
    @qa.c_2("autoPushHeaderColour")
    public String autoPushHeaderColour;

}
