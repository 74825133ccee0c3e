/*
 * Shows a debug list of four fixed commands followed by the channel names from the Hybrid3
 * app.json, and runs the command or opens the channel that the user taps. ListViewAdapter builds
 * its list once in its constructor, taking channels from getAppChannels, which reads app.json from
 * assets in debug mode and from the packer otherwise. The click listener switches on the tapped
 * row's text, so a row's label is also its command; text that matches no case goes to
 * Hybridv3Manager as a channel name. The activity stores itself in a static context used by the
 * rows, the toast and the URL openers.
 */
package ctrip.android.view.hybrid3.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.view.h5.HybridConfig;
import ctrip.android.view.h5.R;
import ctrip.android.view.h5.url.H5URL;
import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.bridge.JSCoreHelper;
import ctrip.android.view.hybrid3.bridge.RenderHelper;
import ctrip.android.view.hybrid3.plugin.MessageExecService;
import ctrip.android.view.hybrid3.util.FileUtils;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.android.view.hybrid3.util.PackerUtils;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hybridv3DebugActivity extends Hybridv3BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate before the adapter is built; getView and the click listener read it, so
     * both depend on onCreate having run.
     */
    private static Context context;
    private static final String tag = "CtripHybrid3-Hybridv3DebugActivity";

    @Override
    public void onCreate(Bundle savedInstance) {
        if (PatchProxy.proxy(new Object[]{savedInstance}, this, changeQuickRedirect, false, 29583, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstance);
        setContentView(R.layout.common_activity_hybridv3_debug);
        context = this;
        ListViewAdapter adapter = new ListViewAdapter();
        ListView listView = (ListView) findViewById(R.id.main_listview);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(postion), new Long(id)}, this, changeQuickRedirect, false, 29585, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
                    return;
                }
                // The cast holds because getView returns a bare TextView for each row, and its
                // text is the item string itself.
                TextView itemTextView = (TextView) view;
                String channelName = itemTextView.getText().toString();
                Hybridv3LogUtils.log(tag, "channelName is:" + channelName);
                switch (channelName) {
                    // Stops the message service and clears the JSCore and cached render view lists
                    // first, so the forced re-initialisation and hybridv3Init that follow start
                    // from emptied lists.
                    case "reset":
                        MessageExecService.getInstance().stop();
                        JSCoreHelper.getInstance().clearJSCoreList();
                        RenderHelper.getInstance().clearCacheRenderViewList();
                        Hybridv3Manager.getInstance().forceInitHybrid3();
                        Hybridv3Manager.getInstance().hybridv3Init();
                        break;
                    case "jscore":
                        // The first log measures only getJSCoreInstance; the second measures from
                        // its end through showing the toast.
                        long startJsTime = System.currentTimeMillis();
                        JSCoreHelper.getInstance().getJSCoreInstance();
                        long endJsTime = System.currentTimeMillis();
                        Hybridv3LogUtils.log(tag, "get jscore time is:" + (endJsTime - startJsTime));
                        Toast.makeText(context, tag + " test jscore....", Toast.LENGTH_LONG).show();
                        Hybridv3LogUtils.log(tag, "run test js time is:" + (System.currentTimeMillis() - endJsTime));
                        break;
                    case "copyfile":

                        break;
                    case "AboutDemoTest":
                        String feedbackUrl = H5URL.getHybridModleFolderPath() + "myctrip/index.html#/webapp/myctrip/common/feedback";
                        HybridConfig.getHybridUrlConfig().openUrl(context, feedbackUrl, "");
                        break;
                    case "OpenUrl":
                        String myctripUrlPre = H5URL.getHybridModuleURL("myctrip");
                        myctripUrlPre = myctripUrlPre + "index.html";
                        // With %1$d filled by 0, a module URL P becomes P +
                        // "index.html#common/about?notice=0".
                        String url = String.format(myctripUrlPre+"#common/about?notice=%1$d",0);
                        HybridConfig.getHybridUrlConfig().openUrl(context, url, "");
                        break;
                    case "GoAbout":
                        // Opens the about page by path rather than by URL; the HY3TYPE=1 query is
                        // passed to handlePath as part of the path.
                        Hybridv3Manager.getInstance().handlePath("/about/common/about/index?HY3TYPE=1");
                        break;
                    default:
                        // Reached for every row that came from the channels array, since those
                        // labels match none of the cases above.
                        Hybridv3Manager.getInstance().gotoChannelByChannelName(channelName);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29584, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        Hybridv3LogUtils.log(tag, "Hybridv3DebugActivity onResume invoke.");
    }

    /**
     * Row order is fixed: reset, AboutDemoTest, OpenUrl and GoAbout, then channels in array order;
     * channels ["a", "b"] give six rows, with "a" at position 4.
     */
    public class ListViewAdapter extends BaseAdapter {
        private ArrayList<String> items = new ArrayList<>();

        public ListViewAdapter() {
            items.add("reset");
            items.add("AboutDemoTest");
            items.add("OpenUrl");
            items.add("GoAbout");
            List<String> channels = getAppChannels();
            // With no channels the list keeps just the four fixed commands.
            if (channels.size() < 1) {
                return;
            }
            for (int i = 0; i < channels.size(); i++) {
                items.add(channels.get(i));
            }
        }

        /**
         * Returns an empty list when app.json has no channels entry, an empty array or unparsable
         * text, since the JSONException is caught and the list is returned as it stands.
         */
        public List<String> getAppChannels() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29589, new Class[0], List.class);
            if (result.isSupported) {
                return (List<String>) result.result;
            }
            List<String> channels = new ArrayList<String>();
            try {
                String appJson;
                // Debug mode reads the copy bundled in assets; otherwise the file comes from the
                // packer under a path without the hybrid/ prefix.
                if (Hybridv3Manager.getInstance().isDebugMode()) {
                    appJson = FileUtils.readFromAssetsFile(FoundationContextHolder.context.getApplicationContext(), "hybrid/hybrid3/app.json");
                } else {
                    appJson = PackerUtils.readPackerFile("hybrid3/app.json");
                }
                JSONObject jsonObject = new JSONObject(appJson);

                // optJSONArray returns null when "channels" is absent, which counts as no
                // channels.
                JSONArray jsonArray = jsonObject.optJSONArray("channels");
                int channelCount = jsonArray == null ? 0 : jsonArray.length();
                if (channelCount < 1) {
                    return channels;
                }
                for (int i = 0; i < channelCount; i++) {
                    // If a JSONException is thrown partway, the names added so far are still
                    // returned.
                    channels.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return channels;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29586, new Class[0], int.class);
            if (result.isSupported) {
                return (int) result.result;
            }
            // Counts the list fixed in the constructor; later changes to app.json do not show
            // until a new adapter is built.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 29587, new Class[]{int.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position; the click listener works from the row text instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 29588, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // convertView is not used: each call makes a new TextView whose text is the item
            // string the click listener switches on.
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextSize(30.0f);
            textView.setText(items.get(position));
            return textView;
        }
    }
}
