/*
 * Shows a hotel's service-score statistics: the numeric score, a rank movement, a service level,
 * lists of score additions and deductions, and the benefit tiers the level reaches. The views are
 * first filled with placeholders by showDetails(null), then filled again from the response of a
 * single service request. showDetails is the one entry point that sends a HotelServiceScoreInfo,
 * or null, to the level, score-list and benefit renderers. Each renderer clears or overwrites its
 * own views, so repeated calls do not stack old content.
 */
package com.ctrip.minotro.aphone.ui.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.statistics.HotelServiceScoreInfo
import com.Hotel.MinoTro.sender.model.statistics.HotelServiceScoreList
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelServiceScoreInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelServiceScoreInfoResponse
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.extensions.changeNullOrWhiteSpace
import com.android.common.utils.NumberUtils
import com.android.common.utils.ResourceUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.dp2px
import com.android.common.utils.getColorEx
import com.android.common.utils.getDrawableEx
import common.android.sender.retrofit2.model.IRetResponse
import java.math.RoundingMode

/**
 * The layout and title bar come from these annotations, so the activity never calls setContentView
 * itself.
 */
@EbkContentViewRes(R.layout.activity_statistics_service_score)
@EbkAddTitleBar
class StatisticsServiceScoreActivity : EbkBaseActivityKtFinal() {

