/*
 * A chat input bar that combines a text field, a send button, an emoji pan, a "more" grid of
 * actions and optional voice input, and turns user actions into calls on listener interfaces set
 * by the host. The host creates it, sets the chat activity and listeners, then calls initViewData,
 * which inflates the layout, builds the grid cells for the current chat's business type and routes
 * most clicks to onClick. Text, @-mentions and emoji edits all go through one edit text, and
 * mentioned names and user ids are kept in atUserMap until a send clears them. Camera, gallery and
 * speech actions first pass checkSetEnabled, then request permissions, and only the grant callback
 * starts the action. hideOtherPans keeps at most one of the two pans visible and reports each
 * change through OnPansPopListener.
 */
package ctrip.android.minotro.chat.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.helper.EbkFileProviderHelper;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.hui.utils.HUIKeyboardHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.photo.utils.ImagePickerUtil;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.model.even.EbkChatVoiceInputInitEvent;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.imkit.contract.OnChooseCallback;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.extend.ChatExtendViewListener;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.widget.emoji.ClassicEmojiItemInfo;
import ctrip.android.imkit.widget.emoji.ClassicEmojiItemInfoNew;
import ctrip.android.imkit.widget.emoji.EmoLayout;
import ctrip.android.imkit.widget.emoji.EmoUtils;
import ctrip.android.imkit.widget.emoji.EmotionViewPager;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * Implements OnChooseCallback so it can hand itself to OnChooseAtRequest and receive the chosen
 * member, and OnEmojiEditListener so the emoji pan writes straight into its edit text.
 */
public class EbkChatRichTextEditor extends FrameLayout implements View.OnClickListener, View.OnKeyListener, View.OnLongClickListener, OnChooseCallback, EmoLayout.OnEmojiEditListener {

    /**
     * Request codes passed to PermissionsDispatcher by the request methods below;
     * permissionListener compares the returned code with these to decide which action follows a
     * grant.
     */
    protected final int PERMISSION_REQUEST_CODE_CAMER = 101;
    protected final int PERMISSION_REQUEST_CODE_STORAGE = 102;
    protected final int PERMISSION_REQUEST_CODE_AUDIO_AND_STORAGE = 103;
    protected final int PERMISSION_REQUEST_CODE_AUDIO_FOR_SPEECH_RECOGNIZER = 104;

    private EbkChatChatEditText mEditText;
    private LinearLayout mChatTopView;

    private Button mSendBtn;
    private ImageButton mEmojiBtn;
    private ImageButton mMoreBtn;

    private ImageView mVoiceInput;

    private EmoLayout mEmojiView;
    private EbkChatRichTextEditorGridView mMorePan;

    private View mMoreCellCamera;
    private View mMoreCellImage;

    private View mMoreCellDid;
    private View mMoreCellSpeechRecognizer;

    /**
     * The pans that hideOtherPans switches between: the one passed in is shown and every other one
     * is hidden.
     */
    private View[] mMorePanCells;
    private boolean isRobot;
    private boolean isGroupChat = true;
    /**
     * When false, typing @ never asks the host to choose a mention target; changed through
     * needChooseAction(boolean).
     */
    private boolean needChooseAction = true;
    private boolean limitMore = false;
    private boolean limitAudio = false;
    private boolean limitNeedEmotion = false;// Whether the face display control is not displayed

    private Activity mChatActivity;

    // @-mentioned user name -> user id
    private final ArrayMap<String, String> atUserMap = new ArrayMap<String, String>();
    private OnInputTapedListener onInputTapedListener;

    private OnSendMessageListener onSendMessageListener;

    private OnChooseAtRequest onChooseAtRequest;

    private OnPansPopListener onPansPopListener;

    private OnMorePanVisible onMorePanVisible;

    private OnCheckSetEnabledListener onCheckSetEnabledListener;
    private TextView mQuickReply;

    /**
     * Read by checkSetEnabled: while false, the send, more, emoji, camera, gallery, did and speech
     * actions return early, and unSetEnabledText, if not empty, is shown as a toast.
     */
    public boolean isSetEnabled = true;
    public String unSetEnabledText;

