/* Stand-in for FlycoTabLayout (com.flyco.tablayout): a row of equal tabs (title, optional icon, underline on the
 * selected one); with fragments, the selected tab's fragment is shown in the container and the others hidden. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Imitates the library's tab bar with text tabs, top icons and a short underline, and switches
 * fragments by showing one and hiding the rest.
 */
public class CommonTabLayout extends LinearLayout {

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private int mCurrentTab;
    private int mTextSelectColor = 0xFF222222;
    private int mTextUnselectColor = 0xFF888888;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabs();
    }

    /** Sets the tabs and the fragments they show in the container (fragments may be fewer than tabs). */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mFragments.clear();
        mFragments.addAll(fragments);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            if (!fragment.isAdded()) {
                transaction.add(mContainerViewId, fragment);
            }
            // Every fragment is left hidden, so none shows until setCurrentTab runs, whereas the
            // library's fragment manager shows the first one when the tabs are set.
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTabEntitys.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mTabEntitys.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setCompoundDrawablePadding((int) (4 * density));
            tab.setPadding(0, 0, 0, (int) (4 * density));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab taps reach no listener here; the library also reports them to an
                    // OnTabSelectListener.
                    setCurrentTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        mCurrentTab = 0;
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
        if (mFragmentManager != null && !mFragments.isEmpty()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == currentTab) {
                    transaction.show(mFragments.get(i));
                } else {
                    transaction.hide(mFragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            tab.setSelected(selected);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mCurrentTab);
        if (tab != null) {
            Paint paint = new Paint();
            paint.setColor(mTextSelectColor);
            float density = getResources().getDisplayMetrics().density;
            float w = Math.min(tab.getWidth(), 20 * density);
            float cx = tab.getLeft() + tab.getWidth() / 2f;
            canvas.drawRect(cx - w / 2, getHeight() - 2 * density, cx + w / 2, getHeight(), paint);
        }
    }
}
