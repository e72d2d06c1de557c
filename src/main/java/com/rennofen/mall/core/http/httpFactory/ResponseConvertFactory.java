/*
 * Retrofit converter factory that uses one shared Gson in both directions. Request bodies are
 * delegated to a GsonConverterFactory built on that Gson. Responses go to ResponseConverter, which
 * parses the body text once into a JsonElement and checks the envelope's code. For a non-success
 * code it deserializes only code and msg into the requested type. Malformed or mismatched JSON and
 * null results surface as ParseException carrying the raw body text.
 */
package com.rennofen.mall.core.http.httpFactory;

import android.net.ParseException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 读取接口外壳 {"code","msg","data"} 的 Gson 转换工厂。
 * code 为 "0" 时按声明的类型完整解析；其他 code（如 "401"）只保留 code 和 msg，data 不再解析，
 * 交给 ApiObserver 转成 onError（401 时去登录）。内容不是合法 JSON 或与类型不符时抛出
 * ParseException，由 ExceptionHandle 转成解析错误。
 */
public class ResponseConvertFactory extends Converter.Factory {

    /**
     * 成功的返回码
     */
    private static final String CODE_SUCCESS = "0";

    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    public static ResponseConvertFactory create(Gson gson) {
        return new ResponseConvertFactory(gson);
    }

    private ResponseConvertFactory(Gson gson) {
        this.gson = gson;
        // Built from the same Gson, so request serialization and response parsing share one
        // configuration.
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returned for every type, so every response read through this factory passes the envelope
        // check.
        return new ResponseConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    static class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;

        ResponseConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory. The body can be consumed only once, so
            // later steps work on this copy, and the finally block closes the body.
            String response = value.string();
            try {
                JsonElement element = JsonParser.parseString(response);
                if (element.isJsonObject()) {
                    JsonObject envelope = element.getAsJsonObject();
                    JsonElement code = envelope.get("code");
                    // For {"code":401,"msg":"expired","data":{...}}, getAsString gives "401", so
                    // only code and msg are kept. A numeric 0 also reads as "0" and counts as
                    // success. A missing or null code falls through to full parsing.
                    if (code != null && !code.isJsonNull() && !CODE_SUCCESS.equals(code.getAsString())) {
                        // 失败时 data 的内容与声明的类型不一定相符，只留下 code 和 msg
                        JsonObject failure = new JsonObject();
                        failure.add("code", code);
                        // A missing msg is stored as JsonNull by add, so the result's msg stays
                        // null.
                        failure.add("msg", envelope.get("msg"));
                        return gson.fromJson(failure, type);
                    }
                }
                // Non-object bodies, such as an array, also land here and are parsed as the
                // declared type.
                T result = gson.fromJson(element, type);
                // fromJson returns null for a JSON null body, and that case becomes a parse error
                // instead of a null result.
                if (result == null) {
                    throw new ParseException(response);
                }
                return result;
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
                throw new ParseException(response, e);
            } finally {
                value.close();
            }
        }
    }
}