    @SuppressLint("ClickableViewAccessibility")
    public void initViewData(FragmentManager fragmentManager, boolean limitAudio, boolean limitNeedEmotion) {
        inflate(getContext(), R.layout.ebk_chat_rich_text_editor, this);
        this.limitAudio = limitAudio;
        this.limitNeedEmotion = limitNeedEmotion;
        isGroupChat = EbkChatMessageHelper.chatCacheBean().isGroupChat;
        limitMore = false;
        mEditText = (EbkChatChatEditText) findViewById(R.id.chat_edit);
        mSendBtn = (Button) findViewById(R.id.chat_send_btn);
        mEmojiBtn = (ImageButton) findViewById(R.id.chat_emoji_btn);
        mMoreBtn = (ImageButton) findViewById(R.id.chat_more_btn);
        mVoiceInput = findViewById(R.id.chat_voice_input);
        mEmojiView = (EmoLayout) findViewById(R.id.chat_emoji_layout);
        mMorePan = findViewById(R.id.chat_moreChoose);
        mChatTopView = (LinearLayout) findViewById(R.id.chat_top_view);
        mQuickReply = findViewById(R.id.quick_reply);
        // The quick-reply dialog uses the activity from setChatActivity, so that must be set
        // before this button is tapped. A chosen text is appended to the end of the current text,
        // the cursor moves to the end and the keyboard is shown again.
        mQuickReply.setOnClickListener(v -> {
            EbkChatQuickReplyDialog quickReplyDialog = new EbkChatQuickReplyDialog(getChatActivity());
            quickReplyDialog.show(getChatActivity());
            quickReplyDialog.setItemClickListener(text -> {
                quickReplyDialog.dismiss();
                mEditText.setText(mEditText.getText().toString() + text);
                mEditText.setSelection(mEditText.getText().toString().length());
                HUIKeyboardHelper.showKeyboard(mEditText);
            });
        });
        // Four cells fit per row: each cell is a quarter of the screen width and 100 dp high.
        mMorePan.setCellWidth(HUIDisplayHelper.getScreenWidth(getContext()) / 4);
        mMorePan.setCellHeight(HUIDisplayHelper.dp2px(getContext(), 100));

        mMoreCellImage = createMoreCellItem(EbkSharkHelper.getNativeString("key.ebk.native.im.sendPicture", R.string.ebk_chat_sendPicture), R.drawable.ebk_chat_icon_pic);
        mMoreCellCamera = createMoreCellItem(EbkSharkHelper.getNativeString("key.ebk.native.im.sendPhoto", R.string.ebk_chat_sendPhoto), R.drawable.ebk_chat_icon_photograph);
        mMoreCellDid = createMoreCellItem(EbkSharkHelper.getNativeString("key.ebk.native.im.sendDid", R.string.ebk_chat_sendDid), R.drawable.ebk_chat_icon_did);
        mMoreCellSpeechRecognizer = createMoreCellItem(EbkSharkHelper.getNativeString("key.ebk.native.im.sendSpeechRecognizer", R.string.ebk_chat_sendSpeechRecognizer), R.drawable.ebk_chat_icon_speech_recognizer);

        // Picture and camera cells are always added; the did and speech cells only for the
        // business types checked below. The view ids given here are what onClick switches on.
        mMorePan.addView(R.id.chat_picture, mMoreCellImage);
        mMorePan.addView(R.id.chat_camera, mMoreCellCamera);

        // For the listed bizType values or a client bizType, the did cell also needs company type
        // H, and the speech cell plus the voice button need a non-overseas hotel; in every other
        // case the voice button's visibility is not changed here.
        if ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType) || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType) || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)) {
            if (EbkChatStorage.isCompanyTypeH()) {
                mMorePan.addView(R.id.chat_did, mMoreCellDid);
            }
            if (!EbkChatStorage.isOverseasHotel()) {//海外酒店暂无该功能
                mMorePan.addView(R.id.chat_speech_recognizer, mMoreCellSpeechRecognizer);
                mVoiceInput.setVisibility(VISIBLE);
            }
        }
        mMorePanCells = new View[]{mMorePan, mEmojiView};

        mEditText.requestFocus();
        mEditText.setHint(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageInputHint", R.string.ebk_chat_MessageInputHint));
        // The send button starts hidden; afterTextChanged shows it once the text is non-empty and
        // hides the more button in its place.
        ViewUtils.setVisibility(mSendBtn, GONE);
        ViewUtils.setVisibility(mMoreBtn, !limitMore);
        initEditTextListeners();

        // click listeners
        mMoreBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mEmojiBtn.setOnClickListener(this);
        mVoiceInput.setOnClickListener(this);

        mMoreCellImage.setOnClickListener(this);
        mMoreCellCamera.setOnClickListener(this);
        // Listeners are set on the did and speech cells even when they were not added to the grid,
        // so those views exist but cannot be tapped.
        mMoreCellDid.setOnClickListener(this);
        mMoreCellSpeechRecognizer.setOnClickListener(this);

        initEmotionView(fragmentManager);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEditTextListeners() {
        mEditText.setOnLongClickListener(this);
        mEditText.setOnKeyListener(this);
        // touch
        mEditText.setOnTouchListener((v, event) -> {
            // hide pans and show chat toolbar
            EbkChatRichTextEditor.this.hideOtherPans(null);
            ViewUtils.setVisibility(mChatTopView, VISIBLE);
            // Returning false leaves the touch to the edit text itself, so it still moves the
            // cursor and takes focus.
            return false;
        });
        // focus change
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus reports state 2, closes both pans and shows the keyboard; losing focus
            // reports state 3.
            if (hasFocus && onInputTapedListener != null) {
                onInputTapedListener.onInputTapped();
                onInputTapedListener.onTextChanged(2);
                EbkChatRichTextEditor.this.hideOtherPans(null);
                HUIKeyboardHelper.showKeyboard(mEditText);
            }
            if (hasFocus && onPansPopListener != null) {
                onPansPopListener.onPopUp(true);
            }
            if (!hasFocus && onInputTapedListener != null) {
                onInputTapedListener.onTextChanged(3);
            }
        });

        /* Listening to the clipboard of long press input pause*/
        mEditText.addOnCTChatMessagePausedListener(ctChatMessage -> {
            // Only an image message leads to the preview dialog, and confirming it hands the
            // message to onPasteImage; other message types are ignored.
            if (ctChatMessage != null && (ctChatMessage.getContent() instanceof IMImageMessage)) {
                ChatMessageManager.instance().showImagePreviewDialog(
                        getContext(), ctChatMessage, v -> {
                            if (onSendMessageListener != null) {
                                onSendMessageListener.onPasteImage(ctChatMessage);
                            }
                        });
            }
        });

        // add text changed listener pair
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int itemStart, int itemCount,
                                          int itemAfter) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int itemStart, int itemCount, int itemAfter) {
                // Runs only for insertions (itemAfter above 0) with the cursor past the first
                // position, and checks whether the character just before the cursor is @.
                if (needChooseAction && itemAfter != 0 && mEditText.getSelectionStart() > 0) {
                    if (sequence.toString().substring(mEditText.getSelectionStart() - 1, mEditText.getSelectionStart()).equals("@")) {
                        boolean isAtFeature = true;
                        // Looks at the character before the @, if any: in "abc@" it is 'c', an
                        // ASCII letter, so no mention starts, while in "hi @" it is a space and
                        // one does. An @ at the very start has nothing before it and always
                        // counts.
                        if (mEditText.getSelectionStart() - 2 >= 0) {
                            String tempStr = sequence.toString().substring(mEditText.getSelectionStart() - 2, mEditText.getSelectionStart() - 1);
                            // an @ right after a letter or digit is not a mention
                            if (('a' <= tempStr.charAt(0) && tempStr.charAt(0) <= 'z')
                                    || ('A' <= tempStr.charAt(0) && tempStr.charAt(0) <= 'Z')
                                    || ('0' <= tempStr.charAt(0) && tempStr.charAt(0) <= '9')) {
                                isAtFeature = false;
                            }
                        }
                        if (isAtFeature && onChooseAtRequest != null) {
                            // The editor passes itself as the callback, so the host's chooser
                            // answers through onChooseSuccess or onChooseCancel; meanwhile the
                            // keyboard is hidden and the pans are reported closed.
                            onChooseAtRequest.onStartChoose(EbkChatRichTextEditor.this);
                            HUIKeyboardHelper.hideKeyboard(mEmojiView);
                            if (onPansPopListener != null) {
                                onPansPopListener.onPopUp(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText calls this class makes itself.
                boolean isEditMessage = !TextUtils.isEmpty(editable.toString());
                //robot
                if (!isRobot) {
                    // Outside robot mode the send and more buttons swap places: non-empty text
                    // shows send and hides more, empty text does the reverse unless limitMore
                    // keeps more hidden.
                    ViewUtils.setVisibility(mSendBtn, isEditMessage ? VISIBLE : GONE);
                    ViewUtils.setVisibility(mMoreBtn, !isEditMessage && !limitMore ? VISIBLE : GONE);
                } else {
                    if (limitMore) {
                        ViewUtils.setVisibility(mMoreBtn, GONE);
                    }
                }

                // Empty text reports state 3 and non-empty text state 2, the same values the focus
                // listener reports.
                if (!isEditMessage) {
                    if (onInputTapedListener != null) {
                        onInputTapedListener.onTextChanged(3);
                    }
                } else {
                    if (onInputTapedListener != null) {
                        onInputTapedListener.onTextChanged(2);
                    }
                }
                // The toast repeats on each edit while the text stays at 1000 characters or more;
                // nothing here shortens the text.
                if (editable.toString().length() >= 1000) {
                    ToastUtils.show(getContext(), R.string.imkit_max_message_length_remind);
                }
            }
        });
    }

    private void initEmotionView(FragmentManager fragmentManager) {
        // init emotion
        new Handler().post(() -> {
            RecyclerView mChatCategoryIndicator = (RecyclerView) findViewById(R.id.chat_emoji_category_indicator);
            EmotionViewPager emotionPager = (EmotionViewPager) findViewById(R.id.chat_emoji_pan);
            if (mEmojiView != null && fragmentManager != null) {
                mEmojiView.setOnEmojiEditListener(EbkChatRichTextEditor.this);
                mEmojiView.initView(fragmentManager, mChatCategoryIndicator, emotionPager, !limitNeedEmotion);
            }
        });
    }

    public void setGroupChat(boolean groupChat) {
        isGroupChat = groupChat;
    }

    public void setOnInputTapedListener(OnInputTapedListener onInputTapedListener) {
        this.onInputTapedListener = onInputTapedListener;
    }

    public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        this.onSendMessageListener = onSendMessageListener;
    }

    public void setOnCheckSetEnabledListener(OnCheckSetEnabledListener onCheckSetEnabledListener) {
        this.onCheckSetEnabledListener = onCheckSetEnabledListener;
    }

    public void setOnChooseAtRequest(OnChooseAtRequest onChooseAtRequest) {
        this.onChooseAtRequest = onChooseAtRequest;
    }

    public void setOnPansPopListener(OnPansPopListener onPansPopListener) {
        this.onPansPopListener = onPansPopListener;
    }

    public void setOnMorePanVisible(OnMorePanVisible onMorePanVisible) {
        this.onMorePanVisible = onMorePanVisible;
    }

    /**
     * Returns the bar to its closed state: both pans hidden, emoji icon reset, keyboard and top
     * toolbar hidden, and the pans reported closed.
     */
    public void resetPosition() {
        ViewUtils.setVisibility(mMorePan, GONE);
        ViewUtils.setVisibility(mEmojiView, GONE);
        ViewUtils.setImageResource(mEmojiBtn, R.drawable.chat_emoji);
        HUIKeyboardHelper.hideKeyboard(mEditText);
        ViewUtils.setVisibility(mChatTopView, GONE);
        if (onPansPopListener != null) {
            onPansPopListener.onPopUp(false);
        }
    }

    public void requestFocusEditor() {
        if (mEditText != null) {
            mEditText.requestFocus();
        }
    }

    public void clearFocusEditor() {
        if (mEditText != null) {
            mEditText.clearFocus();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Extension cells from addExtendButton carry their listener as the tag, so they are
        // handled here and never reach the id switch below.
        if ((view.getTag() != null) && (view.getTag() instanceof ChatExtendViewListener)) {
            ((ChatExtendViewListener) view.getTag()).onClick(view);
            return;
        }

        int id = view.getId();
        if (id == R.id.chat_more_btn) {
            onClickMore();
        } else if (id == R.id.chat_send_btn) {
            onClickSendText();
        } else if (id == R.id.chat_emoji_btn) {
            onClickEmojiBtn();
        } else if (id == R.id.chat_camera) {
            onClickCamera();
        } else if (id == R.id.chat_picture) {
            onClickImage();
        } else if (id == R.id.chat_did) {
            onClickDid(view);
        } else if (id == R.id.chat_speech_recognizer || id == R.id.chat_voice_input) {
            // The speech cell and voice button both request the microphone permission and at once
            // post the current text in a voice-input event and log a trace; the event does not
            // wait for the grant, while the recognizer dialog opens only from the permission
            // callback.
            requestAudioPermission();
            EbkChatEventBusHelper.post(new EbkChatVoiceInputInitEvent(mEditText.getText().toString()));
            EbkChatHelper.ubtTrace(R.string.ebk_im_voiceinput_click, null);
        }
    }

    private void onClickImage() {
        if (!checkSetEnabled()) {
            return;
        }
        startGallery();
    }

    private void onClickCamera() {
        if (!checkSetEnabled()) {
            return;
        }
        startCamera();
    }

    private void onClickDid(View view) {
        if (!checkSetEnabled()) {
            return;
        }
        // onSendMessageListener must be set before the did cell is tapped, as it is called
        // directly here.
        onSendMessageListener.onSendDid(view);
    }

    private void onClickSpeechRecognizer() {
        if (!checkSetEnabled()) {
            return;
        }
        // Opened after the microphone grant; a recognized text that is null or only whitespace is
        // dropped, anything else is sent as plain text with no mention ids.
        EbkChatSpeechRecognizerDialog dialog = new EbkChatSpeechRecognizerDialog(getContext());
        dialog.setActionListener(new EbkChatSpeechRecognizerDialog.ActionListener() {
            @Override
            public void onSend(String text) {
                if (text == null || text.trim().isEmpty()) {
                    return;
                }
                onSendMessageListener.onSendText(text);
            }
        });
        dialog.show();
    }

    private void onSendImagesMessage(final ArrayList<ChatImageManager.ChatImageInfo> images) {
        // Hands the images to the listener on the UI thread through EbkThreadHelper, so the caller
        // may be on any thread; onSendAudioMessage does the same for audio.
        EbkThreadHelper.runOnUiThread(() -> {
            if (onSendMessageListener != null) {
                onSendMessageListener.onSendImage(images);
            }
        });
    }

    private void onSendAudioMessage(final float duration, final String file) {
        EbkThreadHelper.runOnUiThread(() -> {
            if (onSendMessageListener != null) {
                onSendMessageListener.onSendAudio(duration, file);
            }
        });
    }

    private void onClickSendText() {
        // The text is trimmed first, so whitespace-only input shows the empty-message toast and
        // sends nothing.
        String sendText = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(sendText)) {
            ToastUtils.show(getContext(), EbkSharkHelper.getNativeString("key.ebk.native.im.MessageSendEmpty", R.string.ebk_chat_MessageSendEmpty));
            return;
        }

        if (!checkSetEnabled()) {
            return;
        }

        // With no recorded mentions the text goes out plain; otherwise the user ids in atUserMap
        // go with it. The field and map are cleared only when a listener took the message, so with
        // no listener the typed text stays.
        if (onSendMessageListener != null) {
            if (atUserMap.isEmpty()) {
                onSendMessageListener.onSendText(sendText);
            } else {
                onSendMessageListener.onSendAt(sendText, atUserMap.values());
            }
            mEditText.setText("");
            atUserMap.clear();
        }
    }

    private void onClickMore() {
        if (!checkSetEnabled()) {
            return;
        }
        ViewUtils.setVisibility(mEditText, VISIBLE);
        ViewUtils.setImageResource(mEmojiBtn, R.drawable.ebk_chat_emoji);

        // Toggles the grid: if it is showing it is hidden and reported closed, otherwise onVisible
        // fires and hideOtherPans shows the grid and hides the emoji pan and keyboard.
        if (ViewUtils.getVisibility(mMorePan) == VISIBLE) {
            ViewUtils.setVisibility(mMorePan, GONE);
            if (onPansPopListener != null) {
                onPansPopListener.onPopUp(false);
            }
        } else {
            if (onMorePanVisible != null) {
                onMorePanVisible.onVisible();
            }
            hideOtherPans(mMorePan);
        }
    }

    private void onClickEmojiBtn() {
        if (!checkSetEnabled()) {
            return;
        }
        ViewUtils.setVisibility(mEditText, true);
        // Same toggle as onClickMore for the emoji pan; opening goes through hideOtherPans, which
        // switches the button to the keyboard icon, and closing restores the emoji icon.
        if (ViewUtils.getVisibility(mEmojiView) == VISIBLE) {
            ViewUtils.setVisibility(mEmojiView, GONE);
            ViewUtils.setImageResource(mEmojiBtn, R.drawable.ebk_chat_emoji);
            if (onPansPopListener != null) {
                onPansPopListener.onPopUp(false);
            }
        } else {
            hideOtherPans(mEmojiView);
        }
    }


    /**
     * With null every pan is hidden at once and the keyboard is left alone; with a pan the
     * keyboard hide is requested first and the switch runs 80 ms later. OnPansPopListener gets
     * true only when a pan was shown.
     */
    private void hideOtherPans(final View pan) {
        if (pan != null) {
            HUIKeyboardHelper.hideKeyboard(mEditText);
        }

        postDelayed(() -> {
            if (mMorePanCells != null) {
                for (View mMorePanCell : mMorePanCells) {
                    ViewUtils.setVisibility(mMorePanCell, mMorePanCell == pan ? VISIBLE : GONE);
                }
            }

            if (pan == null) {
                ViewUtils.setImageResource(mEmojiBtn, R.drawable.ebk_chat_emoji);
            } else {
                if (pan.equals(mEmojiView)) {
                    ViewUtils.setImageResource(mEmojiBtn, R.drawable.ebk_chat_keyboard);
                } else {
                    ViewUtils.setImageResource(mEmojiBtn, R.drawable.ebk_chat_emoji);
                }
            }

            if (onPansPopListener != null) {
                onPansPopListener.onPopUp(pan != null);
            }
        }, null == pan ? 0 : 80);
    }

    /**
     * Always notifies onCheckSetEnabledListener with the current flag; the toast shows only when
     * disabled with a non-empty message, and the return value decides whether the caller goes on.
     */
    private boolean checkSetEnabled() {
        if (!isSetEnabled && !TextUtils.isEmpty(unSetEnabledText)) {
            ToastUtils.show(getContext(), unSetEnabledText);
        }
        if (onCheckSetEnabledListener != null) {
            onCheckSetEnabledListener.onCheckSetEnabled(isSetEnabled);
        }
        return isSetEnabled;
    }

    /**
     * The host runs its own member chooser and reports the result through the callback it is
     * given.
     */
    public interface OnChooseAtRequest {
        void onStartChoose(OnChooseCallback callback);
    }

    /**
     * Receives everything the editor produces; in onSendAt the collection holds the mentioned user
     * ids, not the names.
     */
    public interface OnSendMessageListener {
        void onSendText(String text);
        void onSendAt(String text, Collection<String> included);
        void onSendAudio(float duration, String path);
        void onSendImage(ArrayList<ChatImageManager.ChatImageInfo> images);

        void onSendDid(View view);

        void onPasteImage(IMMessage image);

    }

    /**
     * onTextChanged gets 2 when the field gains focus or holds text and 3 when it loses focus or
     * becomes empty; onInputTapped fires on focus gain.
     */
    public interface OnInputTapedListener {
        void onTextChanged(int state);

        void onInputTapped();
    }

    public interface OnPansPopListener {
        void onPopUp(boolean isPopup);
    }

    public interface OnMorePanVisible {
        void onVisible();
    }

    public interface OnCheckSetEnabledListener {
        void onCheckSetEnabled(boolean isSetEnabled);
    }

    public EbkChatRichTextEditor(Context context) {
        super(context);
    }

    public EbkChatRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only grants lead to an action; denial and error callbacks do nothing, so the tapped action
     * simply does not start.
     */
    PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onPermissionsGranted(int requestCode, int[] grantResults, String... perms) {
            if (requestCode == PERMISSION_REQUEST_CODE_CAMER) {
                // The camera starts only when exactly two permissions come back and they are
                // camera and storage, in either order.
                if (perms == null || perms.length != 2) {
                    return;
                }
                if (("android.permission.CAMERA".equalsIgnoreCase(perms[0]) && "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(perms[1]))
                        || ("android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(perms[0]) && "android.permission.CAMERA".equalsIgnoreCase(perms[1]))
                ) {
                    doCamera();
                }
            } else if (requestCode == PERMISSION_REQUEST_CODE_STORAGE) {
                // A storage grant opens the picker without checking the returned permission names.
                doPicture();
            } else if (requestCode == PERMISSION_REQUEST_CODE_AUDIO_FOR_SPEECH_RECOGNIZER) {
                if (perms == null || perms.length != 1) {
                    return;
                }
                // The speech dialog opens only when exactly one permission, the microphone, was
                // granted.
                if ("android.permission.RECORD_AUDIO".equalsIgnoreCase(perms[0])) {
                    onClickSpeechRecognizer();
                }
            }
        }

        @Override
        public void onPermissionsDenied(int requestCode, int[] grantResults, String... perms) {

        }

        @Override
        public void onPermissionsError(int requestCode, int[] grantResults, String errorMsg, String... perms) {

        }

        @Override
        public void onShowRequestPermissionRationale(int requestCode, boolean showRequestPermission, String... perms) {
            // Asks again for the same permissions by casting this view's context to Activity, so
            // the view must live in an Activity context for this path.
            if (perms == null || perms.length <= 0) {
                return;
            }
            PermissionsDispatcher.requestPermissions((Activity) getContext(), requestCode, perms);
        }
    };

    private void startCamera() {
        requestCameraPermission();
    }

    private void startGallery() {
        requestStoragePermission();
    }


    private void requestStoragePermission() {
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Requests go through the activity on top of ActivityStack rather than this view's
        // context, and the outcome returns through permissionListener with the matching code.
        PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), PERMISSION_REQUEST_CODE_STORAGE, permissionListener,
                permissions);
    }

    private void requestCameraPermission() {
        String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), PERMISSION_REQUEST_CODE_CAMER, permissionListener,
                permissions);
    }


    private void requestAudioAndStoragePermission() {
        String[] permissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), PERMISSION_REQUEST_CODE_AUDIO_AND_STORAGE, permissionListener,
                permissions);
    }

    private void requestAudioPermission() {
        String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
        PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), PERMISSION_REQUEST_CODE_AUDIO_FOR_SPEECH_RECOGNIZER, permissionListener,
                permissions);
    }

    private void doPicture() {
        String providerPackage = EbkFileProviderHelper.getAuthority(getContext());
        // Opens the image picker from the top activity, using the app's file provider authority.
        ImagePickerHelper.doPicture(ActivityStack.Instance().curr(), 1, providerPackage, false, 1066);
    }

    private void doCamera() {
        // The path returned for the new photo is stored in the shared chat cache bean, where it
        // outlives this view's call.
        EbkChatMessageHelper.chatCacheBean().imagePath4CameraAction = EbkFileProviderHelper.takePhotoNoCompress(ActivityStack.Instance().curr(), 1067);
    }

    private ImagePickerUtil mImagePicker = null;

    @Override
    public void onEmojiInput(ClassicEmojiItemInfo itemInfo) {
        // Inserts the emoji's text at the cursor, or appends it when the cursor is missing
        // (negative) or at the end. For "ab" and value "X", cursor 1 gives "aXb" and cursor 2
        // gives "abX"; a selected range is not replaced.
        String emoticon = itemInfo.getValue();
        if (mEditText == null || TextUtils.isEmpty(emoticon))
            return;

        int start = mEditText.getSelectionStart();
        Editable editorText = mEditText.getEditableText();
        if (start < 0 || start >= editorText.length()) {
            editorText.append(emoticon);
        } else {
            editorText.insert(start, emoticon);
        }
    }

    /**
     * The newer emoji panel's cells: the emoji's text goes in at the cursor, as in onEmojiInput.
     */
    @Override
    public void onEmojiInputNew(ClassicEmojiItemInfoNew itemInfo) {
        String emoticon = itemInfo.getValue();
        if (mEditText == null || TextUtils.isEmpty(emoticon))
            return;

        int start = mEditText.getSelectionStart();
        Editable editorText = mEditText.getEditableText();
        if (start < 0 || start >= editorText.length()) {
            editorText.append(emoticon);
        } else {
            editorText.insert(start, emoticon);
        }
    }

    @Override
    public void onDeleteClicked() {
        if (mEditText != null) {
            // Removes the character or emoji before the cursor through EmoUtils.
            EmoUtils.backspace(mEditText);
        }
    }

    @Override
    public void onChooseSuccess(IMGroupMember member) {
        // Turns the chosen member into a display name and user id and records the mention through
        // chooseSuccess.
        chooseSuccess(EbkChatMessageHelper.getUserName(member), member.getUserId());
    }

    @Override
    public void onChooseCancel() {

    }

    public void chooseSuccess(String userName, String userId) {
        String originalText = mEditText.getText().toString();
        int index = mEditText.getSelectionStart();
        if (index < 0 || index > originalText.length()) {
            index = originalText.length();
        }
        mEditText.setText(originalText.substring(0, index) + userName + " " + originalText.substring(index));
        mEditText.setSelection(index + userName.length() + 1);
        atUserMap.put(userName, userId);
    }

    /**
     * Unlike chooseSuccess, writes the @ itself and always appends at the end of the text without
     * moving the cursor.
     */
    public void addAtText(String uid, String userName) {
        String input = mEditText.getText().toString();
        input = input + "@" + userName + " ";
        mEditText.setText(input);

        atUserMap.put(userName, uid);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            final String sequence = mEditText.getText().toString();
            // On delete, the text after the last @ is looked up as a mention name, and with no @
            // the whole text is used. The match is exact: "hi @Tom" matches key "Tom", while "hi
            // @Tom " with its trailing space does not.
            final String temp = sequence.substring(sequence.lastIndexOf("@") + 1, sequence.length());
            if (!TextUtils.isEmpty(atUserMap.get(temp))) {
                atUserMap.remove(temp);
                // Posted so the rewrite runs after the key's own handling and removes the whole
                // @name at once: "hi @Tom" becomes "hi " with the cursor at 3, and an @ at index 0
                // empties the field.
                mEditText.post(() -> {
                    if (sequence.lastIndexOf("@") > 0) {
                        mEditText.setText(sequence.substring(0, sequence.lastIndexOf("@")));
                        mEditText.setSelection(sequence.substring(0, sequence.lastIndexOf("@")).length());
                    } else {
                        mEditText.setText("");
                    }
                });
            }
        }
        // Returning false lets the edit text still process the key, so the normal delete runs as
        // well.
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        if (view == mEditText) {
            if (ChatMessageManager.instance().getCTChatMessage() != null) {
                // On devices whose brand starts with either listed name, a long press while a chat
                // message is stored hands it to the paused listener, which may open the image
                // preview, and returns true to consume the press; elsewhere normal long-press
                // handling runs.
                if (Build.BRAND.toLowerCase(Locale.getDefault()).startsWith("vivo") || Build.BRAND.toLowerCase(Locale.getDefault()).startsWith("xiaomi")) {
                    if (mEditText.getPausedListener() != null) {
                        mEditText.getPausedListener().onPause(ChatMessageManager.instance().getCTChatMessage());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public void needChooseAction(boolean need) {
        needChooseAction = need;
    }

    private View createMoreCellItem(String text, int imageResId) {
        // Inflated with no parent; the caller adds the returned cell to the grid.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ebk_chat_rich_more_cell_item, null);
        ViewUtils.setBackgroundResource(view.findViewById(R.id.button_img), imageResId);
        ViewUtils.setText(((TextView) view.findViewById(R.id.button_text)), text);
        return view;
    }

    private View createMoreCellItem(String text, Bitmap bitmap) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ebk_chat_rich_more_cell_item, null);
        ViewUtils.setBackgroundDrawable(view.findViewById(R.id.button_img), new BitmapDrawable(bitmap));
        ViewUtils.setText(((TextView) view.findViewById(R.id.button_text)), text);
        return view;
    }

    private ChatExtendViewListener tourListener;

    public void addExtendButton(ChatExtendViewListener tourListener, Bitmap extendImage, String extendTitle) {
        // Nothing is added when the image or title is missing; otherwise the new cell carries the
        // listener as its tag, which onClick checks before any id.
        if (extendImage == null || TextUtils.isEmpty(extendTitle))
            return;
        this.tourListener = tourListener;

        View extendButton = createMoreCellItem(extendTitle, extendImage);
        extendButton.setOnClickListener(this);
        extendButton.setTag(tourListener);
        mMorePan.addView(extendButton);
    }

    public Activity getChatActivity() {
        // Null until setChatActivity is called.
        return mChatActivity;
    }

    public void setChatActivity(Activity mChatActivity) {
        this.mChatActivity = mChatActivity;
    }
}
