/*
 * Shows a full-width strip of music choices at the bottom of the video editor and routes each
 * pick, volume change and cut to the IMusicPlayerWidget, which holds the current music state.
 * onCreate binds the views and calls initRecyclerViewData, whose adapter callbacks log and center
 * clicked rows, pass successful picks to the widget and show or hide the cut and volume buttons.
 * The selected row is not stored here; findSelectedPosition finds it each time by matching ids
 * against the widget's current model. The volume and cut buttons open child dialogs whose
 * listeners write back into the widget, and a static click time shared by all instances throttles
 * both buttons.
 */
package ctrip.base.ui.videoeditorv2.acitons.music;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.commoncomponent.R;
import ctrip.base.ui.videoeditorv2.acitons.music.cut.MusicCutDialog;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerController;
import ctrip.base.ui.videoeditorv2.player.tx.PlayerState;
import ctrip.base.ui.videoeditorv2.player.tx.TXEditorPlayerView;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;
import ctrip.foundation.util.DeviceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * música seleccionar el diálogo
 */
public class MusicSelectDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener, TXEditorPlayerView.OnPlayerStateCallback {
    /**
     * Shared by the PatchProxy guards at the top of each method here; when a guard reports
     * isSupported, the method returns at once, with the guard's result where it has a return
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mRecyclerView;
    /**
     * Passed to the adapter as given in initRecyclerViewData; this class never changes it.
     */
    private List<MusicItemModel> mMusicList;
    private MusicSelectScrollLinearLayoutManger mLinearLayoutManager;
    /**
     * Holds the current music, the live and confirmed volumes and the cut times; this dialog only
     * reads and writes through it.
     */
    private IMusicPlayerWidget mIMusicPlayerWidget;
    private EditorPlayerController mPlayerController;
    private MusicSelectListAdapter mAdapter;
    private View mVolumeBtn;
    private View mCutBtn;
    /**
     * May stay unset; onShow, onDismiss and getLogBase each check it for null first.
     */
    private OnMusicSelectDialogEventListener mListener;
    /**
     * último tiempo de clic
     */
    private static long lastClickTime;

