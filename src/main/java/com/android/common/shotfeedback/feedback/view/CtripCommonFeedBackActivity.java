package com.android.common.shotfeedback.feedback.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.common.feekbacklibrary.R;
import com.android.common.feekbacklibrary.databinding.CommonPubFeedbackActivityBinding;
import com.android.common.shotfeedback.feedback.CtripCommonFeedBackManager;
import com.android.common.shotfeedback.feedback.model.CommonFeedBackListener;
import com.android.common.shotfeedback.feedback.model.CommonFeedBackRequestModel;
import com.android.common.shotfeedback.feedback.model.CommonFeedbackModel;
import com.android.common.shotfeedback.feedback.model.FeedSelectImageModel;
import com.android.common.widget.TextWatcherAfterTextChanged;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.base.ui.gallery.GalleryView;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通用反馈页: the form of the library's feedback (CommonFeedBack.start, or the first card of the guide
 * page). The user picks a question type (the model's questions, else the manager's defaults), writes
 * what happened, adds up to nine pictures and a phone or email. Submit uploads the local pictures,
 * sends the feedback and shows the success dialog, whose button closes the page.
 */
public class CtripCommonFeedBackActivity extends CtripBaseActivity {
    /**
     * The extra holding the CommonFeedbackModel (Serializable).
     */
    public static final String MODEL_TAG = "CommonFeedbackModel";
    /**
     * The most characters the content takes.
     */
    public static final int CONTENT_MAX_LENGTH = 500;
    /**
     * The most pictures, as FeedSelectPicView counts them.
     */
    public static final int MAX_PICTURES = 9;

