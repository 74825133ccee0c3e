package ctrip.android.basebusiness.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a contact picked from the phone list of the contacts app: the picked phone row's id and
 * its contact's id, then the row's name and number, and the contact's emails.
 */
public class ContactsUtil {

    /** One email of a contact: the address (DATA) and its type. */
    public static class Email {
        public String DATA;
        public int TYPE;
    }

    /**
     * The ids behind a picked phone uri: [0] the phone row (for name and number), [1] its contact
     * (for the emails); -1 where unknown.
     */
    public static long[] getCurrentContacterIdV2(Activity activity, Uri phoneUri) {
        // Both ids stay -1 when the uri matches no row.
        long[] ids = new long[]{-1, -1};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(phoneUri,
                    new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Read by projection index: 0 is the phone row id, 1 is the contact id.
                ids[0] = cursor.getLong(0);
                ids[1] = cursor.getLong(1);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /**
     * phoneRowId is ids[0] from getCurrentContacterIdV2, as a string.
     */
    public static String getContactsNameV2(Activity activity, String phoneRowId) {
        return queryPhoneRow(activity, phoneRowId, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
    }

    public static String getContactPhoneNumberV2(Activity activity, String phoneRowId) {
        return queryPhoneRow(activity, phoneRowId, ContactsContract.CommonDataKinds.Phone.NUMBER);
    }

    public static List<Email> getContacterEmails(Activity activity, long contactId) {
        List<Email> emails = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.TYPE},
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
            // The list is empty when the contact has no emails or the query returns no cursor.
            while (cursor != null && cursor.moveToNext()) {
                Email email = new Email();
                email.DATA = cursor.getString(0);
                email.TYPE = cursor.getInt(1);
                emails.add(email);
            }
        } finally {
            if (cursor != null) {
                // Closed in finally, so an exception does not leak the cursor.
                cursor.close();
            }
        }
        return emails;
    }

    private static String queryPhoneRow(Activity activity, String phoneRowId, String column) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{column}, ContactsContract.CommonDataKinds.Phone._ID + " = ?", new String[]{phoneRowId}, null);
            // A matching row whose column is null returns null rather than the empty string.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Empty string when no row matches or the query returns no cursor.
        return "";
    }
}
