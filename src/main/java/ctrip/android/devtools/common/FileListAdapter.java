package ctrip.android.devtools.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import ctrip.android.devtools.R;

/** Rows of the debug file browser: each file's name, folders ending with "/". */
public class FileListAdapter extends ArrayAdapter<File> {
    /**
     * The row layout, kept so getView can inflate it.
     */
    private final int resource;

    public FileListAdapter(Context context, int resource, List<File> files) {
        super(context, resource, files);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. attachToRoot false lets the parent size the view without
        // adding it.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        File file = getItem(position);
        TextView title = view.findViewById(R.id.item_title);
        // A null item, or a layout without item_title, leaves a recycled row showing its old name.
        if (title != null && file != null) {
            title.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        return view;
    }
}
