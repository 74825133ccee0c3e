package ctrip.android.reactnative.views.htmltext;

import android.app.Activity;

import com.ctrip.minotro.aphone.Screens;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/** A page's HTML text (the CRNHtmlText component): what it shows for the html and configNew props that its JS sets. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HtmlTextManagerTest {

    // as CRNProvider makes it for the pages
    private final HtmlTextManager manager = new HtmlTextManager();

    /** A new view of the component on a page; the props are then set on it one after another, as its JS sets them. */
    private HtmlTextView view(String... props) {
        Activity page = Screens.start();
        HtmlTextView view = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(page), page));
        for (int i = 0; i < props.length; i += 2) {
            manager.getDelegate().setProperty(view, props[i], props[i + 1]);
        }
        return view;
    }

    @Test
    public void htmlThatChangesBeforeTheConfigOrComesWithAConfigWithoutAFontSizeIsShown() {
        assertEquals("Late checkout", view("html", "<p>Early checkout</p>", "html", "<p>Late checkout</p>",
                "configNew", "{\"fontSize\":14}").getText().toString().trim());
        assertEquals("Breakfast included", view("configNew", "{\"fontColor\":\"#333333\"}",
                "html", "<p>Breakfast included</p>").getText().toString().trim());
    }

    @Test
    public void theLastConfigBeforeTheHtmlIsTheOneItIsShownWith() {
        HtmlTextView view = view("configNew", "{\"fontSize\":12}", "configNew", "{\"fontSize\":20}", "html", "<p>Welcome</p>");
        assertEquals("Welcome", view.getText().toString().trim());
        assertEquals(20 * view.getResources().getDisplayMetrics().density, view.getTextSize(), 0.01);
        // an empty html first: the config that follows is kept as well
        view = view("html", "", "configNew", "{\"fontSize\":20}", "html", "<p>Welcome</p>");
        assertEquals(20 * view.getResources().getDisplayMetrics().density, view.getTextSize(), 0.01);
    }
}
