/*
 * Pins how JSON.parseObject maps text onto models. The envelope's data is kept as raw text
 * whatever its JSON type, and scalar fields are coerced between numbers, strings and booleans.
 * Empty or unparseable numeric text becomes 0, and absent fields stay null. CityIndexResult is
 * filled in key order through its setter, producing section names and a flat city list indexed by
 * section. Text that is not a JSON object, including null, is rejected with JsonException.
 */
package com.belvebex.library.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melreza.basic.ApiResponse;
import com.melreza.model.AccountBalance;
import com.melreza.model.CityIndexResult;
import com.melreza.model.CityInfo;
import com.melreza.student.bean.CollectionItemBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class JSONTest {

    @Test
    public void keepsTheEnvelopeDataAsRawTextAndCoercesScalars() {
        ApiResponse response = JSON.parseObject(
                "{\"status\":200,\"info\":\"成功\",\"data\":{\"usable_money\":12.5,\"consumption_money\":\"0.00\",\"coupon_num\":3}}",
                ApiResponse.class);
        assertEquals(200, response.getStatus());
        assertEquals("成功", response.getInfo());
        // An object under data comes back as its JSON text, keys and number forms unchanged.
        assertEquals("{\"usable_money\":12.5,\"consumption_money\":\"0.00\",\"coupon_num\":3}", response.getData());
        // A string under data comes back without quotes, so non-JSON payloads pass through.
        assertEquals("sign=1&a=b", JSON.parseObject("{\"status\":200,\"data\":\"sign=1&a=b\"}", ApiResponse.class).getData());
        // An explicit JSON null leaves the field null.
        assertNull(JSON.parseObject("{\"status\":202,\"info\":null}", ApiResponse.class).getInfo());

        AccountBalance balance = JSON.parseObject(response.getData(), AccountBalance.class);
        // These fields are Strings, so the number 12.5 becomes "12.5" and the integer 3 becomes
        // "3".
        assertEquals("12.5", balance.getAvailableBalance());
        assertEquals("0.00", balance.getCumulativeMoney());
        assertEquals("3", balance.getCouponCount());
        // A key absent from the text leaves the field null.
        assertNull(balance.getBankCardCount());

        CollectionItemBean item = JSON.parseObject(
                "{\"id\":7,\"create_time\":\"1700000000000\",\"min_price\":\"120\",\"avg_score\":\"4.5\",\"class_hour\":\"\",\"seniority\":\"x\"}",
                CollectionItemBean.class);
        // The numeric id 7 is converted to the text "7".
        assertEquals("7", item.getId());
        // Numeric text goes the other way, into long, int and double fields.
        assertEquals(1700000000000L, item.getCrateTime());
        assertEquals(120, item.getPrice());
        assertEquals(4.5, item.getAvgScore(), 0);
        // Empty text and non-numeric text such as "x" both become 0 instead of failing.
        assertEquals(0, item.getClassHour());
        assertEquals(0, item.getSeniory());

        Boxed boxed = JSON.parseObject("{\"count\":3,\"open\":\"true\",\"ids\":[\"7\",8]}", Boxed.class);
        assertEquals(Integer.valueOf(3), boxed.count);
        // Wrapper types get the same coercion, so the string "true" becomes Boolean.TRUE.
        assertEquals(Boolean.TRUE, boxed.open);
        // List elements are converted one by one to the declared Long, whether they were strings
        // or numbers.
        assertEquals(Arrays.asList(7L, 8L), boxed.ids);
    }

    /** A model whose fields are wrapper types. */
    public static class Boxed {
        Integer count;
        Boolean open;
        ArrayList<Long> ids;
    }

    @Test
    public void fillsTheCityIndexInKeyOrderThroughItsSetter() {
        CityIndexResult result = JSON.parseObject("{\"status\":200,\"info\":\"\",\"data\":{"
                + "\"已开通城市\":[{\"city_id\":\"52\",\"name\":\"北京\",\"letter_all\":\"beijing\"}],"
                + "\"S\":[{\"city_id\":\"321\",\"name\":\"上海\",\"isDefault\":true,\"isSearched\":false},{\"city_id\":\"76\",\"name\":\"深圳\"}],"
                + "\"B\":[{\"city_id\":\"52\",\"name\":\"北京\"}]}}", CityIndexResult.class);
        assertEquals(200, result.getStatusCode());
        // Sections follow the data keys in document order after a leading "#", with "已开通城市" shown
        // as "通".
        assertArrayEquals(new String[] { "#", "通", "S", "B" }, result.getSections());
        // getPosition(3) is the list index where section "B" starts: the entry at index 0, then
        // one opened city, then two "S" cities, gives index 4.
        assertEquals(4, result.getPosition(3));

        // The list holds 5 entries: the one at index 0, followed by the four cities in key order.
        assertEquals(5, result.getCityList().size());
        CityInfo opened = result.getCityList().get(1);
        assertEquals("北京", opened.getCityName());
        assertEquals("beijing", opened.getPinyin());
        // Cities under the opened key keep the full key text as their letter.
        assertEquals("已开通城市", opened.getLetter());
        assertFalse(opened.isSearched());
        CityInfo shanghai = result.getCityList().get(2);
        assertEquals("321", shanghai.getCityId());
        // The asserted flags are those CityInfo ends with after the setter fills it, not the raw
        // JSON values.
        assertFalse(shanghai.isDefault());
        assertTrue(shanghai.isSearched());
    }

    @Test
    public void throwsJsonExceptionForTextThatIsNoJsonObject() {
        // Covers truncated text, markup, a top-level array and null.
        for (String json : new String[] { "{\"status\":", "<html>", "[1,2]", null }) {
            try {
                JSON.parseObject(json, ApiResponse.class);
                // Reaching this line means no exception was thrown, which fails with the offending
                // input as the message.
                fail(json);
            } catch (JsonException expected) {
            }
        }
    }
}
