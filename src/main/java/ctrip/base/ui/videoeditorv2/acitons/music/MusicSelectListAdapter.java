package ctrip.base.ui.videoeditorv2.acitons.music;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.base.ui.videoeditorv2.filedownload.CTVideoEditorFileDownLoadConst;
import ctrip.base.ui.videoeditorv2.filedownload.CTVideoEditorFileDownLoadUtil;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The horizontal list of musics in the music dialog. A tap chooses a music: its file is downloaded
 * first when it is not there; the choice is made when the file is there, unless the user tapped
 * another music meanwhile, closed the dialog or left the screen.
 */
public class MusicSelectListAdapter extends RecyclerView.Adapter<MusicSelectListAdapter.MusicViewHolder> {
    private final MusicSelectDialog mDialog;
    private List<MusicItemModel> mDataList = new ArrayList<>();
    private final Set<String> mDownloadingUrls = new HashSet<>();
    private MusicItemModel mLastClickedModel;
    private MusicSelectListEventListener mListener;

    public MusicSelectListAdapter(MusicSelectDialog dialog) {
        mDialog = dialog;
    }

    public void setDataList(List<MusicItemModel> dataList) {
        mDataList = dataList != null ? dataList : new ArrayList<MusicItemModel>();
    }

    public List<MusicItemModel> getDataList() {
        return mDataList;
    }

    public void setMusicSelectListEventListener(MusicSelectListEventListener listener) {
        mListener = listener;
    }

    public void onClickItem(final MusicItemModel musicItemModel, int position) {
        if (mListener == null || musicItemModel == null || mListener.isGenerateVideoing()) {
            return;
        }
        mLastClickedModel = musicItemModel;
        mListener.onItemClick(musicItemModel, position);
        if (musicItemModel.isInnerIsNoMusic()) {
            mListener.OnMusicSelectedSuccess(musicItemModel, null);
            notifyDataSetChanged();
            return;
        }
        final String url = musicItemModel.getUrl();
        mDownloadingUrls.add(url);
        notifyDataSetChanged();
        CTVideoEditorFileDownLoadUtil.downLoad(CTVideoEditorFileDownLoadConst.MUSIC_DOWNLOAD_DIR_PATH, url, new CTVideoEditorFileDownLoadUtil.FileDownLoadListener() {
            @Override
            public void onSuccess(String fileUrl, String filePath) {
                mDownloadingUrls.remove(url);
                if (mLastClickedModel == musicItemModel && mListener.isDialogShowing() && mListener.isMainViewForeground()) {
                    mListener.OnMusicSelectedSuccess(musicItemModel, filePath);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFail(String fileUrl) {
                mDownloadingUrls.remove(url);
                notifyDataSetChanged();
            }
        });
    }

    private boolean isSelected(MusicItemModel itemModel) {
        MusicItemModel current = mDialog.getCurrentMusicItemModel();
        if (current == null) {
            return false;
        }
        if (itemModel.isInnerIsNoMusic()) {
            return current.isInnerIsNoMusic();
        }
        return itemModel.getId() != null && itemModel.getId().equals(current.getId());
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int size = DeviceUtil.getPixelFromDip(64.0f);
        textView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setMaxLines(2);
        textView.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        return new MusicViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MusicViewHolder holder, int position) {
        final MusicItemModel itemModel = mDataList.get(position);
        TextView textView = (TextView) holder.itemView;
        String name = itemModel.isInnerIsNoMusic() ? "\u2298" : itemModel.getName();
        if (!itemModel.isInnerIsNoMusic() && mDownloadingUrls.contains(itemModel.getUrl())) {
            name = name + "\n\u2026";
        }
        textView.setText(name);
        boolean selected = isSelected(itemModel);
        textView.setTextColor(selected ? Color.WHITE : Color.parseColor("#99FFFFFF"));
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onClickItem(itemModel, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class MusicViewHolder extends RecyclerView.ViewHolder {
        MusicViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface MusicSelectListEventListener {
        void onItemClick(MusicItemModel musicItemModel, int position);

        boolean isDialogShowing();

        boolean isMainViewForeground();

        void OnMusicSelectedSuccess(MusicItemModel musicItemModel, String musicPath);

        boolean isGenerateVideoing();
    }
}
