/*
 * Builds a vlayout adapter that lists a card's selected service items and lets the user edit a
 * per-item value stored in each bean's operateValue. Every row binds an editable count field. When
 * cardType is 2, the row also shows a discount field with minus and plus buttons, and the discount
 * is clamped to the 0.1 to 10 range and used to show the price salePrice * discount / 10. Edits
 * are written back into the beans through TextWatchers kept in the Presenter's watchers map.
 * Deleting a row removes its bean from the caller's list after a confirm dialog and then calls
 * showContent(false, null) on the view.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.ProjectCardEntity;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemSelectedContract {
    public interface View extends BaseLceView {
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * One watcher per EditText instance. Rows are recycled, so one field can be bound to
         * different positions over time. The map lets each bind detach the watcher left by the
         * previous bind before attaching a new one, so edits reach only the current row's bean.
         */
        private final Map<EditText, TextWatcher> watchers = new HashMap<>();

        /**
         * serviceNumType picks the count field's title and hint (0 for a limit, any other value
         * for a service count). mIsCanModify turns editing and swipe on or off. cardType 4 hides
         * the count block, and cardType 2 swaps it for the discount block. The row count is taken
         * once from serviceItemList.size().
         */
        public BaseDelegateAdapter initAdapter(List<ProjectCardEntity.ProjectCardListBean> serviceItemList, int serviceNumType, boolean mIsCanModify, int cardType) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setMarginBottom(SizeUtils.dp2px(20));

            return new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_item_selected, serviceItemList.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    final ProjectCardEntity.ProjectCardListBean projectCardListBean = serviceItemList.get(i);
                    TextView tv_gender_tag = holder.getView(R.id.tv_gender_tag);
                    ImageHelper.obtainImage(mContext, projectCardListBean.getIcon(), (TTImageView) holder.getView(R.id.iv_icon));
                    holder.setText(R.id.tv_name, projectCardListBean.getProjectName());

                    // genderLabel 0 and 1 each have their own tag text and colors; any other value
                    // gets the third style.
                    if (projectCardListBean.getGenderLabel() == 0) {
                        tv_gender_tag.setText("男女通用");
                        tv_gender_tag.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tv_gender_tag.setBackgroundResource(R.drawable.shape_stroke_fe8910_fff5ea_2);
                    } else if (projectCardListBean.getGenderLabel() == 1) {
                        tv_gender_tag.setText("限男士");
                        tv_gender_tag.setTextColor(mContext.getResources().getColor(R.color.color_1A83DF));
                        tv_gender_tag.setBackgroundResource(R.drawable.shape_stroke_1a83df_eff6fd_2);
                    } else {
                        tv_gender_tag.setText("限女士");
                        tv_gender_tag.setTextColor(mContext.getResources().getColor(R.color.color_F52C29));
                        tv_gender_tag.setBackgroundResource(R.drawable.shape_stroke_f52c29_fef0f0_2);
                    }
                    holder.setText(R.id.tv_price, "¥" + projectCardListBean.getSalePrice());
                    final EditText etServiceNum = holder.getView(R.id.et_serviceNum);
                    final EditText et_num = holder.getView(R.id.et_num);
                    if (serviceNumType == 0) {
                        holder.setText(R.id.tv_numTitle, "限制次数");
                        etServiceNum.setHint("项目限制预约次数，不可大于总服务次数");
                    } else {
                        holder.setText(R.id.tv_numTitle, "服务次数");
                        etServiceNum.setHint("请输入不小于1的次数");
                    }

                    SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_content);
                    if (mIsCanModify) {
                        etServiceNum.setEnabled(true);
                        swipeMenuLayout.setSwipeEnable(true);
                        et_num.setEnabled(true);
                    } else {
                        // Disabling editing also turns off the swipe menu that reveals delete, and
                        // the minus and plus buttons.
                        etServiceNum.setEnabled(false);
                        swipeMenuLayout.setSwipeEnable(false);
                        et_num.setEnabled(false);
                        holder.getView(R.id.iv_reduce).setEnabled(false);
                        holder.getView(R.id.iv_add).setEnabled(false);
                    }


                    if (cardType == 4) {
                        holder.setVisible(R.id.tv_numTitle, false);
                        holder.setVisible(R.id.ll_projectNum, false);
                    }

                    // For cardType 2, operateValue holds the discount and defaults to "10" when
                    // empty. The default is written back to the bean so the price math can parse
                    // it. Example: salePrice 200 with operateValue "8.5" shows 200 * 8.5 / 10 =
                    // 170.
                    if (cardType == 2) {
                        holder.setVisible(R.id.tv_numTitle, false);
                        holder.setVisible(R.id.ll_projectNum, false);
                        holder.setVisible(R.id.ll_vipCard, true);
                        // The old watcher is detached before setText below, so prefilling the
                        // field does not run the previous row's watcher against a different bean.
                        et_num.removeTextChangedListener(watchers.get(et_num));
                        et_num.setTag(i);
                        if (!StringUtils.isEmpty(projectCardListBean.getOperateValue())) {
                            et_num.setText("" + projectCardListBean.getOperateValue());
                        } else {
                            et_num.setText("10");
                            projectCardListBean.setOperateValue("10");
                        }
                        holder.setText(R.id.tv_vipCardPrice, "折后价 ¥" + StringUtil.getPrice2Format(projectCardListBean.getSalePrice() * Double.parseDouble(projectCardListBean.getOperateValue()) / 10));

                        // The tag and the watcher index are both the position. The watcher left
                        // on a recycled EditText by the previous bind was removed above.
                        et_num.setTag(i);
                        watchers.put(et_num, new MyTextWatcher(i, et_num) {
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // The tag is compared with the index captured when the watcher was
                                // built. Both are the bind position, so changes are ignored once
                                // the field shows a different row.
                                if (Integer.parseInt(et_num.getTag().toString()) == getIndex()) {
                                    // An empty field stores the 0.1 minimum and shows a toast, but
                                    // the text itself stays empty.
                                    if (et_num.getText().toString().trim().equals("")) {
                                        projectCardListBean.setOperateValue("" + "0.1");
                                        getView().showToast("折扣最低0.1折");
                                    } else {
                                        if (et_num.getText().toString().trim().indexOf(".") != -1) {

                                            // keep at most one digit after the decimal point
                                            if (et_num.getText().toString().trim().indexOf(".") < et_num.getText().toString().trim().length() - 2) {
                                                // Example: in "8.55" the point is at index 1 and the
                                                // length is 4, so 1 < 2 and the last character is
                                                // dropped, giving "8.5". That setText fires this
                                                // watcher again with the shorter text.
                                                et_num.setText(et_num.getText().toString().trim().substring(0, et_num.getText().toString().trim().length() - 1));
                                            }
                                            // A leading point gets a "0" prefix so the stored
                                            // value parses; ".5" is stored as "0.5".
                                            if (et_num.getText().toString().trim().indexOf(".") == 0) {
                                                projectCardListBean.setOperateValue("0" + et_num.getText().toString().trim());
                                            } else {
                                                projectCardListBean.setOperateValue("" + et_num.getText().toString().trim());
                                            }
                                            // Values above 10 are clamped to 10 in both the bean
                                            // and the field, and a toast reports the limit.
                                            if (Double.parseDouble(projectCardListBean.getOperateValue()) > 10) {
                                                projectCardListBean.setOperateValue("" + "10");
                                                et_num.setText("10");
                                                getView().showToast("折扣最高10折");
                                            }
                                        } else {
                                            if (Double.parseDouble(et_num.getText().toString().trim()) > 10) {
                                                projectCardListBean.setOperateValue("" + "10");
                                                et_num.setText("10");
                                                getView().showToast("折扣最高10折");
                                            } else {
                                                projectCardListBean.setOperateValue("" + et_num.getText().toString().trim());
                                            }
                                        }
                                    }

                                    // After every branch, a value below 0.1 is raised to 0.1 in
                                    // the bean only. The field still shows what was typed; "0"
                                    // stays as the text while the price uses 0.1.
                                    if (Double.parseDouble(projectCardListBean.getOperateValue()) < 0.1) {
                                        projectCardListBean.setOperateValue("" + "0.1");
                                    }

                                    // The price label is refreshed through the captured holder,
                                    // and the cursor is moved to the end of the text after any
                                    // setText.
                                    holder.setText(R.id.tv_vipCardPrice, "折后价 ¥" + StringUtil.getPrice2Format(projectCardListBean.getSalePrice() * Double.parseDouble(projectCardListBean.getOperateValue()) / 10));
                                    et_num.setSelection(et_num.getText().length());
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                        et_num.addTextChangedListener(watchers.get(et_num));

                        // Minus steps down by 1 and snaps to 0.1 at 1.1 or below. The result is
                        // rounded to one decimal, so 8.5 becomes 7.5 and 1.5 becomes 0.5.
                        holder.getView(R.id.iv_reduce).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                if (Double.parseDouble(projectCardListBean.getOperateValue()) <= 1.1) {
                                    et_num.setText("0.1");
                                    projectCardListBean.setOperateValue("" + "0.1");
                                } else {
                                    // Setting the text also fires the watcher, which parses and
                                    // clamps the same value again.
                                    projectCardListBean.setOperateValue("" + (Math.round((Double.parseDouble(projectCardListBean.getOperateValue()) - 1) * 10) / 10.0));
                                    et_num.setText("" + projectCardListBean.getOperateValue());
                                    projectCardListBean.setOperateValue("" + projectCardListBean.getOperateValue());
                                }

                                holder.setText(R.id.tv_vipCardPrice, "折后价 ¥" + StringUtil.getPrice2Format(projectCardListBean.getSalePrice() * Double.parseDouble(projectCardListBean.getOperateValue()) / 10));
                                et_num.setSelection(et_num.getText().length());
                            }
                        });

                        holder.getView(R.id.iv_add).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                // Plus steps up by 1 and snaps to 10 from 9 upward. The sum is not
                                // rounded and is stored as a double string, so "8.5" becomes "9.5"
                                // and "2" becomes "3.0".
                                if (Double.parseDouble(projectCardListBean.getOperateValue()) >= 9) {
                                    et_num.setText("10");
                                    projectCardListBean.setOperateValue("" + "10");
                                } else {
                                    projectCardListBean.setOperateValue("" + (Double.parseDouble(projectCardListBean.getOperateValue()) + 1));
                                    et_num.setText("" + projectCardListBean.getOperateValue());
                                    projectCardListBean.setOperateValue("" + projectCardListBean.getOperateValue());
                                }

                                holder.setText(R.id.tv_vipCardPrice, "折后价 ¥" + StringUtil.getPrice2Format(projectCardListBean.getSalePrice() * Double.parseDouble(projectCardListBean.getOperateValue()) / 10));
                                et_num.setSelection(et_num.getText().length());
                            }
                        });

                    }

                    // The count field is prefilled from the bean, or cleared when the value is empty
                    // or "0". This happens before this row's watcher is attached below.
                    etServiceNum.removeTextChangedListener(watchers.get(etServiceNum));
                    etServiceNum.setTag(i);
                    if (!StringUtils.isEmpty(projectCardListBean.getOperateValue()) && !projectCardListBean.getOperateValue().equals("0")) {
                        etServiceNum.setText("" + projectCardListBean.getOperateValue());
                    } else {
                        etServiceNum.setText("");
                    }
                    // Any non-empty text is stored as typed after trimming, and an empty field
                    // stores "0". The prefill above turns a stored "0" back into an empty field.
                    watchers.put(etServiceNum, new MyTextWatcher(i, etServiceNum) {
                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            if (Integer.parseInt(etServiceNum.getTag().toString()) == getIndex()) {

                                if (etServiceNum.getText().toString().trim().equals("")) {
                                    projectCardListBean.setOperateValue("" + "0");
                                } else {
                                    projectCardListBean.setOperateValue("" + etServiceNum.getText().toString().trim());
                                }
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    etServiceNum.addTextChangedListener(watchers.get(etServiceNum));

                    // After confirmation, the right button removes this bean from the caller's
                    // list, using List.remove and therefore equals, so the caller's list changes
                    // too. The view then gets showContent(false, null).
                    holder.getView(R.id.tv_delete).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            SelectDialog dialog = new SelectDialog(mContext);
                            dialog.setLeftRightText();
                            dialog.setContentText("是否确定删除?").setClickListener(new SelectDialog.OnDialogClickListener() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    serviceItemList.remove(projectCardListBean);
                                    getView().showContent(false, null);
                                }
                            });

                            dialog.showDialog();

                        }
                    });


                }
            };
        }

        /**
         * Base watcher with empty callbacks that records the row position it was created for. The
         * subclasses in initAdapter override onTextChanged and compare getIndex() with the field's
         * tag before writing to a bean.
         */
        public class MyTextWatcher implements TextWatcher {
            private int index;
            private android.view.View view;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public MyTextWatcher(int index, android.view.View view) {
                this.index = index;
                this.view = view;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        }
    }
}
