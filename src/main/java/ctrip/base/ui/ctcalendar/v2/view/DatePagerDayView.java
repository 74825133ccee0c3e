/*
 * A LinearLayout cell that inflates a day layout with a day number, a holiday line, price,
 * description and an icon, and draws one DayModel under a CtripCalendarOptions. setDateModel
 * stores both and runs updateView, which fills the texts and then updateColor. setSelect and
 * setPriceText later change the selection or price without refilling the cell. Every member that
 * reads model or options needs setDateModel called first. Text and background colors are chosen
 * from availability, selection, grey type, dateType and the theme type in options.
 */
package ctrip.base.ui.ctcalendar.v2.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarOptions;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarV2ThemeUtil;
import ctrip.base.ui.ctcalendar.v2.model.DayConfig;
import ctrip.base.ui.ctcalendar.v2.model.DayModel;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

public class DatePagerDayView extends LinearLayout {

	private TextView mDayOfMonth;
	private TextView mHoliday;
	private TextView mDescription;
	private TextView mPrice;
	private ImageView mDayOfMonthIcon;

	private DayModel model;
	private CtripCalendarOptions options;

	/**
	 * Kept apart from model.isSelect: setSelect changes only this copy, so getSelect can differ
	 * from the model until the next setDateModel.
	 */
	private boolean isSelect;
    public static final int BLACK_COLOR = 0xff111111;
    public static final int RED_COLOR = CtripCalendarV2ThemeUtil.RED_COLOR;

	public static final int DEFAULT_GREY_COLOR = 0xff444444;
	public static final int TEXT_UN_ABLE = 0xffcccccc;

	public static final int WHITE_COLOR = Color.WHITE;
	public static final int WHITE_COLOR_TRANS = Color.WHITE;


	public DatePagerDayView(Context context) {
		this(context, null);
	}

