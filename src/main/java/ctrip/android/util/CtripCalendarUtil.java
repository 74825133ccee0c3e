/*
 * Calendar helpers that compare two Calendars by calendar day, count the days or months between
 * them, clear the time of day, and build a compact digit string of year and month, with or without
 * the day. Each method first passes its arguments to PatchProxy.proxy with its own numeric id.
 * When the returned result reports isSupported, the method returns that result and skips its body.
 * Otherwise the body runs between AppMethodBeat.i and AppMethodBeat.o calls that share one id, and
 * every return path makes the matching o call.
 */
package ctrip.android.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CtripCalendarUtil {

	/**
	 * Redirect handle passed to every PatchProxy.proxy call in this class; nothing in the class
	 * assigns it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	static {
		// This block and the one after the format constants share id 10763, so the trace covers
		// the construction of the formats between them.
		AppMethodBeat.i(10763);
	}

	/**
	 * Shared format instances: yyyyMMdd yields eight digits with zero-padded month and day, and
	 * the patterns below put the literal characters 年, 月 and 日 after the year, month and day.
	 */
	public final static SimpleDateFormat YYYYMMDD_DATE_FORMATE_1 = new SimpleDateFormat("yyyyMMdd");
	public final static SimpleDateFormat YYYYMMDD_DATE_FORMATE = new SimpleDateFormat("yyyy年MM月dd日");
	public final static SimpleDateFormat YYYYMM_DATE_FORMATE = new SimpleDateFormat("yyyy年MM月");
	public final static SimpleDateFormat YYYYMM_DATE_FORMATE_2 = new SimpleDateFormat("yyyyMM");
	public final static SimpleDateFormat MM_DATE_FORMATE = new SimpleDateFormat("MM月");

	static {
		AppMethodBeat.o(10763);
	}

	/**
	 * True when both are non-null and match on YEAR and DAY_OF_YEAR, so the time of day is
	 * ignored; each field is read in that Calendar's own time zone. A null argument gives false.
	 */
	public static boolean calendarsIsSameDay(Calendar c1,Calendar c2){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c1,c2}, null, changeQuickRedirect, true, 27675, new Class[]{Calendar.class,Calendar.class});
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		AppMethodBeat.i(10758);
		if(c1!= null && c2!= null){
			if(c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && 
					c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)){
			   AppMethodBeat.o(10758);
		       return true;
		  }
		}
		AppMethodBeat.o(10758);
		return false;
	}
	/**
	 * Compares the years first and only compares DAY_OF_YEAR within the same year, so a later year
	 * wins even with a smaller day number. Equal days and null arguments give false.
	 */
	public static boolean dayBeforeOtherByDay(Calendar c1,Calendar c2){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c1,c2}, null, changeQuickRedirect, true, 27676, new Class[]{Calendar.class,Calendar.class});
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		AppMethodBeat.i(10759);
		if(c1!=null && c2!=null){
			if(c1.get(Calendar.YEAR)<c2.get(Calendar.YEAR)){
				AppMethodBeat.o(10759);
				return true;
			}else if(c2.get(Calendar.YEAR)<c1.get(Calendar.YEAR)){
				AppMethodBeat.o(10759);
				return false;
			}else{
				AppMethodBeat.o(10759);
				return c1.get(Calendar.DAY_OF_YEAR)<c2.get(Calendar.DAY_OF_YEAR);
			}
		}
		AppMethodBeat.o(10759);
		return false;
	}

	/**
	 * Rebuilds each date at midnight in a fresh default-zone Calendar, then divides the
	 * millisecond gap by one day. A start on the 5th and an end on the 3rd of the same month gives
	 * -2. Neither argument is null-checked, so a null argument throws NullPointerException.
	 */
	public static int getCalendarDayMinus(Calendar startTime, Calendar endTime){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{startTime,endTime}, null, changeQuickRedirect, true, 27674, new Class[]{Calendar.class,Calendar.class});
		if (result.isSupported) {
			return (Integer) result.result;
		}
		AppMethodBeat.i(10757);
		Calendar cal = Calendar.getInstance();
		// The milliseconds field is reset here as well, so both instances hold exact midnights.
		cal.set(startTime.get(Calendar.YEAR),startTime.get(Calendar.MONTH),startTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Calendar cal2 = Calendar.getInstance();
		cal2.set(endTime.get(Calendar.YEAR),endTime.get(Calendar.MONTH),endTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		cal2.set(Calendar.MILLISECOND, 0);
		final long time1 = cal.getTimeInMillis();                 
		final long time2 = cal2.getTimeInMillis();    
		// 1000*3600*24 is 86,400,000, which fits in an int; the subtraction is done in long before
		// the quotient is cast back.
		int between_days=(int)((time2-time1)/(1000*3600*24));                 
		AppMethodBeat.o(10757);
		return between_days; 		
	}
	/**
	 * Month gap ignoring days: 12 times the year gap plus the month gap, made absolute. For c1 in
	 * November (MONTH 10) and c2 in February (MONTH 1) of the next year, 12*1 + (1-10) gives 3,
	 * and swapping the arguments also gives 3. A null argument gives 0.
	 */
	public static int getCalendarMonthMinus(Calendar c1, Calendar c2){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c1,c2}, null, changeQuickRedirect, true, 27673, new Class[]{Calendar.class,Calendar.class});
		if (result.isSupported) {
			return (Integer) result.result;
		}
		AppMethodBeat.i(10756);
		int monthMinus = 0;
		if(c1!=null && c2!=null){
			int monthInterval = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
			monthMinus = Math.abs(12*( c2.get(Calendar.YEAR) -  c1.get(Calendar.YEAR)) + monthInterval);
		}
		AppMethodBeat.o(10756);
		return monthMinus;
	}

	/**
	 * Clears hour, minute, second and millisecond on the given instance in place and leaves the
	 * date fields untouched; a null argument is ignored.
	 */
	public static void setCalendarTimtTo0(Calendar tempCalendar) {
		if (PatchProxy.proxy(new Object[]{tempCalendar}, null, changeQuickRedirect, true, 27672, new Class[]{Calendar.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(10755);
		if(tempCalendar!=null){
			tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
			tempCalendar.set(Calendar.MILLISECOND, 0);
			tempCalendar.set(Calendar.MINUTE, 0);
			tempCalendar.set(Calendar.SECOND,0);
		}
		AppMethodBeat.o(10755);
	}


	/**
	 * MONTH is zero-based, hence the +1, so month index 0 becomes 01 and day 7 becomes 07. A null
	 * Calendar gives an empty string.
	 */
	public static String calendar2yyyyMMdd(Calendar c){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 27677, new Class[]{Calendar.class});
		if (result.isSupported) {
			return (String) result.result;
		}
		AppMethodBeat.i(10760);
		if(c == null) {
			AppMethodBeat.o(10760);
			return "";
		}
		// The leading int meets a String from tranInt, so + concatenates rather than adds.
		String s = c.get(Calendar.YEAR) + tranInt(c.get(Calendar.MONTH)+ 1) + tranInt(c.get(Calendar.DAY_OF_MONTH));
		AppMethodBeat.o(10760);
		return s;

	}

	/**
	 * Same as calendar2yyyyMMdd without the day; null gives an empty string.
	 */
	public static String calendar2yyyyMM(Calendar c){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 27678, new Class[]{Calendar.class});
		if (result.isSupported) {
			return (String) result.result;
		}
		AppMethodBeat.i(10761);
		if(c == null) {
			AppMethodBeat.o(10761);
			return "";
		}
		String s = c.get(Calendar.YEAR) + tranInt(c.get(Calendar.MONTH)+ 1) ;
		AppMethodBeat.o(10761);
		return s;

	}

	/**
	 * Pads values below 10 with one zero, so 3 becomes 03 while 12 stays 12.
	 */
	private static String tranInt(int value){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 27679, new Class[]{Integer.TYPE});
		if (result.isSupported) {
			return (String) result.result;
		}
		AppMethodBeat.i(10762);
		String s = value>=10? value + "" : "0" + value;
		AppMethodBeat.o(10762);
		return s;
	}

}
