/*
 * Runs ResponseConvertFactory's body converter on raw JSON, with the same Gson as ApiClient, and
 * checks the envelope it yields. Data is parsed when the code is "0". On failing codes the code
 * and msg are kept and data is null, whatever shape data has. A body that is not an envelope gives
 * android.net.ParseException.
 */
package com.rennofen.mall.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.ParseException;

import com.google.gson.reflect.TypeToken;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.httpFactory.ResponseConvertFactory;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * How ResponseConvertFactory turns the {code,msg,data} envelope into what ApiObserver gets.
 */
public class ResponseConvertFactoryTest {

    static class Item {
        String name;
        int num;
    }

    /**
     * An anonymous TypeToken subclass keeps the generic type BaseModel<List<Item>>, which a class
     * literal would lose.
     */
    private static final Type ITEMS = new TypeToken<BaseModel<List<Item>>>() {
    }.getType();

    @SuppressWarnings("unchecked")
    private static BaseModel<List<Item>> convert(String json) throws IOException {
        // A fresh factory is built for each call; no annotations and a null Retrofit are passed,
        // so the converter works from the type alone.
        Converter<ResponseBody, ?> converter = ResponseConvertFactory
                .create(new ApiClient("http://127.0.0.1/").buildGson())
                .responseBodyConverter(ITEMS, new Annotation[0], null);
        // Unchecked cast: the converter was asked for ITEMS, so it yields that type.
        return (BaseModel<List<Item>>) converter.convert(
                ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void goodEnvelopeIsParsedWithItsData() throws IOException {
        BaseModel<List<Item>> model = convert("{\"code\":\"0\",\"msg\":\"成功\","
                + "\"data\":[{\"name\":\"面部护理\",\"num\":\"\"}]}");
        assertEquals("0", model.getCode());
        assertEquals("面部护理", model.getData().get(0).name);
        // An empty string for num reads as 0 through the lenient Gson.
        assertEquals(0, model.getData().get(0).num);
    }

    @Test
    public void failingCodeKeepsCodeAndMsgAndDropsData() throws IOException {
        // data of another shape than declared must not break the failure
        BaseModel<List<Item>> model = convert("{\"code\":\"1001\",\"msg\":\"门店不存在\",\"data\":\"\"}");
        assertEquals("1001", model.getCode());
        assertEquals("门店不存在", model.getMsg());
        assertNull(model.getData());

        // A numeric code 401 comes back as the string "401".
        BaseModel<List<Item>> expired = convert("{\"code\":401,\"msg\":\"token失效\",\"data\":{}}");
        assertEquals("401", expired.getCode());
        assertNull(expired.getData());
    }

    @Test
    public void bodyThatIsNoEnvelopeIsAParseError() throws IOException {
        // Three bodies: HTML, an empty body, and one with code "0" but no msg and an object where
        // a list is declared.
        for (String body : new String[]{"<html>502</html>", "", "{\"code\":\"0\",\"data\":{}}"}) {
            try {
                convert(body);
                // AssertionError is not the type the catch takes, so a body that converts fails
                // the test.
                throw new AssertionError("no ParseException for " + body);
            } catch (ParseException expected) {
                // ExceptionHandle turns this into PARSE_ERROR
            }
        }
    }
}
