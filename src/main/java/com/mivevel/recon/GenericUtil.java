package com.mivevel.recon;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.TextView;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.device.CellInfoJson;

/**
 * Gathers device, app and settings values into a dna object, and keeps a small cache of earlier
 * results in the "sim_prefs" preferences file. Every public-facing method catches its own
 * exceptions and reports them to the debug handler, so one failing probe never stops the others.
 * Methods that take a jDna argument return or copy the cached value when it is non-null and skip
 * live probing entirely.
 */
class GenericUtil {

    //
    // Member variables
    //
    private Context context;
    private ContentResolver contentResolver;
    /**
     * Created lazily by initMD5MessageDigest and shared across calls. The digest carries state
     * between update and digest, so only getMD5Hash touches it, and that method is synchronized.
     */
    private MessageDigest md5MessageDigest = null;
    private MivevelScript.WorkerScriptDebugHandler debugHandler;

    private final String TAG = "generic-util";

    /**
     * Selects which settings table the getXxxValueForSetting helpers read. Any other number
     * matches no case, and the helpers then return the caller's default.
     */
    public interface SettingsType {
        int SYSTEM = 0;
        int GLOBAL = 1;
        int SECURE = 2;
    }

    /**
     * Caches the content resolver once, because every settings lookup goes through it. The debug
     * handler may be null, in which case debug messages are dropped.
     */
    public GenericUtil(Context context, MivevelScript.WorkerScriptDebugHandler workerScriptDebugHandler) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        this.debugHandler = workerScriptDebugHandler;
    }

    /******** Debugging ***********/

    private void notifyDebugHandler(String debugMessage) {
        if (this.debugHandler != null) {
            this.debugHandler.scriptDebugMessage(debugMessage);
        }
    }

    /********* Assisting util functions **********/

    protected String getHTTPReferer() {
        // Builds "package/label/version", e.g. "com.example.app/My App/1.2". A null label or
        // version is concatenated as the text "null". The result is null only when the
        // concatenation itself throws.
        String httpReferer = null;
        try {
            httpReferer = context.getPackageName() + "/" + getApplicationLabel() + "/" + getApplicationVersionName();
        } catch (Exception ex) {
            notifyDebugHandler(TAG + " getHTTPReferer " + ex.getMessage());
        }
        return httpReferer;
    }

    /**
     * Returns null when there is no application info, when the package manager yields no label, or
     * when the lookup throws.
     */
    protected String getApplicationLabel() {
        String applicationName = null;
        try {
            ApplicationInfo applicationInfo = this.context.getApplicationInfo();
            if (applicationInfo != null) {
                PackageManager packageManager = this.context.getPackageManager();
                CharSequence charApplicationName = packageManager.getApplicationLabel(applicationInfo);
                if (charApplicationName != null) {
                    applicationName = charApplicationName.toString();
                }
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getApplicationLabel " + e.getMessage());
        }
        return applicationName;
    }

    /**
     * Flag 0 asks for the bare PackageInfo, which is enough to read versionName. A missing own
     * package throws, and the method then returns null.
     */
    protected String getApplicationVersionName() {
        String versionName = null;
        try {
            PackageManager packageManager = this.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);
            if (packageInfo != null)
                versionName = packageInfo.versionName;
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getApplicationVersionName " + e.getMessage());
        }
        return versionName;
    }

    /**
     * Returns null for an absent key, for a stored non-string value (getString throws, and the
     * exception is caught), or for any other failure.
     */
    protected String getStringFromSharedPref(String key) {
        String retVal = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("sim_prefs", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                retVal = sharedPreferences.getString(key, null);
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getStringFromSharedPref " + e.getMessage());
        }
        return retVal;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously. A
     * getStringFromSharedPref call made right after this one already sees the new value.
     */
    protected void setStringInSharedPref(String key, String value) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("sim_prefs", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, value);
                editor.apply();
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " setStringInSharedPref " + e.getMessage());
        }
    }

    protected void deleteStringFromSharedPref(String key) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("sim_prefs", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove(key);
                editor.apply();
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " deleteStringFromSharedPref " + e.getMessage());
        }
    }

    /**
     * Returns a UUID that stays stable for this key across calls and launches. A stored empty
     * string counts as missing and is replaced with a fresh random UUID.
     */
    protected String syncUUIDInSharedPref(String key) {
        String uuid = getStringFromSharedPref(key);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            setStringInSharedPref(key, uuid);
        }
        return uuid;
    }

    /**
     * Reads the cache entry that syncCachedDNA writes under uuidKey + deviceId. An empty device id
     * always means there is no cache. Unparseable JSON is caught and gives null.
     */
    protected JSONObject readCachedDNA(String deviceId, String uuidKey) {
        JSONObject retObj = null;
        try {
            if (TextUtils.isEmpty(deviceId)) {
                // Invalid device id. Cached dna will not exist
                return null;
            }
            String cachedJSONString = getStringFromSharedPref(uuidKey + deviceId);
            if (!TextUtils.isEmpty(cachedJSONString))
                retObj = new JSONObject(cachedJSONString);
        } catch (Exception e) {
            notifyDebugHandler(TAG + " readCachedDNA " + e.getMessage());
        }
        return retObj;
    }

    /**
     * Keeps at most one cached dna per uuidKey. The key uuidKey + "_sim_si" records which uuidKey
     * + deviceId entry is current.
     */
    protected void syncCachedDNA(String deviceId, String uuidKey, MivevelDNA newDna) {
        try {
            // Nothing is cached for an empty device id or an empty dna, and the existing cache
            // entry is left as it is.
            if (TextUtils.isEmpty(deviceId) || newDna.length() == 0) {
                return;
            }
            // The DNA is serialised once here. An empty serialisation is not stored either.
            JSONObject jNewDna = newDna.createJSONObject(true);
            if (jNewDna.length() == 0)
                return;
            final String sMivevelInfo = uuidKey + "_sim_si";
            String sUUIDKey = uuidKey + deviceId;
            String sUUIDKeycached = getStringFromSharedPref(sMivevelInfo);
            // The cache is written only when the device-id key changes. For an unchanged key the
            // earlier stored dna stays as it is and is not refreshed with newDna.
            if (!sUUIDKey.equals(sUUIDKeycached)) {
                //local storage cleanup - remove previous cached dna value before storing new dna
                deleteStringFromSharedPref(sUUIDKeycached);
                // The pointer is moved before the new entry is written. Both writes go through
                // apply(), so later reads in this process see them straight away.
                setStringInSharedPref(sMivevelInfo, sUUIDKey);
                setStringInSharedPref(sUUIDKey, jNewDna.toString());
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " syncCachedDNA " + e.getMessage());
        }
    }

    /**
     * Checks in this order: cached flag, build tags, the Superuser APK, known su paths, and
     * finally trying to start su. The first hit returns true.
     */
    protected boolean isDeviceRooted(JSONObject jDna) {
        boolean isRooted = false;
        try {
            if (jDna != null) {
                // When a cached dna is supplied, its stored flag is returned as is. A missing key
                // gives false, and no live check runs.
                return jDna.optBoolean("a9");
            }
            String buildTags = Build.TAGS;
            if (buildTags != null && buildTags.contains("test-keys"))
                return true;

            File file = new File("/system/app/Superuser.apk");
            if (file.exists())
                return true;

            String[] paths = {
                    "/sbin/su",
                    "/system/bin/su",
                    "/system/xbin/su",
                    "/data/local/xbin/su",
                    "/data/local/bin/su",
                    "/system/sd/xbin/su",
                    "/system/bin/failsafe/su",
                    "/data/local/su"
            };

            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Exceptions in the file checks are only logged. Execution then falls through to the
            // su launch attempt below.
            notifyDebugHandler(TAG + " isDeviceRooted " + e.getMessage());
        }
        Process process = null;
        try {
            // Starting the process succeeds only if an su binary can be found and executed.
            // Success alone counts as rooted. The process is destroyed at once and never waited
            // on.
            process = Runtime.getRuntime().exec("su");
            isRooted = true;
        } catch (Exception e) {
            isRooted = false;
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                }
            }
        }
        return isRooted;
    }

    /**
     * GET_META_DATA only widens the returned info. Presence is decided by whether getPackageInfo
     * throws NameNotFoundException.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Any single heuristic below is enough to return true. A cached dna short-circuits to its
     * stored flag. Any exception, such as a missing sensor service, ends with false.
     */
    protected boolean isDeviceEmulator(JSONObject jDna) {
        try {
            if (jDna != null) {
                return jDna.optBoolean("b1");
            }

            // A device that reports no sensors at all is treated as an emulator before any Build
            // string is examined.
            SensorManager sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            List<android.hardware.Sensor> sensors = sensorManager.getSensorList(android.hardware.Sensor.TYPE_ALL);
            //Emulator have zero Sensors
            if (sensors.isEmpty())
                return true;
            // generic brand and device
            if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                return true;
            // fingerprint with "generic" string eg: google sdk
            else if (Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic"))
                return true;
            // fingerprint starting with "unknown"
            else if (Build.FINGERPRINT.startsWith("unknown"))
                return true;
            // google sdk
            else if (Build.PRODUCT != null && Build.PRODUCT.contains("google_sdk"))
                return true;
            // emulator model string
            else if (Build.MODEL != null && Build.MODEL.contains("google_sdk"))
                return true;
                // emulator
            else if (Build.MODEL.contains("Emulator"))
                return true;
                // emulator model string
            else if (Build.MODEL.contains("Android SDK built for x86"))
                return true;
                // Genymotion emulator
            else if (Build.MANUFACTURER != null && Build.MANUFACTURER.contains("Genymotion"))
                return true;
            // using gold fish hardware
            else if ("goldfish".equals(Build.HARDWARE))
                return true;
            // emulator without gsf service
            else if (!isPackageInstalled("com.google.android.gsf"))
                return true;
        } catch (Exception e) {
            notifyDebugHandler(TAG + " isDeviceEmulator " + e.getMessage());
        }
        return false;
    }

    /**
     * Unknown type values and lookup failures both return defaultValue. A stored value that is not
     * a number also yields defaultValue, via the platform's getFloat default.
     */
    protected float getFloatValueForSetting(String key, float defaultValue, int type) {
        float retVal = defaultValue;
        try {
            switch (type) {
                case SettingsType.SYSTEM:
                    retVal = Settings.System.getFloat(contentResolver, key, defaultValue);
                    break;
                case SettingsType.GLOBAL:
                    retVal = Settings.Global.getFloat(contentResolver, key, defaultValue);
                    break;
                case SettingsType.SECURE:
                    retVal = Settings.Secure.getFloat(contentResolver, key, defaultValue);
                    break;
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getFloatValueForSetting " + e.getMessage());
        }
        return retVal;
    }

    /**
     * Same contract as getFloatValueForSetting, for int settings.
     */
    protected int getIntValueForSetting(String key, int defaultValue, int type) {
        int retVal = defaultValue;
        try {
            switch (type) {
                case SettingsType.SYSTEM:
                    retVal = Settings.System.getInt(contentResolver, key, defaultValue);
                    break;
                case SettingsType.GLOBAL:
                    retVal = Settings.Global.getInt(contentResolver, key, defaultValue);
                    break;
                case SettingsType.SECURE:
                    retVal = Settings.Secure.getInt(contentResolver, key, defaultValue);
                    break;
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getIntValueForSetting " + e.getMessage());
        }
        return retVal;
    }

    protected String getStringValueForSettings(String key, String defaultValue, int type) {
        String retVal = defaultValue;
        try {
            switch (type) {
                case SettingsType.SYSTEM:
                    retVal = Settings.System.getString(contentResolver, key);
                    break;
                case SettingsType.GLOBAL:
                    retVal = Settings.Global.getString(contentResolver, key);
                    break;
                case SettingsType.SECURE:
                    retVal = Settings.Secure.getString(contentResolver, key);
                    break;
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getStringValueForSettings " + e.getMessage());
        }
        return retVal;
    }

    /**
     * Checks the grant recorded by the package manager for this app's own package. Any exception
     * is treated as not granted.
     */
    protected boolean isPermissionGranted(String permissionName) {
        boolean hasPermission = false;
        try
        {
            PackageManager packageManager = context.getPackageManager();
            hasPermission = (packageManager.checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        }
        catch (Exception e) {
            notifyDebugHandler(TAG + " isPermissionGranted " + e.getMessage());
        }
        return hasPermission;
    }

    /**
     * Reads the android_id row from the gservices provider and returns it in hex. Returns null
     * without the read permission, on an empty cursor, or on a cursor with fewer than two columns.
     */
    protected String getGSFId(JSONObject jDna) {
        String gsfId = null;
        Cursor cursor = null;
        try {
            if (jDna != null) {
                return jDna.optString("b3", null);
            }
            String GSF_PERMISSION = "com.google.android.providers.gsf.permission.READ_GSERVICES";
            String CONTENT_URI = "content://com.google.android.gsf.gservices";
            String ID_KEY = "android_id";

            if (isPermissionGranted(GSF_PERMISSION)) {
                final Uri URI = Uri.parse(CONTENT_URI);
                final String[] params = {ID_KEY};
                // The key is passed as selection arguments with a null selection. The provider is
                // queried for that key, and column 1 of the first row holds the value.
                cursor = contentResolver.query(URI, null, null, params, null);

                if (cursor == null)
                    return null;

                if (!cursor.moveToFirst() || cursor.getColumnCount() < 2) {
                    cursor.close();
                    return null;
                }

                // Column 1 holds a decimal string, e.g. "1234567890" becomes "499602d2". A
                // non-numeric value throws, is caught, and the method returns null.
                long longVal = Long.parseLong(cursor.getString(1));
                gsfId = Long.toHexString(longVal);
                cursor.close();
                return gsfId;
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getGSFId "+  e.getMessage());
        } finally {
            // Covers the exception path. The normal paths close the cursor themselves before
            // returning.
            try {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            } catch (Exception exception) {
            }
        }
        return gsfId;
    }
    /********** Collection util functions *************/

    protected void collectTelephonyData(MivevelDNA dna) {
        // Telephony manager related information
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                dna.addEntry("b4", telephonyManager.getDeviceId(), false);
                dna.addEntry("b5", telephonyManager.getSubscriberId(), false);
                dna.addEntry("b6", telephonyManager.getLine1Number(), false);
                dna.addEntry("c2", telephonyManager.getSimSerialNumber(), false);
                dna.addEntry("c5", ConversionUtil.cellularDataStateToString(telephonyManager.getDataState()), false);
            }
            dna.addEntry("b7", CellInfoJson.phoneTypeName(telephonyManager.getPhoneType()), true);
            dna.addEntry("b8", telephonyManager.getNetworkOperatorName(), false);
            dna.addEntry("b9", telephonyManager.getNetworkCountryIso(), false);
            dna.addEntry("c1", telephonyManager.getSimOperatorName(), false);
            dna.addEntry("c3", telephonyManager.getSimCountryIso(), false);
            dna.addEntry("c4", CellInfoJson.networkTypeName(telephonyManager.getNetworkType()), false);

            // Either coarse or fine location permission is enough for the cell-info entry. Without
            // either, the c6 entry is omitted entirely.
            if (isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    dna.addEntry("c6", CellInfoJson.toJson(telephonyManager.getAllCellInfo()), false);
                }
            }
            dna.addEntry("r8", ConversionUtil.simStateToString(telephonyManager.getSimState()), false);
        } catch (Exception e) {
            notifyDebugHandler(TAG + " collectTelephonyData " + e.getMessage());
        }
    }

    /**
     * Adds nothing when ACCESS_NETWORK_STATE is missing or when there is no active network.
     */
    protected void collectConnectivityData(MivevelDNA dna) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (isPermissionGranted(Manifest.permission.ACCESS_NETWORK_STATE)) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null) {
                    dna.addEntry("c7", networkInfo.getTypeName(), false);
                    dna.addEntry("c8", networkInfo.isConnected(), false);
                    dna.addEntry("c9", networkInfo.isRoaming(), false);
                }
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " collectConnectivityData " + e.getMessage());
        }
    }

    /**
     * Connection details and configured networks are collected only while Wi-Fi is enabled. The
     * enabled flag itself is recorded whenever ACCESS_WIFI_STATE is held.
     */
    protected void collectWifiData(MivevelDNA dna, JSONObject jDna) {
        // Wifi manager related information
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (isPermissionGranted(Manifest.permission.ACCESS_WIFI_STATE)) {
                dna.addEntry("d1", wifiManager.isWifiEnabled(), false);

                if (wifiManager.isWifiEnabled()) {
                    JSONArray wifiConfiguration = null;
                    String mac = null;
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        mac = wifiInfo.getMacAddress();
                        // An empty MAC or the fixed placeholder that the platform reports for a
                        // hidden address triggers the fallbacks: first the cached d2 value, then
                        // the wlan0 interface.
                        if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
                            String cachedValue = null;
                            if (jDna != null) {
                                cachedValue = jDna.optString("d2");
                            }
                            if (TextUtils.isEmpty(cachedValue)) {

                                // Trying to read wifi mac address from network interfaces
                                mac = getMacAddressFromInterface("wlan0");
                            } else {
                                mac = cachedValue;
                            }
                        }
                        dna.addEntry("d2", mac, true);
                        dna.addEntry("d3", wifiInfo.getLinkSpeed(), false);
                        // The RSSI is bucketed into 5 levels, so the stored value is in the range
                        // 0 to 4.
                        dna.addEntry("d4", WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5) , false);
                        dna.addEntry("d5", CellInfoJson.stripQuotes(wifiInfo.getSSID()), false);
                    }
                    wifiConfiguration = ConversionUtil.wifiConfigurationListToJSONArray(wifiManager.getConfiguredNetworks());
                    dna.addEntry("d7", wifiConfiguration, false);
                }
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " collectWifiData " + e.getMessage());
        }
    }

    /**
     * Returns the MAC of the first interface whose name matches, ignoring case, or of the very
     * first interface when interfaceName is null. The result is null if no interface matches or
     * the matched one has no hardware address.
     */
    private String getMacAddressFromInterface(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName))
                        continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null)
                    return null;
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
            notifyDebugHandler(TAG + " getMacAddressFromInterface " + ex.getMessage());
        }
        return null;
    }

    /**
     * Returns the last non-loopback IPv4 address found across all interfaces, not the first. The
     * result is null without the INTERNET permission or when there is no such address.
     */
    protected String getDeviceIpAddress() {
        String ipAddress = null;
        try {
            if (isPermissionGranted(Manifest.permission.INTERNET)) {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()&& inetAddress instanceof Inet4Address){
                            ipAddress = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            notifyDebugHandler(TAG + " getDeviceIpAddress " + ex.getMessage());
        }
        return ipAddress;
    }

    protected void collectDisplayData(MivevelDNA dna) {
        // Display manager data
        WindowManager windowManager;
        DisplayMetrics displayMetrics;
        try {
            displayMetrics = new DisplayMetrics();
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            if (display != null) {
                int width = 0;
                int height = 0;
                // Real metrics cover the full physical display, including system decoration areas.
                // d8 is stored as "widthxheight", e.g. "1080x1920".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    display.getRealMetrics(displayMetrics);
                    width = displayMetrics.widthPixels;
                    height = displayMetrics.heightPixels;

                    dna.addEntry("d8", String.format("%sx%s", width, height), false);
                    dna.addEntry("d9", displayMetrics.density, false);
                    dna.addEntry("e1", displayMetrics.xdpi, false);
                    dna.addEntry("e2", displayMetrics.ydpi, false);
                    dna.addEntry("e3", ConversionUtil.screenDensityDpiToString(displayMetrics.densityDpi), false);
                }

                // These display entries are added on every API level, independently of the
                // version-gated block above.
                dna.addEntry("e4", getScreenSize(), false);
                dna.addEntry("e5", display.getDisplayId(), false);
                dna.addEntry("e6", display.getRefreshRate(), false);
                dna.addEntry("e7", display.getRotation(), false);
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " collectDisplayData " + e.getMessage());
        }
    }

    /**
     * Maps the size bits of screenLayout to a name. Values outside the known constants fall back
     * to hex, e.g. "0x5". If reading the configuration throws, screenSize stays 0 and the result
     * is "undefined".
     */
    private String getScreenSize() {
        int screenSize = 0;
        String value = null;
        try {
            screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            value = String.format("0x%x", screenSize);
        } catch (Exception ex) {
            notifyDebugHandler(TAG + " getScreenSize " + ex.getMessage());
        }
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                value = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                value = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                value = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                value = "xlarge";
                break;
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                value = "undefined";
                break;
            default:
                break;
        }
        return value;
    }

    protected void collectBatteryData(MivevelDNA dna) {
        // Battery information
        try {
            // A null receiver returns the current sticky battery intent without registering
            // anything. It may be null, and the helpers below handle that.
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            dna.addEntry("e8", getBatteryLevel(batteryIntent), false);
            dna.addEntry("e9", isBatteryCharging(batteryIntent), false);
            dna.addEntry("f1", getChargingType(batteryIntent), false);
            if (batteryIntent != null) {
                // The platform reports temperature in tenths of a degree Celsius (e.g. 312 is 31.2
                // C) and voltage in millivolts. Both default to 0 when absent.
                dna.addEntry("f2", batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0), false);
                dna.addEntry("f3", batteryIntent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY), false);
                dna.addEntry("f4", batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0), false);
            }
        } catch (Exception ex) {
            notifyDebugHandler(TAG + " collectBatteryData " + ex.getMessage());
        }
    }

    /**
     * Converts level/scale to a percentage, e.g. level 45 with scale 100 gives 45, and level 25
     * with scale 50 gives 50. Returns 0 for a null intent.
     */
    private int getBatteryLevel(Intent batteryIntent) {
        int level = 0;
        try {
            if (batteryIntent != null) {
                level = (int) (((float) batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1))*100);
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getBatteryLevel " + e.getMessage());
        }
        return level;
    }

    private boolean isBatteryCharging(Intent batteryIntent) {
        boolean isBatteryCharging = false;
        try {
            if (batteryIntent != null) {
                int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging as well as an actively charging one.
                isBatteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " isBatteryCharging " + e.getMessage());
        }
        return isBatteryCharging;
    }

    /**
     * Returns "UNKNOWN" for a null intent, for an unplugged device, and for any plug type not
     * listed.
     */
    private String getChargingType(Intent batteryIntent) {
        String batteryType = "UNKNOWN";
        try {
            if (batteryIntent != null) {
                int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                switch (chargePlug) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        batteryType = "AC";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        batteryType = "USB";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        batteryType = "WIRELESS";
                        break;
                }
            }
        }
        catch (Exception e) {
            notifyDebugHandler(TAG + " getChargingType " + e.getMessage());
        }
        return batteryType;
    }

    /**
     * Account names are de-duplicated through a set. Returns null, never an empty array, when
     * there is no permission or there are no accounts.
     */
    protected JSONArray getConfiguredAccounts(JSONObject jDna) {
        JSONArray jAccounts = null;
        try {
            if (jDna != null) {
                return jDna.optJSONArray("f8");
            }
            Set<String> accountsSet = new HashSet<>();
            if (isPermissionGranted(Manifest.permission.GET_ACCOUNTS)) {
                AccountManager accountManager = AccountManager.get(context);
                Account[] accounts = accountManager.getAccounts();

                for (Account account: accounts) {
                    accountsSet.add(account.name);
                }
            }

            // Create new jsonarray only if length greater than zero
            if (accountsSet.size() > 0) {
                jAccounts = new JSONArray(accountsSet);
            }
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getConfiguredAccounts " + e.getMessage());
        }
        return jAccounts;
    }

    /**
     * Returns the zone's standard offset in minutes, with daylight saving excluded, e.g. 19800000
     * ms gives 330. A cached dna returns its stored value, or 0 if it is missing.
     */
    protected long getTimeZoneOffset(JSONObject jDna) {
        long offset = 0;
        try {
            if (jDna != null) {
                return jDna.optLong("q5");
            }
            int milliSecondsOffset = TimeZone.getDefault().getRawOffset();
            offset = TimeUnit.MINUTES.convert(milliSecondsOffset, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getConfiguredAccounts " + e.getMessage());
        }
        return offset;
    }

    /**
     * Returns the first row's attribution id, or null when the provider is absent, has no rows, or
     * lacks the column. A missing column makes getColumnIndex return -1, and the resulting
     * exception is caught.
     */
    protected String getFbAttributionId(JSONObject jDna) {
        String attributionId = null;
        String CONTENT_URI = "content://com.facebook.katana.provider.AttributionIdProvider";
        String ATTRIBUTION_ID_COLUMN_NAME = "aid";
        Cursor cursor = null;

        try {
            if (jDna != null) {
                return jDna.optString("s4", null);
            }
            final Uri URI = Uri.parse(CONTENT_URI);
            final String[] params = {ATTRIBUTION_ID_COLUMN_NAME};

            cursor = contentResolver.query(URI, params, null, null, null);
            if (cursor == null) {
                return null;
            }

            if (cursor.moveToFirst()) {
                attributionId = cursor.getString(cursor.getColumnIndex(ATTRIBUTION_ID_COLUMN_NAME));
            }
            cursor.close();
            return attributionId;
        } catch (Exception e) {
            notifyDebugHandler(TAG + " getFbAttributionId " + e.getMessage());
            return null;
        } finally {
            try {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * The permission check sits outside the try. Without BLUETOOTH nothing is added, and no debug
     * message is sent.
     */
    protected void collectBluetoothData(MivevelDNA dna) {
        if (isPermissionGranted(Manifest.permission.BLUETOOTH)) {
            try {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                if (bluetoothAdapter != null) {
                    dna.addEntry("f5", bluetoothAdapter.getAddress(), false);
                    dna.addEntry("f6", bluetoothAdapter.getName(), false);
                    dna.addEntry("f7", ConversionUtil.bluetoothStateToString(bluetoothAdapter.getState()), false);
                }
            } catch (Exception e) {
                notifyDebugHandler(TAG + " collectBluetoothData " + e.getMessage());
            }
        }
    }

    /**
     * Lowercase hex with two digits per byte, e.g. a 16-byte MD5 digest becomes 32 characters. A
     * null input gives null.
     */
    private String bytesToHex(byte[] hash) {
        if(hash==null)
            return null;
        StringBuilder hexString = new StringBuilder();
        for (byte aHash : hash) {
            hexString.append(String.format("%02x", aHash));
        }
        return hexString.toString();
    }

    // Creates MD5MessageDigest instance
    private void initMD5MessageDigest() {
        if (this.md5MessageDigest != null)
            return;
        try {
            this.md5MessageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            notifyDebugHandler(TAG + " initMD5MessageDigest " + ex.getMessage());
        }
    }

    /**
     * Synchronized because the shared digest is stateful. digest() resets it for the next call.
     * Bytes come from the platform default charset, and a null input is returned unchanged.
     */
    protected synchronized String getMD5Hash(String originalString) {
        if (originalString == null)
            return originalString;
        initMD5MessageDigest();
        if (this.md5MessageDigest != null) {
            this.md5MessageDigest.update(originalString.getBytes());
            return bytesToHex(md5MessageDigest.digest());
        }
        else
            // Fall back to the string's hash code if MD5 is unavailable
            return String.valueOf(originalString.hashCode());
    }

/****************** Spec util functions ***********/

    protected void collectSpecsData(MivevelDNA dna, JSONObject jDna) {
        try {
            SpecsUtil specsUtil = new SpecsUtil(context);

            dna.addEntry("j6", specsUtil.getTotalMemInfoFromAM(jDna), true);
            dna.addEntry("j7", specsUtil.getAvailMemInfoFromAM(jDna), false);
            dna.addEntry("j8", specsUtil.getLowMemInfoFromAM(jDna), false);
            dna.addEntry("j9", specsUtil.getCPUUsage(jDna), false);

            String cpuInfo = specsUtil.getCPUInfo(jDna);
            //Hashing the CPU info
            if (!TextUtils.isEmpty(cpuInfo)) {
                dna.addEntry("k1", getMD5Hash(cpuInfo), true);
            }

            dna.addEntry("k2", specsUtil.getNumCores(jDna), true);
            dna.addEntry("k3", specsUtil.getMaxCPUFrequency(jDna), true);
            dna.addEntry("k4", specsUtil.getMinCPUFrequency(jDna), true);
            dna.addEntry("k5", specsUtil.getTotalInternalStorage(jDna), true);
            dna.addEntry("k6", specsUtil.getAvailableInternalStorage(jDna), false);

            // External storage entries need WRITE_EXTERNAL_STORAGE. The sizes are added only when
            // external storage is mounted.
            if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                boolean isExternalMemoryMounted = specsUtil.isExternalMemoryMounted();
                dna.addEntry("k7", isExternalMemoryMounted, false);
                if (isExternalMemoryMounted) {
                    dna.addEntry("k8", specsUtil.getTotalExternalStorage(jDna), true);
                    dna.addEntry("k9", specsUtil.getAvailableExternalStorage(jDna), false);
                }
            }
        } catch (Exception ex) {
            notifyDebugHandler(TAG + " collectSpecsData " + ex.getMessage());
        }
    }

    /**
     * Returns the display name from the first row, or null when there is no row or the column is
     * missing. The cursor is always closed.
     */
    private String getNameFromUri(Uri uri) {
        Cursor cursor = null;
        try{
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            }
        } catch(Exception ex){
            notifyDebugHandler(TAG + " getNameFromUri " + ex.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }

    /**
     * Each live entry is added only when that default sound URI exists, so an unset tone leaves
     * its key out. The cached path always adds all three keys, possibly with null values.
     */
    protected void collectRingtonesData(MivevelDNA dna, JSONObject jDna) {
        try{
            if (jDna != null) {
                dna.addEntry("o9", jDna.optString("o9", null), true);
                dna.addEntry("p1", jDna.optString("p1", null), true);
                dna.addEntry("p2", jDna.optString("p2", null), true);
                return;
            }

            Uri defaultRingtone = RingtoneManager.getActualDefaultRingtoneUri(this.context, RingtoneManager.TYPE_RINGTONE);
            if(defaultRingtone != null){
                dna.addEntry("o9", this.getNameFromUri(defaultRingtone), true);
            }
            Uri defaultNotificationRingtone = RingtoneManager.getActualDefaultRingtoneUri(this.context, RingtoneManager.TYPE_NOTIFICATION);
            if(defaultNotificationRingtone != null){
                dna.addEntry("p1", this.getNameFromUri(defaultNotificationRingtone), true);
            }
            Uri defaultAlarm = RingtoneManager.getActualDefaultRingtoneUri(this.context, RingtoneManager.TYPE_ALARM);
            if(defaultAlarm != null){
                dna.addEntry("p2",this.getNameFromUri(defaultAlarm), true);
            }
        } catch(Exception e){
            notifyDebugHandler(TAG + " collectRingtonesData " + e.getMessage());
        }
    }

    // Requires just the intent, doesnt need the extra permission
    protected void collectInstalledLaunchersMeta(MivevelDNA dna, JSONObject jDna) {
        try
        {
            if (jDna != null) {
                dna.addEntry("p3", jDna.optString("p3", null), true);
                dna.addEntry("p4", jDna.optJSONArray("p4"), true);
                return;
            }

            // Launcher app can be determined via intent. Make an intent that does the match
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);

            // MATCH_DEFAULT_ONLY restricts both the default lookup and the list to activities that
            // accept CATEGORY_DEFAULT.
            ResolveInfo defaultLauncher = context.getPackageManager().resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo resolveInfo;

            if (defaultLauncher != null && defaultLauncher.activityInfo != null)
                dna.addEntry("p3", defaultLauncher.activityInfo.packageName, true);

            // Lists every package that can answer the home intent. A package appears once per
            // matching activity, so duplicates are possible.
            List<ResolveInfo> installedLaunchers = context.getPackageManager().queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);

            JSONArray jLauchers = new JSONArray();

            for (Iterator<ResolveInfo> it = installedLaunchers.iterator(); it.hasNext(); ) {
                resolveInfo = it.next();
                if (resolveInfo.activityInfo != null) {
                    jLauchers.put(resolveInfo.activityInfo.packageName);
                }
            }
            dna.addEntry("p4", jLauchers, true);

        }
        catch(Exception ex)
        {
            notifyDebugHandler(TAG + " collectLauncherData " + ex.getMessage());
        }
    }

    protected void collectInstalledBrowsersMeta(MivevelDNA dna, JSONObject jDna) {
        try
        {
            if (jDna != null) {
                dna.addEntry("p5", jDna.optString("p5", null), true);
                dna.addEntry("p6", jDna.optJSONArray("p6"), true);
                return;
            }

            // web browser can be determined via intent. Make an intent that does the check
            Intent browserintent = new Intent (Intent.ACTION_VIEW , Uri.parse ("http://")) ;

            ResolveInfo defaultLauncher = context.getPackageManager().resolveActivity(browserintent, PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo resolveInfo;

            if (defaultLauncher != null && defaultLauncher.activityInfo != null)
                dna.addEntry("p5", defaultLauncher.activityInfo.packageName, true);

            List<ResolveInfo> installedLaunchers = context.getPackageManager().queryIntentActivities(browserintent, PackageManager.MATCH_DEFAULT_ONLY);

            JSONArray jLauchers = new JSONArray();

            for (Iterator<ResolveInfo> it = installedLaunchers.iterator(); it.hasNext(); ) {
                resolveInfo = it.next();
                if (resolveInfo.activityInfo != null) {
                    jLauchers.put(resolveInfo.activityInfo.packageName);
                }
            }
            dna.addEntry("p6", jLauchers, true);

        }
        catch(Exception ex)
        {
            notifyDebugHandler(TAG + " collectLauncherData " + ex.getMessage());
        }
    }

    protected void collectInstalledMessagingMeta(MivevelDNA dna, JSONObject jDna) {
        try
        {
            if (jDna != null) {
                dna.addEntry("p7", jDna.optString("p7", null), true);
                dna.addEntry("p8", jDna.optJSONArray("p8"), true);
                return;
            }
            // messaging apps can be determined via intent. Make an intent that does the check
            Intent msgintent = new Intent (Intent.ACTION_VIEW);
            msgintent.setType("vnd.android-dir/mms-sms");

            String defaultSMSApp = null;
            // getDefaultSmsPackage exists only from KITKAT onward. Older releases fall back to
            // resolving the mms-sms view intent. p7 is added even when it stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT & context != null)
            {
                defaultSMSApp =  Telephony.Sms.getDefaultSmsPackage(context);
            }
            else
            {
                if (context != null)
                {
                    ResolveInfo resolveInfo = null;
                    resolveInfo = context.getPackageManager().resolveActivity(msgintent, PackageManager.MATCH_DEFAULT_ONLY);

                    if ((null != resolveInfo) && (null != resolveInfo.activityInfo))
                    {
                        defaultSMSApp = resolveInfo.activityInfo.packageName;
                    }
                }
            }
            // Add the defaultsmsapp package name
            dna.addEntry("p7", defaultSMSApp, true);

            // Find all installed messaging apps

            List<ResolveInfo> installedApps = context.getPackageManager().queryIntentActivities(msgintent, PackageManager.MATCH_DEFAULT_ONLY);

            JSONArray jLauchers = new JSONArray();
            ResolveInfo resolveInfo;

            for (Iterator<ResolveInfo> it = installedApps.iterator(); it.hasNext(); ) {
                resolveInfo = it.next();
                if (resolveInfo.activityInfo != null) {
                    jLauchers.put(resolveInfo.activityInfo.packageName);
                }
            }
            dna.addEntry("p8", jLauchers, true);

        }
        catch(Exception ex)
        {
            notifyDebugHandler(TAG + " collectInstalledMessagingMeta " + ex.getMessage());
        }
    }

    protected void collectInstalledCallingMeta(MivevelDNA dna, JSONObject jDna) {
        try
        {
            if (jDna != null) {
                dna.addEntry("p9", jDna.optString("p9", null), true);
                dna.addEntry("q1", jDna.optJSONArray("q1"), true);
                return;
            }

            // Let's use intent to get phone app package name. I.e, the default phone app
            Intent callintent = new Intent (Intent.ACTION_CALL);
            // The intent is only resolved to find the handling packages, never launched.
            callintent.setData(Uri.parse("tel:*#06#"));

            ResolveInfo defaultphoneapp = context.getPackageManager().resolveActivity(callintent, PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo resolveInfo;

            if (defaultphoneapp != null && defaultphoneapp.activityInfo != null)
                dna.addEntry("p9", defaultphoneapp.activityInfo.packageName, true);

            List<ResolveInfo> installedApps = context.getPackageManager().queryIntentActivities(callintent, PackageManager.MATCH_DEFAULT_ONLY);

            JSONArray jLauchers = new JSONArray();

            for (Iterator<ResolveInfo> it = installedApps.iterator(); it.hasNext(); ) {
                resolveInfo = it.next();
                if (resolveInfo.activityInfo != null) {
                    jLauchers.put(resolveInfo.activityInfo.packageName);
                }
            }
            dna.addEntry("q1", jLauchers, true);

        }
        catch(Exception ex)
        {
            notifyDebugHandler(TAG + " collectInstalledCallingMeta " + ex.getMessage());
        }
    }

    /**
     * q2 is added only when the secure default_input_method id exactly matches an installed
     * method's id. An empty id never matches.
     */
    protected void collectInstalledIMEMeta(MivevelDNA dna, JSONObject jDna) {
        try
        {
            String defaultIMEId = "";
            if (jDna != null) {
                dna.addEntry("q2", jDna.optString("q2", null), true);
                dna.addEntry("q3", jDna.optJSONArray("q3"), true);
                dna.addEntry("q4", jDna.optString("q4", null), true);
                return;
            }

            // The default value is ignored for known types, so a missing setting returns null
            // here. The equals calls below are then made on that value.
            defaultIMEId = getStringValueForSettings("default_input_method", "", SettingsType.SECURE);

            InputMethodManager imeManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> ime = imeManager.getInputMethodList();

            // Loop through the list of installed IME apps to get package names
            JSONArray jIME = new JSONArray();
            String packageName = "";
            InputMethodInfo inputMethodInfo;
            if (ime != null)
            {
                for (Iterator<InputMethodInfo> it = ime.iterator(); it.hasNext(); )
                {
                    inputMethodInfo = it.next();
                    packageName = inputMethodInfo.getPackageName();
                    // Loop through the list and find the IME pkg that matches our default IME id
                    if ( !defaultIMEId.equals("") && defaultIMEId.equals(inputMethodInfo.getId()))
                    {
                        dna.addEntry("q2", packageName, true);
                    }
                    jIME.put(packageName);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                InputMethodSubtype currSubtype = imeManager.getCurrentInputMethodSubtype();
                if (null != currSubtype)
                {
                    // Only the language part of the current subtype's locale string is kept.
                    String locale = currSubtype.getLocale();
                    dna.addEntry("q4", new Locale(locale.split("_")[0]).getLanguage(), true);
                }
            }

            dna.addEntry("q3", jIME, true);
        }
        catch(Exception ex)
        {
            notifyDebugHandler(TAG + " collectInstalledIMEMeta " + ex.getMessage());
        }
    }

    /**
     * getWallpaperInfo is null for a static image wallpaper, so q7 is true only for a live
     * wallpaper. Nothing is added if the manager is null.
     */
    protected void collectLiveWallpaperMeta(MivevelDNA dna, JSONObject jDna) {
        try
        {
            if (jDna != null) {
                dna.addEntry("q7", jDna.optBoolean("q7", false), true);
                dna.addEntry("q8", jDna.optString("q8", null), true);
                return;
            }

            WallpaperManager wpManager = WallpaperManager.getInstance(context);

            if (wpManager != null)
            {
                WallpaperInfo wpInfo = wpManager.getWallpaperInfo();

                if (wpInfo != null)
                {
                    dna.addEntry("q7", true, true); // Add the wallpaper
                    dna.addEntry("q8", wpInfo.getPackageName(), true); // wallpaper app package name

                }
                else
                {
                    dna.addEntry("q7", false, true); // No live wallpaper installed
                }
            }
        }
        catch(Exception ex)
        {
            notifyDebugHandler(TAG + " collectLiveWallpaperMeta " + ex.getMessage());
        }

    }

    // Get the default font size. Note: if someone has set up different font sizes for some views, then this would be wrong
    protected float getDefaultFontSizeinPixels(JSONObject jDna) {
        // The size is in pixels, so it reflects both screen density and the user's font scale. The
        // cached value defaults to 0.
        float textSize = 0;
        try {
            if (jDna != null) {
                return (float) jDna.optDouble("q6", 0);
            }
            TextView textview = new TextView(context);
            textSize = textview.getTextSize();
        }
        catch (Exception e)
        {
            notifyDebugHandler(TAG + " getDefaultFontSizeinPixels " + e.getMessage());
        }
        return textSize;
    }

    /**
     * Returns null when no installer package is recorded for this app, or when the lookup fails.
     */
    protected String getInstallerPackageName(JSONObject jDna) {
        String installerPkgname = null;
        try
        {
            if (jDna != null) {
                return jDna.optString("s2", null);
            }

            PackageManager pMgr = this.context.getPackageManager();

            installerPkgname = pMgr.getInstallerPackageName(context.getPackageName());

        }
        catch(Exception ex)
        {
            notifyDebugHandler(TAG + " getInstallerPackageName " + ex.getMessage());
        }

        return installerPkgname;
    }

    /**
     * The fallback values in the cached branch match the defaults used by the live reads below,
     * e.g. m4 1.0, n1 "NORMAL", n2 and n4 -1, o6 and o7 100. Keep both sets in step when changing
     * either one.
     */
    protected void collectUserSettingsMeta(MivevelDNA dna, JSONObject jDna) {
        try
        {
            if (jDna != null) {
                dna.addEntry("l2", jDna.optBoolean("l2"), true);
                dna.addEntry("l3", jDna.optBoolean("l3"), true);
                dna.addEntry("l4", jDna.optBoolean("l4"), true);
                dna.addEntry("l5", jDna.optBoolean("l5"), true);
                dna.addEntry("l6", jDna.optBoolean("l6"), true);
                dna.addEntry("l7", jDna.optBoolean("l7"), true);
                dna.addEntry("l8", jDna.optString("l8", null), true);
                dna.addEntry("l9", jDna.optBoolean("l9"), true);
                dna.addEntry("m1", jDna.optBoolean("m1"), true);
                dna.addEntry("m2", jDna.optBoolean("m2"), true);
                dna.addEntry("m3", jDna.optInt("m3"), true);
                dna.addEntry("m4", (float) jDna.optDouble("m4", 1.0), true);
                dna.addEntry("m5", jDna.optBoolean("m5"), true);
                dna.addEntry("m6", jDna.optString("m6", null), true);
                dna.addEntry("m7", jDna.optBoolean("m7"), true);
                dna.addEntry("m8", jDna.optBoolean("m8"), true);
                dna.addEntry("m9", jDna.optBoolean("m9"), true);
                dna.addEntry("n1", jDna.optString("n1", "NORMAL"), true);
                dna.addEntry("n2", jDna.optInt("n2", -1), true);
                dna.addEntry("n3", jDna.optBoolean("n3"), true);
                dna.addEntry("n4", jDna.optInt("n4", -1), true);
                dna.addEntry("n5", jDna.optString("n5", null), true);
                dna.addEntry("n6", jDna.optBoolean("n6"), true);
                dna.addEntry("n7", jDna.optBoolean("n7"), true);
                dna.addEntry("n8", jDna.optBoolean("n8"), true);
                dna.addEntry("n9", jDna.optBoolean("n9"), true);

                dna.addEntry("o1", jDna.optBoolean("o1"), true);
                dna.addEntry("o2", jDna.optBoolean("o2"), true);
                dna.addEntry("o3", jDna.optBoolean("o3"), true);
                dna.addEntry("o4", jDna.optBoolean("o4"), true);
                dna.addEntry("o5", jDna.optString("o5", null), true);
                dna.addEntry("o6", jDna.optInt("o6", 100), true);
                dna.addEntry("o7", jDna.optInt("o7", 100), true);
                return;
            }

            if (contentResolver != null)
            {
                int sdk = Build.VERSION.SDK_INT;
                int value = 0;

                // Accelerometer rotation
                value = getIntValueForSetting(Settings.System.ACCELEROMETER_ROTATION, 0, SettingsType.SYSTEM);
                // Most flags are stored as value > 0, so a missing setting, read as its default of
                // 0, reports false.
                dna.addEntry("l2", value > 0, true);

                // Check if USB debugging is enabled or not
                value = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1? getIntValueForSetting(Settings.Global.ADB_ENABLED, 0, SettingsType.GLOBAL) : getIntValueForSetting(Settings.Global.ADB_ENABLED, 0, SettingsType.SYSTEM));
                dna.addEntry("l3", value > 0, true);

                // Check if device provide airplane mode support and if it is enabled or not
                value = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1? getIntValueForSetting(Settings.Global.AIRPLANE_MODE_ON, 0, SettingsType.GLOBAL) : getIntValueForSetting(Settings.System.AIRPLANE_MODE_ON, 0, SettingsType.SYSTEM));
                dna.addEntry("l4", value > 0, true);

                // Automatic network time enabled or not
                value = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1? getIntValueForSetting(Settings.Global.AUTO_TIME, 0, SettingsType.GLOBAL) : getIntValueForSetting(Settings.System.AUTO_TIME, 0, SettingsType.SYSTEM));
                dna.addEntry("l5", value > 0, true);

                value = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1? getIntValueForSetting(Settings.Global.AUTO_TIME_ZONE, 0, SettingsType.GLOBAL) : getIntValueForSetting(Settings.System.AUTO_TIME_ZONE, 0, SettingsType.SYSTEM));
                dna.addEntry("l6", value > 0, true);

                value = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1? getIntValueForSetting(Settings.Global.BLUETOOTH_ON, 0, SettingsType.GLOBAL) : getIntValueForSetting(Settings.System.BLUETOOTH_ON, 0, SettingsType.SYSTEM));
                dna.addEntry("l7", value > 0, true);

                String svalue = getStringValueForSettings(Settings.System.DATE_FORMAT, "", SettingsType.SYSTEM);
                dna.addEntry("l8", svalue, true);

                value = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1? getIntValueForSetting(Settings.Global.DEVICE_PROVISIONED, 0, SettingsType.GLOBAL) : getIntValueForSetting(Settings.Global.DEVICE_PROVISIONED, 0, SettingsType.SYSTEM));
                dna.addEntry("l9", value > 0, true);

                boolean bValue = false;
                // Read only from JELLY_BEAN onward. Earlier releases always report false.
                if (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    bValue = getIntValueForSetting(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0, SettingsType.GLOBAL) > 0;
                else if ((sdk == Build.VERSION_CODES.JELLY_BEAN))
                    bValue = getIntValueForSetting(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0, SettingsType.SECURE) > 0;

                dna.addEntry("m1", bValue, true);

                value = (getIntValueForSetting(Settings.System.DTMF_TONE_WHEN_DIALING, 0, SettingsType.SYSTEM));
                dna.addEntry("m2", value > 0, true);

                int intValue = (getIntValueForSetting("end_button_behavior", 0, SettingsType.SYSTEM));
                dna.addEntry("m3", intValue, true);

                // The default of 1.0 means normal font scale when the setting is absent.
                float fvalue = (getFloatValueForSetting(Settings.System.FONT_SCALE, 1.0f, SettingsType.SYSTEM));
                dna.addEntry("m4", fvalue, true);

                value = (getIntValueForSetting(Settings.System.HAPTIC_FEEDBACK_ENABLED, 0, SettingsType.SYSTEM));
                dna.addEntry("m5", value > 0, true);

                svalue = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1? getStringValueForSettings(Settings.Global.HTTP_PROXY, "", SettingsType.GLOBAL) : getStringValueForSettings(Settings.Global.HTTP_PROXY, "", SettingsType.SYSTEM));
                dna.addEntry("m6", svalue, true);

                value = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1? getIntValueForSetting(Settings.Global.INSTALL_NON_MARKET_APPS, 0, SettingsType.SECURE) : getIntValueForSetting(Settings.Global.INSTALL_NON_MARKET_APPS, 0, SettingsType.SYSTEM));
                dna.addEntry("m7", value > 0, true);

                // lock_pattern_autolock
                try
                {
                    value = (sdk >= Build.VERSION_CODES.FROYO? getIntValueForSetting(Settings.Secure.LOCK_PATTERN_ENABLED, 0, SettingsType.SECURE) : getIntValueForSetting(Settings.Secure.LOCK_PATTERN_ENABLED, 0, SettingsType.SYSTEM));
                    dna.addEntry("m8", value > 0, true);
                }
                catch (SecurityException ex)
                {
                    dna.addEntry("m8", false, true);
                }

                // lock_pattern_visible_pattern is read, but always reported as false
                try
                {
                    value = (sdk >= Build.VERSION_CODES.FROYO? getIntValueForSetting(Settings.Secure.LOCK_PATTERN_VISIBLE, 0, SettingsType.SECURE) : getIntValueForSetting(Settings.Secure.LOCK_PATTERN_VISIBLE, 0, SettingsType.SYSTEM));
                }
                catch (SecurityException ex)
                {
                }
                dna.addEntry("m9", false, true);

                // A missing setting defaults to RINGER_MODE_NORMAL and so reports "NORMAL".
                int ivalue = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getIntValueForSetting("mode_ringer", AudioManager.RINGER_MODE_NORMAL, SettingsType.GLOBAL) : getIntValueForSetting("mode_ringer", AudioManager.RINGER_MODE_NORMAL, SettingsType.SYSTEM));
                String rType = getRingerType(ivalue);
                dna.addEntry("n1", rType, true);

                // -1 marks a missing value, keeping it apart from a real brightness of 0.
                ivalue = (getIntValueForSetting(Settings.System.SCREEN_BRIGHTNESS, -1, SettingsType.SYSTEM));
                dna.addEntry("n2", ivalue, true);

                // A positive mode means automatic brightness. Releases before FROYO always report
                // false.
                value = (sdk >= Build.VERSION_CODES.FROYO? getIntValueForSetting(Settings.System.SCREEN_BRIGHTNESS_MODE, 0, SettingsType.SYSTEM) : 0);
                dna.addEntry("n3", value > 0, true);

                ivalue = (getIntValueForSetting(Settings.System.SCREEN_OFF_TIMEOUT, -1, SettingsType.SYSTEM));
                dna.addEntry("n4", ivalue, true);

                svalue = (sdk >= Build.VERSION_CODES.CUPCAKE? getStringValueForSettings(Settings.System.SETTINGS_CLASSNAME, "", SettingsType.SECURE) : getStringValueForSettings(Settings.System.SETTINGS_CLASSNAME, "", SettingsType.SYSTEM));
                dna.addEntry("n5", svalue, true);

                value = (getIntValueForSetting(Settings.System.SOUND_EFFECTS_ENABLED, 0, SettingsType.SYSTEM));
                dna.addEntry("n6", value > 0, true);

                value = (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1? getIntValueForSetting(Settings.Global.STAY_ON_WHILE_PLUGGED_IN, 0, SettingsType.GLOBAL) : getIntValueForSetting(Settings.System.STAY_ON_WHILE_PLUGGED_IN, 0, SettingsType.SYSTEM));
                dna.addEntry("n7", value > 0, true);

                value = (getIntValueForSetting(Settings.System.TEXT_AUTO_CAPS, 0, SettingsType.SYSTEM));
                dna.addEntry("n8", value > 0, true);

                value = (getIntValueForSetting(Settings.System.TEXT_AUTO_PUNCTUATE, 0, SettingsType.SYSTEM));
                dna.addEntry("n9", value > 0, true);

                value = (getIntValueForSetting(Settings.System.TEXT_AUTO_REPLACE, 0, SettingsType.SYSTEM));
                dna.addEntry("o1", value > 0, true);

                value = (getIntValueForSetting(Settings.System.TEXT_SHOW_PASSWORD, 0, SettingsType.SYSTEM));
                dna.addEntry("o2", value > 0, true);

                // True only for the exact value "24". A missing setting defaults to "12", giving
                // false.
                svalue = (getStringValueForSettings(Settings.System.TIME_12_24, "12", SettingsType.SYSTEM));
                dna.addEntry("o3", "24".equals(svalue), true);

                value = getIntValueForSetting("vibrate_on", 0, SettingsType.SYSTEM);
                dna.addEntry("o4", value > 0, true);

                // Default TTS engine
                svalue = getStringValueForSettings("tts_default_synth", "", SettingsType.SECURE);
                dna.addEntry("o5", svalue, true);

                // TTS rate
                int ttsRate = getIntValueForSetting("tts_default_rate", 100, SettingsType.SECURE);
                dna.addEntry("o6", ttsRate, true);

                // TTS pitch
                int ttsPitch = getIntValueForSetting("tts_default_pitch", 100, SettingsType.SECURE);
                dna.addEntry("o7", ttsPitch, true);
            }
        }
        catch(Exception ex)
        {
            notifyDebugHandler(TAG + " collectUserSettingsMeta " + ex.getMessage());
        }

    }

    /**
     * Any value other than silent or vibrate, including unknown ones, maps to "NORMAL".
     */
    private String getRingerType(int ringerValue) {
        String ringerType = "NORMAL";

        switch (ringerValue) {
            case AudioManager.RINGER_MODE_SILENT:
                ringerType = "SILENT";
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                ringerType = "NORMAL";
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                ringerType = "VIBRATE";
                break;
        }
        return ringerType;
    }
}