	public DatePagerDayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DatePagerDayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30682, new Class[]{Context.class}).isSupported) {
			return;
		}
		// attachToRoot is true, so the inflated children are added to this layout and root is this
		// view itself.
		View root = LayoutInflater.from(getContext()).inflate(R.layout.calendar_month_data_day_view, this, true);
		mHoliday = (TextView) root.findViewById(R.id.mHoliday);
		mDayOfMonth = (TextView) root.findViewById(R.id.mDayOfMonth);
		mPrice = (TextView) root.findViewById(R.id.mPrice);
		mDescription = (TextView) root.findViewById(R.id.mDescription);
		mDayOfMonthIcon = (ImageView) root.findViewById(R.id.mDayOfMonthIcon);
	}

	public void setDateModel(final DayModel data, CtripCalendarOptions options) {
		if (PatchProxy.proxy(new Object[]{data, options}, this, changeQuickRedirect, false, 30683, new Class[]{DayModel.class, CtripCalendarOptions.class}).isSupported) {
			return;
		}
		model = data;
		this.options = options;
		updateView();
	}

	/**
	 * A non-empty argument wins; otherwise the DayConfig price is used, and otherwise the text is
	 * cleared. For example, "" with a config price of "¥99" shows "¥99".
	 */
	public void setPriceText(String  price) {
		if (PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 30686, new Class[]{String.class}).isSupported) {
			return;
		}
		if (mPrice != null) {
			if (StringUtil.isNotEmpty(price)) {
				mPrice.setText(price);
			} else {
				if (model.dayConfig != null && !TextUtils.isEmpty(model.dayConfig.getPrice())) {
					mPrice.setText(model.dayConfig.getPrice());
				} else {
					mPrice.setText("");
				}
			}
		}
	}

	private void updateView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30684, new Class[0]).isSupported) {
			return;
		}
		// Reloads the flag from the model, discarding any earlier setSelect call.
		isSelect = model.isSelect;
		if (model.isEmpty) {
			// INVISIBLE keeps the cell's space so the grid stays aligned; texts and colors from a
			// previous model are not cleared.
			setVisibility(View.INVISIBLE);
		} else {
			setVisibility(View.VISIBLE);
			boolean isToday = isShowToday();
			boolean isShowIcon = dateIsShowIcon();
			mDayOfMonth.setText("" + model.calendar.get(Calendar.DAY_OF_MONTH));

            if (isShowIcon) {
                mDayOfMonthIcon.setVisibility(View.VISIBLE);
            } else {
                mDayOfMonthIcon.setVisibility(View.GONE);
            }


			// Later rules override earlier ones: the left label applies to a start day, then the
			// right label to an end day, then the same-day label when both flags are set. For
			// example, a day that is both start and end, with only a left label configured, keeps
			// the left label.
			String holidayStr = null;
            //自定义文案优先
            if (model.isStartDay && StringUtil.isNotEmpty(options.getLeftSelectedLabel())) {
                holidayStr = options.getLeftSelectedLabel();
            }
            if (model.isEndDay && StringUtil.isNotEmpty(options.getRightSelectedLabel())) {
                holidayStr = options.getRightSelectedLabel();
            }


            if (model.isStartDay && model.isEndDay && StringUtil.isNotEmpty(options.getSomeSelectedLabel())) {
                holidayStr = options.getSomeSelectedLabel();
            }

            // The fallbacks apply only when no selection label was set: holiday name first, then
            // "班" or "休" for dateType 1 or 2 when the vacation option is on, and "今天" only if
            // still nothing.
            if (StringUtil.isEmpty(holidayStr)) {
                if (StringUtil.isNotEmpty(model.holiday)) {
                    holidayStr = model.holiday;
                } else if (options.isShowVacationIcon() && model.dateType == 1) {
                    holidayStr = "班";
                } else if (options.isShowVacationIcon() && model.dateType == 2) {
                    holidayStr = "休";
                }
                if (holidayStr == null && isToday) {
                    holidayStr = "今天";
                }
            }

			mHoliday.setText(holidayStr == null ? "" : holidayStr);

            // The description text is still set below even when the line is hidden.
            if (options.isFourLines()) {
                mDescription.setVisibility(View.VISIBLE);
            } else {
                mDescription.setVisibility(View.GONE);
            }
			// Resets the price from DayConfig, replacing any text set earlier through
			// setPriceText.
			if (model.dayConfig != null) {
				if (TextUtils.isEmpty(model.dayConfig.getLabel())) {
					mDescription.setText("");
				} else {
					mDescription.setText(model.dayConfig.getLabel());
				}
				if (TextUtils.isEmpty(model.dayConfig.getPrice())) {
					mPrice.setText("");
				} else {
					mPrice.setText(model.dayConfig.getPrice());
				}
			} else {
				mDescription.setText("");
				mPrice.setText("");
			}
			// 颜色设定
			updateColor(isSelect);
		}
	}

	/**
	 * 更新选中/非选中颜色
	 */
	private void updateColor() {
		// Uses the stored isSelect, which setSelect may have changed since updateView.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30690, new Class[0]).isSupported) {
			return;
		}
		updateColor(isSelect);
	}

	/**
	 * 更新颜色，selected 优先于 isSelectLight：选中时给选中背景和白色文字，否则 isSelectLight 时给浅色背景
	 */
	private void updateColor(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30691, new Class[]{boolean.class}).isSupported) {
            return;
        }
        // Copied into a local so the option below can clear it without touching the model.
        boolean isSelectLight = model.isSelectLight;

        // With this option, every cell is drawn in its unselected look, whatever its flags say.
        if (options.isUnChangeSelectedState()) {
            // 日历不更改日期选择状态
            selected = false;
            isSelectLight = false;
        }

        boolean isAble = dateIsAble();
		boolean isShowIcon = dateIsShowIcon();
		boolean isMute = isGreyEnable();
        //日期颜色
        int blackColor = BLACK_COLOR;
        // A disabled day always gets TEXT_UN_ABLE, even when selected. Otherwise selected means
        // white, the grey type means TEXT_UN_ABLE, dateType 2 means red and anything else black.
        if (isAble) {
            if (selected) {
                blackColor = WHITE_COLOR;
            } else {
                if (!isMute) {
                    blackColor = model.dateType == 2 ? RED_COLOR : BLACK_COLOR;
                } else {
                    blackColor = TEXT_UN_ABLE;
                }
            }
        } else {
            blackColor = TEXT_UN_ABLE;
        }
        mDayOfMonth.setTextColor(blackColor);


        //班休标签
        blackColor = BLACK_COLOR;
        // The holiday line follows exactly the same rules as the day number.
        if (isAble) {
            if (selected) {
                blackColor = WHITE_COLOR;
            } else {
                if (!isMute) {
                    blackColor = model.dateType == 2 ? RED_COLOR : BLACK_COLOR;
                } else {
                    blackColor = TEXT_UN_ABLE;
                }
            }
        } else {
            blackColor = TEXT_UN_ABLE;
        }
        mHoliday.setTextColor(blackColor);

		//价格颜色
		blackColor = DEFAULT_GREY_COLOR;
		// Like the day number, except that an unmuted unselected day uses DayConfig's priceColor
		// when it is non-zero, and black otherwise.
		if (isAble) {
            if (selected) {
                blackColor = WHITE_COLOR;
            } else {
                if (!isMute) {
                    if (model.dayConfig != null && model.dayConfig.getPriceColor() != 0) {
                        blackColor = model.dayConfig.getPriceColor();
                    } else {
                        blackColor = BLACK_COLOR;
                    }
                } else {
                    blackColor = TEXT_UN_ABLE;
                }
            }
        } else {
            blackColor = TEXT_UN_ABLE;
        }
        mPrice.setTextColor(blackColor);

        //文案颜色
        blackColor = DEFAULT_GREY_COLOR;
        // The grey type is not consulted here: an available unselected day uses labelColor when
        // non-zero, else DEFAULT_GREY_COLOR.
        if (isAble) {
			if (selected) {
				blackColor = WHITE_COLOR;
			} else {
                if (model.dayConfig != null && model.dayConfig.getLabelColor() != 0) {
                    blackColor = model.dayConfig.getLabelColor();
                } else {
                    blackColor = DEFAULT_GREY_COLOR;
                }
			}
		} else {
		 	blackColor = TEXT_UN_ABLE;
		}
		mDescription.setTextColor(blackColor);

        //背景
        if (isAble) {
            if (selected) {
                setBackground(CtripCalendarV2ThemeUtil.getThemeColorSelectedDrawableByType(options.getThemeColorType()));
            } else if (isSelectLight) {
                setBackgroundColor(CtripCalendarV2ThemeUtil.getThemeColorLightSelectedBgByType(options.getThemeColorType()));
            } else {
                setBackground(null);
            }
        } else {
            setBackground(null);
        }

        //icon方案
        if (isShowIcon) {
            if (selected) {
                mDayOfMonthIcon.setImageResource(CtripCalendarV2ThemeUtil.getIconResIdArrayByType(options.getThemeColorType())[0]);
            } else {
                mDayOfMonthIcon.setImageResource(CtripCalendarV2ThemeUtil.getIconResIdArrayByType(options.getThemeColorType())[1]);
            }
        } else {
            mDayOfMonthIcon.setImageDrawable(null);
        }
    }

	private boolean isShowToday() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30688, new Class[0]);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
		// True only when the options enable "today" and the cell's date is the same day as the
		// options' current calendar.
		return options.isShowToday()
				&& CtripCalendarUtil.calendarsIsSameDay(model.calendar, options.getCurrentCalendar());
	}

	private boolean dateIsShowIcon() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30687, new Class[0]);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
		// Any icon type other than SHOW_CELL_ICON, including the default 0, hides the icon.
		if (model.dayConfig != null && model.dayConfig.getInfoIconType() == DayConfig.SHOW_CELL_ICON) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isGreyEnable() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30689, new Class[0]);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
		// True only for DAY_GREY_COLOR_TYPE; a null DayConfig counts as the default color.
		if (model.dayConfig != null && model.dayConfig.getDayDefaultColorType() == DayConfig.DAY_GREY_COLOR_TYPE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 日期是否可用
	 */
	private boolean dateIsAble() {
		// Reads the model directly, with no patch hook, unlike the other helpers.
		return model.isAble;
	}

	/**
	 * 获取当前格子内日历
	 */
	public Calendar getCalendar() {
		// Null for a model built by getEmptyModel, since that leaves calendar unset.
		return model.calendar;
	}

	/**
	 * 获取当前格子内选择状态
	 */
	public boolean getSelect() {
		return isSelect;
	}

	/**
	 * 设置是否选择
	 */
	public void setSelect(boolean isSelect) {
		// Deselecting restores the DayConfig price, or clears it, so a price set through
		// setPriceText disappears. Selecting leaves the price text as it is. Colors are redrawn
		// either way, but model.isSelect is not changed.
		if (PatchProxy.proxy(new Object[]{new Byte(isSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30685, new Class[]{boolean.class}).isSupported) {
			return;
		}
		this.isSelect = isSelect;
		if (!isSelect) {
			if (model.dayConfig != null && !TextUtils.isEmpty(model.dayConfig.getPrice())) {
				mPrice.setText(model.dayConfig.getPrice());
			} else {
				mPrice.setText("");
			}
		}

		updateColor();
	}

    /**
     * Returns the same object passed to setDateModel, not a copy.
     */
    public DayModel getDayModel() {
        return model;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
