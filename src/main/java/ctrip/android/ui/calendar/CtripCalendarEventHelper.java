/*
 * Adds and removes events in the device calendar through its content provider and reports each
 * outcome as a JSON object with "result" and "message". The static block picks the provider URIs
 * once, by SDK level. addEvent and removeEvent both start by looking up a calendar id and checking
 * their arguments, then return FAILED with a message at the first check that fails. Both build
 * their result through getJSONObjectResult.
 */
package ctrip.android.ui.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.LogUtil;

import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 日历事件帮助类
 */
public class CtripCalendarEventHelper
{

	/**
	 * Result codes placed in the "result" field of every JSON object returned here.
	 */
	static public class CalendarEventResult
	{
		public static final int FAILED = 0;
		public static final int SUCCESS = 1;
	}

	public static ChangeQuickRedirect changeQuickRedirect;

	private static String CalendarURL = "";
	private static String CalendarEventURL = "";
	private static String CalendarReminderURL = "";

	private Context context;

	/**
	 * Build.VERSION.SDK is parsed as a string. Level 8 and above use the com.android.calendar
	 * authority; older levels use the bare calendar authority.
	 */
	static
	{
		int version = Integer.parseInt(Build.VERSION.SDK);
		if (version >= 8)
		{
			CalendarURL = "content://com.android.calendar/calendars";
			CalendarEventURL = "content://com.android.calendar/events";
			CalendarReminderURL = "content://com.android.calendar/reminders";
		}
		else
		{
			CalendarURL = "content://calendar/calendars";
			CalendarEventURL = "content://calendar/events";
			CalendarReminderURL = "content://calendar/reminders";
		}
	}

	public CtripCalendarEventHelper(Context context)
	{
		this.context = context;
	}

