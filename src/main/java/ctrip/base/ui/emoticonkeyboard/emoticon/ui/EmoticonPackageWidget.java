package ctrip.base.ui.emoticonkeyboard.emoticon.ui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.android.commoncomponent.R;
import ctrip.android.imkit.widget.emoji.EmoUtils;
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardTraceManager;
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardUtils;
import ctrip.base.ui.emoticonkeyboard.emoticon.CTEmoticon;
import ctrip.base.ui.emoticonkeyboard.emoticon.EmoticonConfig;
import ctrip.base.ui.emoticonkeyboard.emoticon.EmoticonManager;
import ctrip.base.ui.emoticonkeyboard.emoticon.OnEmoticonClickListener;
import ctrip.base.ui.emoticonkeyboard.emoticon.bean.Emoticon;
import ctrip.base.ui.emoticonkeyboard.emoticon.emoji.ui.EmojiEmoticonWidget;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The emoticon panel under the input: the emoji grid and a delete key. It writes into the bound
 * EditText: a tapped emoticon is put in at the cursor (as its code, drawn as an image), the delete
 * key sends a DEL key event, and the key listeners added here see every key of the EditText.
 */
public class EmoticonPackageWidget extends LinearLayout implements OnEmoticonClickListener {
    private final EmojiEmoticonWidget emojiWidget;
    private final List<OnKeyListener> editTextKeyListeners = new ArrayList<>();
    private EditText editText;
    private EmoticonKeyboardTraceManager traceManager;
    private boolean loadExtraEmoticon;

    public EmoticonPackageWidget(@NonNull Context context) {
        this(context, null);
    }

    public EmoticonPackageWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        emojiWidget = new EmojiEmoticonWidget(context);
        emojiWidget.setOnEmoticonClickListener(this);
        // Height 0 with weight 1 gives the grid all the height left after the delete key's row.
        addView(emojiWidget, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        ImageView deleteView = new ImageView(context);
        deleteView.setImageResource(R.drawable.imkit_common_sym_keyboard_delete);
        int padding = EmoticonKeyboardUtils.dp2px(context, 10);
        deleteView.setPadding(padding, padding, padding, padding);
        LayoutParams deleteParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        deleteParams.gravity = Gravity.END;
        addView(deleteView, deleteParams);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until an EditText is bound the delete key does nothing and nothing is traced.
                if (editText == null) {
                    return;
                }
                EmoUtils.backspace(editText);
                if (traceManager != null) {
                    traceManager.traceDeleteClick();
                }
            }
        });
        // Runs while loadExtraEmoticon is still false, so the grid starts with the classic emoji
        // only.
        loadEmoticons();
    }

    public void bindEditText(EditText editText) {
        this.editText = editText;
        // This replaces any key listener already set on the EditText. The list is read at each
        // key, so listeners added later are still asked. They are asked in the order added, and
        // the first that returns true consumes the key.
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                for (OnKeyListener listener : editTextKeyListeners) {
                    if (listener.onKey(v, keyCode, event)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void addBindEditTextOnKeyListener(OnKeyListener listener) {
        editTextKeyListeners.add(listener);
    }

    /**
     * @param traceWidgetUse whether this binding counts as one use of the panel widget
     */
    public void setTraceManager(EmoticonKeyboardTraceManager traceManager, boolean traceWidgetUse) {
        this.traceManager = traceManager;
        if (traceWidgetUse && traceManager != null) {
            traceManager.traceEmoticonPackageWidgetUse();
        }
    }

    /**
     * With extra emoticons, the configured emoticon package (EmoticonConfig, when enabled) comes
     * first in the grid, before the classic emoji.
     */
    public void setLoadExtraEmoticon(boolean loadExtraEmoticon) {
        // Setting the same value again does not reload the grid.
        if (this.loadExtraEmoticon == loadExtraEmoticon) {
            return;
        }
        this.loadExtraEmoticon = loadExtraEmoticon;
        loadEmoticons();
    }

    private void loadEmoticons() {
        EmoticonManager manager = EmoticonManager.getInstance();
        // Insertion order puts the package first. The set drops duplicates as Emoticon's equals
        // defines them, so an emoticon that is both in the package and in the classic list shows
        // once, at its package place.
        Set<Emoticon> emoticons = new LinkedHashSet<>();
        EmoticonConfig.Config packageConfig = loadExtraEmoticon ? EmoticonConfig.getConfig() : null;
        if (packageConfig != null && packageConfig.enabled && packageConfig.emoticons != null) {
            for (String code : packageConfig.emoticons) {
                // Codes the manager does not know are skipped.
                Emoticon emoticon = manager.getEmoticon(code);
                if (emoticon != null) {
                    emoticons.add(emoticon);
                }
            }
        }
        emoticons.addAll(manager.getEmoticons());
        emojiWidget.setData(new ArrayList<>(emoticons));
    }

    @Override
    public void onEmoticonClick(Emoticon emoticon) {
        if (editText == null || emoticon == null) {
            return;
        }
        Editable editable = editText.getText();
        // A missing selection reads as -1 and is taken as 0. Start can be after end when the
        // selection was made backwards, so min and max order them: a selection from 5 to 2
        // replaces 2..5.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), CTEmoticon.parseEmoticon(editText, emoticon.code));
        if (traceManager != null) {
            traceManager.traceEmoticonClick(emoticon.code);
        }
    }
}