    /**
     * loadServiceFlow(false) is inherited, and this is the only place that starts loading from the
     * screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadServiceFlow(false)
    }

    override fun initViews() {
        super.initViews()

        // A null info renders the placeholder state: "--" values, empty-list hints and no benefit
        // items.
        showDetails(null)
    }

    override fun registerListener() {
        super.registerListener()

        // Each label only opens a related statistics screen and passes no extras.
        findViewById<TextView>(R.id.serviceScoreRuleTv)?.setOnClickListener {
            startActivity(StatisticsServiceScoreRuleActivity::class.java)
        }

        findViewById<TextView>(R.id.ssDScoreInterestsDocTv)?.setOnClickListener {
            startActivity(StatisticsInterestsDocActivity::class.java)
        }

        findViewById<TextView>(R.id.detailsTv)?.setOnClickListener {
            startActivity(StatisticsServiceScoreDeductionDetailsActivity::class.java)
        }
    }

    private fun showDetails(info: HotelServiceScoreInfo?) {
        // The response callback can arrive after the user has left the screen, so no views are
        // touched once finishing.
        if (this.isFinishing) return

        updateLevelInfo(info)
        updateScoreInfo(
            findViewById(R.id.ssScoreContentLayout),
            findViewById(R.id.ssScoreEmptyTv),
            info?.additionlist
        )
        updateScoreInfo(
            findViewById(R.id.ssDScoreContentLayout),
            findViewById(R.id.ssDScoreEmptyTv),
            info?.deductionlist
        )
        updateScoreInterestsInfo(info)
    }

    private fun updateLevelInfo(info: HotelServiceScoreInfo?) {
        findViewById<TextView>(R.id.scoreTv)?.run {
            // If formatting yields null, for example when info is null, "--" is shown instead.
            text = NumberUtils.format(info?.serviceScore, 2, RoundingMode.HALF_UP) ?: "--"
        }

        findViewById<TextView>(R.id.rankTv)?.run {
            // A negative passHotels means the rank fell, so only its magnitude is shown here; for
            // example, -5 shows "5". The direction goes to rankDescTv.
            text = when {
                info != null && info.passHotels < 0 -> (info.passHotels * -1).toString()
                info != null -> info.passHotels.toString()
                else -> "--"
            }
        }
        findViewById<TextView>(R.id.rankDescTv)?.run {
            // A null info counts as 0 and therefore gets the "go up" label.
            text = if ((info?.passHotels ?: 0) >= 0) {
                getString(R.string.stat_ssGoUpLabel)
            } else {
                getString(R.string.stat_ssGoDownLabel)
            }
        }

        when {
            (info?.serviceLevel?.length ?: 0) >= 2 -> {
                // A level of two or more characters is split after its first character; for
                // example, "B+" shows "B" with "+" in levelExTv.
                findViewById<TextView>(R.id.levelTv)?.run {
                    text = info?.serviceLevel?.substring(0, 1)
                }
                findViewById<TextView>(R.id.levelExTv)?.run {
                    text = info?.serviceLevel?.substring(1)
                }
                findViewById<TextView>(R.id.levelExTv)?.run {
                    visibility = View.VISIBLE
                }
            }
            else -> {
                findViewById<TextView>(R.id.levelTv)?.run {
                    text = info?.serviceLevel ?: ""
                }
                findViewById<TextView>(R.id.levelExTv)?.run {
                    visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateScoreInfo(
        container: ViewGroup? = null,
        emptyView: View? = null,
        scoreInfoList: List<HotelServiceScoreList?>? = null
    ) {
        // The container is cleared first so that repeated loads replace the rows instead of adding
        // to them.
        container?.removeAllViews()

        // A row is dropped only when both value and score are blank; a row with just one of them
        // is still shown.
        val infoList = scoreInfoList?.filterNotNull()?.filter {
            !(StringUtils.isNullOrWhiteSpace(it.value)
                    && StringUtils.isNullOrWhiteSpace(it.score))
        }

        if (infoList?.isNotEmpty() == true) {
            emptyView?.visibility = View.GONE
            container?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.VISIBLE
            container?.visibility = View.GONE
        }

        infoList?.run {
            val inflater = LayoutInflater.from(applicationContext)
            forEach {
                // Parsed before the blank check, so scoreValue is only used when score is
                // non-blank.
                val scoreValue = NumberUtils.parseDouble(it.score)
                // attachToRoot is false so that the container's layout params apply, and the view
                // is added explicitly below.
                val itemView = inflater.inflate(
                    R.layout.statistics_service_score_item,
                    container,
                    false
                )
                itemView?.findViewById<TextView>(R.id.ssScoreTitleTv)?.text = "${it.name}: ${changeNullOrWhiteSpace(
                    it.value
                )}"
                // Positive scores get a leading "+", while zero and negative values are shown as
                // returned by redundanceZero.
                itemView?.findViewById<TextView>(R.id.ssScoreTv)?.text = when {
                    StringUtils.isNullOrWhiteSpace(it.score?.toString()) -> "--"
                    scoreValue > 0 -> "+" + NumberUtils.redundanceZero(scoreValue.toString())
                    scoreValue < 0 -> NumberUtils.redundanceZero(scoreValue.toString())
                    else -> NumberUtils.redundanceZero(scoreValue.toString())
                }
                // A null container leaves the inflated rows unattached.
                itemView?.run { container?.addView(itemView) }
            }
        }
    }

    private fun updateScoreInterestsInfo(info: HotelServiceScoreInfo?) {
        findViewById<LinearLayout>(R.id.ssScoreInterestsContentView)?.removeAllViews()

        val serviceLevel = resources.getStringArray(R.array.stat_serviceLevel)
        val serviceLevelNames = resources.getStringArray(R.array.stat_serviceLevelName)
        // levelCPI splits stat_serviceLevel into two ranges, and stat_serviceLevelName is indexed
        // with the same positions.
        val levelCPI = serviceLevel.indexOf("C+")
        val levelIndex = serviceLevel.indexOfFirst { it == info?.serviceLevel }
        // The upper bound is levelCPI for levels before "C+" and the names array size otherwise;
        // it is decremented in the check below.
        var currentLevelIndex = when {
            levelIndex < levelCPI -> levelCPI
            else -> serviceLevelNames.size
        }
        // The decrement runs only when the level was found and is not "C+". For example, with "C+"
        // at 3 and the level at 1, the bound becomes 2 and the loop below runs over 2 and 1. With
        // the level at 4 and 6 names, the bound becomes 5 and the loop runs over 5 and 4.
        if (levelIndex < 0 || levelIndex == levelCPI || --currentLevelIndex < levelIndex) {
            return
        }

        // Items are added from the higher index down to the current level.
        for (i in currentLevelIndex downTo levelIndex) {
            // The drawable name is derived from the level text; for example, "B+" becomes
            // "stat_interests_bh".
            val interestsImg = ResourceUtils.getDrawableResourceId(
                R.mipmap::class.java,
                "stat_interests_" + serviceLevel[i].toLowerCase().replace("+", "h")
            )
            // Levels without a matching drawable are skipped and get no item.
            if (interestsImg <= 0 || interestsImg == -1) continue

            val itemView = TextView(applicationContext)
            itemView.gravity = Gravity.CENTER
            itemView.setTextColor(getColorEx(R.color.textColorPrimary))
            itemView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                13f
            )
            itemView.setPadding(
                dp2px(12f),
                dp2px(10f),
                dp2px(12f),
                dp2px(10f)
            )
            // The label comes from the names array at the same index as the level code, so the two
            // arrays must stay aligned.
            itemView.text = serviceLevelNames[i]
            itemView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getDrawableEx(interestsImg),
                null,
                null
            )
            findViewById<LinearLayout>(R.id.ssScoreInterestsContentView)?.run {
                // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                addView(itemView, LinearLayout.LayoutParams(-2, -2))
            }
        }
    }

    override fun loadService(more: Boolean) {
        super.loadService(more)

        // The loading state shown here is hidden in onComplete.
        setLoadingContentViewsVisibility(true)

        EbkSender
            .instance()
            .sendGetHotelServiceScoreInfoService(
                applicationContext,
                GetHotelServiceScoreInfoRequest(),
                object : EbkSenderCallback<GetHotelServiceScoreInfoResponse>() {

                    // Delegates to handleRsp, which renders the result unless the activity is
                    // already gone.
                    override fun onSuccess(context: Context?, responseObj: GetHotelServiceScoreInfoResponse): Boolean {
                        return handleRsp(
                            context,
                            responseObj as GetHotelServiceScoreInfoResponse
                        )
                    }

                    // Runs as the completion step of the request and ends the loading state set at
                    // the start of loadService.
                    override fun onComplete(context: Context?): Boolean {
                        setLoadingContentViewsVisibility(false, true)
                        return super.onComplete(context)
                    }

                    fun handleRsp(
                        context: Context?,
                        rspObj: GetHotelServiceScoreInfoResponse
                    ): Boolean {
                        // Both flags are checked because the request may finish after the activity
                        // is destroyed or while it is finishing.
                        if (isDestroy || this@StatisticsServiceScoreActivity.isFinishing) {
                            return false
                        }

                        // A null hotelServiceScoreInfo renders the same placeholder state as
                        // initViews.
                        showDetails(rspObj.hotelServiceScoreInfo)

                        return false
                    }
                }
            )
    }
}
