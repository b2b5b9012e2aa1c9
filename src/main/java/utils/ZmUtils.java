/*
 * Turns a JSON object's top-level entries into a Bundle or a Map. Both conversions walk one shared
 * key list from which the filtered keys have already been removed. Nested objects and arrays are
 * not converted entry by entry.
 */
package utils;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ZmUtils {
	/**
	 * Each key of jsonObject with its value, less filterKeys (null for none). Strings, ints,
	 * longs, doubles and booleans keep their type; other values are put as text.
	 */
	public static Bundle jsonToBundle(JSONObject jsonObject, String[] filterKeys) {
		Bundle bundle = new Bundle();
		for (String key : keys(jsonObject, filterKeys)) {
			// opt never throws. A JSON null comes back as JSONObject.NULL and ends up as the text
			// null. A nested object falls to the last branch, so {"o":{"k":1}} is stored as the
			// string {"k":1}.
			Object value = jsonObject.opt(key);
			if (value instanceof Integer) {
				// org.json keeps whole numbers that fit an int as Integer and larger ones as Long.
				// For example, 3 goes to putInt and 12345678901 goes to putLong.
				bundle.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				bundle.putLong(key, (Long) value);
			} else if (value instanceof Double) {
				bundle.putDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				bundle.putBoolean(key, (Boolean) value);
			} else {
				bundle.putString(key, String.valueOf(value));
			}
		}
		return bundle;
	}

	public static Map<String, Object> jsonToMap(JSONObject jsonObject, String[] filterKeys) {
		Map<String, Object> map = new HashMap<>();
		for (String key : keys(jsonObject, filterKeys)) {
			// Values go in exactly as org.json returns them. Nested objects stay JSONObject, and a
			// JSON null stays JSONObject.NULL rather than Java null.
			map.put(key, jsonObject.opt(key));
		}
		return map;
	}

	private static List<String> keys(JSONObject jsonObject, String[] filterKeys) {
		List<String> keys = new ArrayList<>();
		for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
			String key = it.next();
			// Each key is looked up in the filter by a linear search. An empty filter array drops
			// nothing, just like null.
			if (filterKeys == null || !Arrays.asList(filterKeys).contains(key)) {
				keys.add(key);
			}
		}
		return keys;
	}
}
