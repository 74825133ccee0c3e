/*
 * Adds, updates, removes and looks up events in the Android calendar content provider, and reports
 * each outcome as a JSONObject. Each public event operation reads the first calendar's id, checks
 * title and times, then writes through the ContentResolver. Reads go through the queryResolver
 * wrapper instead. Every JSON result comes from buildResult, which also sends the input map and
 * the result to logResult as a metric. The provider URIs are static strings set once by SDK level.
 * Most methods first offer the call to PatchProxy, and those that use AppMethodBeat call .o on
 * each return path.
 */
package ctrip.base.ui.ctcalendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * @description 日历帮助类
 */
public class CtripCalendarEventHelper {
    /**
     * Passed to PatchProxy.proxy at the top of most methods; a result with isSupported set
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only to obtain the ContentResolver for each query, insert, update and delete.
     */
    private Context context;
    /**
     * These strings go into the errorCode field of a result; the number in parentheses is part of
     * the value, not a separate field.
     */
    public static final String ERROR_UNAUTHORIZED_201 = "(-201)未授权";       // Unauthorized
    public static final String ERROR_UNAUTHORIZED_202 = "(-202)未授权";       // Unauthorized
    public static final String ERROR_PARAM_INVALID = "(-203)参数错误";        // Incorrect parameter
    public static final String ERROR_SYSTEM_FAILED = "(-204)系统接口返回失败"; // Unsuccessful system   interface

