/*
 * Uploads a list of local files to an OSS bucket one at a time, using temporary STS credentials
 * fetched from the app's API, and reports the resulting public URLs. Control runs getStsToken,
 * then initUploadInfo, then uploadFile for index 0, 1 and onward, each started from the previous
 * upload's success callback. The last success calls uploadOssSuccess. Any token or upload error
 * goes to showError instead and ends the chain. The subclass supplies both hooks. The fields
 * mPathList, aliyunPathList and oss carry state between these asynchronous steps, so a new
 * getStsToken call resets them for the next batch.
 */
package com.rennofen.mall.mrb.contract;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.StsTokenModel;
import com.rennofen.mall.mrb.utils.URegex;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class AliyunOssContract<V extends BaseView> extends
        BasePresenter<V> {

    /**
     * Client built in initUploadInfo from the latest token; each getStsToken call ends with a
     * fresh client.
     */
    private OSS oss;
    /**
     * The caller's list of local paths, kept by reference; index i of this list corresponds to
     * index i of aliyunPathList.
     */
    private ArrayList<String> mPathList;
    /**
     * Public URLs of files uploaded so far, appended in upload order.
     */
    private ArrayList<String> aliyunPathList;
    private boolean isPrivate = false;


    public AliyunOssContract() {
    }


    /**
     * Builds the OSS client from the STS credentials and starts uploading the first file.
     */
    private void initUploadInfo(StsTokenModel stsTokenModel) {

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsTokenModel.getAccessKeyId(), stsTokenModel.getAccessKeySecret(), stsTokenModel.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // The endpoint comes from the setting mrb.oss.endpoint; with an IP endpoint the SDK sends
        // ipWithHeader as the Host header, so it carries the endpoint's own host.
        String endpoint = System.getProperty("mrb.oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com");
        conf.setIpWithHeader(Uri.parse(endpoint).getAuthority());
        // The application context is passed, so the client holds no reference to the current
        // Activity.
        oss = new OSSClient(getView().getContextActivity().getApplicationContext(), endpoint, credentialProvider, conf);
        uploadFile(0);
    }


    /**
     * Uploads mPathList[index] and, on success, recurses to index + 1. Uploads are therefore
     * strictly sequential. mPathList must hold at least one path, because get(0) is read without a
     * size check.
     */
    private void uploadFile(int index) {
        if (aliyunPathList == null) {
            aliyunPathList = new ArrayList<>();
        }
        //这里寻找文件后缀
        String imageNameSuffix = "";
        String localPath = mPathList.get(index);

        // The suffix is everything from the last dot, e.g. "/sdcard/a/b.jpg" gives ".jpg"; a path
        // with no dot gets no suffix.
        int indedxSuffix = localPath.lastIndexOf(".");
        if (indedxSuffix != -1) {
            imageNameSuffix = localPath.substring(indedxSuffix);
        }
        //这里假设存储在阿里云的文件路径
        String fileName = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/" + System.currentTimeMillis() + imageNameSuffix;

        LogUtils.e("OSS上传文件, 本地路径=" + localPath);
        PutObjectRequest put = new PutObjectRequest("mrb-bucket", fileName, localPath);
        // Asks the SDK to verify the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.d("PutObject", "UploadSuccess");

                LogUtils.d("ETag", result.getETag());
                LogUtils.d("RequestId", result.getRequestId());
                // The URL is built from the fixed image host and the same key. Uploads never
                // overlap, so URL order matches mPathList order.
                aliyunPathList.add("https://images.example/" + fileName);
                LogUtils.e("OSS上传文件, 阿里云路径=" + "https://images.example/" + fileName);
                // Only the last index reports completion. With three paths, successes at 0 and 1
                // start 1 and 2, and success at 2 passes all three URLs on.
                if (index == mPathList.size() - 1) {
                    uploadOssSuccess(aliyunPathList, mPathList);
                } else {
                    uploadFile(index + 1);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();

                    // Code 0 marks an OSS-side failure, unlike API errors that pass a server code.
                    showError(0, clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                    // If both exceptions are non-null, showError is called twice.
                    showError(0, serviceException.getMessage());
                }
            }
        });

    }

    /**
     * Receives the uploaded URLs and the original local paths, aligned by index.
     */
    public abstract void uploadOssSuccess(ArrayList<String> aliyunPathList, ArrayList<String> mPathList);

    public abstract void showError(int code, String errorMsg);

    /**
     * Entry point: stores the paths, clears previous results, and fetches a token. Uploading
     * starts only after the token arrives.
     */
    public void getStsToken(ArrayList<String> arrayList, boolean isPrivateBucket) {
        this.mPathList = arrayList;
        this.isPrivate = isPrivateBucket;
        aliyunPathList = new ArrayList<>();
        Api.getApiManager().subscribe(Api.getApiService().getStsToken(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<StsTokenModel>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showError(e.code, e.message);
            }

            @Override
            public void onNext(BaseModel<StsTokenModel> model) {
                // A response without data is reported with its own code, converted to int, and its
                // message. No upload starts.
                if (model.getData() == null) {
                    showError(URegex.convertInt(model.getCode()), model.getMsg());
                    return;
                }

                initUploadInfo(model.getData());
            }

            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
    }
}
