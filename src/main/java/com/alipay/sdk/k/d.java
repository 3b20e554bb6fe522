/*
 * Merges two JSON objects into a new one, skipping null inputs. The private helper builds a framed
 * string from two transforms of the same content, each prefixed with its length.
 */
package com.alipay.sdk.k;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class d {
    public static JSONObject a(JSONObject jsonObject, JSONObject extraData) {
        JSONObject result = new JSONObject();
        try {
            JSONObject[] sources = new JSONObject[2];
            sources[0] = jsonObject;
            sources[1] = extraData;
            JSONObject[] sourceArray = sources;
            int len = sourceArray.length;

            // extraData is copied second, so on duplicate keys its value overwrites the one from
            // jsonObject.
            for (int i = 0; i < len; ++i) {
                JSONObject obj = sourceArray[i];
                if (obj != null) {
                    Iterator<String> it = obj.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // A JSONException here ends the whole loop, and the partially filled
                        // result is returned.
                        result.put(key, obj.get(key));
                    }
                }
            }
        } catch (JSONException e) {
        }
        return result;
    }

    private static String a(String content, String key) {
        String cem = com.alipay.sdk.e.d.a(content, com.alipay.sdk.c.a_2.c);
        String ees = com.alipay.sdk.e.e.a(content, key);
        // Each length is written as 8 uppercase hex digits; a 26-character part gives "0000001A".
        return String.format(Locale.getDefault(), "%08X%s%08X%s", new Object[] {Integer.valueOf(cem.length()),
                cem, Integer.valueOf(ees.length()), ees});
    }
}