    /**
     * Registers the player callback in the constructor, before onCreate, so a null
     * playerController throws here.
     */
    public MusicSelectDialog(@NonNull Context context, EditorPlayerController playerController, IMusicPlayerWidget musicPlayerWidget, List<MusicItemModel> musicItemModels) {
        super(context, R.style.CTMultipleVideosEditDialogStyle);
        mIMusicPlayerWidget = musicPlayerWidget;
        mPlayerController = playerController;
        mMusicList = musicItemModels;
        mPlayerController.addOnPlayerStateCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35218, new Class[]{Bundle.class}).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // The three lookups must run before the click listeners and adapter are attached below,
        // since each of those dereferences these fields.
        setContentView(R.layout.common_multiple_video_editor_select_music_dialog_layout);
        mRecyclerView = findViewById(R.id.music_select_music_list_rv);
        mVolumeBtn = findViewById(R.id.music_select_volume_btn_layout);
        mCutBtn = findViewById(R.id.music_select_cut_btn_layout);
        mVolumeBtn.setOnClickListener(this);
        mCutBtn.setOnClickListener(this);
        // Horizontal layout manager whose center-scroll flag smoothToCenterPosition sets just
        // before each scroll.
        mLinearLayoutManager = new MusicSelectScrollLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration());
        // Outside taps and back both dismiss, which runs onDismiss through the listener registered
        // below.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnShowListener(this);
        setOnDismissListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.CTMultipleVideosEditDialogAnimation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // initRecyclerViewData needs mRecyclerView from above; both buttons then start enabled,
        // whatever is selected.
        initRecyclerViewData();
        setCutBtnEnable(true);
        setVolumeBtnEnable(true);
    }

    /**
     * Inicializar datos de la lista
     */
    private void initRecyclerViewData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35219, new Class[0]).isSupported) {
            return;
        }

        // Returns without building the adapter if the list view was never bound.
        if (mRecyclerView == null) {
            return;
        }
        mAdapter = new MusicSelectListAdapter(this);
        mAdapter.setDataList(mMusicList);
        mAdapter.setMusicSelectListEventListener(new MusicSelectListAdapter.MusicSelectListEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(MusicItemModel musicItemModel, int position) {
                if (PatchProxy.proxy(new Object[]{musicItemModel, position}, this, changeQuickRedirect, false, 35235, new Class[]{MusicItemModel.class, int.class}).isSupported) {
                    return;
                }

                MultipleVideoEditorLogUtil.musicStyleLog(getLogBase(), musicItemModel.isInnerIsNoMusic() ? "null" : musicItemModel.getName());
                smoothToCenterPosition(position, false);
                setCutBtnEnable(false);
                setVolumeBtnEnable(false);
            }

            @Override
            public boolean isDialogShowing() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35237, new Class[0]);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                return isShowing();
            }

            @Override
            public boolean isMainViewForeground() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35238, new Class[0]);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                return mIMusicPlayerWidget.isMainViewForeground();
            }

            @Override
            public void OnMusicSelectedSuccess(MusicItemModel musicItemModel, String musicPath) {
                if (PatchProxy.proxy(new Object[]{musicItemModel, musicPath}, this, changeQuickRedirect, false, 35236, new Class[]{MusicItemModel.class, String.class}).isSupported) {
                    return;
                }

                mIMusicPlayerWidget.setMusicItemModel(musicItemModel, musicPath);
                if (musicItemModel.isInnerIsNoMusic()) {
                    setCutBtnEnable(false);
                    setVolumeBtnEnable(false);
                } else {
                    setCutBtnEnable(true);
                    setVolumeBtnEnable(true);
                }
            }

            @Override
            public boolean isGenerateVideoing() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35239, new Class[0]);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                return mIMusicPlayerWidget.isGenerateVideoing();
            }
        });


        mRecyclerView.setAdapter(mAdapter);
        // Centers the already selected row, if any, as soon as the adapter is attached.
        autoScrollToCenterPosition();

        // After 200 ms, if no list entry matches the widget's current model and the list has at
        // least two entries, clicks the second entry (index 1) through the adapter. Example:
        // entries [X, A, B] with nothing current selects A; a one-entry list selects nothing.
        mRecyclerView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35240, new Class[0]).isSupported) {
                    return;
                }

                if (findSelectedPosition() < 0 && mAdapter.getDataList().size() > 1) {
                    mAdapter.onClickItem(mAdapter.getDataList().get(1), 1);
                }

            }
        }, 200);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35226, new Class[]{View.class}).isSupported) {
            return;
        }

        // Both buttons share one throttle; only the cut button is logged before its dialog opens.
        if (view == mVolumeBtn) {
            if (isFastDoubleClick()) {
                return;
            }
            openMusicVolumeDialog();
        } else if (view == mCutBtn) {
            if (isFastDoubleClick()) {
                return;
            }
            MultipleVideoEditorLogUtil.musicCutLog(getLogBase());
            openCutDialog();
        }
    }

    /**
     * Habilitar / deshabilitar el botón de corte
     */
    private void setCutBtnEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35233, new Class[]{boolean.class}).isSupported) {
            return;
        }

        // Here "enable" means visibility: false uses GONE, so the button also gives up its layout
        // space.
        mCutBtn.setVisibility(!enable ? View.GONE : View.VISIBLE);
    }

    /**
     * Deshabilitar / Habilitar el botón de volumen
     */
    private void setVolumeBtnEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35234, new Class[]{boolean.class}).isSupported) {
            return;
        }

        // The volume button is never hidden, only recolored white or grey; clicks still reach
        // onClick, and openMusicVolumeDialog itself refuses when no real music is current.
        IconFontView volumeBtn = findViewById(R.id.music_select_volume_btn_if);
        volumeBtn.setTextColor(enable ? Color.parseColor("#FFFFFF") : Color.parseColor("#878787"));
    }

    /**
     * Seleccionar centro de música
     */
    private void autoScrollToCenterPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35223, new Class[0]).isSupported) {
            return;
        }

        // Does nothing when nothing matches, since findSelectedPosition returns -1.
        int selected = findSelectedPosition();
        if (selected >= 0) {
            smoothToCenterPosition(selected, true);
        }
    }

    /**
     * ubicación central de desplazamiento de música
     */
    private void smoothToCenterPosition(int position, boolean isFast) {
        if (PatchProxy.proxy(new Object[]{position, new Byte(isFast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35225, new Class[]{int.class, boolean.class}).isSupported) {
            return;
        }

        // Deferred 100 ms on the list's message queue; the center flag is set right before
        // smoothScrollToPosition so that scroll uses it. isFast is true from
        // autoScrollToCenterPosition and false from item clicks.
        mRecyclerView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35241, new Class[0]).isSupported) {
                    return;
                }

                mLinearLayoutManager.setIsScrollCenter(true, isFast);
                mRecyclerView.smoothScrollToPosition(position);
            }
        }, 100);
    }

    /**
     * Buscando música seleccionada
     */
    private int findSelectedPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35224, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Returns the first index whose non-null id equals the current model's id. Returns -1 when
        // the adapter is not built yet, the widget has no current model, or nothing matches;
        // entries with a null id never match, and a current model with a null id matches nothing.
        if (mAdapter != null) {
            List<MusicItemModel> list = mAdapter.getDataList();
            MusicItemModel currentModel = getCurrentMusicItemModel();
            if (currentModel != null) {
                for (int i = 0; i < list.size(); i++) {
                    MusicItemModel musicItemModel = list.get(i);
                    if (musicItemModel.getId() != null && musicItemModel.getId().equals(currentModel.getId())) {
                        return i;
                    }
                }
            }

        }
        return -1;
    }

    /**
     * Obtener modelo de música seleccionado
     */
    public MusicItemModel getCurrentMusicItemModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35222, new Class[0]);
        if (result.isSupported) {
            return (MusicItemModel) result.result;
        }

        // Null when the dialog was built without a widget.
        if (mIMusicPlayerWidget != null) {
            return mIMusicPlayerWidget.getCurrentMusicItemModel();
        }
        return null;
    }

    /**
     * El diálogo se muestra
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 35220, new Class[]{DialogInterface.class}).isSupported) {
            return;
        }

        // Re-centers the selected row each time the dialog appears; skipped if the adapter was
        // never built.
        if (mAdapter != null) {
            autoScrollToCenterPosition();
        }
        if (mListener != null) {
            mListener.onShow();
        }

        MusicItemModel model = getCurrentMusicItemModel();
        // Starts playback only for real music; with no model or the no-music entry, the player is
        // left as it is.
        if (model != null && !model.isInnerIsNoMusic()) {
            mPlayerController.play();
        }

        // Logged with true on show and false on dismiss.
        MultipleVideoEditorLogUtil.musicVolumeLog(getLogBase(), true);
    }

    /**
     * El diálogo está oculto
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 35221, new Class[]{DialogInterface.class}).isSupported) {
            return;
        }

        if (mListener != null) {
            mListener.onDismiss();
        }
        // Runs after the listener's onDismiss, so the widget regains marquee focus last.
        mIMusicPlayerWidget.setMarqueeFocused();

        MultipleVideoEditorLogUtil.musicVolumeLog(getLogBase(), false);
    }

    @Override
    public void onPlayerStateChange(PlayerState state) {

    }

    /**
     * Builds a new HashMap on each call, so callers can add keys without touching the listener's
     * map; empty when no listener is set.
     */
    public Map getLogBase() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35232, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }

        Map map = new HashMap();
        if (mListener != null) {
            map.putAll(mListener.getBaseLogMap());
        }

        return map;
    }

    /**
     * Abra el diálogo para ajustar el volumen
     */
    private void openMusicVolumeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35227, new Class[0]).isSupported) {
            return;
        }

        MusicItemModel musicItemModel = getCurrentMusicItemModel();
        // The volume dialog is never opened without real music.
        if (musicItemModel == null || musicItemModel.isInnerIsNoMusic()) {
            return;
        }

        MusicVolumeDialog musicVolumeDialog = new MusicVolumeDialog(getContext());
        musicVolumeDialog.setMusicVolumeListener(new MusicVolumeDialog.MusicVolumeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Resets the live volumes to the last confirmed pair, discarding any slider changes
            // made in the child dialog.
            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35245, new Class[0]).isSupported) {
                    return;
                }

                mIMusicPlayerWidget.setPlayVideoVolume(mIMusicPlayerWidget.getConfirmVideoVolume());
                mIMusicPlayerWidget.setPlayMusicVolume(mIMusicPlayerWidget.getConfirmMusicVolume());
            }

            @Override
            public void onPlayVideoVolumeChange(float progress) {
                if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 35243, new Class[]{float.class}).isSupported) {
                    return;
                }

                mIMusicPlayerWidget.setPlayVideoVolume(progress);
            }

            @Override
            public void onPlayMusicVolumeChange(float progress) {
                if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 35244, new Class[]{float.class}).isSupported) {
                    return;
                }

                mIMusicPlayerWidget.setPlayMusicVolume(progress);
            }

            @Override
            public void onConfirm(float videoVolume, float musicVolme) {
                if (PatchProxy.proxy(new Object[]{videoVolume, musicVolme}, this, changeQuickRedirect, false, 35242, new Class[]{float.class, float.class}).isSupported) {
                    return;
                }

                mIMusicPlayerWidget.setConfirmVolume(videoVolume, musicVolme);
            }
        });
        musicVolumeDialog.show();
        // The sliders start from the confirmed volumes, not the live ones, and are set after
        // show().
        musicVolumeDialog.setVolume(mIMusicPlayerWidget.getConfirmVideoVolume(), mIMusicPlayerWidget.getConfirmMusicVolume());
    }

    /**
     * Abra el diálogo de corte de música
     */
    private void openCutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35228, new Class[0]).isSupported) {
            return;
        }

        MusicItemModel musicItemModel = getCurrentMusicItemModel();
        // The cut dialog is never opened without real music.
        if (musicItemModel == null || musicItemModel.isInnerIsNoMusic()) {
            return;
        }

        MusicCutDialog musicCutDialog = new MusicCutDialog(getContext(), mPlayerController);
        musicCutDialog.show();
        // Given the music model, the video length after its own cut, and the widget's current
        // music start and end times, all after show().
        musicCutDialog.setData(getCurrentMusicItemModel(), mPlayerController.getVideoDurationAfterCut(), mIMusicPlayerWidget.getMusicStartTime(), mIMusicPlayerWidget.getMusicEndTime());
        musicCutDialog.setMusicCutListener(new MusicCutDialog.MusicCutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMusicCutConfirm(long startTimeLong, long endTimeLong) {
                if (PatchProxy.proxy(new Object[]{new Long(startTimeLong), new Long(endTimeLong)}, this, changeQuickRedirect, false, 35246, new Class[]{long.class, long.class}).isSupported) {
                    return;
                }

                // Only a confirm writes new times to the widget, always with false as the third
                // argument.
                mIMusicPlayerWidget.setMusicStartEndTime(startTimeLong, endTimeLong, false);
            }

            @Override
            public void onMusicCutCancel() {

            }
        });
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35229, new Class[0]).isSupported) {
            return;
        }

        // Any exception from the platform dismiss is caught and dropped, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35230, new Class[0]).isSupported) {
            return;
        }

        // Same as dismiss: a failing platform show is dropped silently.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    /**
     * Determine si es un doble clic que se puede hacer clic rápidamente
     */
    private static boolean isFastDoubleClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35231, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A click counts as fast only when it comes 1 to 299 ms after the last accepted one.
        // Example: last 1000, now 1200 gives 200, so the click is blocked and lastClickTime stays
        // 1000; now 1400 gives 400, so it is accepted and stored. A gap of zero or less counts as
        // not fast.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Optional; without it show and dismiss aren't reported and logs get no base fields.
     */
    public void setOnMusicSelectDialogEventListener(OnMusicSelectDialogEventListener listener) {
        mListener = listener;
    }

    /**
     * Interfaz de retorno del diálogo
     */
    public interface OnMusicSelectDialogEventListener {
        /**
         * informar al padre
         */
        void onShow();

        void onDismiss();

        /**
         * información del registro base
         */
        Map getBaseLogMap();
    }

    /**
     * Puts 12 dp before the first item and after the last, and 9 dp between neighbors.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int leftRightSpace;
        private int innerSpace;

        SpaceItemDecoration() {
            leftRightSpace = DeviceUtil.getPixelFromDip(12);
            innerSpace = DeviceUtil.getPixelFromDip(9);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 35247, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
                return;
            }

            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // count is the last adapter index. Example with four items: index 0 gets left 12,
            // indexes 1 and 2 get left 9, index 3 gets left 9 and right 12. With one item only the
            // first branch runs, so there is no right margin; a view with no adapter position (-1)
            // takes the last branch.
            int count = parent.getAdapter().getItemCount() - 1;
            if (position == 0) {
                outRect.left = leftRightSpace;
                outRect.right = 0;
            } else if (position == count) {
                outRect.left = innerSpace;
                outRect.right = leftRightSpace;
            } else {
                outRect.left = innerSpace;
                outRect.right = 0;
            }
        }
    }
}
