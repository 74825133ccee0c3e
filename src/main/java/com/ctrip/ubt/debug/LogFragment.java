/*
 * Shows the lines of a test log file in a list, with one button that rewrites the file with empty
 * content and another that reloads it. A reload splits the file text on newlines and, when the
 * trimmed filter box is not blank, keeps only the lines that contain that text. The first reload
 * creates the adapter and attaches it, and later reloads swap the adapter's list and notify it.
 * Clearing never touches the list, so old lines stay visible until the next reload.
 */
package com.ctrip.ubt.debug;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ctrip.ubt.mobile.R;
import com.ctrip.ubt.mobile.util.TestLogFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogFragment extends Fragment {
    private Button bt_clearLog;
    private Button bt_readLog;
    private ListView logListView;
    private LogListViewAdapter logListAdapter;
    private EditText et_filterText;
    private Context context;
    /**
     * Stays false until the first reload creates logListAdapter, and then decides between creating
     * the adapter and updating the existing one.
     */
    private boolean logListHasInit = false;
    private List<String> logList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log, container, false);
        context = getContext();
        logListView = (ListView) view.findViewById(R.id.logfragment_lv_log);
        et_filterText = (EditText) view.findViewById(R.id.logfragment_et_filterlog);

        bt_clearLog = (Button) view.findViewById(R.id.logfragment_bt_clearlog);
        bt_clearLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the file is written here, so the list on screen keeps its current lines
                // until a reload.
                TestLogFile.writeToSDCardFile("UBTTest", "UBTtestLogFile.txt", "", false);
            }
        });
        bt_readLog = (Button) view.findViewById(R.id.logfragment_bt_readlog);
        bt_readLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String logString = TestLogFile.readFile("UBTTest", "UBTtestLogFile.txt");
                // String.split drops trailing empty strings, so a final newline adds no blank row,
                // while an empty file still gives one empty row.
                List<String> newlog = new ArrayList<String>(Arrays.asList(logString.split("\n")));
                String filterText = et_filterText.getText().toString().trim();
                // The match is a case-sensitive substring test: the filter "pv" keeps "send pv 3"
                // and drops "metric ok". A filter that is blank after trimming shows every line.
                if (!TextUtils.isEmpty(filterText)) {
                    List<String> filterLogList = new ArrayList<String>();
                    for (String info: newlog) {
                        if(info!=null && info.contains(filterText)) {
                            filterLogList.add(info);
                        }
                    }
                    newlog = filterLogList;
                }
                if (logListHasInit) {
                    // The outer class can write the adapter's private list directly, and
                    // notifyDataSetChanged makes the ListView read the new rows.
                    logListAdapter.logitemsList = newlog;
                    logListAdapter.notifyDataSetChanged();
                }
                else{
                    logListAdapter = new LogListViewAdapter(newlog);
                    logListView.setAdapter(logListAdapter);
                    logListHasInit = true;
                }
            }
        });
        return view;

    }

    public class LogListViewAdapter extends BaseAdapter{
        private List<String> logitemsList;
        public LogListViewAdapter(List<String> logitemsList){
            this.logitemsList = logitemsList;

        }
        @Override
        public int getCount() {
            return logitemsList.size();
        }

        @Override
        public Object getItem(int position) {
            return logitemsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids change whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call and convertView is ignored, using the context
            // captured in onCreateView.
            TextView infotext = new TextView(context);
            infotext.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            infotext.setTextSize(10);
            infotext.setText(logitemsList.get(position));
            return infotext;
        }
    }
}
