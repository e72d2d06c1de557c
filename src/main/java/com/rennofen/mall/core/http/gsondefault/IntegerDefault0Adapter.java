/*
 * Gson adapter for Integer that maps JSON null, "" and "null" to 0 and otherwise parses the token
 * text as an int. When that parse fails, it falls back to a whole-valued decimal, so "12.0" reads
 * as 12.
 */
package com.rennofen.mall.core.http.gsondefault;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * int/Integer 解析：后台返回 null、"" 或 "null" 时取 0，数字字符串按数字解析
 */
public class IntegerDefault0Adapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        String value = in.nextString();
        if (value.length() == 0 || "null".equals(value)) {
            return 0;
        }
        // "12" parses here directly. "12.5" fails both here and in the fallback, because 12.5
        // differs from 12, and ends in JsonSyntaxException.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                // 例如 "12.0"
                double d = Double.parseDouble(value);
                // The cast round-trip keeps only whole values within int range. "3e9" casts to
                // 2147483647, which differs from 3.0E9, so it is rejected.
                if (d == (int) d) {
                    return (int) d;
                }
            } catch (NumberFormatException ignored) {
            }
            // The cause kept is the original int parse error, not the fallback's.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }
}
