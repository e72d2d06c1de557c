/* Stand-in for wuhenzhizao titlebar (com.wuhenzhizao.titlebar): a title bar with a left text or image button,
 * a centre title (or custom views on each side, from the layout attributes) and a right text or image button;
 * taps on the left and right actions reach the listener with the ACTION_* constants. */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_BUTTON = 2;
    private static final int TYPE_CUSTOM = 3;

    private final TextView mLeftTextView;
    private final ImageButton mLeftImageButton;
    private View mLeftCustomView;
    private final TextView mCenterTextView;
    private View mCenterCustomView;
    private final TextView mRightTextView;
    private final ImageButton mRightImageButton;
    private View mRightCustomView;

    private OnTitleBarListener mListener;
    private OnTitleBarDoubleClickListener mDoubleClickListener;
    private long mLastClickTime;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        // No status-bar strip is added here, whereas the library's fillStatusBar attribute can pad
        // the bar by the status-bar height.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);

        setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE));
        setMinimumHeight(a.getDimensionPixelSize(R.styleable.CommonTitleBar_titleBarHeight, (int) (44 * density)));

        // centre first, so that the side actions lie above a wide centre view and keep their taps
        int centerCustom = a.getResourceId(R.styleable.CommonTitleBar_centerCustomView, 0);
        // Only text and custom centres are built here; any other centerType, such as the library's
        // search box, leaves the centre empty.
        int centerType = a.getInt(R.styleable.CommonTitleBar_centerType, centerCustom != 0 ? TYPE_CUSTOM : TYPE_TEXT);
        mCenterTextView = makeText(context, a.getString(R.styleable.CommonTitleBar_centerText),
                a.getColor(R.styleable.CommonTitleBar_centerTextColor, 0xFF222222),
                a.getDimension(R.styleable.CommonTitleBar_centerTextSize, 18 * getResources().getDisplayMetrics().scaledDensity), 0);
        mCenterTextView.setSingleLine(true);
        mCenterTextView.setEllipsize(TextUtils.TruncateAt.END);
        mCenterTextView.setClickable(false);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        mCenterTextView.setVisibility(centerType == TYPE_TEXT ? VISIBLE : GONE);
        addView(mCenterTextView, centerParams);
        if (centerType == TYPE_CUSTOM && centerCustom != 0) {
            mCenterCustomView = LayoutInflater.from(context).inflate(centerCustom, this, false);
            LayoutParams customParams = new LayoutParams(mCenterCustomView.getLayoutParams());
            customParams.addRule(CENTER_IN_PARENT);
            addView(mCenterCustomView, customParams);
        }

        // left side
        String leftText = a.getString(R.styleable.CommonTitleBar_leftText);
        int leftDrawable = a.getResourceId(R.styleable.CommonTitleBar_leftDrawable, 0);
        int leftImage = a.getResourceId(R.styleable.CommonTitleBar_leftImageResource, 0);
        int leftCustom = a.getResourceId(R.styleable.CommonTitleBar_leftCustomView, 0);
        int leftType = a.getInt(R.styleable.CommonTitleBar_leftType,
                inferType(leftCustom, leftImage, !TextUtils.isEmpty(leftText) || leftDrawable != 0));
        mLeftTextView = makeText(context, leftText, a.getColor(R.styleable.CommonTitleBar_leftTextColor, 0xFF333333),
                a.getDimension(R.styleable.CommonTitleBar_leftTextSize, 16 * getResources().getDisplayMetrics().scaledDensity), pad);
        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
        mLeftTextView.setCompoundDrawablePadding((int) (4 * density));
        mLeftImageButton = makeButton(context, leftImage, pad);
        addSide(mLeftTextView, leftType == TYPE_TEXT, ALIGN_PARENT_LEFT);
        addSide(mLeftImageButton, leftType == TYPE_BUTTON, ALIGN_PARENT_LEFT);
        if (leftType == TYPE_CUSTOM && leftCustom != 0) {
            mLeftCustomView = LayoutInflater.from(context).inflate(leftCustom, this, false);
            addSide(mLeftCustomView, true, ALIGN_PARENT_LEFT);
        }

        // right side
        String rightText = a.getString(R.styleable.CommonTitleBar_rightText);
        int rightImage = a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0);
        int rightCustom = a.getResourceId(R.styleable.CommonTitleBar_rightCustomView, 0);
        int rightType = a.getInt(R.styleable.CommonTitleBar_rightType,
                inferType(rightCustom, rightImage, !TextUtils.isEmpty(rightText)));
        mRightTextView = makeText(context, rightText, a.getColor(R.styleable.CommonTitleBar_rightTextColor, 0xFF333333),
                a.getDimension(R.styleable.CommonTitleBar_rightTextSize, 16 * getResources().getDisplayMetrics().scaledDensity), pad);
        mRightImageButton = makeButton(context, rightImage, pad);
        addSide(mRightTextView, rightType == TYPE_TEXT, ALIGN_PARENT_RIGHT);
        addSide(mRightImageButton, rightType == TYPE_BUTTON, ALIGN_PARENT_RIGHT);
        if (rightType == TYPE_CUSTOM && rightCustom != 0) {
            mRightCustomView = LayoutInflater.from(context).inflate(rightCustom, this, false);
            addSide(mRightCustomView, true, ALIGN_PARENT_RIGHT);
        }

        if (a.getBoolean(R.styleable.CommonTitleBar_showBottomLine, false)) {
            View line = new View(context);
            line.setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_bottomLineColor, 0xFFDDDDDD));
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)));
            lineParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(line, lineParams);
        }
        a.recycle();

        mLeftTextView.setOnClickListener(this);
        mLeftImageButton.setOnClickListener(this);
        mRightTextView.setOnClickListener(this);
        mRightImageButton.setOnClickListener(this);
    }

    /** A bar of wrap_content height keeps its own height (its side actions fill it, not the screen). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int inferType(int custom, int image, boolean text) {
        if (custom != 0) {
            return TYPE_CUSTOM;
        }
        if (image != 0) {
            return TYPE_BUTTON;
        }
        return text ? TYPE_TEXT : TYPE_NONE;
    }

    private TextView makeText(Context context, String text, int color, float sizePx, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private ImageButton makeButton(Context context, int image, int pad) {
        ImageButton button = new ImageButton(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        if (image != 0) {
            button.setImageResource(image);
        }
        button.setPadding(pad, 0, pad, 0);
        return button;
    }

    private void addSide(View view, boolean visible, int align) {
        LayoutParams params = view.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) view.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(align);
        params.addRule(CENTER_VERTICAL);
        view.setVisibility(visible ? VISIBLE : GONE);
        addView(view, params);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftTextView) {
            // extra is always null here, whereas the library uses it to pass the search box text.
            mListener.onClicked(v, ACTION_LEFT_TEXT, null);
        } else if (v == mLeftImageButton) {
            mListener.onClicked(v, ACTION_LEFT_BUTTON, null);
        } else if (v == mRightTextView) {
            mListener.onClicked(v, ACTION_RIGHT_TEXT, null);
        } else if (v == mRightImageButton) {
            mListener.onClicked(v, ACTION_RIGHT_BUTTON, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    /**
     * Two taps on the bar within 300 ms reach the listener.
     */
    public void setDoubleClickListener(OnTitleBarDoubleClickListener listener) {
        mDoubleClickListener = listener;
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (now - mLastClickTime < 300) {
                    mLastClickTime = 0;
                    mDoubleClickListener.onClicked(v);
                } else {
                    mLastClickTime = now;
                }
            }
        });
    }

    public TextView getLeftTextView() {
        return mLeftTextView;
    }

    public ImageButton getLeftImageButton() {
        return mLeftImageButton;
    }

    public View getLeftCustomView() {
        return mLeftCustomView;
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    public View getCenterCustomView() {
        return mCenterCustomView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public ImageButton getRightImageButton() {
        return mRightImageButton;
    }

    public View getRightCustomView() {
        return mRightCustomView;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public interface OnTitleBarDoubleClickListener {
        void onClicked(View v);
    }
}
