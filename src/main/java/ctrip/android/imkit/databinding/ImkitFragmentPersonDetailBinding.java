/*
 * Inflates or binds the imkit_fragment_person_detail layout. It keeps typed references to the
 * RelativeLayout root, nine child views, and one nested ImkitCommonTitleBinding for the view under
 * person_detail_title. inflate hands the detached root to bind. bind checks each ID in field order
 * and throws a NullPointerException naming the first missing field. Otherwise it builds the nested
 * binding from the title view before calling the private constructor.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imkit.widget.SingleLineFitTextView;

public final class ImkitFragmentPersonDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View detailDivider0;

  @NonNull
  public final TextView personDetailAddress;

  @NonNull
  public final Button personDetailChat;

  @NonNull
  public final RelativeLayout personDetailData;

  @NonNull
  public final ImageView personDetailGender;

  @NonNull
  public final LinearLayout personDetailHistory;

  /**
   * The lookup result is assigned straight to RoundImageView in bind. A view of another class
   * under person_detail_img would fail with ClassCastException there.
   */
  @NonNull
  public final RoundImageView personDetailImg;

  @NonNull
  public final SingleLineFitTextView personDetailName;

  @NonNull
  public final TextView personDetailNick;

  /**
   * Holds a binding, not a View. Callers go through this ImkitCommonTitleBinding rather than the
   * raw view found under person_detail_title.
   */
  @NonNull
  public final ImkitCommonTitleBinding personDetailTitle;

  /**
   * Stores references only; bind has already checked every view for null before calling this.
   */
  private ImkitFragmentPersonDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View detailDivider0, @NonNull TextView personDetailAddress,
      @NonNull Button personDetailChat, @NonNull RelativeLayout personDetailData,
      @NonNull ImageView personDetailGender, @NonNull LinearLayout personDetailHistory,
      @NonNull RoundImageView personDetailImg, @NonNull SingleLineFitTextView personDetailName,
      @NonNull TextView personDetailNick, @NonNull ImkitCommonTitleBinding personDetailTitle) {
    this.rootView = rootView;
    this.detailDivider0 = detailDivider0;
    this.personDetailAddress = personDetailAddress;
    this.personDetailChat = personDetailChat;
    this.personDetailData = personDetailData;
    this.personDetailGender = personDetailGender;
    this.personDetailHistory = personDetailHistory;
    this.personDetailImg = personDetailImg;
    this.personDetailName = personDetailName;
    this.personDetailNick = personDetailNick;
    this.personDetailTitle = personDetailTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitFragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitFragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout's root even when attachToParent is
    // true. parent, if given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.imkit_fragment_person_detail, parent, false);
    // attachToParent true with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. All ten lookups happen before the cast at the constructor
   * call.
   */
  @NonNull
  public static ImkitFragmentPersonDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    missingId: {
      missingId = "detailDivider0";
      View detailDivider0 = rootView.findViewById(R.id.detail_divider0);
      if (detailDivider0 == null) {
        break missingId;
      }

      missingId = "personDetailAddress";
      TextView personDetailAddress = rootView.findViewById(R.id.person_detail_address);
      if (personDetailAddress == null) {
        break missingId;
      }

      missingId = "personDetailChat";
      Button personDetailChat = rootView.findViewById(R.id.person_detail_chat);
      if (personDetailChat == null) {
        break missingId;
      }

      missingId = "personDetailData";
      RelativeLayout personDetailData = rootView.findViewById(R.id.person_detail_data);
      if (personDetailData == null) {
        break missingId;
      }

      missingId = "personDetailGender";
      ImageView personDetailGender = rootView.findViewById(R.id.person_detail_gender);
      if (personDetailGender == null) {
        break missingId;
      }

      missingId = "personDetailHistory";
      LinearLayout personDetailHistory = rootView.findViewById(R.id.person_detail_history);
      if (personDetailHistory == null) {
        break missingId;
      }

      missingId = "personDetailImg";
      RoundImageView personDetailImg = rootView.findViewById(R.id.person_detail_img);
      if (personDetailImg == null) {
        break missingId;
      }

      missingId = "personDetailName";
      SingleLineFitTextView personDetailName = rootView.findViewById(R.id.person_detail_name);
      if (personDetailName == null) {
        break missingId;
      }

      missingId = "personDetailNick";
      TextView personDetailNick = rootView.findViewById(R.id.person_detail_nick);
      if (personDetailNick == null) {
        break missingId;
      }

      missingId = "personDetailTitle";
      // The title is first found as a plain View and checked for null here. A missing title view
      // is therefore reported as personDetailTitle before any nested binding is attempted.
      View personDetailTitle = rootView.findViewById(R.id.person_detail_title);
      if (personDetailTitle == null) {
        break missingId;
      }
      // The found view is passed to ImkitCommonTitleBinding.bind as that binding's root. Any
      // exception thrown there is not caught and leaves this bind unchanged.
      ImkitCommonTitleBinding binding_personDetailTitle = ImkitCommonTitleBinding.bind(personDetailTitle);

      return new ImkitFragmentPersonDetailBinding((RelativeLayout) rootView, detailDivider0,
          personDetailAddress, personDetailChat, personDetailData, personDetailGender,
          personDetailHistory, personDetailImg, personDetailName, personDetailNick,
          binding_personDetailTitle);
    }
    // Example: a layout that lacks person_detail_nick but has the earlier views gives "Missing
    // required view with ID: personDetailNick". person_detail_title is then never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
