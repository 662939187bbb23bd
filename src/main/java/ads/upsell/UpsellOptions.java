/*
 * Gson-mapped upsell settings: automatic push flags, credit and state strings, plus the lists of
 * offered packages and push frequencies.
 */
package ads.upsell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UpsellOptions {

    @Expose
    @SerializedName("autoPushCredit")
    public int autoPushCredit;
    @Expose
    @SerializedName("autoPush")
    public boolean autoPush;
    @Expose
    @SerializedName("autoPushStateColour")
    public String autoPushStateColour;
    @Expose
    @SerializedName("autoPushState")
    public String autoPushState;
    @Expose
    @SerializedName("autopushDiscount")
    public boolean autopushDiscount;
    /**
     * The JSON keys upsells and autoPushFrequencies differ from the Java names, so renaming these
     * fields leaves the wire format unchanged. Either list stays null when its key is absent.
     */
    @Expose
    @SerializedName("upsells")
    public List<UpsellPackage> upsellList;
    @Expose
    @SerializedName("autoPushFrequencies")
    public List<PushInfo> autopushFrequencyList;

    @Expose
    @SerializedName("autopushDiscountImage")
    public String autopushDiscountImage;
}
