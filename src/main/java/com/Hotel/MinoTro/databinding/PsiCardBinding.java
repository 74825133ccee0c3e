/*
 * Binds the psi_card layout, exposing its root LinearLayout and twenty-five child views as public
 * final fields. The children are text views, linear layouts, a RecyclerView, an ImageView and a
 * WaveCircleView. inflate builds the view tree from the resource and passes its root to bind,
 * which looks up each child by ID in a fixed order and hands all of them to the private
 * constructor. Every public method except getRootLayout first consults PatchProxy.proxy with the
 * shared changeQuickRedirect field and returns the proxy's result when it reports support. Outside
 * that path, a binding is built only after all twenty-five lookups succeed.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.home.view.WaveCircleView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PsiCardBinding implements ViewBinding {
   /**
    * Static, so one value governs the proxy check for every instance and for the static inflate
    * and bind methods.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Kept private; callers reach it typed as LinearLayout through getRootLayout, or as a plain
    * View through getRoot.
    */
   @NonNull
   private final LinearLayout rootLayout;

   @NonNull
   public final TextView basicScore;

   @NonNull
   public final LinearLayout basicScoreLayout;

   @NonNull
   public final LinearLayout historyScoreLayout;

   @NonNull
   public final TextView processHonestScore;

   @NonNull
   public final LinearLayout processHonestScoreLayout;

   @NonNull
   public final TextView promotionGot;

   @NonNull
   public final LinearLayout promotionLayout;

   @NonNull
   public final TextView promotionTips;

   @NonNull
   public final LinearLayout promotionTotalLayout;

   /**
    * Only the reference is held; nothing in this class sets an adapter or a layout manager on it.
    */
   @NonNull
   public final RecyclerView psiCardRecyclerView;

   @NonNull
   public final LinearLayout punishScoreLayout;

   @NonNull
   public final TextView punishScoreWatch;

   @NonNull
   public final TextView rank;

   @NonNull
   public final TextView rankError;

   @NonNull
   public final LinearLayout rankLayout;

   @NonNull
   public final TextView rankText;

   @NonNull
   public final LinearLayout rewardLayout;

   @NonNull
   public final TextView rewardScore;

   @NonNull
   public final LinearLayout rewardScoreLayout;

   @NonNull
   public final ImageView scoreList;

   @NonNull
   public final TextView totalBasicScore;

   @NonNull
   public final TextView totalPunishScore;

   @NonNull
   public final TextView totalRewardScore;

   @NonNull
   public final LinearLayout watchPromotionLayout;

   /**
    * Typed as WaveCircleView, so the view carrying the wave_circle ID must be of that class for
    * bind to succeed.
    */
   @NonNull
   public final WaveCircleView waveCircle;

   /**
    * Parameter order matches the field order and the argument order in bind. Adding or reordering
    * a view means changing all three together.
    */
   private PsiCardBinding(@NonNull LinearLayout rootLayout, @NonNull TextView basicScore,
       @NonNull LinearLayout basicScoreLayout, @NonNull LinearLayout historyScoreLayout,
       @NonNull TextView processHonestScore, @NonNull LinearLayout processHonestScoreLayout,
       @NonNull TextView promotionGot, @NonNull LinearLayout promotionLayout,
       @NonNull TextView promotionTips, @NonNull LinearLayout promotionTotalLayout,
       @NonNull RecyclerView psiCardRecyclerView, @NonNull LinearLayout punishScoreLayout,
       @NonNull TextView punishScoreWatch, @NonNull TextView rank, @NonNull TextView rankError,
       @NonNull LinearLayout rankLayout, @NonNull TextView rankText,
       @NonNull LinearLayout rewardLayout, @NonNull TextView rewardScore,
       @NonNull LinearLayout rewardScoreLayout, @NonNull ImageView scoreList,
       @NonNull TextView totalBasicScore, @NonNull TextView totalPunishScore,
       @NonNull TextView totalRewardScore, @NonNull LinearLayout watchPromotionLayout,
       @NonNull WaveCircleView waveCircle) {
      // Plain assignments; the constructor does no checks, because bind has already rejected any
      // missing view before calling it.
      this.rootLayout = rootLayout;
      this.basicScore = basicScore;
      this.basicScoreLayout = basicScoreLayout;
      this.historyScoreLayout = historyScoreLayout;
      this.processHonestScore = processHonestScore;
      this.processHonestScoreLayout = processHonestScoreLayout;
      this.promotionGot = promotionGot;
      this.promotionLayout = promotionLayout;
      this.promotionTips = promotionTips;
      this.promotionTotalLayout = promotionTotalLayout;
      this.psiCardRecyclerView = psiCardRecyclerView;
      this.punishScoreLayout = punishScoreLayout;
      this.punishScoreWatch = punishScoreWatch;
      this.rank = rank;
      this.rankError = rankError;
      this.rankLayout = rankLayout;
      this.rankText = rankText;
      this.rewardLayout = rewardLayout;
      this.rewardScore = rewardScore;
      this.rewardScoreLayout = rewardScoreLayout;
      this.scoreList = scoreList;
      this.totalBasicScore = totalBasicScore;
      this.totalPunishScore = totalPunishScore;
      this.totalRewardScore = totalRewardScore;
      this.watchPromotionLayout = watchPromotionLayout;
      this.waveCircle = waveCircle;
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      // The instance is the proxy target with no arguments, while the static methods below pass
      // null as the target.
      PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{  }
    , this, changeQuickRedirect
    ,false
    , 1492
    , new Class[]{  }
    , View.class
    );
       if(proxyResult.isSupported) {
            return (View)proxyResult.result;
       }else {
                return getRootLayout();
       }   }

   @NonNull
   public static PsiCardBinding inflate(@NonNull LayoutInflater inflater) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater}
    , null, changeQuickRedirect
    ,true
    , 1489
    , new Class[]{LayoutInflater.class}
    , PsiCardBinding.class
    );
       if(proxyResult.isSupported) {
            return (PsiCardBinding)proxyResult.result;
       }else {
                // With a null parent and attachToParent false, the returned root is detached, and
                // the caller must place it in a hierarchy.
                return inflate(inflater, null, false);
       }   }

   @NonNull
   public static PsiCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:(byte)0)}
    , null, changeQuickRedirect
    ,true
    , 1490
    , new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}
    , PsiCardBinding.class
    );
       if(proxyResult.isSupported) {
            return (PsiCardBinding)proxyResult.result;
       }else {
               // Inflating without attaching returns the card's own root for bind. When
               // attachToParent is true, the root is added to parent by hand, so parent must then
               // be non-null.
               View root = inflater.inflate(R.layout.psi_card, parent, false);
           if (attachToParent) {
               parent.addView(root);
       }
       return bind(root);
       }   }

   @NonNull
   public static PsiCardBinding bind(@NonNull View rootView) {
       PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{rootView}
    , null, changeQuickRedirect
    ,true
    , 1491
    , new Class[]{View.class}
    , PsiCardBinding.class
    );
       if(proxyResult.isSupported) {
            return (PsiCardBinding)proxyResult.result;
       }else {
               int id;
       // Every lookup sets id before its search, so a break out of this block always leaves id at
       // the first ID that was not found.
       missingId: {
         id = R.id.basic_score;
       TextView basicScore = rootView.findViewById(id);
         if (basicScore == null) {
             break missingId;
       }

         // Each ID ending in _ll in this method is looked up as a LinearLayout. The same holds for
         // the other nine such IDs below.
         id = R.id.basic_score_ll;
       LinearLayout basicScoreLayout = rootView.findViewById(id);
         if (basicScoreLayout == null) {
             break missingId;
       }

         id = R.id.history_score_ll;
       LinearLayout historyScoreLayout = rootView.findViewById(id);
         if (historyScoreLayout == null) {
             break missingId;
       }

         id = R.id.process_honest_score;
       TextView processHonestScore = rootView.findViewById(id);
         if (processHonestScore == null) {
             break missingId;
       }

         id = R.id.process_honest_score_ll;
       LinearLayout processHonestScoreLayout = rootView.findViewById(id);
         if (processHonestScoreLayout == null) {
             break missingId;
       }

         id = R.id.promotion_got;
       TextView promotionGot = rootView.findViewById(id);
         if (promotionGot == null) {
             break missingId;
       }

         id = R.id.promotion_ll;
       LinearLayout promotionLayout = rootView.findViewById(id);
         if (promotionLayout == null) {
             break missingId;
       }

         id = R.id.promotion_tips;
       TextView promotionTips = rootView.findViewById(id);
         if (promotionTips == null) {
             break missingId;
       }

         id = R.id.promotion_total_ll;
       LinearLayout promotionTotalLayout = rootView.findViewById(id);
         if (promotionTotalLayout == null) {
             break missingId;
       }

         id = R.id.psi_card_rv;
       // The assignment fixes the expected type as RecyclerView. A view of an unrelated class
       // under this ID throws ClassCastException here, rather than reaching the null check.
       RecyclerView psiCardRecyclerView = rootView.findViewById(id);
         if (psiCardRecyclerView == null) {
             break missingId;
       }

         id = R.id.punish_score_ll;
       LinearLayout punishScoreLayout = rootView.findViewById(id);
         if (punishScoreLayout == null) {
             break missingId;
       }

         id = R.id.punish_score_watch;
       TextView punishScoreWatch = rootView.findViewById(id);
         if (punishScoreWatch == null) {
             break missingId;
       }

         // rank, rank_error, rank_ll and rank_text are four separate lookups; any one of them
         // missing stops the binding.
         id = R.id.rank;
       TextView rank = rootView.findViewById(id);
         if (rank == null) {
             break missingId;
       }

         id = R.id.rank_error;
       TextView rankError = rootView.findViewById(id);
         if (rankError == null) {
             break missingId;
       }

         id = R.id.rank_ll;
       LinearLayout rankLayout = rootView.findViewById(id);
         if (rankLayout == null) {
             break missingId;
       }

         id = R.id.rank_text;
       TextView rankText = rootView.findViewById(id);
         if (rankText == null) {
             break missingId;
       }

         id = R.id.reward_ll;
       LinearLayout rewardLayout = rootView.findViewById(id);
         if (rewardLayout == null) {
             break missingId;
       }

         id = R.id.reward_score;
       TextView rewardScore = rootView.findViewById(id);
         if (rewardScore == null) {
             break missingId;
       }

         id = R.id.reward_score_ll;
       LinearLayout rewardScoreLayout = rootView.findViewById(id);
         if (rewardScoreLayout == null) {
             break missingId;
       }

         id = R.id.score_list;
       // Bound as an ImageView, unlike the text views and layouts around it.
       ImageView scoreList = rootView.findViewById(id);
         if (scoreList == null) {
             break missingId;
       }

         // The three total_ lookups each need their own view; if one is absent, the later lookups
         // are skipped.
         id = R.id.total_basic_score;
       TextView totalBasicScore = rootView.findViewById(id);
         if (totalBasicScore == null) {
             break missingId;
       }

         id = R.id.total_punish_score;
       TextView totalPunishScore = rootView.findViewById(id);
         if (totalPunishScore == null) {
             break missingId;
       }

         id = R.id.total_reward_score;
       TextView totalRewardScore = rootView.findViewById(id);
         if (totalRewardScore == null) {
             break missingId;
       }

         id = R.id.watch_promotion_ll;
       LinearLayout watchPromotionLayout = rootView.findViewById(id);
         if (watchPromotionLayout == null) {
             break missingId;
       }

         id = R.id.wave_circle;
       // Last lookup. If it fails, id holds R.id.wave_circle when control reaches the exception.
       WaveCircleView waveCircle = rootView.findViewById(id);
         if (waveCircle == null) {
             break missingId;
       }

       // The root must be a LinearLayout for this cast. Arguments follow the constructor's
       // parameter order exactly, and several of them share a type, so a swap would still compile.
       return new PsiCardBinding((LinearLayout) rootView, basicScore, basicScoreLayout,
               historyScoreLayout, processHonestScore, processHonestScoreLayout, promotionGot,
               promotionLayout, promotionTips, promotionTotalLayout, psiCardRecyclerView,
               punishScoreLayout, punishScoreWatch, rank, rankError, rankLayout, rankText,
               rewardLayout, rewardScore, rewardScoreLayout, scoreList, totalBasicScore,
               totalPunishScore, totalRewardScore, watchPromotionLayout, waveCircle);
       }
       // Worked case: if only rank_error is missing, the first thirteen lookups succeed, the
       // fourteenth breaks with id at R.id.rank_error, and the message names that resource.
       String missingId = rootView.getResources().getResourceName(id);
       // A NullPointerException with the resource name is thrown instead of returning a binding
       // with an absent view.
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
       }   }
}
