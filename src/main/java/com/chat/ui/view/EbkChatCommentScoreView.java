/*
 * A selectable score item that shows a description and an icon for one ScoreOption. The caller
 * sets the option and then calls initData or setScoreSelected, and both redraw through
 * refreshView. The scoreSelected flag picks between the option's active and default image.
 * setScoreOption alone only stores the option and does not redraw.
 */
package com.chat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.im.getImScoreOptions.ScoreOption;
import com.bumptech.glide.Glide;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkChatCommentScoreView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScoreOption scoreOption;
    private LinearLayout llScore;
    private ImageView ivScore;
    private TextView tvScore;
    /**
     * Starts unselected, so the first refresh loads the default image.
     */
    private boolean scoreSelected = false;

    public EbkChatCommentScoreView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the item layout attached to this view, so the three child views found below are its
     * own children; the one-argument constructor reaches here with null attrs.
     */
    public EbkChatCommentScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(7095);
        LayoutInflater.from(context).inflate(R.layout.ebk_chat_item_custom_comment_dynamic_item, this, true);
        llScore = findViewById(R.id.llScore);
        ivScore = findViewById(R.id.ivScore);
        tvScore = findViewById(R.id.tvScore);
        AppMethodBeat.o(7095);
    }

    /**
     * defStyleAttr is dropped, so this builds the same view as the two-argument constructor.
     */
    public EbkChatCommentScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public ScoreOption getScoreOption() {
        return scoreOption;
    }

    public void setScoreOption(ScoreOption scoreOption) {
        this.scoreOption = scoreOption;
    }

    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6586, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7140);
        refreshView();
        AppMethodBeat.o(7140);
    }

    public void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6587, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7156);
        // With no option set nothing changes, and any earlier text and image stay on screen.
        if (scoreOption == null) {
            AppMethodBeat.o(7156);
            return;
        }
        tvScore.setText(scoreOption.getDesc());
        if (scoreSelected) {
            // Glide is bound to the application context rather than this view's Activity, so the
            // load is not tied to an Activity's lifecycle. Example: selecting the item swaps the
            // icon from getDefaultImg() to getActiveImg() while the text stays getDesc().
            Glide.with(EbkAppGlobal.getApplicationContext()).load(scoreOption.getActiveImg()).into(ivScore);
        } else {
            Glide.with(EbkAppGlobal.getApplicationContext()).load(scoreOption.getDefaultImg()).into(ivScore);
        }
        AppMethodBeat.o(7156);
    }

    public void setScoreSelected(boolean scoreSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(scoreSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6585, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(7126);
        // The flag is stored even when no option is set yet, so a later initData shows the
        // matching image.
        this.scoreSelected = scoreSelected;
        refreshView();
        AppMethodBeat.o(7126);
    }
}
