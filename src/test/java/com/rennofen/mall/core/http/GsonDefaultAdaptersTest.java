/*
 * Checks how leniently the Gson built by ApiClient.buildGson reads numbers and strings. Null,
 * empty and "null" values read as 0 or an empty string, absent keys leave the Java defaults,
 * numeric strings and whole decimals parse, and letters in a number field throw.
 */
package com.rennofen.mall.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

/**
 * What the Gson of ApiClient gives for missing, empty and null values.
 */
public class GsonDefaultAdaptersTest {

    static class Bean {
        int count;
        Integer boxedCount;
        long id;
        double price;
        Double boxedPrice;
        String name;
    }

    /**
     * The address only satisfies the constructor; no request is made.
     */
    private final Gson gson = new ApiClient("http://127.0.0.1/").buildGson();

    @Test
    public void nullAndEmptyValuesReadAsZeroOrEmptyString() {
        // For id, the text "null" is read like a JSON null.
        Bean bean = gson.fromJson("{\"count\":null,\"boxedCount\":\"\",\"id\":\"null\","
                + "\"price\":\"\",\"boxedPrice\":null,\"name\":null}", Bean.class);
        assertEquals(0, bean.count);
        assertEquals(Integer.valueOf(0), bean.boxedCount);
        assertEquals(0L, bean.id);
        assertEquals(0D, bean.price, 0);
        assertEquals(Double.valueOf(0), bean.boxedPrice);
        assertEquals("", bean.name);
    }

    @Test
    public void missingValuesKeepFieldDefaults() {
        // Absent keys never reach a type adapter, so boxedCount and name stay null, unlike with a
        // JSON null.
        Bean bean = gson.fromJson("{}", Bean.class);
        assertEquals(0, bean.count);
        assertNull(bean.boxedCount);
        assertNull(bean.name);
    }

    @Test
    public void numbersAndNumberStringsAreParsed() {
        Bean bean = gson.fromJson("{\"count\":\"12\",\"boxedCount\":3.0,\"id\":\"1234567890123\","
                + "\"price\":\"9.5\",\"name\":15}", Bean.class);
        assertEquals(12, bean.count);
        // 3.0 fits into an Integer because it has no fraction.
        assertEquals(Integer.valueOf(3), bean.boxedCount);
        assertEquals(1234567890123L, bean.id);
        assertEquals(9.5D, bean.price, 0);
        assertEquals("15", bean.name);
    }

    @Test(expected = JsonSyntaxException.class)
    public void textInANumberFieldIsASyntaxError() {
        gson.fromJson("{\"count\":\"abc\"}", Bean.class);
    }
}
