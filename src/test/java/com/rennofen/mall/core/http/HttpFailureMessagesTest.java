/*
 * Drives ApiObserver directly with envelopes and throwables and records what reaches the
 * callbacks, with a fresh Recorder for each test. A code of "0" goes to onNext untouched. Any
 * other code becomes an onError with that number and the server message, except 401, which gets
 * the login_again text and also calls toLogin. Network throwables map to ExceptionHandle.ERROR
 * codes and resource texts, each followed by onCompleted. Robolectric supplies the resources the
 * messages are read from.
 */
package com.rennofen.mall.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.net.ParseException;

import com.blankj.utilcode.util.Utils;
import com.rennofen.mall.core.R;
import com.rennofen.mall.core.base.BaseModel;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * What the screens get from ApiObserver and ExceptionHandle for a good envelope, a failing code,
 * a "401" and network errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpFailureMessagesTest {

    /**
     * Records what the screen side receives.
     */
    static class Recorder implements ApiCallback<BaseModel<String>>, ApiTokenCallback {
        /**
         * Kept in the order they arrive, so the tests index them as calls 0, 1 and 2.
         */
        final List<BaseModel<String>> next = new ArrayList<>();
        final List<ExceptionHandle.ResponeThrowable> errors = new ArrayList<>();
        int completed;
        int toLogin;

        @Override
        public void onError(ExceptionHandle.ResponeThrowable throwable) {
            errors.add(throwable);
        }

        @Override
        public void onCompleted() {
            completed++;
        }

        @Override
        public void onNext(BaseModel<String> model) {
            next.add(model);
        }

        @Override
        public void start(Disposable disposable) {
        }

        @Override
        public Request addHead(Request originalRequest) {
            return originalRequest;
        }

        @Override
        public void toLogin() {
            toLogin++;
        }
    }

    private Application app;
    private Recorder recorder;
    private ApiObserver<BaseModel<String>> observer;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives the utility library its application context before any test code runs.
        Utils.init(app);
        recorder = new Recorder();
        // The same Recorder serves as both the result callback and the token callback, so the
        // toLogin count is kept beside the errors.
        observer = new ApiObserver<>(recorder, recorder);
    }

    private static BaseModel<String> envelope(String code, String msg) {
        BaseModel<String> model = new BaseModel<>();
        model.setCode(code);
        model.setMsg(msg);
        return model;
    }

    @Test
    public void envelopesByCode() {
        BaseModel<String> ok = envelope("0", "成功");
        observer.onNext(ok);
        // assertSame: the success envelope is passed on as the very same object.
        assertSame(ok, recorder.next.get(0));
        assertEquals(0, recorder.errors.size());

        observer.onNext(envelope("1001", "门店不存在"));
        // The string code "1001" arrives on the error as the int 1001.
        assertEquals(1001, recorder.errors.get(0).code);
        assertEquals("门店不存在", recorder.errors.get(0).message);
        assertEquals(0, recorder.toLogin);

        observer.onNext(envelope("401", "token失效"));
        assertEquals(401, recorder.errors.get(1).code);
        // For 401 the server text is replaced by the app's own login_again string.
        assertEquals(app.getString(R.string.login_again), recorder.errors.get(1).message);
        assertEquals(1, recorder.toLogin);
        // Neither failing envelope reached onNext.
        assertEquals(1, recorder.next.size());
    }

    @Test
    public void networkErrorsGetAMessageAndComplete() {
        observer.onError(new ConnectException("refused"));
        observer.onError(new SocketTimeoutException("timeout"));
        // android.net.ParseException is the type the response converter throws for a body that is
        // not an envelope.
        observer.onError(new ParseException("<html>"));
        // An HTTP 500 with an empty body.
        observer.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));

        assertError(0, ExceptionHandle.ERROR.NETWORD_ERROR, R.string.http_error_connect);
        assertError(1, ExceptionHandle.ERROR.TIMEOUT_ERROR, R.string.http_error_timeout);
        assertError(2, ExceptionHandle.ERROR.PARSE_ERROR, R.string.http_error_parse);
        assertError(3, ExceptionHandle.ERROR.HTTP_ERROR, R.string.http_error_net);
        // onCompleted follows each of the four errors.
        assertEquals(4, recorder.completed);
        assertEquals(0, recorder.toLogin);
    }

    @Test
    public void otherThrowablesByExceptionHandle() {
        // ExceptionHandle is called directly here for throwables that the observer tests do not
        // cover.
        ExceptionHandle.ResponeThrowable json = ExceptionHandle.handleException(new JSONException("x"));
        assertEquals(ExceptionHandle.ERROR.PARSE_ERROR, json.code);
        ExceptionHandle.ResponeThrowable unknown = ExceptionHandle.handleException(new IllegalStateException("x"));
        assertEquals(ExceptionHandle.ERROR.UNKNOWN, unknown.code);
        // Anything it does not recognise gets the generic unknown text.
        assertEquals(app.getString(R.string.http_error_unknow), unknown.message);
    }

    /**
     * Reads the expected text from the app's resources instead of fixing it in the test.
     */
    private void assertError(int index, int code, int messageRes) {
        assertEquals(code, recorder.errors.get(index).code);
        assertEquals(app.getString(messageRes), recorder.errors.get(index).message);
    }
}
