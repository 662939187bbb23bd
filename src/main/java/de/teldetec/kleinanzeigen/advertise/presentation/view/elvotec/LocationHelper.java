/*
 * Converts location details to and from one semicolon-separated string of five fields: location
 * text, country, zip code, city id and suburb id.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

public class LocationHelper {

    public static GeoInformationItemModel geoInfoFromString(String str) {
        // Null or empty input gives null. String.split drops trailing empty fields, so
        // "Berlin;DE;;;" gives two values and only text and country are set. A non-numeric id
        // field throws NumberFormatException.
        if (!TextUtils.isEmpty(str)) {
            GeoInformationItemModel geoInfo = new GeoInformationItemModel();
            String[] values = str.split(";");
            if (values.length > 0) {
                geoInfo.setLocationText(values[0]);
            }
            if (values.length > 1) {
                geoInfo.setCountry(values[1]);
            }
            if (values.length > 2) {
                geoInfo.setZipCode(values[2]);
            }
            if (values.length > 3 && !TextUtils.isEmpty(values[3])) {
                geoInfo.setCityId(Integer.valueOf(values[3]));
            }
            if (values.length > 4 && !TextUtils.isEmpty(values[4])) {
                geoInfo.setSubUrbId(Integer.valueOf(values[4]));
            }
            return geoInfo;
        }
        return null;
    }

    public static String stringFromGeoInfo(GeoInformationItemModel geoInfo) {
        if (geoInfo != null) {
            StringBuilder sb = new StringBuilder();
            // The first field is the model's toString. A missing country or zip and null ids
            // become empty fields, so there are always four separators. For example, country "DE",
            // zip "10115", city id 12 and no suburb end in ";DE;10115;12;".
            sb.append(geoInfo.toString());
            sb.append(';');
            sb.append(!TextUtils.isEmpty(geoInfo.getCountry()) ? geoInfo.getCountry() : "");
            sb.append(';');
            sb.append(!TextUtils.isEmpty(geoInfo.getZipCode()) ? geoInfo.getZipCode() : "");
            sb.append(';');
            sb.append(geoInfo.getCityId() != null ? String.valueOf(geoInfo.getCityId()) : "");
            sb.append(';');
            sb.append(geoInfo.getSubUrbId() != null ? String.valueOf(geoInfo.getSubUrbId()) : "");
            return sb.toString();
        }
        return null;
    }
}
