/*
 * Shows an image that opens VideoChooseActivity in one of two modes, chosen by the int type
 * argument. Type 0 only starts the chooser. Any other type starts it for a result; when that
 * returns result code 2 with data, the data becomes the host activity's own result and the host
 * finishes. An RxBus tag also finishes the host activity.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.mine.act.VideoChooseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AlbumSelectVideoFragment extends BaseTopFragment {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * This is read from the arguments in initView. It stays 0 when there are none, which selects
     * the plain launch.
     */
    private int mType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album_select_video;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>();
    }

    public static AlbumSelectVideoFragment newInstance(int type) {
        AlbumSelectVideoFragment fragment = new AlbumSelectVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt("type");
        }
        setTitleBar(titleBar);
        return false;
    }

    @Override
    public void obtainData() {

    }

    @OnClick(R.id.iv_image)
    public void onViewClicked() {

        if (mType == 0){
            Intent intent = new Intent(getContextActivity(), VideoChooseActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }else {
            // The request code is 2. onActivityResult never checks the request code, only the
            // result code.
            startActivityForResult(new Intent(getContextActivity(), VideoChooseActivity.class)
                    .putExtra("type", 1), 2);
        }


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 with non-null data is forwarded. Any other outcome, including cancel,
        // leaves the host open.
        if (resultCode == 2 && data != null){
            // The same code and intent are passed on, so whoever started the host activity
            // receives the chooser's data unchanged.
            getContextActivity().setResult(2, data);
            getContextActivity().finish();
        }

    }
    /**
     * The String payload is ignored. Any post on this tag finishes the host activity on the main
     * thread, whichever mode was used.
     */
    @Subscribe(tags = {
            @Tag("BUS_TAG_VIDEO_CHOOSE_FINISH")}, thread = EventThread.MAIN_THREAD)
    public void videoChooseFinish(String key) {
        getContextActivity().finish();
    }
}
