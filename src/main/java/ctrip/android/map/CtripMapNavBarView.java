package ctrip.android.map;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The map's title bar: a back button, a title message and, for routes, a choice between driving
 * and walking with the time of each. From CRN, clicks are handed to the RN listeners.
 */
public class CtripMapNavBarView extends LinearLayout {

    /**
     * Handed the tapped type's mName, for example "driving", when a choice is tapped from CRN.
     */
    public interface OnRNNavBarTypeSelectListener {
        void navBarTypeSelect(CtripMapNavBarView navBarView, String type);
    }

    /**
     * Used in place of the back click listener when the bar is from CRN.
     */
    public interface OnRNBackBtnClickListener {
        void onClick(CtripMapNavBarView navBarView);
    }

    private final TextView mBackView;
    private final TextView mTitleView;
    private final LinearLayout mChoiceLayout;
    private final TextView mDrivingView;
    private final TextView mWalkingView;
    private boolean mFromCRN;
    /**
     * Set by the first non-null setSelectRouterType and never cleared.
     */
    private boolean mInitTypeDone;
    /**
     * DRIVING until a type is chosen; the constructor colours the choices to match.
     */
    private CtripMapRouterModel.RouterType mSelectRouterType = CtripMapRouterModel.RouterType.DRIVING;
    private OnRNNavBarTypeSelectListener mRNNavBarSelectListener;
    private OnRNBackBtnClickListener mRNBackBtnClickListener;
    private View.OnClickListener mBackClickListener;

    public CtripMapNavBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        titleRow.setPadding(padding, padding, padding, padding);
        mBackView = new TextView(context);
        mBackView.setText("<");
        mBackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mBackView.setPadding(0, 0, padding, 0);
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From CRN with an RN listener, only the RN listener hears the tap. Otherwise the
                // plain back listener does, and with neither set the tap does nothing.
                if (mFromCRN && mRNBackBtnClickListener != null) {
                    mRNBackBtnClickListener.onClick(CtripMapNavBarView.this);
                } else if (mBackClickListener != null) {
                    mBackClickListener.onClick(v);
                }
            }
        });
        titleRow.addView(mBackView);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(0xFF333333);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        titleRow.addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mChoiceLayout = new LinearLayout(context);
        mChoiceLayout.setOrientation(HORIZONTAL);
        mChoiceLayout.setPadding(padding, 0, padding, padding);
        // Driving is added before walking, so it sits on the leading side of the row.
        mDrivingView = addChoice(CtripMapRouterModel.RouterType.DRIVING);
        mWalkingView = addChoice(CtripMapRouterModel.RouterType.WALKING);
        addView(mChoiceLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs after both choices exist, since it reads and writes both views. It also fills in
        // the bare type texts.
        updateChoiceState();
    }

    private TextView addChoice(final CtripMapRouterModel.RouterType type) {
        TextView choice = new TextView(getContext());
        choice.setGravity(Gravity.CENTER);
        choice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        choice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes on every tap, from CRN or not; only the RN call depends on
                // mFromCRN.
                setSelectRouterType(type);
                if (mFromCRN && mRNNavBarSelectListener != null) {
                    mRNNavBarSelectListener.navBarTypeSelect(CtripMapNavBarView.this, type.mName);
                }
            }
        });
        // Width 0 with weight 1 makes the visible choices share the row equally. A GONE choice
        // gives its space to the other.
        mChoiceLayout.addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return choice;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setFromCRN(boolean fromCRN) {
        mFromCRN = fromCRN;
    }

    public void setRNBackBtnClickListener(OnRNBackBtnClickListener listener) {
        mRNBackBtnClickListener = listener;
    }

    public void setRNNavBarSelectListener(OnRNNavBarTypeSelectListener listener) {
        mRNNavBarSelectListener = listener;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        mBackClickListener = listener;
    }

    public void showNavBarMessage(String message) {
        mTitleView.setText(message);
    }

    public void hideNavBarChoice() {
        mChoiceLayout.setVisibility(GONE);
    }

    /** Shows the route choice; the given types (all when null) are the ones offered. */
    public void showNavBarChoices(List<CtripMapRouterModel.RouterType> routerTypes) {
        mChoiceLayout.setVisibility(VISIBLE);
        // A non-null list without DRIVING hides it. An empty list hides both choices while the row
        // itself stays visible.
        mDrivingView.setVisibility(routerTypes == null || routerTypes.contains(CtripMapRouterModel.RouterType.DRIVING) ? VISIBLE : GONE);
        mWalkingView.setVisibility(routerTypes == null || routerTypes.contains(CtripMapRouterModel.RouterType.WALKING) ? VISIBLE : GONE);
    }

    /** True once an initial route type has been set. */
    public boolean isInitTypeDone() {
        return mInitTypeDone;
    }

    public void setSelectRouterType(CtripMapRouterModel.RouterType routerType) {
        // null is ignored: the current type stays and mInitTypeDone is not set.
        if (routerType == null) {
            return;
        }
        mSelectRouterType = routerType;
        mInitTypeDone = true;
        updateChoiceState();
    }

    public CtripMapRouterModel.RouterType getSelectRouterType() {
        return mSelectRouterType;
    }

    /** The time texts of the choices; null shows the type alone. */
    public void setNavBarChoiceText(String drivingTimeText, String walkingTimeText) {
        mDrivingView.setText(choiceText("驾车", drivingTimeText));
        mWalkingView.setText(choiceText("步行", walkingTimeText));
    }

    private static String choiceText(String type, String time) {
        // Empty and null both give the bare type. For example ("驾车", "25 min") gives "驾车 25 min".
        return TextUtils.isEmpty(time) ? type : type + " " + time;
    }

    private void updateChoiceState() {
        // Fills in the bare texts only while the driving text is empty, so time texts already set
        // are not overwritten.
        if (TextUtils.isEmpty(mDrivingView.getText())) {
            setNavBarChoiceText(null, null);
        }
        // The selected choice gets 0xFF0086F6, the same colour CBaiduMapView uses for routes; the
        // other gets grey.
        mDrivingView.setTextColor(mSelectRouterType == CtripMapRouterModel.RouterType.DRIVING ? 0xFF0086F6 : 0xFF666666);
        mWalkingView.setTextColor(mSelectRouterType == CtripMapRouterModel.RouterType.WALKING ? 0xFF0086F6 : 0xFF666666);
    }
}
