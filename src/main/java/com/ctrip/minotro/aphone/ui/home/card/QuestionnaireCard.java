/*
 * Home-screen card that asks the server for a questionnaire, shows its banner and opens the
 * questionnaire page when tapped. The constructor inflates the layout and then sends the request
 * at once. The success callback posts an EbkControlCardsShowEvent carrying this card, with true
 * only when a banner URL is present. It then loads the banner into the image and sets a tap
 * listener on the card. That listener captures the response and opens a web page for the first
 * questionnaire, with the encoded session token appended.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.response.GetQuestionnaireResponseType;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.WebActivity;
import com.ctrip.minotro.aphone.ui.home.event.EbkControlCardsShowEvent;

import common.android.sender.retrofit2.model.IRetResponse;

import java.net.URLEncoder;
import java.util.List;

//问卷
public class QuestionnaireCard extends LinearLayout {
    private Context context;
    private View rootView;
    private ImageView questionnaireImage;

    public QuestionnaireCard(Context context) {
        super(context);
        this.context = context;
        // Kept because inside the anonymous callback `this` is the callback, so the card is
        // reached through this field.
        rootView = this;
        // initView must run before initData, because the callback writes into questionnaireImage.
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.questionnaire_card, this);
        questionnaireImage = (ImageView) findViewById(R.id.questionnaire_img);
    }

    public void initData() {
        EbkSender.INSTANCE.getQuestionnaireUrl(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback() {
            // This is not an override: onSuccess casts the response and delegates here.
            public boolean handleQuestionnaire(Context context, @NonNull final GetQuestionnaireResponseType response) {
                if (!StringUtils.isNullOrWhiteSpace(response.indexBannerUrl)) {
                    EbkEventBus.post(new EbkControlCardsShowEvent(rootView, true));
                    ImageLoader.getInstance().displayImage(response.indexBannerUrl, questionnaireImage);
                } else {
                    EbkEventBus.post(new EbkControlCardsShowEvent(rootView, false));
                }
                // The listener is set whether or not a banner URL came back, so a tap still opens
                // the questionnaire if the list is non-empty.
                rootView.setOnClickListener(view -> openQuestionnaire(response, view));
                return false;
            }

            private void openQuestionnaire(GetQuestionnaireResponseType response, View view) {
                List<GetQuestionnaireResponseType.Questionnaire> questionnaire = response.questionnaire;
                // A null or empty list makes a tap do nothing, and only element 0 is ever opened.
                if (questionnaire != null && questionnaire.size() > 0) {
                    String sToken = null;
                    WebActivity.Params.Builder builder = new WebActivity.Params.Builder();
                    builder.title(response.questionnaire.get(0).getTitle());
                    // If encoding throws, sToken stays null and string concatenation appends
                    // "&sToken=null".
                    try {
                        sToken = URLEncoder.encode(EbkSenderHandler.getSToken(), "UTF-8");
                    } catch (Exception e) {
                    }
                    builder.url(response.questionnaire.get(0).getUrl() + "&sToken=" + sToken);
                    // The cast requires the card to have been built with an Activity context.
                    EbkActivityFactory.openWebActivity((Activity)context, builder.build());
                }
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return handleQuestionnaire(context, (GetQuestionnaireResponseType) response);
            }
        });
    }
}