    private final CtripCommonFeedBackManager manager = new CtripCommonFeedBackManager();
    private final List<Integer> questionIds = new ArrayList<>();
    private final List<FeedSelectImageModel> pictures = new ArrayList<>();
    private CommonPubFeedbackActivityBinding binding;
    private CommonFeedbackModel model;
    private FeedSelectPicView picView;
    /**
     * The chosen question type; null until the user picks one.
     */
    private Integer questionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required: initQuestions, initPictures and submit all read fields of model
        // without a null check.
        model = (CommonFeedbackModel) getIntent().getSerializableExtra(MODEL_TAG);
        binding = CommonPubFeedbackActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setTitleText(getString(R.string.common_feedback_title));
        // initPictures must run after model is read, because it seeds the picture list from
        // model.imageUrls.
        initQuestions();
        initContent();
        initPictures();
        // The gallery starts hidden. onBackPressed and the back icon both hide it, so it never
        // covers the form on entry.
        binding.feedbackGalleryLayout.setVisibility(View.GONE);
        binding.picSelectChooseTitleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.feedbackGalleryLayout.setVisibility(View.GONE);
            }
        });
        binding.feedbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The question types in a row, in the order of the map; a click selects one.
     */
    private void initQuestions() {
        // A null or empty questions map falls back to the manager's defaults. The row order
        // follows the map's iteration order.
        Map<Integer, String> questions = model.questions != null && !model.questions.isEmpty()
                ? model.questions : manager.getQuestionDefault();
        List<String> names = new ArrayList<>();
        for (Map.Entry<Integer, String> question : questions.entrySet()) {
            // questionIds and names are filled in the same loop, so adapter position i always maps
            // to questionIds.get(i).
            questionIds.add(question.getKey());
            names.add(question.getValue());
        }
        FeedBackOpinionAdapter adapter = new FeedBackOpinionAdapter(names);
        adapter.setOnItemClickListener(new FeedBackOpinionAdapter.FeedOpinionItemClickListener() {
            @Override
            public void onOpinionClick(FeedBackOpinionAdapter adapter, TextView textView, int position) {
                // The position indexes questionIds. Until a click, questionId stays null and
                // submit refuses.
                questionId = questionIds.get(position);
                adapter.notifyItemData(position);
            }
        });
        binding.commonFeedbackView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.commonFeedbackView.addItemDecoration(new FeedbackDividerItemDecoration(this,
                FeedbackDividerItemDecoration.HORIZONTAL_LIST, DeviceUtil.getPixelFromDip(8), DeviceUtil.getPixelFromDip(12)));
        binding.commonFeedbackView.setAdapter(adapter);
    }

    private void initContent() {
        // LengthFilter also cuts pasted text, so the counter never goes past 500/500.
        binding.feedbackContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_MAX_LENGTH)});
        // The counter reads "0/500" before any typing.
        showContentCount(0);
        binding.feedbackContent.addTextChangedListener(new TextWatcherAfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                showContentCount(s.length());
            }
        });
    }

    private void showContentCount(int length) {
        // The count includes spaces that submit trims away. For example, 12 typed characters show
        // "12/500".
        binding.feedbackContentCount.setText(length + "/" + CONTENT_MAX_LENGTH);
    }

    /**
     * The pictures the caller gave (model.imageUrls, e.g. a screenshot) and those picked from the album.
     */
    private void initPictures() {
        if (model.imageUrls != null) {
            for (String url : model.imageUrls) {
                // The caller's url is both paths of the picture. An http url in resultPath is sent
                // as it is in submit, not uploaded.
                pictures.add(new FeedSelectImageModel(url, url, true, false));
            }
        }
        picView = new FeedSelectPicView(this);
        binding.feedbackSelectLayout.addView(picView);
        picView.setData(pictures);
        picView.setOnItemClickListener(new FeedSelectPicView.FeedItemClickListener() {
            @Override
            public void onCloseClick(int position, List<FeedSelectImageModel> models) {
                models.remove(position);
                picView.setData(models);
            }

            @Override
            public void onPicClick(int position, List<FeedSelectImageModel> models) {
                showGallery(position, models);
            }

            @Override
            public void onAddClick(List<FeedSelectImageModel> models) {
                // The free slots are nine minus the current count. For example, 3 pictures let the
                // album pick up to 6.
                pickPictures(MAX_PICTURES - models.size());
            }
        });
    }

    private void pickPictures(int count) {
        // The list is already full at nine, so the album is not opened.
        if (count <= 0) {
            return;
        }
        AlbumConfig albumConfig = new AlbumConfig();
        albumConfig.showViewMode(AlbumConfig.ViewMode.MULTI).setMaxCount(count).setBUChannel("basebusiness");
        AlbumCore.create(albumConfig).start(this, new AlbumCallback() {
            @Override
            public void imageSelected(ArrayList<ImagePickerImageInfo> imageList) {
                if (imageList == null) {
                    return;
                }
                for (ImagePickerImageInfo info : imageList) {
                    // Picked pictures are appended after the existing ones; the first path given
                    // is imagePath, the second originImagePath.
                    pictures.add(new FeedSelectImageModel(info.imagePath, info.originImagePath, true, false));
                }
                picView.setData(pictures);
            }

            @Override
            public void imageFilterSelected(ImagePickerImageInfo originalImage, ImagePickerImageInfo filterImage) {
            }

            @Override
            public void imageSelectedCancel() {
            }

            @Override
            public void videoSelected(VideoInfo videoInfo) {
            }

            @Override
            public void videoSelectedCancel() {
            }

            @Override
            public void videoSelectedRecord() {
            }
        });
    }

    /**
     * The pictures large, from the one clicked; the back icon hides them again.
     */
    private void showGallery(int position, List<FeedSelectImageModel> models) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (FeedSelectImageModel picture : models) {
            ImageItem item = new ImageItem();
            // The small url also serves as the large one, so the gallery loads a single url per
            // picture.
            item.smallUrl = FeedSelectPicView.getImgUrl(picture.resultPath);
            item.largeUrl = item.smallUrl;
            items.add(item);
        }
        GalleryView.GalleryOption option = new GalleryView.GalleryOption();
        option.arrayList = items;
        option.position = position;
        option.needHideShareBtn = true;
        option.needHideTopDowloadBtn = true;
        option.hideQR = true;
        binding.feedbackGalleryLayout.setVisibility(View.VISIBLE);
        binding.feedbackGalleryImg.initData(option);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open gallery; only a second back leaves the page.
        if (binding != null && binding.feedbackGalleryLayout.getVisibility() == View.VISIBLE) {
            binding.feedbackGalleryLayout.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * A question type and some content are needed, and a picture when the caller requires one. Pictures
     * already on a server (http) are sent as they are; the local ones are uploaded first.
     */
    private void submit() {
        // The checks run in this order: question, then content, then picture. The first that fails
        // shows its toast and stops the submit.
        if (questionId == null) {
            showToast(getString(R.string.common_feedback_choose_question));
            return;
        }
        // Trimming makes content of only spaces count as empty.
        String content = binding.feedbackContent.getText().toString().trim();
        if (content.isEmpty()) {
            showToast(getString(R.string.common_feedback_input_content));
            return;
        }
        if (model.requireImage && pictures.isEmpty()) {
            showToast(getString(R.string.common_feedback_need_image));
            return;
        }
        final CommonFeedBackRequestModel request = new CommonFeedBackRequestModel();
        request.pageId = model.pageId;
        request.pageUrl = model.pageUrl;
        request.source = model.source;
        request.productTypeId = model.productType;
        request.orderId = model.orderId;
        request.extension = model.extension;
        request.questionId = questionId;
        request.content = content;
        // A null phone or email is sent as "".
        request.tel = binding.feedbackPhoneEmail.getText() == null ? "" : binding.feedbackPhoneEmail.getText().toString().trim();
        request.network = NetworkStateUtil.getNetworkTypeInfo();
        request.imgList = new ArrayList<>();
        List<FeedSelectImageModel> localPictures = new ArrayList<>();
        for (FeedSelectImageModel picture : pictures) {
            // The lower-cased prefix "http" also matches https. A null resultPath counts as local
            // and goes to the upload.
            if (picture.resultPath != null && picture.resultPath.toLowerCase().startsWith("http")) {
                request.imgList.add(picture.resultPath);
            } else {
                localPictures.add(picture);
            }
        }
        // The button stays disabled so a second tap cannot send twice. Only onSubmitFailed enables
        // it again; after success the page is closed.
        binding.feedbackSubmit.setEnabled(false);
        if (localPictures.isEmpty()) {
            send(request);
            return;
        }
        // Uploaded urls are appended after the remote ones, so imgList lists remote pictures
        // first.
        manager.upImageToServer(localPictures, new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void process(CtripFileUploader.UploadResultInfo uploadResultInfo) {
            }

            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> list) {
                for (CtripFileUploader.UploadResultInfo info : list) {
                    // One failed upload drops the whole submit. A retry builds a new request, so
                    // urls collected here are not reused.
                    if (!info.uploadResult) {
                        onSubmitFailed(getString(R.string.common_feedback_upload_failed));
                        return;
                    }
                    request.imgList.add(info.remoteFilePath);
                }
                send(request);
            }
        });
    }

    private void send(CommonFeedBackRequestModel request) {
        manager.sendFeedBack(request, new CommonFeedBackListener() {
            @Override
            public void onSuccess() {
                // The listener is not assumed to call back on the UI thread, so the dialog is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSubmitSuccess();
                    }
                });
            }

            @Override
            public void onFailed() {
                onSubmitFailed(getString(R.string.common_feedback_submit_failed));
            }
        });
    }

    private void onSubmitFailed(final String message) {
        // Also called from the upload callback, so the button and toast are updated on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.feedbackSubmit.setEnabled(true);
                showToast(message);
            }
        });
    }

    private void showSubmitSuccess() {
        // The result can arrive after the user has left, and a dialog is not shown on a finishing
        // activity.
        if (isFinishing()) {
            return;
        }
        final CTFeedbackSubmitSuccessDialog dialog = new CTFeedbackSubmitSuccessDialog(this);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The page closes only through this button after a successful send.
                finish();
            }
        });
        dialog.show();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
