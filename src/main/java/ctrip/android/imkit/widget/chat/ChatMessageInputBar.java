package ctrip.android.imkit.widget.chat;

import android.Manifest;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.OnChooseCallback;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.extend.ChatExtendViewListener;
import ctrip.android.imkit.manager.ChatMessageManager;
import com.android.app.permission.PermissionListener;
import ctrip.android.imkit.permission.PermissionsDispatcher;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.widget.emoji.ClassicEmojiItemInfo;
import ctrip.android.imkit.widget.emoji.ClassicEmojiItemInfoNew;
import ctrip.android.imkit.widget.emoji.EmoLayout;
import ctrip.android.imkit.widget.emoji.EmoUtils;
import ctrip.android.imkit.widget.emoji.EmotionViewPager;
import ctrip.android.imlib.sdk.callback.IMAudioRecordCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements all these listener interfaces itself, so one instance serves as the focus, click,
 * text, emoji, key, long-click and touch listener for its own children. Each callback tells the
 * source apart by view id, or by tag for extension buttons.
 */
public class ChatMessageInputBar extends FrameLayout implements View.OnFocusChangeListener,
    View.OnClickListener, TextWatcher, EmoLayout.OnEmojiEditListener, OnChooseCallback,
    View.OnKeyListener, View.OnLongClickListener, View.OnTouchListener
{

	/**
	 * Set by setRobotMode. While it is true, afterTextChanged stops toggling the send and more
	 * buttons, so the send button stays shown even when the draft is empty.
	 */
	private boolean isRobot;
	private ChatEditText cetInput; // input field
	private ImageButton vMoreBtn;
	private Button btSend;
	private ChatMessageInputBarGridView lMorePan; //picture, camera, location, customer button
	private EmoLayout chatEmojiView; // EmojiPan
	private ImageButton ivEmoji;
	private AudioRecordButton tvRecordingPan; //RecordButton
	private ImageView ivVoice; //RecordButton UI
	/**
	 * The mutually exclusive bottom pans, in the order more grid, emoji, recorder. The array is
	 * built in initViewData and walked by hideOtherPans.
	 */
	private View[] allPans;

	private View vImage;
	private View vCamera;
	/**
	 * Created only when audio is not limited and IMSDKConfig.isMainApp() is true; otherwise it
	 * stays null.
	 */
	private View vLocation;

	private OnInputTapedListener onInputTapedListener;
	private OnPansPopListener onPansPopListener;
	private OnMorePanVisible onMorePanVisible;

	private OnSendMessageListener onSendMessageListener;
	private OnChooseAtRequest onChooseAtRequest;
	private OnCheckSetEnabledListener onCheckSetEnabledListener;

	/**
	 * Holds the listener of the most recently added extension button. Each button also carries its
	 * own listener as a view tag, and onClick uses the tag rather than this field.
	 */
	private ChatExtendViewListener tourListener;

	/**
	 * Request codes passed to PermissionsDispatcher and matched in permissionListener, which uses
	 * them to decide which action resumes after a grant.
	 */
	protected final int PERMISSION_REQUEST_CODE_CAMER = 101;
	protected final int PERMISSION_REQUEST_CODE_STORAGE = 102;
	protected final int PERMISSION_REQUEST_CODE_AUDIO = 103;
	/**
	 * When false, typing '@' never opens the member picker. needChooseAction(boolean) toggles it.
	 */
	private boolean needChooseAction = true;
	private boolean isGroupChat;
	/**
	 * Copied from limitInput in initViewData. True hides the voice button and skips adding the
	 * location cell.
	 */
	private boolean limitAudio = false;
	/**
	 * Passed to initEmotionView, which initialises the emoji layout with the negated value.
	 */
	private boolean limitNeedEmotion = false;
	/**
	 * Maps the inserted display name to the user id for each @-mention in the current draft. A
	 * repeated name overwrites the earlier id. The map is cleared only after a send made while a
	 * send listener is set.
	 */
	private ArrayMap<String, String> atUserMap = new ArrayMap<>();
	/**
	 * Text toasted by checkSetEnabled when isSetEnabled is false; a null or empty value means no
	 * toast is shown.
	 */
	public String unSetEnabledText;
	/**
	 * Public switch read by checkSetEnabled. False blocks the more grid, camera, gallery, voice,
	 * emoji and sending text.
	 */
	public boolean isSetEnabled = true;

	/**
	 * The constructors inflate nothing; the children exist only after initViewData.
	 */
	public ChatMessageInputBar(Context context) {
		super(context);
	}

	public ChatMessageInputBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * On gaining focus, the bar reports a tap and status 2, closes all pans and shows the
	 * keyboard, but only when onInputTapedListener is set. The onPopUp(true) notice is sent
	 * independently of that listener. On losing focus, the bar reports status 3.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Like every method here, this one first offers the call to PatchProxy and returns at once
		// when the proxy reports the call as supported.
		if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus?(byte) 1:(byte) 0)}, this, changeQuickRedirect, false, 19266, new Class[]{View.class, boolean.class}).isSupported) {
			return;
		}
		// AppMethodBeat.i and AppMethodBeat.o bracket each body with the same argument. Every exit
		// path calls o before it returns, so any new early return must do the same.
		AppMethodBeat.i(16971);
		if (hasFocus) {
			if (onInputTapedListener != null) {
				onInputTapedListener.onInputTapped();
				onInputTapedListener.onTextChanged(2);
				// hideOtherPans(null) itself reports onPopUp(false). The block below then reports
				// true, so a pop listener sees false and then true.
				hideOtherPans(null);
				InputMethodUtils.showSoftKeyboard(cetInput);
			}
		}

		if (hasFocus) {
			if (onPansPopListener != null) {
				onPansPopListener.onPopUp(true);
			}
		}
		if (!hasFocus && onInputTapedListener != null) {
			onInputTapedListener.onTextChanged(3);
		}
		AppMethodBeat.o(16971);
	}

	/**
	 * Views tagged with a ChatExtendViewListener, which come from addExtendButton, are forwarded
	 * to that listener. All other views dispatch by id. The tag map only carries the channel code
	 * for the action logs, and each log picks a group or private event name from isGroupChat.
	 */
	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19267, new Class[]{View.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(16986);
		Map<String, Object> tag = new HashMap<>();
		tag.put("ChannelCode", "im");
		if (v.getTag() != null && v.getTag() instanceof ChatExtendViewListener)
		{
			((ChatExtendViewListener) v.getTag()).onClick(v);
		}
		else
		{
			int viewId = v.getId();
			if (viewId == R.id.chat_btn_more) {
				clickOnMore();
				IMActionLogUtil.logCode(isGroupChat?"im_groupchat_clickplus":"im_privatechat_clickplus", tag);

			} else if (viewId == R.id.chat_chat_send_button) {
				clickOnSendText();

			} else if (viewId == R.id.chat_btn_emoji) {
				clickOnEmojiBtn();
				IMActionLogUtil.logCode(isGroupChat?"im_groupchat_clickemoji":"im_privatechat_clickemoji", tag);

			} else if (viewId == R.id.chat_voice_input) {
				clickOnVoiceBtn();
				IMActionLogUtil.logCode(isGroupChat?"im_groupchat_clickvioce":"im_privatechat_clickvioce", tag);

			} else if (viewId == R.id.chat_camera) {
				clickOnCamera();
				IMActionLogUtil.logCode(isGroupChat?"im_groupchat_clickphoto":"im_privatechat_clickphoto", tag);

			} else if (viewId == R.id.chat_location) {
				clickOnLocationBtn();
				IMActionLogUtil.logCode(isGroupChat?"im_groupchat_clicklocation":"im_privatechat_clicklocation", tag);

			} else if (viewId == R.id.chat_picture) {
				clickOnImage();
				IMActionLogUtil.logCode(isGroupChat?"im_groupchat_clickpicture":"im_privatechat_clickpicture", tag);

			} else if (viewId == R.id.recordButton) {
				// Tapping the record button only asks for microphone and storage permission.
				// Recorded audio is reported through the callback set in initViewData.
				requestAudioPermission();

			}
		}
		AppMethodBeat.o(16986);
	}

	/**
	 * Backspace key of the emoji pan. The deletion itself is delegated to EmoUtils on the edit
	 * text.
	 */
	@Override
	public void onDeleteClicked() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19282, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(17021);
		if (cetInput != null) {
			EmoUtils.backspace(cetInput);
		}
		AppMethodBeat.o(17021);
	}

	@Override
	public void onEmojiInput(ClassicEmojiItemInfo ceii) {
		if (PatchProxy.proxy(new Object[]{ceii}, this, changeQuickRedirect, false, 19281, new Class[]{ClassicEmojiItemInfo.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(17017);
		String emoji = ceii.getValue();

		if (cetInput != null && !TextUtils.isEmpty(emoji)) {
			int index = cetInput.getSelectionStart();
			Editable editable = cetInput.getEditableText();
			if (index < 0 || index >= editable.length()) {
				editable.append(emoji);
			} else {
				editable.insert(index, emoji);
			}
		}
		AppMethodBeat.o(17017);
	}

	/**
	 * Has no body, so choosing a ClassicEmojiItemInfoNew item leaves the text unchanged.
	 */
	@Override
	public void onEmojiInputNew(ClassicEmojiItemInfoNew ceii) {

	}

	/**
	 * Touching the input closes every pan and reports onPopUp(false). Returning false lets the
	 * edit text still handle the touch normally, for example placing the caret and taking focus.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 19268, new Class[]{View.class, MotionEvent.class});
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		AppMethodBeat.i(16987);
		int viewId = v.getId();
		if (viewId == R.id.chat_input)
		{
			hideOtherPans(null);
		}
		AppMethodBeat.o(16987);
		return false;
	}

	/**
	 * Convenience overload that uses the same flag both to limit audio and to limit emoji.
	 */
	public void initViewData(FragmentManager fragmentManager, boolean limitInput) {
		if (PatchProxy.proxy(new Object[]{fragmentManager, new Byte(limitInput?(byte) 1:(byte) 0)}, this, changeQuickRedirect, false, 19261, new Class[]{FragmentManager.class, boolean.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(16949);
		initViewData(fragmentManager, limitInput, limitInput);
		AppMethodBeat.o(16949);
	}

	/**
	 * Call this once before using the bar. It inflates the layout into this view with this as
	 * root, so a second call would attach a second copy of the children.
	 */
	public void initViewData(FragmentManager fragmentManager, boolean limitInput, boolean limitNeedEmotion) {
		if (PatchProxy.proxy(new Object[]{fragmentManager, new Byte(limitInput?(byte) 1:(byte) 0), new Byte(limitNeedEmotion?(byte) 1:(byte) 0)}, this, changeQuickRedirect, false, 19262, new Class[]{FragmentManager.class, boolean.class, boolean.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(16958);
		inflate(getContext(), R.layout.imkit_chat_message_input_bar, this);

		this.limitAudio = limitInput;
		this.limitNeedEmotion = limitNeedEmotion;

		cetInput = (ChatEditText) findViewById(R.id.chat_input);
		lMorePan = (ChatMessageInputBarGridView) findViewById(R.id.ll_chat_send_group_msg_moreChoose);
		vMoreBtn = (ImageButton) findViewById(R.id.chat_btn_more);
		btSend = (Button) findViewById(R.id.chat_chat_send_button);
		chatEmojiView = (EmoLayout) findViewById(R.id.chat_emoji_layout);
		ivEmoji = (ImageButton) findViewById(R.id.chat_btn_emoji);
		tvRecordingPan = (AudioRecordButton) findViewById(R.id.recordButton);
		ivVoice = (ImageView) findViewById(R.id.chat_voice_input);

		// The more grid gets four cells per screen width, each 100 dp tall. For example, on a
		// screen 1080 px wide each cell is 270 px wide.
		lMorePan.setCellWidth(DensityUtils.getScreenWidth() / 4);
		lMorePan.setCellHeight(DensityUtils.dp2px(getContext(), 100));

		// The picture and camera cells are always added, in that order. The location cell is
		// appended below only in the main app without audio limits, and buttons from
		// addExtendButton come after it.
		vImage = createButton(getResources().getString(R.string.chat_send_msg_picture), R.drawable.chat_icon_pic);
		vCamera = createButton(getResources().getString(R.string.chat_send_msg_photo), R.drawable.chat_icon_photograph);

		lMorePan.addView(R.id.chat_picture, vImage);
		lMorePan.addView(R.id.chat_camera, vCamera);

		// hideOtherPans relies on this array holding exactly these three pans.
		allPans = new View[]{lMorePan, chatEmojiView, tvRecordingPan};

		cetInput.setOnFocusChangeListener(this);
		cetInput.setOnTouchListener(this);
		vMoreBtn.setOnClickListener(this);
		cetInput.addTextChangedListener(this);
		btSend.setOnClickListener(this);
		ivEmoji.setOnClickListener(this);
		ivVoice.setOnClickListener(this);
		// With limitAudio set, the voice button is hidden and no location cell is created.
		if (limitAudio) {
			ivVoice.setVisibility(View.GONE);
		} else {
			if (IMSDKConfig.isMainApp()) {
				ivVoice.setVisibility(View.VISIBLE);
				vLocation = createButton(getResources().getString(R.string.chat_send_msg_location), R.drawable.chat_icon_location);
				lMorePan.addView(R.id.chat_location, vLocation);
				vLocation.setOnClickListener(this);
			}
		}
		vImage.setOnClickListener(this);
		vCamera.setOnClickListener(this);
		tvRecordingPan.setOnClickListener(this);
		// Recording results arrive through this callback and are forwarded to onSendAudioMessage.
		tvRecordingPan.setAudioFinishRecorderListener(new IMAudioRecordCallBack() {
			@Override
			public void onFinished(float seconds, String filePath) {
				if (PatchProxy.proxy(new Object[]{new Float(seconds), filePath}, this, changeQuickRedirect, false, 19303, new Class[]{float.class, String.class}).isSupported) {
					return;
				}
				AppMethodBeat.i(16897);
				onSendAudioMessage(seconds, filePath);
				AppMethodBeat.o(16897);
			}
		});

		// When ChatEditText reports a pasted image message, a preview dialog is shown. Only a
		// click on the dialog passes the message on to onPasteImage.
		cetInput.addOnCTChatMessagePausedListener(new ChatEditText.OnCTChatMessagePausedListener() {
			@Override
			public void onPause(final IMMessage ctChatMessage) {
				if (PatchProxy.proxy(new Object[]{ctChatMessage}, this, changeQuickRedirect, false, 19304, new Class[]{IMMessage.class}).isSupported) {
					return;
				}
				AppMethodBeat.i(16905);
				ChatMessageManager.instance().showImagePreviewDialog(getContext(), ctChatMessage, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19305, new Class[]{View.class}).isSupported) {
							return;
						}
						AppMethodBeat.i(16902);
						if (onSendMessageListener != null) {
							onSendMessageListener.onPasteImage(ctChatMessage);
						}
						AppMethodBeat.o(16902);
					}
				});
				AppMethodBeat.o(16905);
			}
		});
		// The long-click listener handles the paste preview shortcut, and the key listener handles
		// deleting a whole mention.
		cetInput.setOnLongClickListener(this);
		cetInput.setOnKeyListener(this);

		// The emoji pan is set up last, and its setup is deferred by initEmotionView.
		initEmotionView(fragmentManager, this.limitNeedEmotion);
		AppMethodBeat.o(16958);
	}

	/**
	 * Only affects which event names the click logs use.
	 */
	public void setGroupChat(boolean isGroupChat) {
		this.isGroupChat = isGroupChat;
	}

	/**
	 * Silently ignores a null bitmap or empty text. Otherwise the new cell gets this bar as its
	 * click listener and the given listener as its tag, so onClick routes the tap to that
	 * listener. The cell is appended after the built-in cells, without an id.
	 */
	public void addExtendButton(ChatExtendViewListener tourListener, Bitmap img, String text) {
		if (PatchProxy.proxy(new Object[]{tourListener, img, text}, this, changeQuickRedirect, false, 19296, new Class[]{ChatExtendViewListener.class, Bitmap.class, String.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(17069);
		if (img == null || TextUtils.isEmpty(text)) {
			AppMethodBeat.o(17069);
			return;
		}
		this.tourListener = tourListener;
		View buttonView = createButton(text, img);
		buttonView.setOnClickListener(this);
		buttonView.setTag(tourListener);
		lMorePan.addView(buttonView);
		AppMethodBeat.o(17069);
	}

	/**
	 * Shows only the given pan and hides the other two; null hides all three. A non-null pan also
	 * hides the soft keyboard and switches the icons. The emoji pan puts a keyboard icon on the
	 * emoji button, the recorder puts a keyboard icon on the voice button, and any other view
	 * restores both default icons. The method then reports onPopUp(true) for a pan and
	 * onPopUp(false) for null.
	 */
	private void hideOtherPans(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19278, new Class[]{View.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(17003);
		for (View pan : allPans) {
			if (pan == view) {
				pan.setVisibility(VISIBLE);
			} else {
				pan.setVisibility(GONE);
			}
		}
		if (view != null) {
			InputMethodUtils.hideSoftKeyboard(view);
			if (view.equals(chatEmojiView)) {
				ivEmoji.setImageResource(R.drawable.chat_keyboard);
				ivVoice.setImageResource(R.drawable.chat_voice);
			} else if (view.equals(tvRecordingPan)) {
				ivEmoji.setImageResource(R.drawable.chat_emoji);
				ivVoice.setImageResource(R.drawable.chat_keyboard);
			} else {
				ivEmoji.setImageResource(R.drawable.chat_emoji);
				ivVoice.setImageResource(R.drawable.chat_voice);
			}
		} else {
			ivVoice.setImageResource(R.drawable.chat_voice);
			ivEmoji.setImageResource(R.drawable.chat_emoji);
		}

		if (onPansPopListener != null) {
			onPansPopListener.onPopUp(view == null ? false : true);
		}
		AppMethodBeat.o(17003);
	}

	/**
	 * Posts the setup to a Handler created on the calling thread's looper, so it runs after
	 * initViewData returns, and the indicator and pager are looked up at that time. The emoji
	 * layout receives !limitInput, so a limited bar initialises it with false.
	 */
	private void initEmotionView(final FragmentManager fragmentManager, final boolean limitInput) {
		if (PatchProxy.proxy(new Object[]{fragmentManager, new Byte(limitInput?(byte) 1:(byte) 0)}, this, changeQuickRedirect, false, 19263, new Class[]{FragmentManager.class, boolean.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(16960);
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19306, new Class[0]).isSupported) {
					return;
				}
				AppMethodBeat.i(16910);
				RecyclerView indicatorRV = (RecyclerView) findViewById(R.id.chat_emoji_category_indicator);
				EmotionViewPager emotionViewPager = (EmotionViewPager) findViewById(R.id.chat_emoji_pan);
				chatEmojiView.setOnEmojiEditListener(ChatMessageInputBar.this);
				chatEmojiView.initView(fragmentManager, indicatorRV, emotionViewPager, !limitInput);
				AppMethodBeat.o(16910);
			}
		});

		AppMethodBeat.o(16960);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Opens the member picker when text was inserted (count != 0) and the character just before
	 * the caret is '@'. An '@' directly after an ASCII letter or digit is skipped, so 'mail@' does
	 * not open the picker, while ' @', or an '@' at the start, does. Example: for 'hi @' with the
	 * caret at 4, the check reads '@' at index 3 and ' ' at index 2, so the picker starts, the
	 * keyboard hides and onPopUp(false) is sent.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 19284, new Class[]{CharSequence.class, int.class, int.class, int.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(17030);
		// Checking getSelectionStart() > 0 first keeps the substring in range. With the caret at
		// 1, the preceding-character test below is skipped entirely.
		if (needChooseAction && count != 0 && cetInput.getSelectionStart() > 0 && s.toString().substring(cetInput.getSelectionStart() - 1, cetInput.getSelectionStart()).equals("@")) {
			if ((cetInput.getSelectionStart() - 2 >= 0)) {
				String beforAt = s.toString().substring(cetInput.getSelectionStart() - 2, cetInput.getSelectionStart() - 1);
				if (('a' <= beforAt.charAt(0) && beforAt.charAt(0) <= 'z') || ('A' <= beforAt.charAt(0) && beforAt.charAt(0) <= 'Z') || ('0' <= beforAt.charAt(0) && beforAt.charAt(0) <= '9'))
				{
					AppMethodBeat.o(17030);
					return;
				}
			}

			// Without a picker listener, the '@' simply stays in the text.
			if (onChooseAtRequest != null) {
				onChooseAtRequest.onStartChoose(this);
				InputMethodUtils.hideSoftKeyboard(cetInput);
				if (onPansPopListener != null) {
					onPansPopListener.onPopUp(false);
				}
			}
		}
		AppMethodBeat.o(17030);
	}

	/**
	 * Outside robot mode, the send button shows only when there is text and the more button only
	 * when there is none. Status 2 or 3 mirrors the focus callbacks: 2 means text is present and 3
	 * means the draft is empty. A length of 1000 or more toasts the length reminder on every
	 * change; nothing here shortens the text.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19283, new Class[]{Editable.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(17023);
		boolean hasText = !TextUtils.isEmpty(s.toString());
		if (!isRobot) {
			btSend.setVisibility(hasText? VISIBLE:GONE);
			vMoreBtn.setVisibility(hasText? GONE: VISIBLE);
		}
		if (!hasText) {
			if (onInputTapedListener != null) {
				onInputTapedListener.onTextChanged(3);
			}
		} else {
			if (onInputTapedListener != null) {
				onInputTapedListener.onTextChanged(2);
			}
		}
		if (s.toString().length() >= 1000) {
			Toast.makeText(getContext(), R.string.imkit_max_message_length_remind, Toast.LENGTH_LONG).show();
		}
		AppMethodBeat.o(17023);
	}

	public void setOnCheckSetEnabledListener(OnCheckSetEnabledListener onCheckSetEnabledListener) {
		this.onCheckSetEnabledListener = onCheckSetEnabledListener;
	}

	/**
	 * Returns isSetEnabled unchanged, and toasts unSetEnabledText first when the bar is disabled
	 * and that text is set. The listener is told the state on every check, enabled or not, so it
	 * hears once for each gated user action.
	 */
	private boolean checkSetEnabled() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19279, new Class[0]);
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		AppMethodBeat.i(17007);
		if (!isSetEnabled && !TextUtils.isEmpty(unSetEnabledText)) {
			Toast.makeText(getContext(), unSetEnabledText, Toast.LENGTH_SHORT).show();
		}
		if (onCheckSetEnabledListener != null) {
			onCheckSetEnabledListener.onCheckSetEnabled(isSetEnabled);
		}
		boolean booleanValue = isSetEnabled;
		AppMethodBeat.o(17007);
		return booleanValue;
	}

	/**
	 * Has no body, so tapping the location cell only logs the click.
	 */
	private void clickOnLocationBtn() {
	}

	/**
	 * Toggles the more grid. If the grid is visible, it is hidden and onPopUp(false) is reported.
	 * If it is hidden, onMorePanVisible is notified first, and the grid is then shown through
	 * hideOtherPans, which also hides the keyboard and the other pans. The input is made visible
	 * in both cases, so opening the grid from voice mode brings the edit text back.
	 */
	private void clickOnMore() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19277, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(17001);
		if (!checkSetEnabled()) {
			AppMethodBeat.o(17001);
			return;
		}
		cetInput.setVisibility(VISIBLE);
		ivEmoji.setImageResource(R.drawable.chat_emoji);
		ivVoice.setImageResource(R.drawable.chat_voice);
		if (lMorePan.getVisibility() == VISIBLE) {
			lMorePan.setVisibility(GONE);
			if (onPansPopListener != null) {
				onPansPopListener.onPopUp(false);
			}
		} else {
			if (onMorePanVisible != null) {
				onMorePanVisible.onVisible();
			}
			hideOtherPans(lMorePan);
		}
		AppMethodBeat.o(17001);
	}

	/**
	 * Passes the enabled check, then only requests permissions; the camera opens from
	 * permissionListener.
	 */
	private void clickOnCamera() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19270, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(16989);
		if (!checkSetEnabled()) {
			AppMethodBeat.o(16989);
			return;
		}
		startCamera();
		AppMethodBeat.o(16989);
	}

	/**
	 * Passes the enabled check, then only requests storage permission; the gallery opens from
	 * permissionListener.
	 */
	private void clickOnImage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19269, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(16988);
		if (!checkSetEnabled()) {
			AppMethodBeat.o(16988);
			return;
		}
		startGallery();
		AppMethodBeat.o(16988);
	}

	/**
	 * Switches between voice and text modes. A visible recorder is hidden and the edit text
	 * returns; otherwise the recorder replaces the edit text. Both paths end with onPopUp(false),
	 * so a listener sees false last even right after hideOtherPans reported true.
	 */
	private void clickOnVoiceBtn() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19275, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(16996);
		if (!checkSetEnabled()) {
			AppMethodBeat.o(16996);
			return;
		}
		if (tvRecordingPan.getVisibility() == VISIBLE) {
			tvRecordingPan.setVisibility(GONE);
			cetInput.setVisibility(VISIBLE);
			ivVoice.setImageResource(R.drawable.chat_voice);
		} else {
			hideOtherPans(tvRecordingPan);
			cetInput.setVisibility(GONE);
		}
		if (onPansPopListener != null) {
			onPansPopListener.onPopUp(false);
		}
		AppMethodBeat.o(16996);
	}

	/**
	 * Toggles the emoji pan. Closing it restores the emoji icon and reports onPopUp(false).
	 * Opening it goes through hideOtherPans, which hides the keyboard and shows the keyboard icon.
	 * The input is made visible first, so leaving voice mode this way restores the edit text.
	 */
	private void clickOnEmojiBtn() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19276, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(16999);
		if (!checkSetEnabled()) {
			AppMethodBeat.o(16999);
			return;
		}
		cetInput.setVisibility(VISIBLE);

		if (chatEmojiView.getVisibility() == VISIBLE) {
			chatEmojiView.setVisibility(GONE);
			ivEmoji.setImageResource(R.drawable.chat_emoji);
			if (onPansPopListener != null) {
				onPansPopListener.onPopUp(false);
			}
		} else {
			hideOtherPans(chatEmojiView);
		}
		AppMethodBeat.o(16999);
	}

	private void clickOnSendText() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19280, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(17013);
		String text = cetInput.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(getContext(), R.string.imkit_send_message_empty_check, Toast.LENGTH_SHORT).show();
			AppMethodBeat.o(17013);
			return;
		}
		if (!checkSetEnabled()) {
			AppMethodBeat.o(17013);
			return;
		}
		if (onSendMessageListener != null) {
			if (atUserMap.isEmpty()) {
				onSendMessageListener.onSendText(text);
			} else {
				onSendMessageListener.onSendAt(text, atUserMap.values());
			}
			cetInput.setText("");
			atUserMap.clear();
		}
		AppMethodBeat.o(17013);
	}

	/**
	 * Delivery goes through ThreadUtils.runOnUiThread rather than a direct call. The listener is
	 * read when the runnable runs, so a listener cleared in the meantime receives nothing.
	 */
	private void onSendAudioMessage(final float seconds, final String filePath) {
		if (PatchProxy.proxy(new Object[]{new Float(seconds), filePath}, this, changeQuickRedirect, false, 19274, new Class[]{float.class, String.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(16994);
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19310, new Class[0]).isSupported) {
					return;
				}
				AppMethodBeat.i(16924);
				if (onSendMessageListener != null) {
					onSendMessageListener.onSendAudio(seconds, filePath);
				}
				AppMethodBeat.o(16924);
			}
		});
		AppMethodBeat.o(16994);
	}


	/**
	 * Reached only from a camera grant. The context is cast to Activity, so the bar must be
	 * inflated with an Activity context. Chosen pictures flow to onSendImagesMessage.
	 */
	private void doCamera() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19271, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(16990);
		ChatImageManager.doCamera((Activity) getContext(), new ChatImageManager.ChatImageChooseCallBack() {
			@Override
			public void onChooseSuccess(ArrayList<ChatImageManager.ChatImageInfo> picInfoList) {
				if (PatchProxy.proxy(new Object[]{picInfoList}, this, changeQuickRedirect, false, 19307, new Class[]{ArrayList.class}).isSupported) {
					return;
				}
				AppMethodBeat.i(16913);
				onSendImagesMessage(picInfoList);
				AppMethodBeat.o(16913);
			}
		});
		AppMethodBeat.o(16990);
	}

	/**
	 * Reached only from a storage grant. It needs the same Activity context, and the chosen
	 * pictures also flow to onSendImagesMessage.
	 */
	private void doImage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19272, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(16991);
		ChatImageManager.doImage((Activity) getContext(), new ChatImageManager.ChatImageChooseCallBack() {
			@Override
			public void onChooseSuccess(ArrayList<ChatImageManager.ChatImageInfo> picInfoList) {
				if (PatchProxy.proxy(new Object[]{picInfoList}, this, changeQuickRedirect, false, 19308, new Class[]{ArrayList.class}).isSupported) {
					return;
				}
				AppMethodBeat.i(16917);
				onSendImagesMessage(picInfoList);
				AppMethodBeat.o(16917);
			}
		});
		AppMethodBeat.o(16991);
	}


	/**
	 * Hands the whole list to onSendImage in one call, from inside a runnable given to
	 * ThreadUtils.runOnUiThread.
	 */
	private void onSendImagesMessage(final ArrayList<ChatImageManager.ChatImageInfo> picInfoList) {
		if (PatchProxy.proxy(new Object[]{picInfoList}, this, changeQuickRedirect, false, 19273, new Class[]{ArrayList.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(16992);
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19309, new Class[0]).isSupported) {
					return;
				}
				AppMethodBeat.i(16920);
				if (onSendMessageListener != null) {
					onSendMessageListener.onSendImage(picInfoList);
				}
				AppMethodBeat.o(16920);
			}
		});
		AppMethodBeat.o(16992);
	}

	/**
	 * The gallery asks only for write-storage permission. The grant branch for this code opens the
	 * picker without checking which permissions came back.
	 */
	private void requestStoragePermission() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19285, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(17032);
		String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		PermissionsDispatcher.checkPermissions((Activity) getContext(), PERMISSION_REQUEST_CODE_STORAGE, permissionListener, strings);
		AppMethodBeat.o(17032);
	}

	/**
	 * The camera asks for the camera and storage permissions together, and the grant branch
	 * requires both.
	 */
	private void requestCameraPermission() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19286, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(17034);
		String[] strings = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		PermissionsDispatcher.checkPermissions((Activity) getContext(), PERMISSION_REQUEST_CODE_CAMER, permissionListener, strings);
		AppMethodBeat.o(17034);
	}

	/**
	 * Recording asks for microphone and storage permissions together, and the grant branch
	 * requires both.
	 */
	private void requestAudioPermission() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19287, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(17037);

		String[] strings = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		PermissionsDispatcher.checkPermissions((Activity) getContext(), PERMISSION_REQUEST_CODE_AUDIO, permissionListener, strings);
		AppMethodBeat.o(17037);
	}

	/**
	 * Shared by all three requests; the request code selects the action. For camera and audio, a
	 * grant is acted on only if exactly the two requested permissions are reported, in either
	 * order, compared by reference to the Manifest constants. An audio grant resets the recorder
	 * rather than starting a recording.
	 */
	PermissionListener permissionListener = new PermissionListener() {
		@Override
		public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
			if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 19312, new Class[]{int.class, int[].class, String[].class}).isSupported) {
				return;
			}
			AppMethodBeat.i(16935);
			switch (requestCode) {
			case PERMISSION_REQUEST_CODE_CAMER:
				if (null != permissions && permissions.length == 2 && ((permissions[0] == Manifest.permission.CAMERA && permissions[1] == Manifest.permission.WRITE_EXTERNAL_STORAGE) || (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && permissions[1] == Manifest.permission.CAMERA))) {
					doCamera();
				}
				break;
			case PERMISSION_REQUEST_CODE_STORAGE:
				doImage();
				break;
			case PERMISSION_REQUEST_CODE_AUDIO:
				if (null != permissions && permissions.length == 2 && ((permissions[0] == Manifest.permission.RECORD_AUDIO && permissions[1] == Manifest.permission.WRITE_EXTERNAL_STORAGE) || (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && permissions[1] == Manifest.permission.RECORD_AUDIO))) {
					tvRecordingPan.reset();
				}
				break;
			}
			AppMethodBeat.o(16935);
		}

		// Denials are ignored, so a denied tap simply has no effect.
		@Override
		public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {

		}

		// When a rationale is due, the same permissions are requested again directly, with no
		// explanation shown. A null or empty list does nothing.
		@Override
		public void onShowRequestPermissionRationale(int requestCode, boolean isShouldShow, String... permissions) {
			if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(isShouldShow?(byte) 1:(byte) 0), permissions}, this, changeQuickRedirect, false, 19313, new Class[]{int.class, boolean.class, String[].class}).isSupported) {
				return;
			}
			AppMethodBeat.i(16939);
			if (permissions != null && permissions.length > 0)
				PermissionsDispatcher.requestPermissions((Activity) getContext(), requestCode, permissions);
			AppMethodBeat.o(16939);
		}

		// Permission errors are ignored as well.
		@Override
		public void onPermissionsError(int requestCode, int[] grantResults, String errorMessage, String... permissions) {

		}
	};

	/**
	 * Only starts the permission request; the camera opens later in permissionListener.
	 */
	private void startCamera() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19288, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(17039);
		requestCameraPermission();
		AppMethodBeat.o(17039);
	}

	/**
	 * Only starts the permission request; the gallery opens later in permissionListener.
	 */
	private void startGallery() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19289, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(17040);
		requestStoragePermission();
		AppMethodBeat.o(17040);
	}

	public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
		this.onSendMessageListener = onSendMessageListener;
	}

	/**
	 * The listener receives true when a pan opens through hideOtherPans or through focus. It
	 * receives false when pans close, when voice mode toggles, or when the keyboard hides for the
	 * member picker.
	 */
	public void setOnPansPopListener(OnPansPopListener onPansPopListener) {
		this.onPansPopListener = onPansPopListener;
	}

	public void setOnInputTapedListener(OnInputTapedListener onInputTapedListener) {
		this.onInputTapedListener = onInputTapedListener;
	}

	public void setOnMorePanVisible(OnMorePanVisible onMorePanVisible) {
		this.onMorePanVisible = onMorePanVisible;
	}

	/**
	 * Does nothing before initViewData. Gaining focus triggers onFocusChange, which closes the
	 * pans and shows the keyboard when a tap listener is set.
	 */
	public void requestFocusInput() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19265, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(16968);
		if (cetInput != null) {
			cetInput.requestFocus();
		}
		AppMethodBeat.o(16968);
	}

	public void setOnChooseAtRequest(OnChooseAtRequest onChooseAtRequest) {
		this.onChooseAtRequest = onChooseAtRequest;
	}

	/**
	 * Inflates one grid cell with a background drawable resource and a label. The cell is inflated
	 * without a parent, so the caller must add it to the grid.
	 */
	private View createButton(String text, int id) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, new Integer(id)}, this, changeQuickRedirect, false, 19297, new Class[]{String.class, int.class});
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		}
		AppMethodBeat.i(17071);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.imkit_chat_item_input_button, null);
		ImageButton imageButton = (ImageButton) view.findViewById(R.id.button_img);
		imageButton.setBackgroundResource(id);
		TextView textView = (TextView) view.findViewById(R.id.button_text);
		textView.setText(text);

		AppMethodBeat.o(17071);
		return view;
	}

	/**
	 * Builds the same cell layout, with the bitmap wrapped in a BitmapDrawable as the button
	 * background.
	 */
	private View createButton(String text, Bitmap img) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, img}, this, changeQuickRedirect, false, 19298, new Class[]{String.class, Bitmap.class});
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		}
		AppMethodBeat.i(17073);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.imkit_chat_item_input_button, null);
		ImageButton imageButton = (ImageButton) view.findViewById(R.id.button_img);
		imageButton.setBackgroundDrawable(new BitmapDrawable(img));
		TextView textView = (TextView) view.findViewById(R.id.button_text);
		textView.setText(text);

		AppMethodBeat.o(17073);
		return view;
	}

	public ChatEditText getChatEditText() {
		return cetInput;
	}

	/**
	 * Lets the host turn the '@' trigger in onTextChanged on or off.
	 */
	public void needChooseAction(boolean need) {
		needChooseAction = need;
	}

	public void addAtText(String userId, String userName) {
		if (PatchProxy.proxy(new Object[]{userId, userName}, this, changeQuickRedirect, false, 19292, new Class[]{String.class, String.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(17047);
		String text = cetInput.getText().toString() + "@" + userName + " ";
		cetInput.setText(text);
		atUserMap.put(userName, userId);
		AppMethodBeat.o(17047);
	}

	/**
	 * Picker result callback. The display name comes from Utils.getUserName with the id and nick,
	 * and that name is the key later mapped to the id.
	 */
	@Override
	public void onChooseSuccess(IMGroupMember clickChatUser) {
		if (PatchProxy.proxy(new Object[]{clickChatUser}, this, changeQuickRedirect, false, 19290, new Class[]{IMGroupMember.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(17042);
		chooseSuccess(Utils.getUserName(clickChatUser.getUserId(), clickChatUser.getNick()), clickChatUser.getUserId());
		AppMethodBeat.o(17042);
	}

	/**
	 * Cancelling the picker leaves the typed '@' in the draft.
	 */
	@Override
	public void onChooseCancel() {
	}


	public void chooseSuccess(String trueName, String userId) {
		if (PatchProxy.proxy(new Object[]{trueName, userId}, this, changeQuickRedirect, false, 19291, new Class[]{String.class, String.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(17045);
		// Unlike addAtText, no "@" is added here; it is assumed to be in the text already from the
		// typing that opened the picker. The name goes in at the caret, and the caret is moved to
		// just after it once the text is replaced.
		String current = cetInput.getText().toString();
		int index = cetInput.getSelectionStart();
		// A caret out of range falls back to the end. Example: for the draft 'hi @' with the caret
		// at 4 and the name 'Ann', the result is 'hi @Ann ' with the caret at 4 + 3 + 1 = 8.
		if (index < 0 || index > current.length()) {
			index = current.length();
		}
		String text = current.substring(0, index) + trueName + " " + current.substring(index);
		cetInput.setText(text);
		cetInput.setSelection(index + trueName.length() + 1);
		// The same name chosen twice keeps only the latest id.
		atUserMap.put(trueName, userId);
		AppMethodBeat.o(17045);
	}

	/**
	 * Clears focus, which reports status 3 through onFocusChange when a tap listener is set. It
	 * then hides the more grid, the emoji pan and the keyboard, and reports onPopUp(false). The
	 * recorder and the voice icon are left as they are.
	 */
	public void resetPosition() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19264, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(16967);
		cetInput.clearFocus();
		lMorePan.setVisibility(GONE);
		chatEmojiView.setVisibility(GONE);
		InputMethodUtils.hideSoftKeyboard(cetInput);
		ivEmoji.setImageResource(R.drawable.chat_emoji);
		if (onPansPopListener != null) {
			onPansPopListener.onPopUp(false);
		}
		AppMethodBeat.o(16967);
	}

	/**
	 * Robot mode hides voice, emoji and more, forces the send button visible, switches voice mode
	 * back to text and closes all pans. Leaving robot mode shows voice and emoji again and
	 * recomputes send and more from the current text. tvRecordingPan is used without a null check,
	 * so initViewData must have run.
	 */
	public void setRobotMode(boolean isRobot) {
		if (PatchProxy.proxy(new Object[]{new Byte(isRobot?(byte) 1:(byte) 0)}, this, changeQuickRedirect, false, 19295, new Class[]{boolean.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(17067);
		if (isRobot) {
			if (ivVoice != null) {
				ivVoice.setVisibility(GONE);
			}

			if (ivEmoji != null) {
				ivEmoji.setVisibility(GONE);
			}

			if (btSend != null) {
				btSend.setVisibility(VISIBLE);
			}

			if (vMoreBtn != null) {
				vMoreBtn.setVisibility(GONE);
			}

			if (tvRecordingPan.getVisibility() == VISIBLE)
			{
				tvRecordingPan.setVisibility(GONE);
				cetInput.setVisibility(VISIBLE);
				ivVoice.setImageResource(R.drawable.chat_voice);
			}
			hideOtherPans(null);

		} else {
			if (ivVoice != null) {
				ivVoice.setVisibility(View.VISIBLE);
			}

			if (ivEmoji != null) {
				ivEmoji.setVisibility(View.VISIBLE);
			}

			boolean hasText = cetInput.getText().length() > 0;

			if (btSend != null) {
				btSend.setVisibility(hasText? VISIBLE:GONE);
			}

			if (vMoreBtn != null) {
				vMoreBtn.setVisibility(hasText? GONE:VISIBLE);
			}

		}

		// Stored after the view updates; from here on it controls whether afterTextChanged toggles
		// the send and more buttons.
		this.isRobot = isRobot;
		AppMethodBeat.o(17067);
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 19293, new Class[]{View.class, int.class, KeyEvent.class});
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		AppMethodBeat.i(17052);
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			final String currentText = cetInput.getText().toString();
			// With no '@' in the text, lastIndexOf gives -1, so the whole text is taken as the
			// name.
			String name = currentText.substring(currentText.lastIndexOf("@") + 1, currentText.length());
			if (!TextUtils.isEmpty(atUserMap.get(name))) {
				cetInput.post(new Runnable() {
					@Override
					public void run() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19311, new Class[0]).isSupported) {
							return;
						}
						AppMethodBeat.i(16927);
						if (currentText.lastIndexOf("@") > 0) {
							cetInput.setText(currentText.substring(0, currentText.lastIndexOf("@")));
							cetInput.setSelection(currentText.substring(0, currentText.lastIndexOf("@")).length());
						} else {
							cetInput.setText("");
						}
						AppMethodBeat.o(16927);
					}
				});
			}
		}
		AppMethodBeat.o(17052);
		return false;
	}

	@Override
	public boolean onLongClick(View view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19294, new Class[]{View.class});
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		AppMethodBeat.i(17054);
		// On some vivo and xiaomi devices a long press on the input opens the image preview for a pasted message
		if (view == cetInput) {
			if (ChatMessageManager.instance().getCTChatMessage() != null && (Build.BRAND.toLowerCase(Locale.getDefault()).startsWith("vivo") || Build.BRAND.toLowerCase(Locale.getDefault()).startsWith("xiaomi"))) {
				if (cetInput.getPausedListener() != null) {
					cetInput.getPausedListener().onPause(ChatMessageManager.instance().getCTChatMessage());
				}
				AppMethodBeat.o(17054);
				// Returning true consumes the long press, so the usual text selection does not
				// start; with no pending message, or on other brands, it returns false.
				return true;
			}
			AppMethodBeat.o(17054);
			return false;
		}
		AppMethodBeat.o(17054);
		return false;
	}

	/**
	 * onSendAt receives the user ids from atUserMap, not the names. onPasteImage is called only
	 * after the preview dialog is clicked.
	 */
	public interface OnSendMessageListener {
		void onSendText(String text);
		void onSendAudio(float seconds, String filePath);
		void onSendImage(ArrayList<ChatImageManager.ChatImageInfo> picInfoList);
		void onPasteImage(IMMessage ctChatMessage);
		void onSendAt(String text, Collection<String> values);
	}

	public interface OnPansPopListener {
		void onPopUp(boolean isPopUp);
	}

	/**
	 * Called just before the more grid is shown, not when it closes.
	 */
	public interface OnMorePanVisible {
		void onVisible();
	}

	/**
	 * The status is 2 for focus gained or text present, and 3 for focus lost or an empty draft.
	 */
	public interface OnInputTapedListener {
		void onInputTapped();
		void onTextChanged(int status);
	}

	/**
	 * The bar passes itself as the callback, so the picker reports back through onChooseSuccess or
	 * onChooseCancel.
	 */
	public interface OnChooseAtRequest {
		void onStartChoose(OnChooseCallback onChooseCallback);
	}

	/**
	 * Called on every gated action with the current isSetEnabled value.
	 */
	public interface OnCheckSetEnabledListener {
		void onCheckSetEnabled(boolean isSetEnabled);
	}

	/**
	 * Static field passed to every PatchProxy.proxy call in this class, including those in the
	 * anonymous classes.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

}
