package ctrip.business.pic.album.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.pic.album.model.AlbumInfo;
import ctrip.business.pic.album.utils.DensityUtils;

/**
 * The picker's album list that drops down under the title: one row per album (its name and how many
 * pictures or videos it holds); a row picks the album, a touch outside the list closes it.
 */
public class AlbumsPopWindow extends LinearLayout {

    /**
     * onItemSelected comes after a row tap has already hidden the list. On onNothingSelected the
     * listener has to hide it.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);

        void onNothingSelected();
    }

    private final List<AlbumInfo> albums = new ArrayList<>();
    private final ListView listView;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean init;

    public AlbumsPopWindow(Context context) {
        this(context, null);
    }

    public AlbumsPopWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumsPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Translucent layer around the list. Taps on it go to the click listener set below.
        setBackgroundColor(0x99000000);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hides itself before telling the listener, so the listener can show it again.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setVisibility(GONE);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        });
        // A tap outside the list lands here. With a listener set, hiding is left to it.
        setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onNothingSelected();
            } else {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Copies the albums, so later changes to albumInfos do not reach the list. Null gives an empty
     * list, and calling again refreshes.
     */
    public void init(List<AlbumInfo> albumInfos) {
        albums.clear();
        if (albumInfos != null) {
            albums.addAll(albumInfos);
        }
        listView.setAdapter(new AlbumAdapter());
        // Once set, nothing here resets it.
        init = true;
    }

    public boolean isInit() {
        return init;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the old row only if it is a TextView, which every row made here is.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = DensityUtils.dp2px(parent.getContext(), 16);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(0xFF333333);
            AlbumInfo album = albums.get(position);
            long count = album.mCount;
            textView.setText(album.displayName + " (" + count + ")");
            return textView;
        }
    }
}
