/*
 * Gson adapter for String that reads JSON null as "" and booleans as "true" or "false". Every
 * other token goes through nextString, which returns the text of strings and numbers alike.
 */
package com.rennofen.mall.core.http.gsondefault;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String 解析：后台返回 null 时取 ""，数字和布尔值按原文转成字符串
 */
public class StringDefaultAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        // nextString rejects a BOOLEAN token, so booleans are read and converted separately.
        if (token == JsonToken.BOOLEAN) {
            return Boolean.toString(in.nextBoolean());
        }
        return in.nextString();
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }
}
