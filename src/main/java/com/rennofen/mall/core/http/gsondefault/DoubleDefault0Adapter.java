/*
 * Gson adapter for Double that turns a JSON null, an empty string or the text "null" into 0. Any
 * other token is parsed with Double.parseDouble, so "12.5" and 12.5 both read as 12.5.
 */
package com.rennofen.mall.core.http.gsondefault;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * double/Double 解析：后台返回 null、"" 或 "null" 时取 0，数字字符串按数字解析
 */
public class DoubleDefault0Adapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0D;
        }
        // nextString also accepts a NUMBER token and returns its text, so bare and quoted numbers
        // share one path.
        String value = in.nextString();
        if (value.length() == 0 || "null".equals(value)) {
            return 0D;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // Wrapping the error lets Gson report a string such as "abc" as a JSON syntax error
            // instead of a bare NumberFormatException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }
}
