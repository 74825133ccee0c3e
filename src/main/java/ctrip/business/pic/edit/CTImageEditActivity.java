/*
 * Loads an image-edit configuration from a static holder, decodes the original image at no more
 * than about screen size, corrects its rotation, and shows it in a CTImageEditView whose bottom
 * tabs switch between mosaic, doodle, text and clip modes. savedBitmap is the shared state that
 * ties the flow together: saving a mode renders the view into it, cancelling a mode reloads the
 * view from it, and each mode starts from it. Finishing writes the rendered image to the
 * configured edit path and reports a one-element result list both through setResult and to a
 * callback looked up by intent id. Cancelling reports cancellation the same two ways, unless the
 * image came from the camera, which is reported as a success with an empty edit path. Most methods
 * first offer the call to PatchProxy.proxy and return its result when isSupported is set.
 */
package ctrip.business.pic.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.ctmediatools.R;
import ctrip.android.component.dialog.CtripDialogCallBackContainer;
import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogHandleEvent;
import ctrip.android.component.dialog.CtripDialogManager;
import ctrip.android.component.dialog.CtripDialogType;
import ctrip.base.ui.mediatools.base.CTMediaToolsBaseActivity;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.business.pic.edit.config.CTImageEditBaseConfig;
import ctrip.business.pic.edit.data.CTImageEditImageModel;
import ctrip.business.pic.edit.widget.CTImageEditTabLayout;
import ctrip.business.pic.picupload.ImagePickerUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@UIWatchIgnore
public class CTImageEditActivity extends CTMediaToolsBaseActivity
  implements View.OnClickListener
{
  public static final String EDIT_IMAGE_FROM_CAMERA = "fromCamera";
  public static final String EDIT_IMAGE_INFO = "imgInfo";
  /**
   * Static hook that PatchProxy.proxy checks at the start of each method of this class; the
   * anonymous listeners each declare their own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The dialog built in onCancelClick uses the same literal string as its tag.
   */
  public static final String tag = "EditImageViewActivity";
  private IconFontView actionCancel;
  private LinearLayout actionLayout;
  /**
   * Handles only the cancel and save icons of the per-mode action bar; every other clickable view
   * uses the activity itself as its listener and goes through onClick.
   */
  private View.OnClickListener actionClickListener = new View.OnClickListener()
  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onClick(View view)
    {
      if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 40857, new Class[] { View.class }).isSupported)
        return;
      int i = view.getId();
      if (i == R.id.edit_img_bottom_edit_action_cancel)
        CTImageEditActivity.this.modeCancel();
      else if (i == R.id.edit_img_bottom_edit_action_save)
        CTImageEditActivity.this.modelDone();
    }
  };
  private IconFontView actionSave;
  private TextView actionTitle;
  private TextView addText;
  private FrameLayout bottomRootLayout;
  /**
   * Set by getBitmap from the decoded original and passed to saveBitmapToSDCardV2, so a PNG or
   * transparent source is saved with its alpha kept.
   */
  private boolean isNeedkeepAlpha;
  private TextView lastStep;
  private CTImageEditConfig mImageEditConfig;
  protected CTImageEditView mImgView;
  /**
   * Read from the "intent_id_key" extra in loadConfig and used in both imageEditSuccess and
   * onCancel to find the callback that receives the outcome.
   */
  private String mIntentId;
  /**
   * setLbsViewVisibility does nothing while this stays null.
   */
  private View mLbsView = null;
  /**
   * Copied into the result model only when it is non-empty.
   */
  private String mLbsJsonString = null;
  private CTImageEditTextEditDialog mTextDialog;
  private CTImageEditTabLayout menuContent;
  private TextView titleCancel;
  private RelativeLayout titleRootLayout;
  private TextView titleFinish;
  /**
   * Last committed image: onCreate sets it from the decoded file, modelDone replaces it with the
   * view's rendering, and modeCancel and toEditMode load it back into the view.
   */
  private Bitmap savedBitmap;
  /**
   * When true, backing out returns a success result with an empty edit path instead of a cancel.
   */
  private boolean rawImgFromCamera = false;
  /**
   * Set by every mode save, even one that changed nothing, and never cleared; while true,
   * cancelling asks for confirmation first.
   */
  private boolean imgIsEdited = false;

  /**
   * Adds a sticker with empty text. It runs on entering TEXT mode and again for each tap on the
   * add-text button.
   */
  private void addTextView()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40839, new Class[0]).isSupported)
      return;
    this.mImgView.addStickerText(new CTImageEditText("", -1));
  }

  /**
   * A camera-sourced image counts as accepted even when the user backs out, so the caller gets a
   * result without an edit path rather than a cancel.
   */
  private void cancelGoResult()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40842, new Class[0]).isSupported)
      return;
    if (this.rawImgFromCamera)
      imageEditSuccess("");
    else
      onCancel();
  }

  /**
   * Decodes in two passes. The first pass reads only the size and MIME type, and the second
   * decodes with a sample size chosen so that neither side is much larger than the screen.
   * Example: on a 1080x1920 screen a 4000x3000 image gives a width ratio of 3.70, rounded to 4,
   * and a height ratio of 1.56, rounded to 2. Each ratio goes through
   * CTImageEditUtils.inSampleSize, and the larger result is kept. An unreadable file makes the
   * second decode return null, which onCreate treats as a reason to finish.
   */
  private Bitmap getBitmap(String imagePath)
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { imagePath }, this, changeQuickRedirect, false, 40847, new Class[] { String.class });
    if (proxyResult.isSupported)
      return (Bitmap)proxyResult.result;
    int[] widthScreenSize = DeviceUtil.getScreenSize(getResources().getDisplayMetrics());
    int screenWidth = widthScreenSize[0];
    int[] heightScreenSize = DeviceUtil.getScreenSize(getResources().getDisplayMetrics());
    int screenHeight = heightScreenSize[1];
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = 1;
    // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth,
    // outHeight and outMimeType.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, options);
    int imageWidth = options.outWidth;
    // The ratio uses float division before rounding, so an image up to 1.49 times the screen width
    // keeps a sample size of 1.
    if (imageWidth > screenWidth)
      options.inSampleSize = CTImageEditUtils.inSampleSize(Math.round(1.0F * imageWidth / screenWidth));
    int imageHeight = options.outHeight;
    if (imageHeight > screenHeight)
      options.inSampleSize = Math.max(options.inSampleSize, CTImageEditUtils.inSampleSize(Math.round(1.0F * imageHeight / screenHeight)));
    // Must be reset, or the second decode would again return no bitmap.
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
    // This runs on the full decoded bitmap before rotation correction, so the alpha decision
    // reflects the source file.
    this.isNeedkeepAlpha = isNeedkeepAlpha(bitmap, options.outMimeType);
    return bitmap;
  }

  /**
   * editImagePath is empty only on the camera cancel path, so the receiver gets the original path
   * without an edited one.
   */
  private void imageEditSuccess(String editImagePath)
  {
    if (PatchProxy.proxy(new Object[] { editImagePath }, this, changeQuickRedirect, false, 40844, new Class[] { String.class }).isSupported)
      return;
    Intent intent = new Intent();
    CTImageEditImageModel imageModel = new CTImageEditImageModel();
    imageModel.setEditImagePath(editImagePath);
    imageModel.setOrgImagePath(this.mImageEditConfig.getOrgImagePath());
    String lbsJsonString = this.mLbsJsonString;
    if (StringUtil.isNotEmpty(lbsJsonString))
      imageModel.setLbsJsonString(lbsJsonString);
    ArrayList<CTImageEditImageModel> resultList = new ArrayList<>();
    resultList.add(imageModel);
    intent.putExtra("imageEditResult", resultList);
    // The same list goes to both the activity result and the registered callback for this intent
    // id.
    setResult(Activity.RESULT_OK, intent);
    // A callback is optional; when none is registered, the result reaches the caller only through
    // setResult.
    CTImageEditManger.ImageEditCallback callback = CTImageEditManger.getCallbackByIntentId(this.mIntentId);
    if (callback != null)
      callback.onResult(resultList);
    finish();
  }

  /**
   * Adds one tab and one log code per configured mode; a null config means that mode is disabled
   * and leaves both outputs unchanged. Each call appends "code," to modeCodes, and initViews
   * strips the final comma. The captured final mode is what the tab listener passes to toEditMode.
   */
  private void initEditConfig(CTImageEditBaseConfig config, List<CTImageEditTabLayout.Model> tabModels, StringBuilder modeCodes)
  {
    if (PatchProxy.proxy(new Object[] { config, tabModels, modeCodes }, this, changeQuickRedirect, false, 40832, new Class[] { CTImageEditBaseConfig.class, List.class, StringBuilder.class }).isSupported)
      return;
    if (config == null)
      return;
    final CTImageEditMode mode = config.getMode();
    modeCodes.append(mode.getLogCode());
    modeCodes.append(",");
    CTImageEditTabLayout.Model tabModel = new CTImageEditTabLayout.Model(mode, new View.OnClickListener()
    {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void onClick(View view)
      {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 40856, new Class[] { View.class }).isSupported)
          return;
        CTImageEditActivity.this.toEditMode(mode);
        CTImageEditActivity.this.logUBTAction("c_edit_click", mode.getLogCode());
      }
    });
    tabModels.add(tabModel);
  }

  /**
   * Binds every view and wires the listeners. It must run after loadConfig, because the tabs come
   * from mImageEditConfig, and before any bitmap is set on mImgView.
   */
  private void initViews()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40830, new Class[0]).isSupported)
      return;
    this.titleRootLayout = ((RelativeLayout)findViewById(R.id.edit_img_title_layout));
    this.titleFinish = ((TextView)findViewById(R.id.edit_img_title_finish_text));
    this.titleFinish.setOnClickListener(this);
    this.titleCancel = ((TextView)findViewById(R.id.edit_img_title_cancel_text));
    this.titleCancel.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditCancelData()));
    this.titleFinish.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectImageConfirmData()));
    this.titleCancel.setOnClickListener(this);
    this.actionTitle = ((TextView)findViewById(R.id.edit_img_title_text));
    this.actionTitle.setVisibility(View.GONE);
    this.bottomRootLayout = ((FrameLayout)findViewById(R.id.edit_img_bottom_layout));
    this.mImgView = ((CTImageEditView)findViewById(R.id.edit_img_image_canvas));
    // The view reports back through these hooks: doAction after an edit step refreshes the undo
    // label colour, onStickerShow forces both bars visible, and a touch toggles them.
    this.mImgView.setCaptureLister(new CTImageEditView.CaptureLister()
    {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doAction()
      {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40853, new Class[0]).isSupported)
          return;
        CTImageEditActivity.this.updateLastStep();
      }

      public void onStickerShow()
      {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40855, new Class[0]).isSupported)
          return;
        CTImageEditActivity.this.titleRootLayout.setVisibility(View.VISIBLE);
        CTImageEditActivity.this.bottomRootLayout.setVisibility(View.VISIBLE);
      }

      public void onTouchDown()
      {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40854, new Class[0]).isSupported)
          return;
        // toggle title and bottom bars between visible and invisible
        RelativeLayout titleLayout = CTImageEditActivity.this.titleRootLayout;
        // The bars keep their layout space while hidden.
        titleLayout.setVisibility(titleLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        FrameLayout bottomLayout = CTImageEditActivity.this.bottomRootLayout;
        bottomLayout.setVisibility(bottomLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
      }
    });
    this.menuContent = ((CTImageEditTabLayout)findViewById(R.id.edit_img_bottom_edit_menu));
    ArrayList<CTImageEditTabLayout.Model> tabModels = new ArrayList<>();
    StringBuilder modeCodes = new StringBuilder();
    // The order of these calls fixes both the tab order and the order of codes in the show trace:
    // mosaic, doodle, text, clip.
    initEditConfig(this.mImageEditConfig.getMosaicConfig(), tabModels, modeCodes);
    initEditConfig(this.mImageEditConfig.getDoodleConfig(), tabModels, modeCodes);
    initEditConfig(this.mImageEditConfig.getTextConfig(), tabModels, modeCodes);
    initEditConfig(this.mImageEditConfig.getClipConfig(), tabModels, modeCodes);
    // Drops the trailing comma, so "a,b," becomes "a,b". The length check avoids calling
    // substring(0, -1) when no mode is configured, and then no trace is sent.
    if (modeCodes.length() != 0)
      logUBTTrace("o_edit_show", modeCodes.substring(0, -1 + modeCodes.length()));
    this.menuContent.setTabItems(tabModels);
    this.actionLayout = ((LinearLayout)findViewById(R.id.edit_img_bottom_edit_action_layout));
    this.addText = ((TextView)findViewById(R.id.edit_img_bottom_edit_action_addtext));
    this.addText.setText("+ " + MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditNewwordsboxData()));
    this.addText.setOnClickListener(this);
    this.actionCancel = ((IconFontView)findViewById(R.id.edit_img_bottom_edit_action_cancel));
    this.actionSave = ((IconFontView)findViewById(R.id.edit_img_bottom_edit_action_save));
    this.lastStep = ((TextView)findViewById(R.id.edit_img_bottom_edit_action_laststep));
    this.lastStep.setOnClickListener(this);
    // Cancel and save get the separate listener so they reach modeCancel and modelDone rather than
    // the title-bar handlers.
    this.actionCancel.setOnClickListener(this.actionClickListener);
    this.actionSave.setOnClickListener(this.actionClickListener);
  }

  /**
   * Returns true when the bitmap has an alpha channel or the MIME type names PNG. An opaque PNG
   * therefore still counts, a JPEG without alpha does not, and null for both arguments gives
   * false.
   */
  private static boolean isNeedkeepAlpha(Bitmap bitmap, String mimeType)
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { bitmap, mimeType }, null, changeQuickRedirect, true, 40848, new Class[] { Bitmap.class, String.class });
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue();
    boolean hasAlpha = (bitmap != null) && (bitmap.hasAlpha());
    boolean isPng = (mimeType != null) && (mimeType.toLowerCase().contains("image/png"));
    return (hasAlpha) || (isPng);
  }

  /**
   * Returns false when there is no intent or the holder has no config under the "tag" extra;
   * onCreate then finishes before inflating any layout.
   */
  private boolean loadConfig()
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40829, new Class[0]);
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue();
    Intent intent = getIntent();
    if (intent == null)
      return false;
    String configTag = intent.getStringExtra("tag");
    this.mIntentId = intent.getStringExtra("intent_id_key");
    CTImageEditConfig config = CTImageEditDataHolder.get(configTag);
    if (config == null)
      return false;
    this.mImageEditConfig = config;
    // The holder is cleared only after a config was found, so a failed lookup leaves it untouched.
    CTImageEditDataHolder.clear();
    return true;
  }

  /**
   * Sends a click action whose map is the base log map plus mode "picture" and, when non-empty,
   * the edit label. An empty key sends nothing.
   */
  private void logUBTAction(String key, String edit)
  {
    if (PatchProxy.proxy(new Object[] { key, edit }, this, changeQuickRedirect, false, 40850, new Class[] { String.class, String.class }).isSupported)
      return;
    if (TextUtils.isEmpty(key))
      return;
    HashMap logMap = new HashMap();
    logMap.putAll(getLogBaseMap());
    logMap.put("mode", "picture");
    if (!TextUtils.isEmpty(edit))
      logMap.put("edit", edit);
    UBTLogUtil.logAction(key, logMap);
  }

  /**
   * Builds the same map as logUBTAction but sends it as a trace; only the show event in initViews
   * uses it.
   */
  private void logUBTTrace(String key, String edit)
  {
    if (PatchProxy.proxy(new Object[] { key, edit }, this, changeQuickRedirect, false, 40849, new Class[] { String.class, String.class }).isSupported)
      return;
    if (TextUtils.isEmpty(key))
      return;
    HashMap logMap = new HashMap();
    logMap.putAll(getLogBaseMap());
    logMap.put("mode", "picture");
    if (!TextUtils.isEmpty(edit))
      logMap.put("edit", edit);
    UBTLogUtil.logTrace(key, logMap);
  }

  /**
   * Reads the mode before the UI switches back, throws away that mode's uncommitted work, and then
   * reloads savedBitmap so the view shows exactly the last committed image. TEXT has no per-step
   * cancel here, so it removes every sticker in the view.
   */
  private void modeCancel()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40836, new Class[0]).isSupported)
      return;
    CTImageEditMode mode = this.mImgView.getMode();
    toPreviewMode();
    if (mode == CTImageEditMode.CLIP)
      this.mImgView.cancelClip();
    else if (mode == CTImageEditMode.DOODLE)
      this.mImgView.cancelDoodle();
    else if (mode == CTImageEditMode.MOSAIC)
      this.mImgView.cancelMosaic();
    else if (mode == CTImageEditMode.TEXT)
      this.mImgView.clearAllStickerView();
    // Reloading the committed bitmap is what discards edits of any mode; the per-mode cancel calls
    // only reset the view's own edit state.
    this.mImgView.setImageBitmap(this.savedBitmap);
    this.mImgView.setMode(CTImageEditMode.NONE);
  }

  /**
   * Commits the current mode by applying a pending clip or tidying text stickers, rendering the
   * view into savedBitmap, and loading that flat image back, so the next mode starts from the
   * result. The clip and sticker steps must come before saveBitmap or they would not be in the
   * rendering.
   */
  private void modelDone()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40837, new Class[0]).isSupported)
      return;
    CTImageEditMode mode = this.mImgView.getMode();
    toPreviewMode();
    this.imgIsEdited = true;
    if (mode == CTImageEditMode.CLIP)
      this.mImgView.doClip();
    else if (mode == CTImageEditMode.TEXT)
      this.mImgView.checkSavedNullSticker();
    this.savedBitmap = this.mImgView.saveBitmap();
    if (this.savedBitmap != null)
    {
      scaleImageBitmap();
      this.mImgView.setImageBitmap(this.savedBitmap);
    }
    this.mImgView.setMode(CTImageEditMode.NONE);
  }

  /**
   * Lets the back key follow the same path as the title cancel button.
   */
  private void onBackPress()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40851, new Class[0]).isSupported)
      return;
    onCancelClick();
  }

  /**
   * Sets RESULT_CANCELED and notifies the registered callback, if any, before finishing.
   */
  private void onCancel()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40845, new Class[0]).isSupported)
      return;
    setResult(Activity.RESULT_CANCELED);
    CTImageEditManger.ImageEditCallback callback = CTImageEditManger.getCallbackByIntentId(this.mIntentId);
    if (callback != null)
      callback.onCancel();
    finish();
  }

  /**
   * Only enlarges: when both sides are smaller than the screen, it scales by the smaller ratio to
   * fit while keeping the aspect. Example: a 540x800 image on a 1080x1920 screen gives min(2.4,
   * 2.0) = 2.0 and becomes 1080x1600. A 1200x800 image on the same screen is already wider than
   * the screen and is left as is.
   */
  private void scaleImageBitmap()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40828, new Class[0]).isSupported)
      return;
    int screenWidth = DeviceUtil.getScreenWidth();
    int screenHeight = DeviceUtil.getScreenHeight();
    // Math.round of an int width only widens it to float and back, so the value does not change.
    int imageWidth = Math.round(this.savedBitmap.getWidth());
    int imageHeight = Math.round(this.savedBitmap.getHeight());
    // enlarge images smaller than the screen to fit it
    if ((screenWidth > imageWidth) && (screenHeight > imageHeight))
    {
      float scale = Math.min(screenHeight / (float)imageHeight, screenWidth / (float)imageWidth);
      this.savedBitmap = Bitmap.createScaledBitmap(this.savedBitmap, (int)(scale * imageWidth), (int)(scale * imageHeight), false);
    }
  }

  /**
   * Takes a View visibility constant; callers pass 8 (GONE) in edit mode and 0 (VISIBLE) in
   * preview.
   */
  private void setLbsViewVisibility(int visibility)
  {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(visibility) }, this, changeQuickRedirect, false, 40834, new Class[] { Integer.TYPE }).isSupported)
      return;
    View lbsView = this.mLbsView;
    if (lbsView != null)
      lbsView.setVisibility(visibility);
  }

  /**
   * Swaps the bottom tabs for the action bar and the title buttons for the mode title, reloads the
   * committed bitmap, and then activates the mode on the view. The undo button reads "reset" for
   * CLIP because onUndoClick resets the clip there, and "last step" for the other modes.
   */
  private void toEditMode(CTImageEditMode mode)
  {
    if (PatchProxy.proxy(new Object[] { mode }, this, changeQuickRedirect, false, 40833, new Class[] { CTImageEditMode.class }).isSupported)
      return;
    setLbsViewVisibility(8);
    this.menuContent.setVisibility(View.INVISIBLE);
    this.actionLayout.setVisibility(View.VISIBLE);
    this.actionCancel.setVisibility(View.VISIBLE);
    this.actionSave.setVisibility(View.VISIBLE);
    this.titleFinish.setVisibility(View.GONE);
    this.titleCancel.setVisibility(View.GONE);
    this.actionTitle.setVisibility(View.VISIBLE);
    if (this.savedBitmap != null)
    {
      scaleImageBitmap();
      this.mImgView.setImageBitmap(this.savedBitmap);
    }
    // onModeClick toggles, but both modeCancel and modelDone leave the view in NONE, so coming
    // from preview this always activates the chosen mode.
    onModeClick(mode);
    this.actionTitle.setText(mode.getTitleRes());
    if (mode == CTImageEditMode.TEXT)
    {
      this.addText.setVisibility(View.VISIBLE);
      // Entering TEXT immediately adds one empty sticker, so there is something to type into
      // without tapping the add button.
      addTextView();
      this.lastStep.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditLastStepData()));
    }
    else
    {
      this.addText.setVisibility(View.GONE);
      if (mode == CTImageEditMode.CLIP)
        this.lastStep.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditResetData()));
      else
        this.lastStep.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditLastStepData()));
    }
  }

  /**
   * Reverses toEditMode for the bars only and does not change the view's mode; modeCancel and
   * modelDone set NONE themselves afterwards.
   */
  private void toPreviewMode()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40835, new Class[0]).isSupported)
      return;
    setLbsViewVisibility(0);
    this.menuContent.setVisibility(View.VISIBLE);
    this.actionLayout.setVisibility(View.INVISIBLE);
    this.actionCancel.setVisibility(View.INVISIBLE);
    this.actionSave.setVisibility(View.INVISIBLE);
    this.addText.setVisibility(View.GONE);
    this.titleFinish.setVisibility(View.VISIBLE);
    this.titleCancel.setVisibility(View.VISIBLE);
    this.actionTitle.setVisibility(View.GONE);
  }

  /**
   * Colours the undo button -1 when pressing it would do something and -6710887 otherwise. CLIP
   * always gets -1 because a reset is always available.
   */
  private void updateLastStep()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40846, new Class[0]).isSupported)
      return;
    CTImageEditMode mode = this.mImgView.getMode();
    if ((mode == CTImageEditMode.DOODLE) && (!this.mImgView.isDoodleEmpty()))
      this.lastStep.setTextColor(-1);
    else if ((mode == CTImageEditMode.MOSAIC) && (!this.mImgView.isMosaicEmpty()))
      this.lastStep.setTextColor(-1);
    else if ((mode == CTImageEditMode.TEXT) && (this.mImgView.getAllStickerViewSize() > 0))
      this.lastStep.setTextColor(-1);
    else if (mode == CTImageEditMode.CLIP)
      this.lastStep.setTextColor(-1);
    else
      this.lastStep.setTextColor(-6710887);
  }

  /**
   * Returns an empty map while mImageEditConfig is null, so page and action logs sent before a
   * config is loaded carry no business fields.
   */
  public Map<String, Object> getLogBaseMap()
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40826, new Class[0]);
    if (proxyResult.isSupported)
      return (Map)proxyResult.result;
    HashMap<String, Object> logMap = new HashMap<>();
    if (this.mImageEditConfig != null)
    {
      logMap.put("biztype", this.mImageEditConfig.getBiztype());
      logMap.put("source", this.mImageEditConfig.getSource());
      logMap.put("ext", this.mImageEditConfig.getExt());
      logMap.put("versionType", "old");
    }
    return logMap;
  }

  public String getPageCode()
  {
    return "widget_img_edit";
  }

  /**
   * Page logging uses the same base fields as the action and trace logs.
   */
  public Map<String, Object> getPageCodeData()
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40825, new Class[0]);
    if (proxyResult.isSupported)
      return (Map)proxyResult.result;
    return getLogBaseMap();
  }

  /**
   * Without committed edits it leaves at once through cancelGoResult. With edits it shows a dialog
   * whose positive button does nothing, so the user stays in the editor, and whose negative button
   * runs cancelGoResult. The back action is logged right away, whichever choice the user later
   * makes.
   */
  public void onCancelClick()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40841, new Class[0]).isSupported)
      return;
    if (this.imgIsEdited)
    {
      CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "EditImageViewActivity");
      dialogBuilder.setBackable(true).setSpaceable(true).setPostiveText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getContinueEditingData())).setNegativeText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getGiveupData())).setDialogContext(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditGiveupAlertMessageData()));
      CtripDialogCallBackContainer callBackContainer = new CtripDialogCallBackContainer();
      callBackContainer.positiveClickCallBack = new CtripDialogHandleEvent()
      {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void callBack()
        {
        }
      };
      callBackContainer.negativeClickCallBack = new CtripDialogHandleEvent()
      {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void callBack()
        {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40858, new Class[0]).isSupported)
            return;
          CTImageEditActivity.this.cancelGoResult();
        }
      };
      CtripDialogManager.showDialogFragment(getSupportFragmentManager(), dialogBuilder.creat(), callBackContainer, null, this);
    }
    else
    {
      cancelGoResult();
    }
    logUBTAction("c_edit_back", "");
  }

  /**
   * Routes the four views registered with the activity as their listener: undo, done, title cancel
   * and add text.
   */
  public void onClick(View view)
  {
    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 40831, new Class[] { View.class }).isSupported)
      return;
    int viewId = view.getId();
    if (viewId == R.id.edit_img_bottom_edit_action_laststep)
      onUndoClick();
    else if (viewId == R.id.edit_img_title_finish_text)
      onDoneClick();
    else if (viewId == R.id.edit_img_title_cancel_text)
      onCancelClick();
    else if (viewId == R.id.edit_img_bottom_edit_action_addtext)
      addTextView();
  }

  /**
   * Order matters here. The config must load before the layout is inflated, the decoded bitmap
   * must exist before views and tabs are built, and scaling must happen before the first
   * setImageBitmap. A missing config or a failed decode finishes the activity with no result set.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 40827, new Class[] { Bundle.class }).isSupported)
      return;
    super.onCreate(savedInstanceState);
    this.isSlideSwitch = false;
    if (!loadConfig())
    {
      finish();
      return;
    }
    setContentView(R.layout.activity_edit_image);
    this.rawImgFromCamera = this.mImageEditConfig.rawImageFromCamera();
    String orgImagePath = this.mImageEditConfig.getOrgImagePath();
    try
    {
      this.savedBitmap = getBitmap(orgImagePath);
      // Rotation correction reads the file's orientation by path and replaces the sampled bitmap.
      // An exception from either step is caught, and the null check below then ends the activity.
      this.savedBitmap = ImagePickerUtil.redressRotate(this.savedBitmap, orgImagePath);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (this.savedBitmap == null)
    {
      finish();
      return;
    }
    initViews();
    scaleImageBitmap();
    this.mImgView.setImageBitmap(this.savedBitmap);
  }

  /**
   * Renders whatever the view shows now and writes it to the configured edit path, keeping alpha
   * when the source needed it, and then reports success with that path. A null rendering is
   * reported as a cancel, even for a camera image.
   */
  public void onDoneClick()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40843, new Class[0]).isSupported)
      return;
    Bitmap bitmap = this.mImgView.saveBitmap();
    logUBTAction("c_edit_select", "");
    if (bitmap != null)
    {
      CTImageEditUtils.saveBitmapToSDCardV2(bitmap, this.mImageEditConfig.getEditImagePath(), this.isNeedkeepAlpha, true);
      imageEditSuccess(this.mImageEditConfig.getEditImagePath());
    }
    else
    {
      onCancel();
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(keyCode), event }, this, changeQuickRedirect, false, 40852, new Class[] { Integer.TYPE, KeyEvent.class });
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue();
    // Back is consumed so it goes through the same confirm flow as the cancel button.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      onBackPress();
      return true;
    }
    // Any key other than back keeps the default handling.
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Toggles the view's mode: choosing the mode that is already active switches it to NONE, and any
   * other choice switches to that mode.
   */
  public void onModeClick(CTImageEditMode mode)
  {
    if (PatchProxy.proxy(new Object[] { mode }, this, changeQuickRedirect, false, 40838, new Class[] { CTImageEditMode.class }).isSupported)
      return;
    CTImageEditMode newMode = this.mImgView.getMode() == mode ? CTImageEditMode.NONE : mode;
    this.mImgView.setMode(newMode);
  }

  /**
   * Undoes one step in the active mode; for CLIP it resets the whole clip. The label sent with the
   * log names the mode, and in NONE it is empty, so the log carries no edit field.
   */
  public void onUndoClick()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40840, new Class[0]).isSupported)
      return;
    String editLabel;
    CTImageEditMode mode = this.mImgView.getMode();
    if (mode == CTImageEditMode.DOODLE)
    {
      this.mImgView.undoDoodle();
      editLabel = "doodling";
    }
    else if (mode == CTImageEditMode.MOSAIC)
    {
      this.mImgView.undoMosaic();
      editLabel = "mosaic";
    }
    else if (mode == CTImageEditMode.CLIP)
    {
      this.mImgView.resetClip();
      editLabel = "trim";
    }
    else if (mode == CTImageEditMode.TEXT)
    {
      this.mImgView.removeLastStickerView();
      editLabel = "word";
    }
    else
    {
      editLabel = "";
    }
    logUBTAction("c_edit_prev", editLabel);
  }

  public boolean statusBarTransparent()
  {
    return false;
  }
}
