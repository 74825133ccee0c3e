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
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String tag = "EditImageViewActivity";
  private IconFontView actionCancel;
  private LinearLayout actionLayout;
  private View.OnClickListener actionClickListener = new View.OnClickListener()
  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onClick(View paramAnonymousView)
    {
      if (PatchProxy.proxy(new Object[] { paramAnonymousView }, this, changeQuickRedirect, false, 40857, new Class[] { View.class }).isSupported)
        return;
      int i = paramAnonymousView.getId();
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
  private boolean isNeedkeepAlpha;
  private TextView lastStep;
  private CTImageEditConfig mImageEditConfig;
  protected CTImageEditView mImgView;
  private String mIntentId;
  private View mLbsView = null;
  private String mLbsJsonString = null;
  private CTImageEditTextEditDialog mTextDialog;
  private CTImageEditTabLayout menuContent;
  private TextView titleCancel;
  private RelativeLayout titleRootLayout;
  private TextView titleFinish;
  private Bitmap savedBitmap;
  private boolean rawImgFromCamera = false;
  private boolean imgIsEdited = false;

  private void addTextView()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40839, new Class[0]).isSupported)
      return;
    // An empty text with colour -1, which is white as an ARGB int.
    this.mImgView.addStickerText(new CTImageEditText("", -1));
  }

  /**
   * Shared exit for the back and cancel paths once the user has agreed to discard edits, or when
   * nothing was edited.
   */
  private void cancelGoResult()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40842, new Class[0]).isSupported)
      return;
    // A camera-sourced image still reports success with an empty edit path instead of cancel, so
    // the caller receives a result for the captured photo.
    if (this.rawImgFromCamera)
      imageEditSuccess("");
    else
      onCancel();
  }

  private Bitmap getBitmap(String paramString)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 40847, new Class[] { String.class });
    if (localPatchProxyResult.isSupported)
      return (Bitmap)localPatchProxyResult.result;
    int[] widthScreenSize = DeviceUtil.getScreenSize(getResources().getDisplayMetrics());
    int screenWidth = widthScreenSize[0];
    int[] heightScreenSize = DeviceUtil.getScreenSize(getResources().getDisplayMetrics());
    int screenHeight = heightScreenSize[1];
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inSampleSize = 1;
    localOptions.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(paramString, localOptions);
    int imageWidth = localOptions.outWidth;
    // Width ratio is rounded, so a 1.4x overshoot keeps a sample size from a ratio of 1 while 1.6x
    // gets one from 2; the rounded ratio is passed through CTImageEditUtils.inSampleSize before
    // use.
    if (imageWidth > screenWidth)
      localOptions.inSampleSize = CTImageEditUtils.inSampleSize(Math.round(1.0F * imageWidth / screenWidth));
    int imageHeight = localOptions.outHeight;
    if (imageHeight > screenHeight)
      localOptions.inSampleSize = Math.max(localOptions.inSampleSize, CTImageEditUtils.inSampleSize(Math.round(1.0F * imageHeight / screenHeight)));
    localOptions.inJustDecodeBounds = false;
    // Returns null when the file cannot be decoded; onCreate finishes the activity in that case.
    Bitmap localBitmap = BitmapFactory.decodeFile(paramString, localOptions);
    // Alpha is decided from the decoded bitmap or a PNG mime type, and is later passed to the save
    // step so transparent sources keep their alpha channel.
    this.isNeedkeepAlpha = isNeedkeepAlpha(localBitmap, localOptions.outMimeType);
    return localBitmap;
  }

  private void imageEditSuccess(String paramString)
  {
    if (PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 40844, new Class[] { String.class }).isSupported)
      return;
    Intent localIntent = new Intent();
    CTImageEditImageModel localCTImageEditImageModel = new CTImageEditImageModel();
    localCTImageEditImageModel.setEditImagePath(paramString);
    localCTImageEditImageModel.setOrgImagePath(this.mImageEditConfig.getOrgImagePath());
    String lbsJsonString = this.mLbsJsonString;
    // The LBS string is attached only when non-empty, so the model field stays unset otherwise.
    if (StringUtil.isNotEmpty(lbsJsonString))
      localCTImageEditImageModel.setLbsJsonString(lbsJsonString);
    ArrayList<CTImageEditImageModel> localArrayList = new ArrayList<>();
    localArrayList.add(localCTImageEditImageModel);
    localIntent.putExtra("imageEditResult", localArrayList);
    // The same list goes to both the activity result and the registered callback for this intent
    // id.
    setResult(Activity.RESULT_OK, localIntent);
    CTImageEditManger.ImageEditCallback localImageEditCallback = CTImageEditManger.getCallbackByIntentId(this.mIntentId);
    if (localImageEditCallback != null)
      localImageEditCallback.onResult(localArrayList);
    finish();
  }

  private void initEditConfig(CTImageEditBaseConfig paramCTImageEditBaseConfig, List<CTImageEditTabLayout.Model> paramList, StringBuilder paramStringBuilder)
  {
    if (PatchProxy.proxy(new Object[] { paramCTImageEditBaseConfig, paramList, paramStringBuilder }, this, changeQuickRedirect, false, 40832, new Class[] { CTImageEditBaseConfig.class, List.class, StringBuilder.class }).isSupported)
      return;
    if (paramCTImageEditBaseConfig == null)
      return;
    final CTImageEditMode localCTImageEditMode = paramCTImageEditBaseConfig.getMode();
    paramStringBuilder.append(localCTImageEditMode.getLogCode());
    paramStringBuilder.append(",");
    CTImageEditTabLayout.Model localModel = new CTImageEditTabLayout.Model(localCTImageEditMode, new View.OnClickListener()
    {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void onClick(View paramAnonymousView)
      {
        if (PatchProxy.proxy(new Object[] { paramAnonymousView }, this, changeQuickRedirect, false, 40856, new Class[] { View.class }).isSupported)
          return;
        CTImageEditActivity.this.toEditMode(localCTImageEditMode);
        CTImageEditActivity.this.logUBTAction("c_edit_click", localCTImageEditMode.getLogCode());
      }
    });
    paramList.add(localModel);
  }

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
    ArrayList<CTImageEditTabLayout.Model> localArrayList = new ArrayList<>();
    StringBuilder localStringBuilder = new StringBuilder();
    // The order of these calls sets the tab order and the order of mode codes in the trace; a null
    // config is skipped, so its tab is absent.
    initEditConfig(this.mImageEditConfig.getMosaicConfig(), localArrayList, localStringBuilder);
    initEditConfig(this.mImageEditConfig.getDoodleConfig(), localArrayList, localStringBuilder);
    initEditConfig(this.mImageEditConfig.getTextConfig(), localArrayList, localStringBuilder);
    initEditConfig(this.mImageEditConfig.getClipConfig(), localArrayList, localStringBuilder);
    if (localStringBuilder.length() != 0)
      logUBTTrace("o_edit_show", localStringBuilder.substring(0, -1 + localStringBuilder.length()));
    this.menuContent.setTabItems(localArrayList);
    this.actionLayout = ((LinearLayout)findViewById(R.id.edit_img_bottom_edit_action_layout));
    this.addText = ((TextView)findViewById(R.id.edit_img_bottom_edit_action_addtext));
    this.addText.setText("+ " + MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditNewwordsboxData()));
    this.addText.setOnClickListener(this);
    this.actionCancel = ((IconFontView)findViewById(R.id.edit_img_bottom_edit_action_cancel));
    this.actionSave = ((IconFontView)findViewById(R.id.edit_img_bottom_edit_action_save));
    this.lastStep = ((TextView)findViewById(R.id.edit_img_bottom_edit_action_laststep));
    this.lastStep.setOnClickListener(this);
    this.actionCancel.setOnClickListener(this.actionClickListener);
    this.actionSave.setOnClickListener(this.actionClickListener);
  }

  private static boolean isNeedkeepAlpha(Bitmap bitmap, String mimeType)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { bitmap, mimeType }, null, changeQuickRedirect, true, 40848, new Class[] { Bitmap.class, String.class });
    if (localPatchProxyResult.isSupported)
      return ((Boolean)localPatchProxyResult.result).booleanValue();
    boolean hasAlpha = (bitmap != null) && (bitmap.hasAlpha());
    boolean isPng = (mimeType != null) && (mimeType.toLowerCase().contains("image/png"));
    return (hasAlpha) || (isPng);
  }

  private boolean loadConfig()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40829, new Class[0]);
    if (localPatchProxyResult.isSupported)
      return ((Boolean)localPatchProxyResult.result).booleanValue();
    Intent localIntent = getIntent();
    // Returning false makes onCreate finish before any layout is set, so no view field is touched.
    if (localIntent == null)
      return false;
    String configTag = localIntent.getStringExtra("tag");
    this.mIntentId = localIntent.getStringExtra("intent_id_key");
    CTImageEditConfig localCTImageEditConfig = CTImageEditDataHolder.get(configTag);
    if (localCTImageEditConfig == null)
      return false;
    this.mImageEditConfig = localCTImageEditConfig;
    // The config is consumed once: the holder is cleared right after reading, so a recreated
    // activity finds nothing and finishes in onCreate.
    CTImageEditDataHolder.clear();
    return true;
  }

  private void logUBTAction(String key, String edit)
  {
    if (PatchProxy.proxy(new Object[] { key, edit }, this, changeQuickRedirect, false, 40850, new Class[] { String.class, String.class }).isSupported)
      return;
    if (TextUtils.isEmpty(key))
      return;
    HashMap localHashMap = new HashMap();
    localHashMap.putAll(getLogBaseMap());
    // Every action log carries mode "picture"; the edit field is added only when non-empty.
    localHashMap.put("mode", "picture");
    if (!TextUtils.isEmpty(edit))
      localHashMap.put("edit", edit);
    UBTLogUtil.logAction(key, localHashMap);
  }

  private void logUBTTrace(String key, String edit)
  {
    if (PatchProxy.proxy(new Object[] { key, edit }, this, changeQuickRedirect, false, 40849, new Class[] { String.class, String.class }).isSupported)
      return;
    if (TextUtils.isEmpty(key))
      return;
    HashMap localHashMap = new HashMap();
    localHashMap.putAll(getLogBaseMap());
    localHashMap.put("mode", "picture");
    if (!TextUtils.isEmpty(edit))
      localHashMap.put("edit", edit);
    UBTLogUtil.logTrace(key, localHashMap);
  }

  private void modeCancel()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40836, new Class[0]).isSupported)
      return;
    CTImageEditMode localCTImageEditMode = this.mImgView.getMode();
    // Preview UI is restored before mode-specific rollback so the bars come back even if the
    // rollback changes the view.
    toPreviewMode();
    if (localCTImageEditMode == CTImageEditMode.CLIP)
      this.mImgView.cancelClip();
    else if (localCTImageEditMode == CTImageEditMode.DOODLE)
      this.mImgView.cancelDoodle();
    else if (localCTImageEditMode == CTImageEditMode.MOSAIC)
      this.mImgView.cancelMosaic();
    else if (localCTImageEditMode == CTImageEditMode.TEXT)
      this.mImgView.clearAllStickerView();
    // Reloads the last committed bitmap, discarding any uncommitted drawing shown on the view.
    this.mImgView.setImageBitmap(this.savedBitmap);
    this.mImgView.setMode(CTImageEditMode.NONE);
  }

  private void modelDone()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40837, new Class[0]).isSupported)
      return;
    CTImageEditMode localCTImageEditMode = this.mImgView.getMode();
    toPreviewMode();
    // Marks the image as edited even when the mode made no change, which later triggers the
    // discard dialog on cancel.
    this.imgIsEdited = true;
    if (localCTImageEditMode == CTImageEditMode.CLIP)
      this.mImgView.doClip();
    else if (localCTImageEditMode == CTImageEditMode.TEXT)
      this.mImgView.checkSavedNullSticker();
    // The committed result becomes the new baseline that cancel later restores; a null save keeps
    // the old display and leaves savedBitmap null.
    this.savedBitmap = this.mImgView.saveBitmap();
    if (this.savedBitmap != null)
    {
      scaleImageBitmap();
      this.mImgView.setImageBitmap(this.savedBitmap);
    }
    this.mImgView.setMode(CTImageEditMode.NONE);
  }

  private void onBackPress()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40851, new Class[0]).isSupported)
      return;
    onCancelClick();
  }

  private void onCancel()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40845, new Class[0]).isSupported)
      return;
    setResult(Activity.RESULT_CANCELED);
    CTImageEditManger.ImageEditCallback localImageEditCallback = CTImageEditManger.getCallbackByIntentId(this.mIntentId);
    if (localImageEditCallback != null)
      localImageEditCallback.onCancel();
    finish();
  }

  private void scaleImageBitmap()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40828, new Class[0]).isSupported)
      return;
    int screenWidth = DeviceUtil.getScreenWidth();
    int screenHeight = DeviceUtil.getScreenHeight();
    int imageWidth = Math.round(this.savedBitmap.getWidth());
    int imageHeight = Math.round(this.savedBitmap.getHeight());
    // enlarge images smaller than the screen to fit it
    if ((screenWidth > imageWidth) && (screenHeight > imageHeight))
    {
      // Uses the smaller of the two ratios so the enlarged image fits both dimensions; e.g.
      // 540x480 on a 1080x1920 screen gives min(4.0, 2.0) = 2.0 and a 1080x960 result.
      float scale = Math.min(screenHeight / (float)imageHeight, screenWidth / (float)imageWidth);
      // Scaling replaces savedBitmap, so repeated calls on an already fitted bitmap do nothing
      // further because it then fills one screen dimension.
      this.savedBitmap = Bitmap.createScaledBitmap(this.savedBitmap, (int)(scale * imageWidth), (int)(scale * imageHeight), false);
    }
  }

  private void setLbsViewVisibility(int paramInt)
  {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 40834, new Class[] { Integer.TYPE }).isSupported)
      return;
    View localView = this.mLbsView;
    if (localView != null)
      localView.setVisibility(paramInt);
  }

  private void toEditMode(CTImageEditMode paramCTImageEditMode)
  {
    if (PatchProxy.proxy(new Object[] { paramCTImageEditMode }, this, changeQuickRedirect, false, 40833, new Class[] { CTImageEditMode.class }).isSupported)
      return;
    setLbsViewVisibility(8);
    this.menuContent.setVisibility(View.INVISIBLE);
    this.actionLayout.setVisibility(View.VISIBLE);
    this.actionCancel.setVisibility(View.VISIBLE);
    this.actionSave.setVisibility(View.VISIBLE);
    this.titleFinish.setVisibility(View.GONE);
    this.titleCancel.setVisibility(View.GONE);
    this.actionTitle.setVisibility(View.VISIBLE);
    // Re-displays the committed bitmap so each mode starts from the last saved state.
    if (this.savedBitmap != null)
    {
      scaleImageBitmap();
      this.mImgView.setImageBitmap(this.savedBitmap);
    }
    // onModeClick toggles, so entering the mode the view is already in sets it to NONE.
    onModeClick(paramCTImageEditMode);
    this.actionTitle.setText(paramCTImageEditMode.getTitleRes());
    if (paramCTImageEditMode == CTImageEditMode.TEXT)
    {
      this.addText.setVisibility(View.VISIBLE);
      // Entering text mode always adds one empty sticker for the user to type into.
      addTextView();
      this.lastStep.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditLastStepData()));
    }
    else
    {
      this.addText.setVisibility(View.GONE);
      if (paramCTImageEditMode == CTImageEditMode.CLIP)
        this.lastStep.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditResetData()));
      else
        this.lastStep.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditLastStepData()));
    }
  }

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

  private void updateLastStep()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40846, new Class[0]).isSupported)
      return;
    CTImageEditMode localCTImageEditMode = this.mImgView.getMode();
    // White text when there is something to undo in the current mode; clip is always enabled
    // because reset is always possible, and everything else shows the grey disabled colour.
    if ((localCTImageEditMode == CTImageEditMode.DOODLE) && (!this.mImgView.isDoodleEmpty()))
      this.lastStep.setTextColor(-1);
    else if ((localCTImageEditMode == CTImageEditMode.MOSAIC) && (!this.mImgView.isMosaicEmpty()))
      this.lastStep.setTextColor(-1);
    else if ((localCTImageEditMode == CTImageEditMode.TEXT) && (this.mImgView.getAllStickerViewSize() > 0))
      this.lastStep.setTextColor(-1);
    else if (localCTImageEditMode == CTImageEditMode.CLIP)
      this.lastStep.setTextColor(-1);
    else
      this.lastStep.setTextColor(-6710887);
  }

  public Map<String, Object> getLogBaseMap()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40826, new Class[0]);
    if (localPatchProxyResult.isSupported)
      return (Map)localPatchProxyResult.result;
    HashMap<String, Object> localHashMap = new HashMap<>();
    if (this.mImageEditConfig != null)
    {
      // Base fields are included only once the config is loaded; before that the map is empty.
      localHashMap.put("biztype", this.mImageEditConfig.getBiztype());
      localHashMap.put("source", this.mImageEditConfig.getSource());
      localHashMap.put("ext", this.mImageEditConfig.getExt());
      localHashMap.put("versionType", "old");
    }
    return localHashMap;
  }

  public String getPageCode()
  {
    return "widget_img_edit";
  }

  public Map<String, Object> getPageCodeData()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40825, new Class[0]);
    if (localPatchProxyResult.isSupported)
      return (Map)localPatchProxyResult.result;
    return getLogBaseMap();
  }

  public void onCancelClick()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40841, new Class[0]).isSupported)
      return;
    // Only asks for confirmation once at least one mode edit was committed through modelDone; the
    // positive button just closes the dialog and keeps editing.
    if (this.imgIsEdited)
    {
      CtripDialogExchangeModel.CtripDialogExchangeModelBuilder localCtripDialogExchangeModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "EditImageViewActivity");
      localCtripDialogExchangeModelBuilder.setBackable(true).setSpaceable(true).setPostiveText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getContinueEditingData())).setNegativeText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getGiveupData())).setDialogContext(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditGiveupAlertMessageData()));
      CtripDialogCallBackContainer localCtripDialogCallBackContainer = new CtripDialogCallBackContainer();
      localCtripDialogCallBackContainer.positiveClickCallBack = new CtripDialogHandleEvent()
      {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void callBack()
        {
        }
      };
      localCtripDialogCallBackContainer.negativeClickCallBack = new CtripDialogHandleEvent()
      {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void callBack()
        {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40858, new Class[0]).isSupported)
            return;
          CTImageEditActivity.this.cancelGoResult();
        }
      };
      CtripDialogManager.showDialogFragment(getSupportFragmentManager(), localCtripDialogExchangeModelBuilder.creat(), localCtripDialogCallBackContainer, null, this);
    }
    else
    {
      cancelGoResult();
    }
    // Logged on every back or cancel press, whether or not the dialog is shown.
    logUBTAction("c_edit_back", "");
  }

  public void onClick(View paramView)
  {
    if (PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 40831, new Class[] { View.class }).isSupported)
      return;
    int i = paramView.getId();
    if (i == R.id.edit_img_bottom_edit_action_laststep)
      onUndoClick();
    else if (i == R.id.edit_img_title_finish_text)
      onDoneClick();
    else if (i == R.id.edit_img_title_cancel_text)
      onCancelClick();
    else if (i == R.id.edit_img_bottom_edit_action_addtext)
      addTextView();
  }

  public void onCreate(Bundle paramBundle)
  {
    if (PatchProxy.proxy(new Object[] { paramBundle }, this, changeQuickRedirect, false, 40827, new Class[] { Bundle.class }).isSupported)
      return;
    super.onCreate(paramBundle);
    this.isSlideSwitch = false;
    // Config must load before setContentView; everything after reads mImageEditConfig.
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
      // Rotation correction runs on the sampled bitmap; any exception here leaves savedBitmap
      // possibly null, which is checked next.
      this.savedBitmap = ImagePickerUtil.redressRotate(this.savedBitmap, orgImagePath);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    if (this.savedBitmap == null)
    {
      finish();
      return;
    }
    // Views are set up before scaling and display because mImgView is only assigned in initViews.
    initViews();
    scaleImageBitmap();
    this.mImgView.setImageBitmap(this.savedBitmap);
  }

  public void onDoneClick()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40843, new Class[0]).isSupported)
      return;
    // Saves whatever the view currently renders; a null bitmap is treated as a cancel rather than
    // a failure result.
    Bitmap localBitmap = this.mImgView.saveBitmap();
    logUBTAction("c_edit_select", "");
    if (localBitmap != null)
    {
      // Writes to the configured edit path before reporting success, and the result carries that
      // same path.
      CTImageEditUtils.saveBitmapToSDCardV2(localBitmap, this.mImageEditConfig.getEditImagePath(), this.isNeedkeepAlpha, true);
      imageEditSuccess(this.mImageEditConfig.getEditImagePath());
    }
    else
    {
      onCancel();
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(keyCode), event }, this, changeQuickRedirect, false, 40852, new Class[] { Integer.TYPE, KeyEvent.class });
    if (localPatchProxyResult.isSupported)
      return ((Boolean)localPatchProxyResult.result).booleanValue();
    // Back is consumed so it goes through the same confirm flow as the cancel button.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      onBackPress();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void onModeClick(CTImageEditMode paramCTImageEditMode)
  {
    if (PatchProxy.proxy(new Object[] { paramCTImageEditMode }, this, changeQuickRedirect, false, 40838, new Class[] { CTImageEditMode.class }).isSupported)
      return;
    // Selecting the current mode again switches back to NONE; any other selection switches to that
    // mode.
    CTImageEditMode localCTImageEditMode = this.mImgView.getMode() == paramCTImageEditMode ? CTImageEditMode.NONE : paramCTImageEditMode;
    this.mImgView.setMode(localCTImageEditMode);
  }

  public void onUndoClick()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40840, new Class[0]).isSupported)
      return;
    String editLabel;
    CTImageEditMode localCTImageEditMode = this.mImgView.getMode();
    if (localCTImageEditMode == CTImageEditMode.DOODLE)
    {
      this.mImgView.undoDoodle();
      // The logged label names the undone mode; an undo outside any mode logs an empty label,
      // which is then left out of the map.
      editLabel = "doodling";
    }
    else if (localCTImageEditMode == CTImageEditMode.MOSAIC)
    {
      this.mImgView.undoMosaic();
      editLabel = "mosaic";
    }
    else if (localCTImageEditMode == CTImageEditMode.CLIP)
    {
      this.mImgView.resetClip();
      editLabel = "trim";
    }
    else if (localCTImageEditMode == CTImageEditMode.TEXT)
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
