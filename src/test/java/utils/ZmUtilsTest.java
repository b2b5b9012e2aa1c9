/*
 * Unit tests for ZmUtils' JSON conversions. They use one object holding every plain type plus a
 * nested object.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZmUtilsTest {
	/**
	 * 12345678901 exceeds the int range, so org.json parses it as a Long. o is nested to exercise
	 * the text fallback.
	 */
	private static final String JSON = "{\"name\":\"x\",\"i\":3,\"l\":12345678901,\"d\":1.5,\"b\":true,\"o\":{\"k\":1}}";

	@Test
	public void bundleKeepsEachPlainTypeAndDropsFilteredKeys() throws Exception {
		Bundle bundle = ZmUtils.jsonToBundle(new JSONObject(JSON), new String[] { "name" });
		assertFalse(bundle.containsKey("name"));
		assertEquals(3, bundle.getInt("i"));
		assertEquals(12345678901L, bundle.getLong("l"));
		assertEquals(1.5, bundle.getDouble("d"), 0);
		assertEquals(true, bundle.getBoolean("b"));
		// The nested object reaches the Bundle as its compact JSON text.
		assertEquals("{\"k\":1}", bundle.getString("o"));
	}

	@Test
	public void mapKeepsEveryKeyWithoutFilter() throws Exception {
		Map<String, Object> map = ZmUtils.jsonToMap(new JSONObject(JSON), null);
		// A null filter keeps all six keys. In the map, the nested o stays a JSONObject rather
		// than text.
		assertEquals(6, map.size());
		assertEquals(3, map.get("i"));
		assertEquals("x", map.get("name"));
	}
}
