/*
 * Shows one emotion set, selected by emotionType, as pages of five-column grids inside the
 * inherited emotion ViewPager. If EmoUtils.needLoadAll says the set must still be loaded, view
 * creation inflates a preload panel instead of building the pages. That panel's button downloads a
 * zip, tracks its progress, unzips it and then builds the pages. A tap on an emotion posts an
 * EmotionSendEvent, and a long press shows a large preview through EmoPopupManager and locks
 * paging while it is open. Each download callback first checks that the fragment still has a
 * context before touching views.
 */
package ctrip.android.imkit.widget.emoji;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.EmotionSendEvent;
import ctrip.android.imkit.widget.dialog.IMKitDialogManager;
import ctrip.android.imkit.widget.dialog.IMKitHandleInfoDialogEvent;
import ctrip.android.imkit.widget.dialog.ImkitDialogModel;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.business.filedownloader.DownloadCallback;
import ctrip.business.filedownloader.DownloadException;

import java.util.ArrayList;
import java.util.List;

/**
 * gif表情界面展示 可长按显示大图
 */
public class GifEmotionFragment extends BaseEmoFragment<GifEmotionItemInfo> implements IMKitHandleInfoDialogEvent {

    /**
     * Set only by initPreLoad, so these stay null when the set was already available. Only the
     * download path uses them, except setUserVisibleHint, which checks longClickGuide for null.
     */
    private View preloadView;
    private Button zipDownload;
    private ProgressBar zipLoadProcess;
    private TextView longClickGuide;
    /**
     * Dialog tag that onPositiveBtnClick matches to start the download after confirmation.
     */
    private final String NETWORK_CONFIRM = "NotWifiConfirm";
    /**
     * Key passed to EmoUtils and EmotionDownloader to name this emotion set for the availability
     * check, download, unzip and delete.
     */
    private String emotionType = "youyou";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Archive location handed to downloadZip for this set.
     */
    private String zipLoadUrl = "https://static.example/platform/h5/im/imyoyo.zip";

