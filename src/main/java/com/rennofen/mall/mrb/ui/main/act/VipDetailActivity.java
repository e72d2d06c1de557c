/*
 * Shows one member's profile screen, reached through the /vip/vipDetail route with an int id.
 * obtainData asks the presenter for the detail of that id. showContent, the view callback that
 * receives a VipInfoEntity, fills the header views, keeps the entity for the click handler, and
 * builds three tabbed pages keyed by the member's phone or memberId. An app-bar offset listener
 * fades the title-bar background and swaps the back icon and title colour as the header moves.
 * Loading, error and result states go through showLoadWithConvertor with numeric codes.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.VipDetailContract;
import com.rennofen.mall.mrb.entity.response.VipInfoEntity;
import com.rennofen.mall.mrb.entity.response.VipUserEntity;
import com.rennofen.mall.mrb.ui.main.adapter.AppBarStateChangeListener;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.main.fragment.BillRecordFragment;
import com.rennofen.mall.mrb.ui.main.fragment.CardDeductionRecordFragment;
import com.rennofen.mall.mrb.ui.main.fragment.CardVoucherFragment;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.blankj.utilcode.util.TimeUtils;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

/**
 * @desc: VIP信息页面
 */
@Route(path = "/vip/vipDetail")
public class VipDetailActivity extends BaseTopActivity<VipDetailContract.View, VipDetailContract.Presenter> implements VipDetailContract.View {

  @BindView(R.id.layout_all) CoordinatorLayout layoutAll;
  @BindView(R.id.titlebar) CommonTitleBar titlebar;
  @BindView(R.id.iv_avatar) TTImageView ivAvatar;
  @BindView(R.id.iv_gender) ImageView   ivGender;
  @BindView(R.id.tv_wechat) TextView    tvWechat;
  @BindView(R.id.tv_total_consume) TextView    tvTotalConsume;
  @BindView(R.id.tv_name) TextView    tvName;
  @BindView(R.id.tv_birthday) TextView    tvBirthday;
  @BindView(R.id.tv_near_consume) TextView  tvNearConsume;
  @BindView(R.id.tabLayout) MySlidingTabLayout  tabLayout;
  @BindView(R.id.viewPager) ViewPager        viewPager;
  @BindView(R.id.appbar) AppBarLayout    appbar;
  @BindView(R.id.titlebar_bg) ImageView titlebarBg;
  @BindView(R.id.iv_msg) ImageView   ivMsg;
  @BindView(R.id.iv_call) ImageView   ivCall;
  @BindView(R.id.ll_bottom) LinearLayout llBottom;
  @BindView(R.id.rl_avatar) RelativeLayout rlAvatar;
  @BindView(R.id.rl_bill) RelativeLayout rlBill;
  /**
   * Filled from the launch intent's "id" extra when the ARouter injector runs. It stays 0 if the
   * extra is absent, and that value is passed to getDetail as is.
   */
  @Autowired  int                id;
  /**
   * Last entity passed to showContent, possibly null. onViewClicked does nothing while it is null.
   */
  private VipInfoEntity infoEntity;

