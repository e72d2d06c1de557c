/*
 * Search screen for appointments with two title bars: one for typing and showing search history,
 * the other shown above the results. initView reads the user's store role and wires up both search
 * boxes. obtainData fetches the history for that role, and showSearchHistory fills a tag layout
 * whose tags start a search. Pressing enter or tapping a tag stores the keyword, switches to the
 * results layout, and either creates the result fragment or passes it the new keyword. Focusing
 * either box, or pressing back while a keyword is set, switches back to history. searchKeyWords is
 * the state that all these paths share.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.main.SearchContract;
import com.rennofen.mall.mrb.entity.appointment.SearchKeywordEntity;
import com.rennofen.mall.mrb.ui.main.fragment.AppointmentListItemFragment;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchActivity
    extends BaseTopActivity<SearchContract.View, SearchContract.Presenter>
    implements SearchContract.View {

  @BindView(R.id.titlebar)
  MyCommonTitleBar titlebar;
  @BindView(R.id.titlebar_list)
  MyCommonTitleBar titlebarList;
  @BindView(R.id.ll_title)
  LinearLayout     llTitle;
  @BindView(R.id.flowlayout_history)
  TagFlowLayout    flowlayoutHistory;
  @BindView(R.id.fragment_container)
  FrameLayout      fragmentContainer;
  @BindView(R.id.ll_history_hot)
  LinearLayout     llHistoryHot;
  @BindView(R.id.iv_history_del)
  ImageView        ivHistoryDel;
  @BindView(R.id.tv_history_finish)
  TextView         tvHistoryFinish;


  /**
   * Found inside the title bars' custom centre views by initEdit and initEditList, not bound by id
   * on the activity layout.
   */
  EditText  etSearch;
  ImageView ivDel;
  EditText  etSearchList;
  ImageView ivDelList;


  /**
   * The current search term. onKeyDown treats null or empty as "already on the history view".
   */
  private String                      searchKeyWords;
  /**
   * Role 0 selects the store history calls and fragment type 2; any other value selects the beau
   * calls and type 3.
   */
  private int                         role;
  /**
   * The same list instance is given to the tag adapter, so clearing it in emptyHistory also
   * empties the shown tags.
   */
  private List<SearchKeywordEntity>   searchKeywordList;
  private TagAdapter                  historyAdapter;
  private FragmentManager             fragmentManager;
  /**
   * Created on the first search and reused for later ones.
   */
  private AppointmentListItemFragment appointmentListItemFragment;
  private boolean                     isDelHistory;

  @Override
  public int getLayoutId() {
    return R.layout.activity_search;
  }

  @NonNull
  @Override
  public SearchContract.Presenter createPresenter() {
    return new SearchContract.Presenter();
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Read first because obtainData, the delete handler and showSearchFragment all branch on it.
    role = UserUtils.getStoreLevelRole();
    titlebar.setVisibility(View.VISIBLE);
    titlebarList.setVisibility(View.GONE);
    // Both boxes are set up here, and the watcher added in initEdit writes into etSearchList.
    initEdit();
    initEditList();
    fragmentManager = getSupportFragmentManager();
  }

  @Override
  protected void initEvent() {
  }

  private void initEdit() {
    etSearch = titlebar.getCenterCustomView().findViewById(R.id.et_search_keywords);
    ivDel = titlebar.getCenterCustomView().findViewById(R.id.iv_del);

    titlebar.getRightTextView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Copies the typed text into the results bar's box so both bars show the same keyword. The
        // clear icon is shown only while there is text.
        if (s.length() > 0) {
          etSearchList.setText(etSearch.getText().toString());
          ivDel.setVisibility(View.VISIBLE);
        } else {
          ivDel.setVisibility(View.GONE);
          etSearchList.setText("");
        }
      }
    });
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only enter key events; an editor action with a null event falls through and
        // returns false. Both key-down and key-up are consumed, but the search runs only on
        // key-up.
        if ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
          if (event.getAction() == KeyEvent.ACTION_UP) {
            searchKeyWords = etSearch.getText().toString()
                                     .trim();
            // The layout is switched before the fragment is added or updated, so the container is
            // already visible.
            showSearchList();
            showSearchFragment();
          }
          return true;
        }
        return false;
      }

    });
    etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          // Focusing the box returns to the history view but keeps the keyword.
          hideSearchList();

        }
      }
    });
    ivDel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing the text also fires the watcher, which hides this icon and empties the results
        // box.
        etSearch.getText()
                .clear();
        searchKeyWords = null;
      }
    });
    // Starts invisible; after the first edit the watcher switches it between VISIBLE and GONE.
    ivDel.setVisibility(View.INVISIBLE);
  }

  private void initEditList() {
    etSearchList = titlebarList.getCenterCustomView().findViewById(R.id.et_search_keywords);
    ivDelList = titlebarList.getCenterCustomView().findViewById(R.id.iv_del);

    titlebarList.getLeftTextView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    etSearchList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          hideSearchList();
        }
      }
    });
    ivDelList.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only etSearch has a watcher, so clearing this box leaves etSearch as it is.
        etSearchList.getText()
                    .clear();
        searchKeyWords = null;
      }
    });
    ivDelList.setVisibility(View.INVISIBLE);
  }

  @Override
  public void loadData(boolean isRefresh) {
  }

  /**
   * 清空搜索词和弹出列表
   */
  public void clearSearchKey() {
    searchKeyWords = null;
    hideSearchList();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While a keyword is set, back returns to history instead of leaving. For example, after
    // searching for a word, the first back clears it and the second goes to the default handling.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !StringUtils.isEmpty(searchKeyWords)) {
      clearSearchKey();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void showSearchList() {
    // Hides the keyboard, puts the results bar in place of the input bar, and hides the history
    // area.
    KeyboardUtils.hideSoftInput(this);
    fragmentContainer.setVisibility(View.VISIBLE);
    titlebar.setVisibility(View.GONE);
    titlebarList.setVisibility(View.VISIBLE);
    llHistoryHot.setVisibility(View.GONE);
  }

  public void hideSearchList() {
    fragmentContainer.setVisibility(View.GONE);
    titlebar.setVisibility(View.VISIBLE);
    titlebarList.setVisibility(View.GONE);
    llHistoryHot.setVisibility(View.VISIBLE);
  }

  @Override
  public void obtainData() {
    if (role == 0) {
      getPresenter().getStoreSearchHistory();
    } else {
      getPresenter().getBeauSearchHistory();
    }
  }

  @Override
  public void showLoading(boolean isShow) {
  }

  public void showSearchFragment() {
    // The first search adds the fragment with the current keyword as its argument. Later searches
    // call search on the same instance instead of adding another.
    if (appointmentListItemFragment == null) {
      if (role == 0) {
        appointmentListItemFragment = AppointmentListItemFragment.newInstance(2, role, searchKeyWords);
      } else {
        appointmentListItemFragment = AppointmentListItemFragment.newInstance(3, role, searchKeyWords);
      }
      fragmentManager.beginTransaction()
                     .add(R.id.fragment_container, appointmentListItemFragment)
                     .commit();
    } else {
      appointmentListItemFragment.search(
          searchKeyWords);
    }
    fragmentManager.beginTransaction()
                   .show(appointmentListItemFragment);
  }

  @OnClick(R.id.iv_history_del)
  public void onClick(View view) {
    // Ignores a tap that quickly repeats on the same view id.
    if (ClickUtils.isFastDoubleClick(view.getId())) return;
    // Asks the presenter to delete only when there is history to delete.
    if (searchKeywordList != null && searchKeywordList.size() != 0) {
      if (role == 0) {
        getPresenter().emptyStoreSearchHistory();
      } else {
        getPresenter().emptyBeauSearchHistory();
      }
    }
  }

  @Override
  public void showContent(boolean isRefresh, Object data) {
  }

  @Override
  public void showError(boolean refresh, int code, String error) {
    // Only non-refresh errors show a toast.
    if (!refresh) {
      ToastUtils.showShort(error);
    }
  }

  @Override
  public void showSearchHistory(final List<SearchKeywordEntity> data) {
    this.searchKeywordList = data;

    // Each history load replaces the adapter with a new one.
    historyAdapter = new TagAdapter<SearchKeywordEntity>(searchKeywordList) {
      @Override
      public View getView(FlowLayout parent, int position, SearchKeywordEntity searchKeywordEntity) {
        View inflate = getLayoutInflater().inflate(R.layout.adapter_search_flow,flowlayoutHistory,false);
        ((TextView) (inflate.findViewById(R.id.tv_tag))).setText(
            searchKeywordEntity.getKeyWord());
        return inflate;

      }
    };

    flowlayoutHistory.setAdapter(historyAdapter);

    flowlayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Reads from data, which is the same list instance as searchKeywordList.
        searchKeyWords = data.get(position)
                             .getKeyWord();
        // Setting the text fires the watcher, which copies the keyword into the results bar.
        etSearch.setText(searchKeyWords);
        showSearchList();
        showSearchFragment();
        return true;
      }
    });
  }

  @Override
  public void emptyHistory() {
    if (searchKeywordList != null) {
      // Clears the list in place, so the adapter, which holds the same list, has no items after
      // the notify.
      searchKeywordList.clear();
    }
    historyAdapter.notifyDataChanged();
  }
}