    /**
     * The int codes written to the result field; buildResult compares against SUCCESS to derive
     * error_code and the default isSuccess.
     */
    public static class CalendarEventResult {
        public static final int SUCCESS = 1;
        public static final int FAILURE = 0;
    }
    static {
        AppMethodBeat.i(25563);
        calendarsUri = "";
        eventsUri = "";
        remindersUri = "";
        // Build.VERSION.SDK is a string and is parsed here; level 8 and above use the
        // com.android.calendar authority, lower levels use the older calendar authority.
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            calendarsUri = "content://com.android.calendar/calendars";
            eventsUri = "content://com.android.calendar/events";
            remindersUri = "content://com.android.calendar/reminders";
        } else {
            calendarsUri = "content://calendar/calendars";
            eventsUri = "content://calendar/events";
            remindersUri = "content://calendar/reminders";
        }
        AppMethodBeat.o(25563);
    }

    public CtripCalendarEventHelper(Context context) {
        this.context = context;
    }

    /**
     * to query the id of system calendar
     */
    private String getCalendarId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28983, new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        AppMethodBeat.i(25526);
        // Stays empty when the cursor is null, has no rows, or the query throws; every caller
        // treats empty as no calendar account.
        String calendarId = "";
        Cursor cursor = null;
        try {
            cursor =
            	CtripCalendarEventHelper$_boostWeave.queryResolver(context.getContentResolver(), Uri.parse(calendarsUri), null,
                    null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                // Only the first row is read and no sort order is given, so the id is whichever
                // calendar the provider returns first.
                cursor.moveToFirst();
                calendarId = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(25526);
        }
        return calendarId;
    }

    /**
     * to query the id of system calendar event
     */
    private String queryEventId(long start, long end) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(start), new Long(end)}, this, changeQuickRedirect, false, 28982, new Class[]{long.class, long.class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        AppMethodBeat.i(25523);
        StringBuffer selection = new StringBuffer();
        List<String> selectionList = new ArrayList<>();
        String eventId = "";
        // Non-positive bounds return an empty id before any provider query is made.
        if (start <= 0 || end <= 0) {
            AppMethodBeat.o(25523);
            return eventId;
        }
        String calendarId = getCalendarId();
        if (TextUtils.isEmpty(calendarId)) {
            AppMethodBeat.o(25523);
            return "";
        }
        // The selection matches events in the first calendar that lie wholly inside the window;
        // for example, start=1000 and end=5000 match an event from 2000 to 3000 but not one from
        // 500 to 3000.
        selection.append(CalendarContract.Events.CALENDAR_ID + " =? ");
        selectionList.add(calendarId + "");
        selection.append(" AND " + CalendarContract.Events.DTSTART + " >=? ");
        selectionList.add(start + "");
        selection.append(" AND " + CalendarContract.Events.DTEND + " <=? ");
        selectionList.add(end + "");

        Cursor cursor = null;
        try {
            cursor =
            	CtripCalendarEventHelper$_boostWeave.queryResolver(context.getContentResolver(), Uri.parse(eventsUri),
                    new String[]{CalendarContract.Events._ID}, selection.length() == 0 ? null :
                            selection.toString(),
                    selectionList.size() == 0 ? null : selectionList.toArray(new String[0]), null);

            if (cursor != null && cursor.getCount() > 0) {
                // When several events match, only the first row's _ID is returned.
                cursor.moveToFirst();
                eventId = cursor.getString(cursor.getColumnIndex(CalendarContract.Events._ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(25523);
        }
        return eventId;
    }

    /**
     * to diagnostic api result
     */
    private void logResult(Map<String, String> params, JSONObject result) {
        if (PatchProxy.proxy(new Object[]{params, result}, this, changeQuickRedirect, false, 28992, new Class[]{Map.class, JSONObject.class}, Void.TYPE).isSupported)
            return;
        AppMethodBeat.i(25560);
        // Params and result are flattened to strings, and a null one is left out, so the metric
        // carries at most two entries with a value of 1.0.
        Map data = new HashMap<>();
        if (null != params) {
            data.put("params", params.toString());
        }
        if (null != result) {
            data.put("result", result.toString());
        }
        UBTLogUtil.logMetric("o_bbz_calendar_event_result", 1.0d, data);
        AppMethodBeat.o(25560);
    }

    /**
     * to add event to calendar
     */
    public JSONObject addEvent(String title, String description, String location, long start, long end, boolean hasAlarm,
                               int remindMinutes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, description, location, new Long(start), new Long(end), new Byte(hasAlarm ? (byte) 1 : (byte) 0), new Integer(remindMinutes)}, this, changeQuickRedirect, false, 28979, new Class[]{String.class, String.class, String.class, long.class, long.class, boolean.class, Integer.TYPE}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25510);
        // The calendar id is read before validation, so a missing account is reported ahead of any
        // parameter error.
        String calendarId = getCalendarId();

        // Every input is recorded as a string and passed to both error and success results, so
        // each outcome is logged with the full request.
        Map<String, String> data = new HashMap<>();
        data.put("method", "addEvent");
        data.put("title", title);
        data.put("description", description);
        data.put("location", location);
        data.put("start", String.valueOf(start));
        data.put("end", String.valueOf(end));
        data.put("hasAlarm", String.valueOf(hasAlarm));
        data.put("remindMinutes", String.valueOf(remindMinutes));

        // If there is no calendar account
        if (TextUtils.isEmpty(calendarId)) {
            // Checks run in the order account, title, start, end, and the first failure returns;
            // only positivity is checked for the times.
            JSONObject result = buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "No account!",
                    data);
            AppMethodBeat.o(25510);
            return result;
        }
        // All parameters are required
        if (TextUtils.isEmpty(title)) {
            JSONObject result =
                    buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "Title required!", data);
            AppMethodBeat.o(25510);
            return result;
        }
        if (start <= 0) {
            JSONObject result =
                    buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "Start required!", data);
            AppMethodBeat.o(25510);
            return result;
        }
        if (end <= 0) {
            JSONObject result =
                    buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "End required!", data);
            AppMethodBeat.o(25510);
            return result;
        }

        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        eventValues.put(CalendarContract.Events.TITLE, title);
        eventValues.put(CalendarContract.Events.DESCRIPTION, description);
        eventValues.put(CalendarContract.Events.EVENT_LOCATION, location);
        // The event takes the device's default time zone id, while DTSTART and DTEND are epoch
        // milliseconds as given.
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        eventValues.put(CalendarContract.Events.DTSTART, start);
        eventValues.put(CalendarContract.Events.DTEND, end);
        eventValues.put(CalendarContract.Events.HAS_ALARM, hasAlarm ? 1 : 0);

        // insert returns null when the provider rejects the row; that is reported as
        // ERROR_SYSTEM_FAILED with an empty message.
        Uri eventUri = context.getContentResolver().insert(Uri.parse(eventsUri), eventValues);
        if (null == eventUri) {
            JSONObject result = buildErrorResult(CalendarEventResult.FAILURE, ERROR_SYSTEM_FAILED, "", data);
            AppMethodBeat.o(25510);
            return result;
        }

        // Only -1 skips the reminder; any other value, including 0, adds a reminder row, so
        // remindMinutes=15 yields an alert 15 minutes before start.
        if (remindMinutes != -1) {
            ContentValues reminderValues = new ContentValues();
            // parseId reads the trailing id from the returned URI; for example, .../events/42
            // gives 42, which links the reminder to this event.
            long eventId = ContentUris.parseId(eventUri);
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminderValues.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri reminderUri = context.getContentResolver().insert(Uri.parse(remindersUri), reminderValues);
            // A failed reminder insert returns failure, but the event row inserted above is left
            // in place.
            if (null == reminderUri) {
                JSONObject result = buildErrorResult(CalendarEventResult.FAILURE, ERROR_SYSTEM_FAILED, "", data);
                AppMethodBeat.o(25510);
                return result;
            }
        }

        // The success result has an empty errorCode and no message key.
        JSONObject result = buildSuccessResult(CalendarEventResult.SUCCESS, "", data);
        AppMethodBeat.o(25510);
        return result;
    }

    /**
     * Delegates with null params, so the logged metric holds only the result.
     */
    public JSONObject buildSimpleResult(int result, String errorCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(result), errorCode}, this, changeQuickRedirect, false, 28986, new Class[]{int.class, String.class}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25538);
        JSONObject object = buildResult(result, errorCode, null, null, null, null);
        AppMethodBeat.o(25538);
        return object;
    }

    /**
     * Same as buildSimpleResult but with a message; params stay null.
     */
    public JSONObject buildMessageResult(int result, String errorCode, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(result), errorCode, message}, this, changeQuickRedirect, false, 28987, new Class[]{int.class, String.class, String.class}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25541);
        JSONObject object = buildResult(result, errorCode, message, null, null, null);
        AppMethodBeat.o(25541);
        return object;
    }

    /**
     * Passes isExist and isSuccess through; a null isSuccess is later derived from result.
     */
    public JSONObject buildFlaggedResult(int result, String errorCode, String message, Boolean isExist,
            Boolean isSuccess) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(result), errorCode, message, isExist, isSuccess}, this, changeQuickRedirect, false, 28990, new Class[]{int.class, String.class, String.class, Boolean.class, Boolean.class}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25552);
        JSONObject object = buildResult(result, errorCode, message, isExist, isSuccess, null);
        AppMethodBeat.o(25552);
        return object;
    }

    public JSONObject buildResult(int result, String errorCode, String message, Boolean isExist, Boolean isSuccess,
            Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(result), errorCode, message, isExist, isSuccess, params}, this, changeQuickRedirect, false, 28991, new Class[]{int.class, String.class, String.class, Boolean.class, Boolean.class, Map.class}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25556);
        // Keys written are result, message, error_code, errorCode, isSuccess, and isExist when it
        // is given.
        JSONObject callback = new JSONObject();
        try {
            callback.put("result", result);
            // With org.json, putting a null value removes the key, so a null message leaves no
            // message field.
            callback.put("message", message);
            // error_code depends only on result: empty for SUCCESS and "-203" for anything else,
            // whatever errorCode holds; for example, ERROR_SYSTEM_FAILED still gives error_code
            // "-203".
            callback.put("error_code", result == CalendarEventResult.SUCCESS ? "" : "-203");
            callback.put("errorCode", errorCode);
            if (isExist != null) {
                callback.put("isExist", isExist);
            }
            // An explicit isSuccess wins; otherwise it is true only when result equals SUCCESS.
            if (isSuccess != null) {
                callback.put("isSuccess", isSuccess);
            } else {
                callback.put("isSuccess", result == CalendarEventResult.SUCCESS ? true : false);
            }
        } catch (Exception e) {
            LogUtil.e("CtripCalendarEventHelper", "getCallbackJSONObjectResult", e);
        }
        // Every result built here is reported, so each builder overload also emits the metric.
        logResult(params, callback);
        AppMethodBeat.o(25556);
        return callback;
    }

    /**
     * Carries params, so error results are logged together with their inputs.
     */
    public JSONObject buildErrorResult(int result, String errorCode, String message, Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(result), errorCode, message, params}, this, changeQuickRedirect, false, 28989, new Class[]{int.class, String.class, String.class, Map.class}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25548);
        JSONObject object = buildResult(result, errorCode, message, null, null, params);
        AppMethodBeat.o(25548);
        return object;
    }

    /**
     * Carries params and no message; errorCode is whatever the caller passes, which is empty in
     * this class.
     */
    public JSONObject buildSuccessResult(int result, String errorCode, Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(result), errorCode, params}, this, changeQuickRedirect, false, 28988, new Class[]{int.class, String.class, Map.class}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25546);
        JSONObject object = buildResult(result, errorCode, null, null, null, params);
        AppMethodBeat.o(25546);
        return object;
    }

    /**
     * to check if the calendar event is already existed
     */
    public JSONObject checkEventExists(String title, long start, long end) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, new Long(start), new Long(end)}, this, changeQuickRedirect, false, 28984, new Class[]{String.class, long.class, long.class}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25530);
        Map<String, String> data = new HashMap<>();
        data.put("method", "isCalendarEventExist");
        data.put("title", title);
        data.put("start", String.valueOf(start));
        data.put("end", String.valueOf(end));

        // result is SUCCESS only when hasEvent finds a match.
        int result =
                hasEvent(title, start, end) ? CalendarEventResult.SUCCESS : CalendarEventResult.FAILURE;
        // isSuccess is forced to TRUE, so a missing event gives result 0 and isExist false but
        // isSuccess true; message is the string "true" or "false".
        JSONObject object = buildResult(result, "", result == CalendarEventResult.SUCCESS ? "true" : "false", result == CalendarEventResult.SUCCESS, Boolean.TRUE, data);
        AppMethodBeat.o(25530);
        return object;
    }

    /**
     * to check if the calendar event is already existed
     */
    public boolean hasEvent(String title, long start, long end) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, new Long(start), new Long(end)}, this, changeQuickRedirect, false, 28985, new Class[]{String.class, long.class, long.class}, boolean.class);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        AppMethodBeat.i(25534);
        boolean hasEvent = false;
        Cursor cursor = null;
        try {
            // Matches exact title, start and end, skipping rows whose DELETED flag is 1; one or
            // more matching rows count as present.
            cursor =
            	CtripCalendarEventHelper$_boostWeave.queryResolver(context.getContentResolver(), Uri.parse(eventsUri),
                    new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND},
                    CalendarContract.Events.TITLE + "=? and " + CalendarContract.Events.DTSTART + "=? and " + CalendarContract.Events.DTEND +
                    "=? and " + CalendarContract.Events.DELETED + " != 1", new String[]{title, start + "", end + ""}, null);

            if (cursor != null && cursor.getCount() > 0) {
                hasEvent = true;
            }
        } catch (Exception e) {
            // An exception returns false; the finally block still closes the cursor and records
            // the trace exit.
            return false;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(25534);
        }
        return hasEvent;
    }

    /**
     * to remove the calendar event
     *
     * @param title event title
     * @param start event begining time
     * @param end   event ending time
     */
    public JSONObject removeEvent(String title, long start, long end) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, new Long(start), new Long(end)}, this, changeQuickRedirect, false, 28981, new Class[]{String.class, long.class, long.class}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25518);
        // Unlike the lookups, removal also requires a calendar account, but that id only gates the
        // call.
        String calendarId = getCalendarId();
        Map<String, String> data = new HashMap<>();
        data.put("method", "removeEvent");
        data.put("title", title);
        data.put("start", String.valueOf(start));
        data.put("end", String.valueOf(end));

        // If there is no calendar account
        if (TextUtils.isEmpty(calendarId)) {
            JSONObject result = buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "No account!",
                    data);
            AppMethodBeat.o(25518);
            return result;
        }
        // All parameters are required
        if (TextUtils.isEmpty(title)) {
            JSONObject result =
                    buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "Title required!", data);
            AppMethodBeat.o(25518);
            return result;
        }
        if (start <= 0) {
            JSONObject result =
                    buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "Start required!", data);
            AppMethodBeat.o(25518);
            return result;
        }
        if (end <= 0) {
            JSONObject result =
                    buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "End required!", data);
            AppMethodBeat.o(25518);
            return result;
        }

        // The selection has no calendar id, so every non-deleted event with exactly this title,
        // start and end is deleted, in any calendar.
        int rows = context.getContentResolver().delete(Uri.parse(eventsUri),
                CalendarContract.Events.TITLE + "=? and " + CalendarContract.Events.DTSTART + "=? and " + CalendarContract.Events.DTEND +
                        "=? and " + CalendarContract.Events.DELETED + " != 1"
                , new String[]{title, start + "", end + ""});
        // Zero deleted rows, as when nothing matched, is reported as a failure.
        if (rows > 0) {
            JSONObject result = buildSuccessResult(CalendarEventResult.SUCCESS, "", data);
            AppMethodBeat.o(25518);
            return result;
        }

        JSONObject result = buildErrorResult(CalendarEventResult.FAILURE, ERROR_SYSTEM_FAILED, "delete error", data);
        AppMethodBeat.o(25518);
        return result;
    }

    /**
     * to update calendar event
     */
    public JSONObject updateEvent(String title, String description, String location, long start, long end,
                                  boolean hasAlarm, int remindMinutes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, description, location, new Long(start), new Long(end), new Byte(hasAlarm ? (byte) 1 : (byte) 0), new Integer(remindMinutes)}, this, changeQuickRedirect, false, 28980, new Class[]{String.class, String.class, String.class, long.class, long.class, boolean.class, Integer.TYPE}, JSONObject.class);
        if (proxyResult.isSupported)
            return (JSONObject) proxyResult.result;
        AppMethodBeat.i(25514);
        String calendarId = getCalendarId();

        Map<String, String> data = new HashMap<>();
        data.put("method", "updateEvent");
        data.put("title", title);
        data.put("description", description);
        data.put("location", location);
        data.put("start", String.valueOf(start));
        data.put("end", String.valueOf(end));
        data.put("hasAlarm", String.valueOf(hasAlarm));
        data.put("remindMinutes", String.valueOf(remindMinutes));

        // If there is no calendar account
        if (TextUtils.isEmpty(calendarId)) {
            JSONObject result = buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "No account!",
                    data);
            AppMethodBeat.o(25514);
            return result;
        }
        // All parameters are required
        if (TextUtils.isEmpty(title)) {
            JSONObject result =
                    buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "Title required!", data);
            AppMethodBeat.o(25514);
            return result;
        }
        if (start <= 0) {
            JSONObject result =
                    buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "Start required!", data);
            AppMethodBeat.o(25514);
            return result;
        }
        if (end <= 0) {
            JSONObject result =
                    buildErrorResult(CalendarEventResult.FAILURE, ERROR_PARAM_INVALID, "End required!", data);
            AppMethodBeat.o(25514);
            return result;
        }

        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        eventValues.put(CalendarContract.Events.TITLE, title);
        eventValues.put(CalendarContract.Events.DESCRIPTION, description);
        eventValues.put(CalendarContract.Events.EVENT_LOCATION, location);
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        eventValues.put(CalendarContract.Events.DTSTART, start);
        eventValues.put(CalendarContract.Events.DTEND, end);

        eventValues.put(CalendarContract.Events.HAS_ALARM, hasAlarm ? 1 : 0);

        // The update matches on the same title, start and end it writes, so it can change
        // description, location, time zone, alarm flag and calendar id, but never title or times;
        // all matching rows are changed.
        int updateEventRows = context.getContentResolver().update(Uri.parse(eventsUri), eventValues,
                CalendarContract.Events.TITLE + "=? and " + CalendarContract.Events.DTSTART + "=? and " + CalendarContract.Events.DTEND +
                        "=? and " + CalendarContract.Events.DELETED + " != 1",
                new String[]{title, start + "", end + ""});

        // This re-check runs after the update. Then the id is taken from an event with the same
        // title, start and end.
        if (hasEvent(title, start, end) && remindMinutes != -1) {
            // Uses the title-based lookup below, which returns the first matching event's id.
            String eventId = queryEventId(title, start, end);
            if (TextUtils.isEmpty(eventId)) {
                JSONObject result =
                        buildErrorResult(CalendarEventResult.FAILURE, ERROR_SYSTEM_FAILED, "cant query event id", data);
                AppMethodBeat.o(25514);
                return result;
            }
            ContentValues reminderValues = new ContentValues();
            reminderValues.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            // Sets MINUTES on every reminder row of that event; the id comes from the provider's
            // _ID column and is built into the selection text.
            int updateRemindRows = context.getContentResolver().update(Uri.parse(remindersUri),
                    reminderValues, CalendarContract.Reminders.EVENT_ID + "=" + eventId, null);

            // An event added with remindMinutes -1 has no reminder rows, so this returns failure
            // even though the event row was already updated.
            if (updateRemindRows <= 0) {
                JSONObject result = buildErrorResult(CalendarEventResult.FAILURE, ERROR_SYSTEM_FAILED, "cant update remind", data);
                AppMethodBeat.o(25514);
                return result;
            }

        }
        // With remindMinutes -1 or no match, only the event update decides the result.
        if (updateEventRows > 0) {
            JSONObject result = buildSuccessResult(CalendarEventResult.SUCCESS, "", data);
            AppMethodBeat.o(25514);
            return result;
        }

        // Zero updated event rows gives a failure result whose message reads "delete error".
        JSONObject result = buildErrorResult(CalendarEventResult.FAILURE, ERROR_SYSTEM_FAILED, "delete error", data);
        AppMethodBeat.o(25514);
        return result;

    }

    /**
     * Returns the _ID of the first non-deleted event with this exact title, start and end, or
     * empty; unlike the other helpers it makes no PatchProxy or trace calls.
     */
    private String queryEventId(String title, long start, long end) {
        String eventId = "";
        Cursor cursor = null;
        try {
            cursor = CtripCalendarEventHelper$_boostWeave.queryResolver(context.getContentResolver(), Uri.parse(eventsUri),
                    new String[]{CalendarContract.Events._ID},
                    CalendarContract.Events.TITLE + "=? and " + CalendarContract.Events.DTSTART + "=? and " + CalendarContract.Events.DTEND +
                            "=? and " + CalendarContract.Events.DELETED + " != 1", new String[]{title, start + "", end + ""}, null);
            // moveToFirst returns false on an empty cursor, so no rows leaves the id empty.
            if (cursor != null && cursor.moveToFirst()) {
                eventId = cursor.getString(cursor.getColumnIndex(CalendarContract.Events._ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // This close is not wrapped in its own try, so an exception thrown by close leaves
                // the method.
                cursor.close();
            }
        }
        return eventId;
    }

    //The path of system calendar
    private static String calendarsUri;
    /**
     * These are declared without initializers, so the values set in the static block stay; an
     * initializer here would run after that block and overwrite them.
     */
    private static String eventsUri;
    private static String remindersUri;

}