  @Override public int getLayoutId() {
    return R.layout.activity_vip_detail;
  }


  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titlebar);
    // A reload from the load-state layer re-runs obtainData, which repeats the request with the
    // same id.
    setLoadService(layoutAll, new Callback.OnReloadListener() {
      @Override public void onReload(View v) {
        obtainData();
      }
    }, MrbApplication.getInstance().getLoadConverter());
    appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

      // Measured on the first offset callback, since view heights read 0 before layout. If the
      // title bar and tab strip still measure 0, minDistance stays 0 and the measurement is
      // retried on the next callback.
      int minDistance;
      int deltaDistance;

      @Override public void onOffsetChanged(AppBarLayout appBarLayout) {
        if (minDistance == 0) {
          int minHeight = titlebar.getHeight() + tabLayout.getHeight();
          int maxHeight = appbar.getHeight();
          minDistance = minHeight;
          deltaDistance = maxHeight - minHeight;
        }
        // Example: a title bar of 100 px, a tab strip of 50 px and an app bar of 450 px give
        // minDistance 150 and deltaDistance 300. A viewPager top of 300 gives alpha 0.5 and a
        // half-opaque background, while a top of 450 gives alpha 1 and a clear background. The
        // value is not clamped, and with a deltaDistance of 0 the float division yields infinity
        // or NaN rather than throwing.
        float alpha = (float) (viewPager.getTop() - minDistance) / deltaDistance;

        titlebarBg.setAlpha(1 - alpha);
        // In the example, a top of 391 or more exceeds 0.8 and uses the white icon and title.
        // Exactly 0.8 (a top of 390) gets the dark ones.
        if (alpha>0.8F){
          titlebar.getLeftImageButton().setImageResource(R.mipmap.icon_back_white);
          titlebar.getCenterTextView().setTextColor(getResources().getColor(R.color.white));
        }else{
          titlebar.getLeftImageButton().setImageResource(R.mipmap.back_black);
          titlebar.getCenterTextView().setTextColor(getResources().getColor(R.color.color_1F1F1F));
        }
      }

      @Override public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // The fully expanded and collapsed states set the same pairs as the alpha branches. Other
        // states leave the icon and colour as last set.
        if (state == State.EXPANDED) {
          titlebar.getLeftImageButton().setImageResource(R.mipmap.icon_back_white);
          titlebar.getCenterTextView().setTextColor(getResources().getColor(R.color.white));
        } else if (state == State.COLLAPSED) {
          titlebar.getLeftImageButton().setImageResource(R.mipmap.back_black);
          titlebar.getCenterTextView().setTextColor(getResources().getColor(R.color.color_1F1F1F));
        }
      }
    });
    // The background starts fully transparent until the first offset callback sets it.
    titlebarBg.setAlpha(0);
  }

  @Override protected void initEvent() {}


  @Override public void loadData(boolean refresh) {
  }

  @Override public void obtainData() {
    // Shows the loader first, then requests the detail for the injected id.
    showLoading(true);
    getPresenter().getDetail(id);
  }

  @OnClick({R.id.iv_msg, R.id.rl_bill, R.id.iv_call}) public void onViewClicked(View view) {
    // Ignored until showContent has stored a non-null entity, so none of the three actions runs
    // before a successful load.
    if (infoEntity == null) return;
    switch (view.getId()) {
      case R.id.iv_msg:
        ImUtils.getInstance().startImChatActivity(infoEntity.getImCode(), infoEntity.getUserName());
        break;
      case R.id.iv_call:
        // Requests a phone number through the presenter using only the memberId, rather than using
        // mobilePhone from the entity.
        getPresenter().getSecretPhone(infoEntity.getMemberId());
        break;
      case R.id.rl_bill:
        // Copies the profile fields one by one into a new VipUserEntity. It goes to /mine/bill as
        // a Serializable extra under the key vipUserEntity, and any field not copied here arrives
        // unset.
        VipUserEntity entity = new VipUserEntity();
        entity.setBirthDay(infoEntity.getBirthDay());
        entity.setBrandCode(infoEntity.getBrandCode());
        entity.setColor(infoEntity.getColor());
        entity.setEmployeeCode(infoEntity.getEmployeeCode());
        entity.setGender(infoEntity.getGender());
        entity.setGrade(infoEntity.getGrade());
        entity.setHeadPhoto(infoEntity.getHeadPhoto());
        entity.setId(infoEntity.getId());
        entity.setImCode(infoEntity.getImCode());
        entity.setLatelyTime(infoEntity.getLatelyTime());
        entity.setLevelName(infoEntity.getLevelName());
        entity.setMemberId(infoEntity.getMemberId());
        entity.setMobilePhone(infoEntity.getMobilePhone());
        entity.setRemark(infoEntity.getRemark());
        entity.setSettleCode(infoEntity.getSettleCode());
        entity.setSourceType(infoEntity.getSourceType());
        entity.setState(infoEntity.getState());
        entity.setStoreCode(infoEntity.getStoreCode());
        entity.setStoreName(infoEntity.getStoreName());
        entity.setUserName(infoEntity.getUserName());
        entity.setWechatNum(infoEntity.getWechatNum());
        ARouter.getInstance().build("/mine/bill").withSerializable("vipUserEntity", entity).navigation();
        break;
    }
  }

  @Override public void showError(boolean errorLayer, int errorCode, String message) {
    // With errorLayer set, switches to load state 3 before the toast. Otherwise only the toast
    // shows and the current content stays.
    if (errorLayer) {
      showLoadWithConvertor(3);
    }
    showToast(message);
  }

  @Override public void showLoading(boolean show) {
    // Always switches to load state 1; the show flag is not read.
    showLoadWithConvertor(1);
  }

  @NonNull @Override public VipDetailContract.Presenter createPresenter() {
    return new VipDetailContract.Presenter();
  }



  @Override public void showContent(boolean forceShowContent, VipInfoEntity entity) {
    // Stored before the null check, so a null result also clears the previous entity and disables
    // the click actions. A null entity gives state 2 and leaves the views untouched.
    this.infoEntity = entity;
    if (entity == null) {
      showLoadWithConvertor(2);
    } else {
      showLoadWithConvertor(4);
      ImageHelper
          .obtainImage(this, entity.getHeadPhoto(), ivAvatar);
      // Gender 0 hides the icon, 1 shows icon_man, and any other value shows icon_women.
      if (entity.getGender() == 0) {
        ivGender.setVisibility(View.GONE);
      } else if (entity.getGender() == 1) {
        ivGender.setImageResource(R.mipmap.icon_man);
      } else {
        ivGender.setImageResource(R.mipmap.icon_women);
      }

      tvName.setText(entity.getUserName());
      // An empty or null wechatNum hides the line. Otherwise the number is shown after a fixed
      // label.
      if (TextUtils.isEmpty(entity.getWechatNum())) {
        tvWechat.setVisibility(View.GONE);
      } else {
        tvWechat.setVisibility(View.VISIBLE);
        tvWechat.setText("微信号："+entity.getWechatNum());
      }

      tvTotalConsume.setText(entity.getAmount());
      // The string is parsed to millis with TimeUtils' default pattern and reformatted as
      // yyyy/MM/dd. An empty value sets blank text, so an earlier value is not left behind.
      if (!TextUtils.isEmpty(entity.getBirthDay())){
        String time = TimeUtils.millis2String(TimeUtils.string2Millis(entity.getBirthDay()),"yyyy/MM/dd");
        tvBirthday.setText(time);
      }else{
        tvBirthday.setText("");
      }

      // Same parse as the birthday, but formatted with the time as yyyy/MM/dd HH:mm.
      if (!TextUtils.isEmpty(entity.getLatelyTime())){
        String time = TimeUtils.millis2String(TimeUtils.string2Millis(entity.getLatelyTime()),"yyyy/MM/dd HH:mm");
        tvNearConsume.setText(time);
      }else{
        tvNearConsume.setText("");
      }

      // The order of fragments fixes the page order: vouchers keyed by mobilePhone, then
      // deductions and bills keyed by memberId. The tab title array is passed to the adapter
      // together with them.
      String[] tabs = getResources().getStringArray(R.array.vip_detail_tabs);
      ArrayList<Fragment> fragments = new ArrayList<>();
      fragments.add(CardVoucherFragment.newInstance(entity.getMobilePhone()));
      fragments.add(CardDeductionRecordFragment.newInstance(entity.getMemberId()));
      fragments.add(BillRecordFragment.newInstance(entity.getMemberId()));
      MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabs, fragments);

      viewPager.setAdapter(pagerAdapter);
      // A limit of 3 exceeds the farthest distance between three pages, which is 2, so every page
      // stays alive once created.
      viewPager.setOffscreenPageLimit(fragments.size());
      tabLayout.setViewPager(viewPager);
      // Every non-null showContent builds a new adapter and new fragments and returns to page 0,
      // including after a reload.
      viewPager.setCurrentItem(0);
    }
  }
}
