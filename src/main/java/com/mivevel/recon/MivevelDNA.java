package com.mivevel.recon;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signals one worker collected, by key. Entries added as cacheable are the stable ones that
 * GenericUtil.syncCachedDNA keeps for the next run; the upload sends all of them.
 */
class MivevelDNA {

    private final MivevelScript.WorkerScriptDebugHandler scriptDebugHandler;
    private final Map<String, Object> entries = new LinkedHashMap<>();
    private final Set<String> cacheableKeys = new HashSet<>();

    MivevelDNA(MivevelScript.WorkerScriptDebugHandler scriptDebugHandler) {
        this.scriptDebugHandler = scriptDebugHandler;
    }

    /** A null value adds nothing; a repeated key replaces the earlier entry. */
    synchronized void addEntry(String key, Object value, boolean cacheable) {
        if (value == null) {
            return;
        }
        entries.put(key, value);
        if (cacheable) {
            cacheableKeys.add(key);
        } else {
            cacheableKeys.remove(key);
        }
    }

    synchronized int length() {
        return entries.size();
    }

    /** All entries, or only the cacheable ones; a value JSON can't hold is left out. */
    synchronized JSONObject createJSONObject(boolean cacheableOnly) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            if (cacheableOnly && !cacheableKeys.contains(entry.getKey())) {
                continue;
            }
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                if (scriptDebugHandler != null) {
                    scriptDebugHandler.scriptDebugMessage("dna " + entry.getKey() + " " + e.getMessage());
                }
            }
        }
        return jsonObject;
    }
}
