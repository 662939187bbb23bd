/*
 * Turns a list of Android CellInfo objects into a JSON object that summarises each registered
 * cell, and offers helpers for stripping quotes and naming type codes. toJson walks the list and
 * skips unregistered cells. For each GSM, CDMA, LTE or WCDMA cell it builds a map of identity and
 * signal fields. It stores that map as a JSON string under a key named after the cell's
 * technology; a later cell of the same technology goes under the same key with "2" appended.
 * stripQuotes and the two name methods stand alone and share no state with toJson.
 */
package app.device;

import android.annotation.TargetApi;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CellInfoJson {
   /**
    * Removes one pair of double quotes only when the value is at least two characters long and
    * both its first and last characters are quotes. For example, "\"abc\"" becomes "abc", "\"\""
    * becomes empty and "\"abc" is returned unchanged. A null value makes length() throw, and the
    * catch then returns the null that result already holds.
    */
   public static String stripQuotes(String value) {
      String result = value;

      try {
         int length = value.length();
         if(length > 1) {
            // 34 is the char code of the double quote.
            if(value.charAt(0) == 34) {
               int last = length - 1;
               if(value.charAt(last) == 34) {
                  value = value.substring(1, last);
               }
            }
         }

         // result keeps the input until this point, so an exception anywhere above returns the
         // argument unchanged.
         result = value;
      } catch (Exception ignored) {
      }

      return result;
   }

   /**
    * Only codes 1 to 15 have their own case; any other code, including 0 and negative values,
    * falls to the default and yields "UNKNOWN".
    */
   public static String networkTypeName(int type) {
      String name;
      switch(type) {
      case 1:
         name = "";
         break;
      case 2:
         name = "EDGE";
         break;
      case 3:
         name = "UMTS";
         break;
      case 4:
         name = "";
         break;
      case 5:
         name = "";
         break;
      case 6:
         name = "";
         break;
      case 7:
         name = "";
         break;
      case 8:
         name = "";
         break;
      case 9:
         name = "HSUPA";
         break;
      case 10:
         name = "HSPA";
         break;
      case 11:
         name = "IDEN";
         break;
      case 12:
         name = "";
         break;
      case 13:
         name = "LTE";
         break;
      case 14:
         name = "";
         break;
      case 15:
         name = "HSPAP";
         break;
      default:
         name = "UNKNOWN";
      }

      return name;
   }

   /**
    * Only codes 1 to 3 have their own case; every other code yields "UNKNOWN".
    */
   public static String phoneTypeName(int type) {
      String name;
      switch(type) {
      case 1:
         name = "";
         break;
      case 2:
         name = "";
         break;
      case 3:
         name = "";
         break;
      default:
         name = "UNKNOWN";
      }

      return name;
   }

   /**
    * TargetApi only tells lint which API level the method targets and adds no runtime check, so
    * any check on the SDK level must happen before the call.
    */
   @TargetApi(18)
   public static JSONObject toJson(List<CellInfo> cells) {
      // A null list gives null, while an empty list gives an empty JSONObject from the exhausted
      // iterator below.
      if(cells == null) {
         return null;
      } else {
         JSONObject result = new JSONObject();

         try {
            Iterator<CellInfo> iterator = cells.iterator();

            // This loop ends only through the return when the iterator runs out or through the
            // outer catch.
            while(true) {
               if(!iterator.hasNext()) {
                  return result;
               }

               CellInfo info = iterator.next();
               // Unregistered cells add no key at all.
               if(info.isRegistered()) {
                  // A new map is made for each cell, so fields from one cell never leak into the
                  // JSON of the next.
                  HashMap map = new HashMap();
                  if(info instanceof CellInfoGsm) {
                     CellInfoGsm gsm = (CellInfoGsm)info;
                     CellIdentityGsm identity = gsm.getCellIdentity();
                     map.put("locationAreaCode", identity.getLac());
                     map.put("mobileCountryCode", identity.getMcc());
                     map.put("mobileNetworkCode", identity.getMnc());
                     map.put("cellIdentity", identity.getCid());
                     CellSignalStrengthGsm strength = gsm.getCellSignalStrength();
                     map.put("signalStrengthDBM", strength.getDbm());
                     map.put("signalLevel", strength.getLevel());
                     map.put("asuLevel", strength.getAsuLevel());

                     try {
                        // The first GSM cell is stored under CellInfoGsm and later ones under
                        // CellInfoGsm2; put replaces the existing value, so with three GSM cells
                        // A, B and C the result holds A and C and loses B. The other three
                        // technologies follow the same scheme.
                        if(!result.has("CellInfoGsm")) {
                           // The value is a JSON string, not a nested object, so anyone reading
                           // the result has to parse each entry a second time.
                           result.put("CellInfoGsm", (new JSONObject(map)).toString());
                        } else {
                           result.put("CellInfoGsm2", (new JSONObject(map)).toString());
                        }
                     } catch (JSONException ignored) {
                        // A JSONException from put drops only this cell, and the walk goes on with
                        // the next one.
                        continue;
                     }
                  } else if(info instanceof CellInfoCdma) {
                     CellInfoCdma cdma = (CellInfoCdma)info;
                     CellIdentityCdma identity = cdma.getCellIdentity();
                     // CDMA cells report base station, position and network/system ids in place of
                     // the country, network and area codes used by the other types.
                     map.put("baseStationId", identity.getBasestationId());
                     map.put("latitude", identity.getLatitude());
                     map.put("longitude", identity.getLongitude());
                     map.put("networkId", identity.getNetworkId());
                     map.put("systemId", identity.getSystemId());
                     CellSignalStrengthCdma strength = cdma.getCellSignalStrength();
                     map.put("signalStrengthDBM", strength.getDbm());
                     map.put("signalLevel", strength.getLevel());
                     map.put("asuLevel", strength.getAsuLevel());

                     try {
                        if(!result.has("CellInfoCdma")) {
                           result.put("CellInfoCdma", (new JSONObject(map)).toString());
                        } else {
                           result.put("CellInfoCdma2", (new JSONObject(map)).toString());
                        }
                     } catch (JSONException ignored) {
                        continue;
                     }
                  } else if(info instanceof CellInfoLte) {
                     CellInfoLte lte = (CellInfoLte)info;
                     CellIdentityLte identity = lte.getCellIdentity();
                     map.put("cellIdentity", identity.getCi());
                     map.put("physicalCellId", identity.getPci());
                     map.put("mobileCountryCode", identity.getMcc());
                     map.put("mobileNetworkCode", identity.getMnc());
                     map.put("trackingAreaCode", identity.getTac());
                     CellSignalStrengthLte strength = lte.getCellSignalStrength();
                     map.put("signalStrengthDBM", strength.getDbm());
                     map.put("signalLevel", strength.getLevel());
                     map.put("asuLevel", strength.getAsuLevel());

                     try {
                        if(!result.has("CellInfoLte")) {
                           result.put("CellInfoLte", (new JSONObject(map)).toString());
                        } else {
                           result.put("CellInfoLte2", (new JSONObject(map)).toString());
                        }
                     } catch (JSONException ignored) {
                        continue;
                     }
                  } else {
                     // Cells that are none of the four handled subclasses are skipped without
                     // adding anything.
                     if(!(info instanceof CellInfoWcdma)) {
                        continue;
                     }

                     CellInfoWcdma wcdma = (CellInfoWcdma)info;
                     CellIdentityWcdma identity = wcdma.getCellIdentity();
                     map.put("locationAreaCode", identity.getLac());
                     map.put("mobileCountryCode", identity.getMcc());
                     map.put("mobileNetworkCode", identity.getMnc());
                     map.put("cellIdentity", identity.getCid());
                     map.put("primaryScramblingCode", identity.getPsc());
                     CellSignalStrengthWcdma strength = wcdma.getCellSignalStrength();
                     map.put("signalStrengthDBM", strength.getDbm());
                     map.put("signalLevel", strength.getLevel());
                     map.put("asuLevel", strength.getAsuLevel());

                     try {
                        if(!result.has("CellInfoWcdma")) {
                           result.put("CellInfoWcdma", (new JSONObject(map)).toString());
                        } else {
                           result.put("CellInfoWcdma2", (new JSONObject(map)).toString());
                        }
                     } catch (JSONException ignored) {
                     }
                  }
               }
            }
         } catch (Exception ignored) {
            // Any other exception during the walk discards the partial result. The caller then
            // sees null both for a null list and for a failure.
            return null;
         }
      }
   }
}
