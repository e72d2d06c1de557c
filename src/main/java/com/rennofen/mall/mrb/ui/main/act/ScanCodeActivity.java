/*
 * Shows a camera preview, decodes QR codes from single preview frames on a background thread, and
 * sends the service code found in a scanned order code to an authorisation API. Once the surface
 * exists, initCamera opens the camera through CameraOperation and builds a CommonHandler, which
 * starts the preview and asks for one frame; FrameCallback posts that frame to the decode thread,
 * where decodeAsyn analyses it and every outcome requests the next frame. Results return through
 * CommonHandler on the main thread to handleResult, which parses the JSON payload and calls
 * codeAuth; onPause stops the decode thread and releases the camera.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.main.ScanCodeContract;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/service/scanCode")
public class ScanCodeActivity extends BaseTopActivity<ScanCodeContract.View, ScanCodeContract.Presenter> implements ScanCodeContract.View{

    @BindView(R.id.surfaceView)
    SurfaceView cameraPreview;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.capture_scan_line)
    ImageView captureScanLine;
    @BindView(R.id.capture_crop_layout)
    RelativeLayout captureCropLayout;
    @BindView(R.id.ll_scaner)
    LinearLayout llScaner;
    @BindView(R.id.capture_containter)
    RelativeLayout captureContainter;
    @BindView(R.id.tv_code_auth)
    TextView tvCodeAuth;

    /**
     * A value of 0 hides the code-auth link in initView; any other value leaves it shown.
     */
    @Autowired(name = "type")
    int mType;

    /**
     * When non-empty it replaces the reservation number read from a scanned code, and it is passed
     * to the manual code-auth page when that link is tapped.
     */
    @Autowired(name = "reservationNo")
    String mReservationNo;

    private CameraOperation cameraOperation;
    /**
     * Exists only between a successful initCamera and the next onPause, which quits it and sets it
     * to null so the next initCamera builds a fresh decode thread.
     */
    private CommonHandler handler;
    /**
     * This is set while an authorisation request is in flight. It is cleared when the result is
     * empty or unusable, or when the request fails, so that later results are handled again.
     */
    private boolean isResulting;
    /**
     * True while the preview surface exists: set in surfaceCreated, cleared in surfaceDestroyed.
     * onResume and onPause use it to choose between opening the camera directly and going through
     * surfaceCallBack.
     */
    private boolean isShow;
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallBack;
    private boolean isFlashing;

    @Override
    protected void initEvent() {

    }
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (mType == 0) {
            tvCodeAuth.setVisibility(View.GONE);
        }

        initScanerAnimation(); //启动动画
        cameraOperation = new CameraOperation();
        // The callback is added in onResume, not here; it opens the camera only after the surface
        // exists, since open hands this holder to setPreviewDisplay.
        surfaceCallBack = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (!isShow) {
                    isShow = true;
                    initCamera();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isShow = false;
            }
        };

        surfaceHolder = cameraPreview.getHolder();
        // Starting false makes the first onResume register surfaceCallBack instead of opening the
        // camera before any surface exists.
        isShow = false;
    }

    private void initScanerAnimation() {
        // x stays at full scale while y grows from 0 to 1 about the default top-left pivot, so the
        // scan line sweeps down over 1200 ms; a repeat count of -1 repeats it forever.
        ScaleAnimation mAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(1200);
        captureScanLine.startAnimation(mAnimation);
    }


    @Override
    protected void onPause() {
        // Order matters: quit calls cameraOperation.stopPreview, which does nothing once close has
        // set the camera to null, so the handler is stopped before the camera is released.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        cameraOperation.close();
        // With the surface gone the callback is removed so the addCallback in onResume does not
        // register it twice; with the surface still present it stays, and onResume opens the
        // camera directly.
        if(!isShow) {
            surfaceHolder.removeCallback(surfaceCallBack);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShow) {
            initCamera();
        }else {
            surfaceHolder.addCallback(surfaceCallBack);
        }
    }

    @Override
    public void obtainData() {

    }


    //surfaceView相关初始化

    private void initCamera() {
        // Failures such as Camera.open() returning null or throwing are printed and shown to the
        // user. In that case no handler exists and no frames are scanned.
        try {
            // 打开并初始化摄像头
            cameraOperation.open(surfaceHolder);
            // 初始化解码的线程，并启动扫码
            if (handler == null) {
                // The constructor starts the preview and asks for the first frame, so it must
                // follow a successful open.
                handler = new CommonHandler(cameraOperation);
                handler.setResultInterface(new CommonHandler.ResultInterface() {
                    @Override
                    public void result(HmsScan[] obj) {
                        handleResult(obj);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("打开相机失败");
        }
    }

    private void handleResult(HmsScan[] obj) {
        if (isResulting) { //防止重复调用该方法
            return;
        }
        isResulting = true;
        int scanResultCount = ArrayUtils.getLength(obj);
        if (scanResultCount == 0) {
            ToastUtils.showShort("未发现码");
            isResulting = false;
        } else {
            isResulting = false;
            VibrateUtils.vibrate(200);
            // Only the first decoded code is used. The text must be a JSON object such as
            // {"type":1,"value":{"reservationNo":"A1","serviceCode":"S9"}}; with no reservation
            // number from the intent, that example leads to codeAuth("A1","S9").
            String result = obj[0].getOriginalValue();
            if (!StringUtils.isEmpty(result)) {
                String resultNew = result.trim();// 去除首尾空白
                try {
                    // Text that is not a JSON object, or lacks type, value, reservationNo or
                    // serviceCode, throws JSONException and is dropped after printing the trace; a
                    // type other than 1 is ignored silently.
                    JSONObject jsonObject = new JSONObject(resultNew);
                    int type = jsonObject.getInt("type");
                    if (type == 1) {// 订单码
                        JSONObject orderJson = jsonObject.getJSONObject("value");
                        if (orderJson != null) {
                            String reservationNo = orderJson.getString("reservationNo");
                            String serveiceCode = orderJson.getString("serviceCode");
                            if (!TextUtils.isEmpty(serveiceCode)) {
                                if (!TextUtils.isEmpty(mReservationNo)) {
                                    codeAuth(mReservationNo,serveiceCode);
                                }else {
                                    codeAuth(reservationNo,serveiceCode);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 启动异步线程解码实现类
     */
    static class CommonHandler extends Handler {
        long time = 0;
        private HandlerThread decodeThread;
        private Handler decodeHandle;
        private CameraOperation cameraOperation;
        /**
         * Equal to CameraOperation's defaultZoom, so passing it leaves the camera zoom untouched.
         */
        private static final double DEFAULT_ZOOM = 1.0;
        private ResultInterface resultInterface;

        interface ResultInterface {
            void result(HmsScan[] obj);
        }

        public CommonHandler(CameraOperation co) {
            this.cameraOperation = co;
            decodeThread = new HandlerThread("DecodeThread");
            // The thread is started before getLooper is read, so the decode Handler is bound to a
            // running looper.
            decodeThread.start();
            decodeHandle = new Handler(decodeThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg == null) {
                        return;
                    }
                    // FrameCallback puts the preview width in arg1, the height in arg2 and the raw
                    // frame in obj.
                    decodeAsyn(msg.arg1, msg.arg2, (byte[]) msg.obj, HmsScanBase.QRCODE_SCAN_TYPE);
                }
            };
            // startPreview must come before restart, because callbackFrame requests a frame only
            // while isPreview is true.
            cameraOperation.startPreview();
            restart(DEFAULT_ZOOM);
        }

        private Bitmap convertToBitmap(int width, int height, byte[] data) {
            // The frame is read as NV21, the platform's default preview format, compressed whole
            // to a quality-100 JPEG and decoded back into a Bitmap the analyzer can take.
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Rect rect = new Rect(0, 0, width, height);
            image.compressToJpeg(rect, 100, stream);
            return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length);
        }

        //Bitmap转HmsScan封装，异步调用。
        private void decodeAsyn(int width, int height, byte[] data, int QRCODE_SCAN_TYPE) {
            // Runs on the decode thread; a new analyzer restricted to QR codes is built for every
            // frame.
            final Bitmap bitmap = convertToBitmap(width, height, data);
            MLFrame hmsFrame = MLFrame.fromBitmap(bitmap);
            // init hms scan analyzer option by original setting
            HmsScanAnalyzerOptions option = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(QRCODE_SCAN_TYPE).create();
            HmsScanAnalyzer analyzer = new HmsScanAnalyzer(option);
            //parse bitmap async
            analyzer.analyzInAsyn(hmsFrame)
                    .addOnSuccessListener(new OnSuccessListener<List<HmsScan>>() {
                        @Override
                        public void onSuccess(List<HmsScan> result) {
                            //Get the detection result。
                            if (result == null || result.size() == 0) {
                                // Nothing found: the next frame is requested at the default zoom.
                                restart(DEFAULT_ZOOM);
                            } else {
                                // An empty value with a zoom other than 1.0 means the analyzer
                                // asks for a closer view; the next frame is requested at that
                                // zoom, which convertZoomInt maps to a camera zoom index.
                                if (TextUtils.isEmpty(result.get(0).getOriginalValue()) && result.get(0).getZoomValue() != 1.0) {// ml kit return zoomValue
                                    Log.e("zh", "result getZoomValue = " + result.get(0).getZoomValue());
                                    //根据返回值zoom使用set zoom
                                    restart(result.get(0).getZoomValue());

                                } else if (!TextUtils.isEmpty(result.get(0).getOriginalValue())) {//hms kit return data
                                    Log.e("zh", "result getZoomValue = " + result.get(0).getZoomValue());
                                    //send result
                                    HmsScan[] infos = new HmsScan[result.size()];
                                    Message msg = new Message();
                                    msg.obj = result.toArray(infos);
                                    // Sent to this Handler, whose looper is the main one because
                                    // it was built in initCamera, so the result reaches
                                    // handleResult on the UI thread.
                                    sendMessage(msg); //send message to activity

                                    // Scanning continues straight after a hit, so the same code
                                    // can arrive again; the isResulting flag in handleResult
                                    // decides whether it is acted on.
                                    restart(DEFAULT_ZOOM); // restart preview
                                } else {
                                    restart(DEFAULT_ZOOM);
                                }
                            }
                            // The bitmap is recycled in the callbacks, not after analyzInAsyn
                            // returns, because the analysis may still be reading it.
                            bitmap.recycle();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            restart(DEFAULT_ZOOM);
                            bitmap.recycle();
                        }
                    });
        }


        //Bitmap转ScanResult封装
        private HmsScan[] decodeSyn(int width, int height, byte[] data, Context context, int QRCODE_SCAN_TYPE) {
            Bitmap bitmap = convertToBitmap(width, height, data);
            //Bitmap to Detection。
            HmsScan[] res = ScanUtil.decodeWithBitmap(context, bitmap, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(QRCODE_SCAN_TYPE).setPhotoMode(false).create());
            return res;
        }

        //消息监听结果。
        @Override
        public void handleMessage(Message msg) {
            long newTime = System.currentTimeMillis();

            if (time != 0) {
                Log.e("zh", "result time = " + (newTime - time));
            }
            if (resultInterface != null) {
                resultInterface.result((HmsScan[]) msg.obj);
            }
        }

        //退出。
        public void quit() {
            try {
                // Stopping the preview first also clears the FrameCallback handler, so no new
                // frame is posted while the looper shuts down; quitting drops pending messages and
                // join waits at most 500 ms.
                cameraOperation.stopPreview();
                decodeHandle.getLooper().quit();
                decodeThread.join(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Records the time and asks for exactly one more preview frame; because the callback is
         * one-shot, scanning stops unless restart is called again after each frame.
         */
        public void restart(double zoom) {
            long newTime = System.currentTimeMillis();
            if (time != 0) {
                Log.e("zh", "time = " + (newTime - time));
            }
            time = newTime;
            cameraOperation.callbackFrame(decodeHandle, zoom);
        }

        public void setResultInterface(ResultInterface result) {
            this.resultInterface = result;
        }
    }

    /**
     * 摄像头操作相关类
     */
    static class CameraOperation {
        private Camera camera = null;
        private Camera.Parameters parameters = null;
        private boolean isPreview = false;
        private FrameCallback frameCallback = new FrameCallback();
        /**
         * Used only as the picture size; the preview size stays at the camera's setting and
         * FrameCallback reads it for each frame.
         */
        private int width = 1920;
        private int height = 1080;
        private double defaultZoom = 1.0;

        /**
         * Synchronized with open, close and the preview methods so a frame request cannot
         * interleave with them; nothing is requested when the camera is closed or not previewing.
         */
        public synchronized void callbackFrame(Handler handler, double zoom) {
            if (camera != null && isPreview) {
                frameCallback.setProperties(handler);

                if (camera.getParameters().isZoomSupported()) {

                    // A request for 1.0 leaves whatever zoom was last set in place.
                    if (zoom != defaultZoom) {
                        parameters.setZoom(convertZoomInt(zoom));
                        camera.setParameters(parameters);
                    }
                }
                camera.setOneShotPreviewCallback(frameCallback);
            }
        }

        public synchronized void close() {
            if (null != camera) {
                camera.release();
                camera = null;
            }
        }

        //转为zoom Value传到底层。
        public int convertZoomInt(double zoom) {
            // zoomRatios holds ascending percentages, 100 meaning 1x. For ratios 100, 150, 200,
            // 300 a zoom of 3 or more returns index 3; a zoom of 1.8 (180) skips index 1 and
            // matches index 2 since 200 >= 180 >= 150; a value no pair brackets returns -1.
            List<Integer> zoomRatios = parameters.getZoomRatios();
            if(zoom >= (float) Math.round(zoomRatios.get(zoomRatios.size() - 1) / 100.0f)) {
                return zoomRatios.size() - 1;
            }
            for (int i = 1; i < zoomRatios.size(); i++) {
                //zoom *100 对比 zoomRatios
                if (zoomRatios.get(i) >= zoom * 100 && zoomRatios.get(i - 1) <= zoom * 100) {
                    return i;
                }
            }
            return -1;
        }

        public synchronized void open(SurfaceHolder surface) throws IOException {
            // Camera.open() opens the first back-facing camera. The parameters object is kept so
            // later zoom and flash changes build on it, and orientation 90 turns the preview for a
            // portrait screen.
            camera = Camera.open();
            parameters = camera.getParameters();
            parameters.setPictureSize(width, height);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            parameters.setPictureFormat(ImageFormat.NV21);
            camera.setPreviewDisplay(surface);
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
        }

        public void setFlashlightStatus(boolean status) {
            if (camera == null) {
                return;
            }
            if (status) {
                if (!Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                }
            } else {
                if (!Camera.Parameters.FLASH_MODE_OFF.equals(parameters.getFlashMode())) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }
            }
        }

        public synchronized void startPreview() {
            if (camera != null && !isPreview) {
                camera.startPreview();
                isPreview = true;
            }
        }

        public synchronized void stopPreview() {
            if (null != camera && isPreview) {
                camera.stopPreview();
                // Clearing the handler means a frame delivered after the stop posts nothing to the
                // decode thread.
                frameCallback.setProperties(null);
                isPreview = false;
            }
        }

    }

    /**
     * AfterPreviewCallback 后调用的一个Hand接口回调。
     */
    static class FrameCallback implements Camera.PreviewCallback {
        private Handler handler;

        public void setProperties(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Posts one message holding the preview width, height and frame, then drops the
            // handler, so further frames are ignored until callbackFrame sets a handler again.
            if (null != handler) {
                handler.obtainMessage(0, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height, data).sendToTarget();
                handler = null;
            }
        }
    }

    private void codeAuth(String reservationNo,String serviceCode) {
        // Set here so results arriving during the request are ignored; onError clears it, while
        // onNext leaves it set because the activity finishes.
        isResulting = true;
        LoadingDialog.showLoadDialog(this);
        Map<String, Object> params = new ArrayMap<>();
        // An empty reservation number is left out of the request; serviceCode is always sent.
        if (!TextUtils.isEmpty(reservationNo)) {
            params.put("reservationNo", reservationNo);
        }
        params.put("serviceCode", serviceCode);
        RequestBody body = Api.getRequestBody(params);
        Api.getApiManager().subscribe(Api.getApiService().authCancelService(body), getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                LoadingDialog.dismissLoadDialog();
                ToastUtils.showShort(responeThrowable.message);
                isResulting = false;
            }

            @Override
            public void onNext(BaseModel<String> model) {
                LoadingDialog.dismissLoadDialog();
                ToastUtils.showShort(getResources().getString(R.string.str_auth_success));
                // Notifies RxBus subscribers of this tag that a service code was authorised; the
                // event payload is an empty string.
                RxBus.get().post("BUS_TAG_SERVICE_CODE_AUTH", "");
                // The reservation number returned by the server wins, the one sent is the
                // fallback, and with neither the activity just finishes.
                if (!TextUtils.isEmpty(model.getData())) {
                    goToAppointmentDetail(model.getData());
                }else {
                    if (!TextUtils.isEmpty(reservationNo)) {
                        goToAppointmentDetail(reservationNo);
                    }
                }
                finish();
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    private static void goToAppointmentDetail(String reservationNo) {
        ARouter.getInstance().build("/order/appointmentDetail")
                .withString("reservationNo", reservationNo)
                .navigation();
    }


    @Override
    @NonNull
    public ScanCodeContract.Presenter createPresenter() {
        return new ScanCodeContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }


    @OnClick({R.id.tv_code_auth})
    public void onViewClicked() {
        // Opens the manual service-code page with the reservation number from the intent, which
        // may be null, and closes the scanner.
        ARouter.getInstance().build("/order/serviceCodeAuth")
                .withString("reservationNo",mReservationNo)
                .navigation();
        finish();
    }
}
