package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.manager.CRNPluginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Dialog plugin as a page calls it: what the dialog shows and what each button answers the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CRNDialogPluginTest {

    private Activity page;
    private final List<Object[]> answers = new ArrayList<>();
    private final Callback callback = new Callback() {
        @Override
        public void invoke(Object... args) {
            answers.add(args);
        }
    };

    @Before
    public void registerPlugins() {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        CRNPluginManager.get().registCorePulgins(CRNProvider.providePlugins());
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog show(String method, String title, String message) {
        WritableMap params = Arguments.createMap();
        params.putString("title", title);
        params.putString("message", message);
        params.putString("textPositive", "Close");
        params.putString("textNegative", "Keep");
        CRNPluginManager.get().invokeCallback(page, "Dialog", method, params, callback);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static <T extends TextView> List<String> texts(View view, Class<T> type, List<String> into) {
        if (type.isInstance(view)) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
        return into;
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void press(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private void assertAnswer(boolean pressedPositive) {
        assertEquals(1, answers.size());
        ReadableMap status = (ReadableMap) answers.get(0)[0];
        assertEquals(0, status.getInt("status"));
        assertEquals(pressedPositive, answers.get(0)[1]);
    }

    @Test
    public void textDialogShowsThePagesTextsAndAnswersTrueForThePositiveButton() {
        Dialog dialog = show("showDialogWithText", "Close room?", "Room 101 closes for tonight");
        List<String> shown = texts(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>());
        assertTrue(shown.containsAll(java.util.Arrays.asList("Close room?", "Room 101 closes for tonight", "Keep", "Close")));
        press(dialog, "Close");
        assertAnswer(true);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void verticalTextDialogAnswersFalseForTheNegativeButton() {
        Dialog dialog = show("showDialogWithTextVertical", "Refund?", "Refund the deposit");
        press(dialog, "Keep");
        assertAnswer(false);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editDialogAnswersTheEnteredTextForThePositiveButton() {
        Dialog dialog = show("showDialogWithEdit", "Reply", "Your answer to the guest");
        editText(dialog.getWindow().getDecorView()).setText("Check-in from 2 pm");
        press(dialog, "Close");
        assertEquals(1, answers.size());
        assertEquals(0, ((ReadableMap) answers.get(0)[0]).getInt("status"));
        assertEquals("Check-in from 2 pm", answers.get(0)[1]);
    }

    @Test
    public void editDialogAnswersFalseForTheNegativeButton() {
        Dialog dialog = show("showDialogWithEdit", "Reply", "Your answer to the guest");
        assertEquals(1, texts(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>()).size());
        press(dialog, "Keep");
        assertAnswer(false);
    }
}