    private void initPreLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19553, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(17582);
        // A ViewStub leaves the hierarchy once inflated, so null here means the panel was already
        // inflated and this call does nothing.
        ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.chat_emoji_preload);
        if (viewStub == null) {
            AppMethodBeat.o(17582);
            return;
        }
        preloadView = viewStub.inflate();
        zipDownload = (Button) preloadView.findViewById(R.id.emotion_download);
        zipLoadProcess = (ProgressBar) preloadView.findViewById(R.id.emotion_loading);
        longClickGuide = (TextView) rootView.findViewById(R.id.emotion_long_click_guide);

        // Tapping the guide hides it. It is shown again only after a successful unzip.
        longClickGuide.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19565,
                        new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17561);
                longClickGuide.setVisibility(View.GONE);
                AppMethodBeat.o(17561);
            }
        });
        preloadView.findViewById(R.id.emotion_download).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19566,
                        new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17564);
                // With no network the download is not attempted: the button is relabelled and a
                // toast reports the failure, and the next tap checks again.
                if (!Utils.isNetAvailable()) {
                    zipDownload.setText("重试");
                    Toast.makeText(getContext(), R.string.imkit_load_failed_network_invalide, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    downloadEmotionZip();
                }
                AppMethodBeat.o(17564);
            }
        });
        AppMethodBeat.o(17582);
    }

    private void downloadEmotionZip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19554, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(17583);
        // The button and the progress bar swap places for the download. Both failure paths swap
        // them back so the user can try again.
        zipDownload.setVisibility(View.GONE);
        zipLoadProcess.setVisibility(View.VISIBLE);
        EmotionDownloader.getInstance().downloadZip(zipLoadUrl, emotionType, new DownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(long download, long total) {
                if (PatchProxy.proxy(new Object[]{new Long(download), new Long(total)}, this, changeQuickRedirect, false,
                        19567, new Class[]{Long.TYPE, Long.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17567);
                // Progress reported after the fragment has lost its context is dropped.
                if (!checkFragmentState()) {
                    AppMethodBeat.o(17567);
                    return;
                }
                // Percent of total bytes, e.g. 512 of 2048 gives 25. The multiply is done in long
                // before the cast; a total of 0 would throw.
                zipLoadProcess.setProgress((int) (100 * download / total));
                LogUtil.d("emotionLoad", "onProcess l = " + download + ", l1 = " + total);
                AppMethodBeat.o(17567);
            }

            @Override
            public void onSuccess(String filePath) {
                if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 19568,
                        new Class[]{String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17569);
                if (!checkFragmentState()) {
                    AppMethodBeat.o(17569);
                    return;
                }
                // The downloaded zip for emotionType is unpacked, and the pages are built only if
                // that succeeds.
                EmoUtils.unZipEmotion(emotionType, new IMResultCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(ErrorCode errorCode, Object result, Exception e) {
                        if (PatchProxy.proxy(new Object[]{errorCode, result, e}, this, changeQuickRedirect, false, 19570,
                                new Class[]{ErrorCode.class, Object.class, Exception.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(17565);
                        // Success builds the pages, hides the preload panel and reveals the
                        // long-click guide. Any other code calls EmoUtils.deleteZipEmotion for
                        // this set and restores the download button.
                        if (errorCode == ErrorCode.SUCCESS) {
                            initDataAndVP();
                            if (preloadView != null) {
                                preloadView.setVisibility(View.GONE);
                            }
                            longClickGuide.setVisibility(View.VISIBLE);
                            LogUtil.d("emotionLoad", "onSuccess unZipSuccess");
                        } else {
                            EmoUtils.deleteZipEmotion(emotionType);
                            zipDownload.setVisibility(View.VISIBLE);
                            zipLoadProcess.setVisibility(View.GONE);
                            LogUtil.d("emotionLoad", "onSuccess unZipFailed");
                        }
                        AppMethodBeat.o(17565);
                    }
                });
                LogUtil.d("emotionLoad", "onSuccess s = " + filePath);
                AppMethodBeat.o(17569);
            }

            @Override
            public void onError(DownloadException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 19569,
                        new Class[]{DownloadException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17571);
                if (!checkFragmentState()) {
                    AppMethodBeat.o(17571);
                    return;
                }
                // A download error restores the button with the retry label and shows the same
                // toast as the offline case.
                zipDownload.setVisibility(View.VISIBLE);
                zipLoadProcess.setVisibility(View.GONE);
                LogUtil.d("emotionLoad", "onError e = " + e.getMessage());
                zipDownload.setText("重试");
                Toast.makeText(getContext(), R.string.imkit_load_failed_network_invalide, Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(17571);
            }
        });
        AppMethodBeat.o(17583);
    }

    private boolean checkFragmentState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19560,
                new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17603);
        // A fragment has a context only while attached, so false means it is detached and its
        // views must not be updated.
        boolean isAdd = getContext() != null;
        AppMethodBeat.o(17603);
        return isAdd;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 19551, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17579);
        // The guide is dismissed once the page is hidden. longClickGuide is null when the preload
        // panel was never inflated, hence the check.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && longClickGuide != null) {
            longClickGuide.setVisibility(View.GONE);
        }
        AppMethodBeat.o(17579);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 19550,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(17578);

        // The base call's return value is ignored. rootView, used below and returned, comes from
        // the base class.
        super.onCreateView(inflater, container, savedInstanceState);

        // These must be set before any initData run, because initData divides by ITEMS_PAGE_COUNT.
        // Ten items per page is 5 columns (ITEMS_NUM_ROW, used as the column count) times 2 rows
        // (ITEMS_PAGE_ROW).
        ITEMS_PAGE_COUNT = 10;
        ITEMS_NUM_ROW = 5;
        ITEMS_PAGE_ROW = 2;

        // When the set is already available the pages are built now. Otherwise the download panel
        // is shown, and the pages come after a successful unzip.
        if (!EmoUtils.needLoadAll(emotionType)) {
            initDataAndVP();
        } else {
            initPreLoad();
        }
        View view = rootView;
        AppMethodBeat.o(17578);
        return view;
    }

    private void initDataAndVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19552, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(17580);
        // The Handler is bound to the calling thread's looper, so initData and initGVAndVP run on
        // a later pass of that looper. That is after this method has returned, and on the direct
        // path after onCreateView has returned too.
        new Handler().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19564,
                        new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(17559);
                initData();
                initGVAndVP();
                AppMethodBeat.o(17559);
            }
        });
        AppMethodBeat.o(17580);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19555, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(17584);
        // The list is shared with EmoUtils.youyouEmotion, not copied, and each grid below takes a
        // subList view of it.
        gifEmotionData = EmoUtils.youyouEmotion;
        totalGifItems = gifEmotionData.size();
        // Ceiling division: 23 items at 10 per page gives 2 full pages plus 1 for the remaining 3,
        // so 3. The result is added to the inherited totalPages.
        totalPages += totalGifItems / ITEMS_PAGE_COUNT + (totalGifItems % ITEMS_PAGE_COUNT != 0 ? 1 : 0);
        AppMethodBeat.o(17584);
    }

    /**
     * 初始化游标，表情区域的滑动容器及表情容器
     */
    public void initGVAndVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19556, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(17591);
        int screenWidth = DensityUtils.getScreenWidth();
        int pageHeight = getResources().getDimensionPixelSize(R.dimen.imkit_input_emoji_layout_total_height);
        int paddingLeft = DensityUtils.dp2px(getActivity(), 8);
        // The grid height is one item height times the number of rows. The gap between this and
        // pageHeight becomes padding and spacing in createEmojiGridView.
        int table_height = getResources().getDimensionPixelSize(R.dimen.imkit_input_gif_emoji_total_height) * ITEMS_PAGE_ROW;

        List<GridView> emotionViews = new ArrayList<GridView>();
        for (int i = 0; i < totalPages; i++) {
            // end is capped at totalGifItems, so the last page takes only what is left. With 23
            // items, page 2 covers indexes 20 up to 23.
            int end = i * ITEMS_PAGE_COUNT + ITEMS_PAGE_COUNT <= totalGifItems ? i * ITEMS_PAGE_COUNT
                    + ITEMS_PAGE_COUNT : totalGifItems;
            GridView gv = createEmojiGridView(gifEmotionData.subList(i * ITEMS_PAGE_COUNT, end), screenWidth,
                    paddingLeft, pageHeight, table_height);
            emotionViews.add(gv);
        }

        // The indicator is sized to the number of grid pages actually built.
        emotionIndicator.initIndicator(emotionViews.size());
        emotionPagerAdapter = new EmotionPagerAdapter(emotionViews);
        emotionViewPager.setAdapter(emotionPagerAdapter);
        // The pager is given the full screen width and the page height, as RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, pageHeight);
        emotionViewPager.setLayoutParams(layoutParams);
        AppMethodBeat.o(17591);
    }

    /**
     * 创建显示表情的GridView
     */
    public GridView createEmojiGridView(final List<GifEmotionItemInfo> emotions, int screenWidth, int paddingLeft,
                                        int pageHeight, int tableHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{emotions, new Integer(screenWidth),
                new Integer(paddingLeft), new Integer(pageHeight), new Integer(tableHeight)}, this,
                changeQuickRedirect, false, 19557,
                new Class[]{List.class, int.class, int.class, int.class, int.class});
        if (result.isSupported) {
            return (GridView) result.result;
        }
        AppMethodBeat.i(17595);
        GridView view = new GridView(getActivity());
        view.setSelector(android.R.color.transparent);
        view.setNumColumns(ITEMS_NUM_ROW);
        // The leftover height is split into ITEMS_PAGE_ROW+1 equal gaps: top padding, bottom
        // padding and one between the two rows. For example, a page of 300 px and a table of 240
        // px give 60/3 = 20 px each, and integer division drops any remainder.
        int contentHeight = (pageHeight - tableHeight) / (ITEMS_PAGE_ROW + 1);
        view.setPadding(paddingLeft, contentHeight, paddingLeft, contentHeight);
        // The horizontal spacing reuses the 8 dp side padding.
        view.setHorizontalSpacing(paddingLeft);
        view.setVerticalSpacing(contentHeight);
        view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, pageHeight));
        // Each page gets its own adapter over its own slice, so click positions index that slice,
        // not the whole set.
        final GifEmotionAdapter gifEmotionAdapter = new GifEmotionAdapter(getContext());
        gifEmotionAdapter.updateEmojis(emotions);
        view.setAdapter(gifEmotionAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, itemView, new Integer(position), new Long(id)}, this,
                        changeQuickRedirect, false, 19571,
                        new Class[]{AdapterView.class, View.class, int.class, long.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17574);
                GifEmotionItemInfo emotionItemInfo = emotions.get(position);
                // Sending is left to whatever subscribes to EmotionSendEvent on the event bus.
                EventBusManager.post(new EmotionSendEvent(emotionItemInfo));
                AppMethodBeat.o(17574);
            }
        });
        view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, view, new Integer(position),
                        new Long(id)}, this, changeQuickRedirect, false, 19572,
                        new Class[]{AdapterView.class, View.class, int.class, long.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(17576);
                GifEmotionItemInfo emotionItemInfo = emotions.get(position);
                // The preview is anchored to the GIF image inside the pressed item, which is
                // marked selected.
                View imageView = view.findViewById(R.id.iv_emoji_gif);
                imageView.setSelected(true);
                boolean showPop = EmoPopupManager.instance().showGifEmotionPop(imageView, emotionItemInfo);
                // While the preview shows, this pager stops paging, so moving the finger does not
                // change page. Its ACTION_UP handling turns paging back on and dismisses the
                // popup. The outer baseVP, when present, is locked whatever showPop is.
                emotionViewPager.setScrollable(!showPop);
                if (baseVP != null) {
                    baseVP.setScrollable(false);
                }
                AppMethodBeat.o(17576);
                // Returning true consumes the long press, so no item click, and so no send,
                // follows when the preview opened.
                return showPop;
            }
        });
        AppMethodBeat.o(17595);
        return view;
    }

    /**
     * Shows a two-button dialog tagged dialogTag through the child fragment manager. This fragment
     * handles the buttons, so the tag comes back to onPositiveBtnClick.
     */
    private void showDoubleDialog(String dialogTag, String content) {
        if (PatchProxy.proxy(new Object[]{dialogTag, content}, this, changeQuickRedirect, false, 19558,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17598);
        ImkitDialogModel.ImkitDialogModelBuilder builder = new ImkitDialogModel
                .ImkitDialogModelBuilder(dialogTag);
        builder.setBackable(false).setSpaceable(false);
        builder.setDialogContext(content);
        builder.setNegativeText("取消");
        builder.setPostiveText("继续");
        IMKitDialogManager
                .showDialogFragment(getChildFragmentManager(), builder.creat(), this, null);
        AppMethodBeat.o(17598);
    }

    @Override
    public void onPositiveBtnClick(String dialogTag) {
        if (PatchProxy.proxy(new Object[]{dialogTag}, this, changeQuickRedirect, false, 19559,
                new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17600);
        // Only the NETWORK_CONFIRM tag starts the download, and other tags are ignored. Calling
        // equals on the constant also tolerates a null tag.
        if (NETWORK_CONFIRM.equals(dialogTag)) {
            downloadEmotionZip();
        }
        AppMethodBeat.o(17600);
    }

    @Override
    public void onNegtiveBtnClick(String dialogTag) {
    }
}
