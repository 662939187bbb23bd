/*
 * Describes an ad: its size, validity, extension JSON, targeting map, id, partner name and
 * priority, plus withSize for another size.
 */
package bidding.api;

import java.util.Map;

import org.json.JSONObject;

public interface AdDescriptor {

    int getWidth();

    int getHeight();

    boolean isValid();

    JSONObject getExtension();

    Map<String, String> getTargeting();

    String getId();

    String getPartnerName();

    int getPriority();

    AdDescriptor withSize(int width, int height);
}
