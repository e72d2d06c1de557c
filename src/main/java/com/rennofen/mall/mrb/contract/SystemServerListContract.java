/*
 * Loads paged system or service messages for the current employee and renders them in a
 * RecyclerView. The Presenter keeps one page counter and one query map, shared by both message
 * kinds. Index 0 selects the system endpoint and any other index selects the service endpoint. The
 * matching View callback gets the records, or null if the response carried none. MsgAdapter shows
 * each message and turns every <em>…</em> section of its content into a colored, clickable span.
 * Each span is paired by position with an entry of the message's JSON param array, and clicking it
 * opens a dialog for that entry.
 */
package com.rennofen.mall.mrb.contract;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.CommonSystemMsgEntity;
import com.rennofen.mall.mrb.entity.response.SystemMsgParamEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.SystemMsgCheckRewardDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SystemServerListContract {

    public interface View extends BaseLceView{

        void commonMessageSystem(boolean isRefresh, List<CommonSystemMsgEntity> list);

        void commonMessageServer(boolean isRefresh, List<CommonSystemMsgEntity> list);
    }


    public static class Presenter extends BasePresenter<View>{

        /**
         * Query parameters, rebuilt on every load and shared by both endpoints.
         */
        private ArrayMap<String, String> mNetMap = new ArrayMap<>();
        /**
         * 1-based page number. It advances before a load-more request and is rolled back when that
         * request fails or returns nothing.
         */
        private int mPage;

        /**
         * Example: a refresh sets page 1 and two load-mores ask for pages 2 and 3. If page 3 is
         * empty, mPage returns to 2, so the next load-more asks for 3 again.
         */
        public void loadNetData(boolean isRefresh, int index){
            if (isRefresh)
                mPage = 1;
            else
                mPage ++;

            mNetMap.clear();
            mNetMap.put("employeeCode", UserUtils.getUserEmployeeCode());
            mNetMap.put("page", mPage + "");
            // Page size is fixed at 20 records.
            mNetMap.put("size", "20");

            if (index == 0){
                commonMessageSystem(isRefresh);
            } else {
                commonMessageServer(isRefresh);
            }

        }

        /**
         * Each call creates a new, empty adapter; data arrives through setData.
         */
        public MsgAdapter getMsgAdapter(int index, Activity activity){

            return new MsgAdapter(index, activity);
        }

        private  void commonMessageSystem(final boolean isRefresh){

            Api.getApiManager().subscribe(Api.getApiService().commonMessageSystem(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<CommonSystemMsgEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Only load-more rolls back; the mPage > 1 guard keeps the page at 1 or more.
                    if (!isRefresh && mPage > 1){
                        mPage --;
                    }
                    getView().showError(isRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<CommonSystemMsgEntity>>> model) {

                    List<CommonSystemMsgEntity> records = null;
                    if (model != null){

                        BaseModel2<List<CommonSystemMsgEntity>> data = model.getData();
                        if (data != null){
                            records = data.getRecords();
                        }
                    }
                    // The view receives null when the response or its data is missing. The page is
                    // adjusted only after this call.
                    getView().commonMessageSystem(isRefresh, records);

                    // After a refresh mPage is 1, so this rollback only affects load-more.
                    if ((records == null || records.size() == 0) && mPage > 1){
                        mPage --;
                    }
                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }
            });
        }

        private  void commonMessageServer(final boolean isRefresh){

            // Same flow as commonMessageSystem apart from the endpoint and the View callback;
            // paging rules must stay identical in both.
            Api.getApiManager().subscribe(Api.getApiService().commonMessageServer(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<CommonSystemMsgEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    if (!isRefresh && mPage > 1){
                        mPage --;
                    }
                    getView().showError(isRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<CommonSystemMsgEntity>>> model) {
                    List<CommonSystemMsgEntity> records = null;
                    if (model != null){

                        BaseModel2<List<CommonSystemMsgEntity>> data = model.getData();
                        if (data != null){
                            records = data.getRecords();
                        }
                    }
                    getView().commonMessageServer(isRefresh, records);

                    if ((records == null || records.size() == 0) && mPage > 1){
                        mPage --;
                    }
                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }

    public static class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<CommonSystemMsgEntity> mList;
        private int mSystemServerType;
        private Activity mActivity;

        MsgAdapter(int systemServerType, Activity activity){
            this.mActivity = activity;
            this.mSystemServerType = systemServerType;
            mList = new ArrayList<>();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return new MsgViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_system_msg_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            MsgViewHolder holder = (MsgViewHolder) viewHolder;
            CommonSystemMsgEntity msgEntity = mList.get(i);
            holder.tvTime.setText(msgEntity.getCreateTime());
            holder.tvTitle.setText(msgEntity.getTitle());
            holder.tvContent.setText(msgEntity.getContent());
            // param is a JSON array; its i-th entry belongs to the i-th <em>…</em> pair in the
            // content.
            if (!TextUtils.isEmpty(msgEntity.getParam())) {
                String param = msgEntity.getParam();
                LogUtils.e("*************系统消息param=" + param);
                SystemMsgParamEntity[] paramArray;
                try {
                    paramArray = GsonUtils.fromJson(param, SystemMsgParamEntity[].class);
                    if (paramArray != null && paramArray.length > 0) {
                        //这里处理自定义点击事件
                        String content = msgEntity.getContent();
                        String location[] = new String[paramArray.length];
                        for (int index = 0; index < paramArray.length; index++) {
                            //找到分段处理的位置
                            location[index] = content.indexOf("<em>") + "," + (content.indexOf("</em>") - 4);
                            // Only the first pair is removed, so the next iteration's indexOf
                            // finds the following pair.
                            content = content.replaceFirst("<em>", "");
                            content = content.replaceFirst("</em>", "");
                        }
                        SpannableString ss = new SpannableString(content);
                        for (int i1 = 0; i1 < location.length; i1++) {
                            String arr[] = location[i1].split(",");
                            // Both spans cover the same range. If the content has fewer pairs than
                            // params, indexOf yields -1, setSpan throws, and the catch below
                            // leaves the raw text set earlier.
                            ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_1A83DF)), Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new DialogClickableSpan(paramArray[i1]), Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // ClickableSpan receives taps only with LinkMovementMethod installed.
                        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.tvContent.setText(ss);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Replaces the whole list rather than appending; a null list leaves the current items
         * unchanged.
         */
        public void setData(List<CommonSystemMsgEntity> list){
            if (list != null){
                mList.clear();
                mList.addAll(list);
                notifyDataSetChanged();
            }
        }

        class MsgViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_content)
            TextView tvContent;

            MsgViewHolder(@NonNull android.view.View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //自定义点击事件
        class DialogClickableSpan extends ClickableSpan {
            private SystemMsgParamEntity paramEntity;

            DialogClickableSpan(SystemMsgParamEntity entity) {
                paramEntity = entity;
            }

            @Override
            public void onClick(@NonNull android.view.View widget) {
                // mActivity must be a FragmentActivity, otherwise this cast throws on click.
                SystemMsgCheckRewardDialog.newInstance(paramEntity).show(((FragmentActivity) mActivity).getSupportFragmentManager());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline, leaving the color from the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }
    }
}