	/**
	 * Uses the _id of the first row the calendars query returns, in provider order; an empty
	 * string means no cursor or no calendars.
	 */
	private String getCalendarId()
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29482, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		String calId = "";
		Cursor userCursor = context.getContentResolver()
			.query(Uri.parse(CalendarURL), null, null, null, null);
		if (userCursor != null && userCursor.getCount() > 0)
		{
			userCursor.moveToFirst();
			calId = userCursor.getString(userCursor.getColumnIndex("_id"));
		}
		return calId;
	}

	/**
	 * The checks run in order (calendar, title, start, end), and the first failure sets the
	 * message. Only values of zero or below count as a missing time, and the end is not compared
	 * with the start. Times are stored with the device's default time zone ID.
	 */
	public JSONObject addEvent(String title, String description, String place, long startMillis, long endMillis, boolean hasAlarm, int minutes)
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, description, place, new Long(startMillis), new Long(endMillis), new Byte(hasAlarm ? (byte) 1 : (byte) 0), new Integer(minutes)}, this, changeQuickRedirect, false, 29480, new Class[]{String.class, String.class, String.class, long.class, long.class, Boolean.TYPE, Integer.TYPE}, JSONObject.class);
		if (proxyResult.isSupported) {
			return (JSONObject) proxyResult.result;
		}

		String calId = getCalendarId();
		if (TextUtils.isEmpty(calId))
		{
			return getJSONObjectResult(CalendarEventResult.FAILED, "No account!");
		}
		if (TextUtils.isEmpty(title))
		{
			return getJSONObjectResult(CalendarEventResult.FAILED, "Title required!");
		}
		if (startMillis <= 0)
		{
			return getJSONObjectResult(CalendarEventResult.FAILED, "Start required!");
		}
		if (endMillis <= 0)
		{
			return getJSONObjectResult(CalendarEventResult.FAILED, "End required!");
		}

		ContentValues eventValues = new ContentValues();
		eventValues.put("calendar_id", calId);
		eventValues.put("title", title);
		eventValues.put("description", description);
		eventValues.put("eventLocation", place);
		eventValues.put("eventTimezone", TimeZone.getDefault().getID());
		eventValues.put("dtstart", startMillis);
		eventValues.put("dtend", endMillis);
		eventValues.put("hasAlarm", hasAlarm ? 1 : 0);

		Uri eventUri = context.getContentResolver()
			.insert(Uri.parse(CalendarEventURL), eventValues);
		if (eventUri != null)
		{
			// minutes 为 -1 时不添加提醒
			if (minutes != -1)
			{
				long eventId = ContentUris.parseId(eventUri);
				ContentValues reminderValues = new ContentValues();
				reminderValues.put("event_id", eventId);
				reminderValues.put("minutes", minutes);
				reminderValues.put("method", 1);
				Uri reminderUri = context.getContentResolver()
					.insert(Uri.parse(CalendarReminderURL), reminderValues);
				if (reminderUri == null)
				{
					return getJSONObjectResult(CalendarEventResult.FAILED, "");
				}
			}
		}
		else
		{
			return getJSONObjectResult(CalendarEventResult.FAILED, "");
		}

		return getJSONObjectResult(CalendarEventResult.SUCCESS, "");
	}

	/**
	 * An exception from put is only logged, so the caller may get an object missing one or both
	 * fields.
	 */
	public JSONObject getJSONObjectResult(int result, String msg)
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(result), msg}, this, changeQuickRedirect, false, 29483, new Class[]{Integer.TYPE, String.class}, JSONObject.class);
		if (proxyResult.isSupported) {
			return (JSONObject) proxyResult.result;
		}

		JSONObject ret = new JSONObject();
		try
		{
			ret.put("result", result);
			ret.put("message", msg);
		}
		catch (Exception e)
		{
			LogUtil.e("CtripCalendarEventHelper", "getJSONObjectResult", e);
		}
		return ret;
	}

	/**
	 * Makes the same calendar and argument checks as addEvent, though the calendar id plays no
	 * part in the match. The query spans every event in every calendar.
	 */
	public JSONObject removeEvent(String title, long startMillis, long endMillis)
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, new Long(startMillis), new Long(endMillis)}, this, changeQuickRedirect, false, 29481, new Class[]{String.class, long.class, long.class}, JSONObject.class);
		if (proxyResult.isSupported) {
			return (JSONObject) proxyResult.result;
		}

		String calId = getCalendarId();
		if (TextUtils.isEmpty(calId))
		{
			return getJSONObjectResult(CalendarEventResult.FAILED, "No account!");
		}
		if (TextUtils.isEmpty(title))
		{
			return getJSONObjectResult(CalendarEventResult.FAILED, "Title required!");
		}
		if (startMillis <= 0)
		{
			return getJSONObjectResult(CalendarEventResult.FAILED, "Start required!");
		}
		if (endMillis <= 0)
		{
			return getJSONObjectResult(CalendarEventResult.FAILED, "End required!");
		}

		Cursor userevents = context.getContentResolver()
			.query(Uri.parse(CalendarEventURL), null, null, null, null);
		try
		{
			if (userevents != null && userevents.getCount() > 0)
			{
				userevents.moveToFirst();
				while (!userevents.isAfterLast())
				{
					String eventTitle = userevents.getString(userevents.getColumnIndex("title"));
					long eventStart = userevents.getLong(userevents.getColumnIndex("dtstart"));
					long eventEnd = userevents.getLong(userevents.getColumnIndex("dtend"));
					// Matches title, dtstart and dtend exactly, so every duplicate is removed; for
					// example, two events titled "Flight" from 1000 to 2000 are both deleted. A
					// delete result of -1 stops the scan.
					if (!TextUtils.isEmpty(title) && title.equals(eventTitle) && eventStart == startMillis && eventEnd == endMillis)
					{
						int id = userevents.getInt(userevents.getColumnIndex("_id"));
						Uri uri = ContentUris.withAppendedId(Uri.parse(CalendarEventURL), id);
						int effectRow = context.getContentResolver()
							.delete(uri, null, null);
						if (effectRow == -1)
						{
							break;
						}
					}
					userevents.moveToNext();
				}
			}
		}
		finally
		{
			try
			{
				if (userevents != null)
				{
					userevents.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		// SUCCESS is returned even when no event matched.
		return getJSONObjectResult(CalendarEventResult.SUCCESS, "");
	}
}
