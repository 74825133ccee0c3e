/*
 * Binds the imkit_chat_item_score layout, whose linear layout root holds eight child views: a
 * description, a divider, an editable reason field, a reason title, a shown-reason text, a
 * recycler of stars, a submit text and a title. Both inflate overloads end in bind. Bind finds
 * each child by id in a fixed sequence and stops at the first one missing, throwing with that
 * field's name. Only after all eight lookups succeed does it build the binding, so every field of
 * a returned binding is non-null.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scoreDes;

  /**
   * Typed as a plain View, so whatever view class carries score_divider in the layout is accepted
   * without a cast.
   */
  @NonNull
  public final View scoreDivider;

  @NonNull
  public final EditText scoreEditReason;

  @NonNull
  public final TextView scoreReasonTitle;

  @NonNull
  public final TextView scoreShowReason;

  @NonNull
  public final RecyclerView scoreStars;

  @NonNull
  public final TextView scoreSubmit;

  @NonNull
  public final TextView scoreTitle;

  private ImkitChatItemScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView scoreDes,
      @NonNull View scoreDivider, @NonNull EditText scoreEditReason,
      @NonNull TextView scoreReasonTitle, @NonNull TextView scoreShowReason,
      @NonNull RecyclerView scoreStars, @NonNull TextView scoreSubmit,
      @NonNull TextView scoreTitle) {
    this.rootView = rootView;
    this.scoreDes = scoreDes;
    this.scoreDivider = scoreDivider;
    this.scoreEditReason = scoreEditReason;
    this.scoreReasonTitle = scoreReasonTitle;
    this.scoreShowReason = scoreShowReason;
    this.scoreStars = scoreStars;
    this.scoreSubmit = scoreSubmit;
    this.scoreTitle = scoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent for layout params but never attaches here; addView below
    // attaches only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.imkit_chat_item_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemScoreBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order matters for the error text: with score_stars and score_submit both absent, the break
    // happens at score_stars and the exception reads "Missing required view with ID: scoreStars".
    missingId: {
      id = R.id.score_des;
      missingId = "scoreDes";
      TextView scoreDes = (TextView) rootView.findViewById(id);
      if (scoreDes == null) {
        break missingId;
      }

      id = R.id.score_divider;
      missingId = "scoreDivider";
      // No cast is applied here, matching the field's plain View type, so only absence can fail
      // this step.
      View scoreDivider = rootView.findViewById(id);
      if (scoreDivider == null) {
        break missingId;
      }

      id = R.id.score_edit_reason;
      missingId = "scoreEditReason";
      // The view with score_edit_reason must be an EditText or a subclass, or the cast throws
      // ClassCastException before the null check runs.
      EditText scoreEditReason = (EditText) rootView.findViewById(id);
      if (scoreEditReason == null) {
        break missingId;
      }

      id = R.id.score_reason_title;
      missingId = "scoreReasonTitle";
      TextView scoreReasonTitle = (TextView) rootView.findViewById(id);
      if (scoreReasonTitle == null) {
        break missingId;
      }

      id = R.id.score_show_reason;
      missingId = "scoreShowReason";
      TextView scoreShowReason = (TextView) rootView.findViewById(id);
      if (scoreShowReason == null) {
        break missingId;
      }

      id = R.id.score_stars;
      missingId = "scoreStars";
      RecyclerView scoreStars = (RecyclerView) rootView.findViewById(id);
      if (scoreStars == null) {
        break missingId;
      }

      id = R.id.score_submit;
      missingId = "scoreSubmit";
      TextView scoreSubmit = (TextView) rootView.findViewById(id);
      if (scoreSubmit == null) {
        break missingId;
      }

      id = R.id.score_title;
      missingId = "scoreTitle";
      TextView scoreTitle = (TextView) rootView.findViewById(id);
      if (scoreTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind rejects a root of any other class with a
      // ClassCastException.
      return new ImkitChatItemScoreBinding((LinearLayout) rootView, scoreDes, scoreDivider,
          scoreEditReason, scoreReasonTitle, scoreShowReason, scoreStars, scoreSubmit, scoreTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
