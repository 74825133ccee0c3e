/*
 * Shows the hotel information maintenance screen: a list of hotels plus entry rows for basic info,
 * detail info, aptitude and picture management. initPrepare fills the hotels list from storage and
 * gives it to a new HotelInfoMaintainAdapter. initViews attaches that adapter to a list that does
 * not refresh, and registerListener wires each entry row to where it leads.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.Hotel.MinoTro.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.model.Hotel
import com.ctrip.minotro.common.storage.HotelSettingsStore
import com.ctrip.minotro.common.storage.Storage
import common.xrecyclerview.XRecyclerView

@Route(path = "/homepage/infoMation")
@EbkContentViewRes(R.layout.hotel_info_maintani_activity)
@EbkAddTitleBar
class HotelInfoMaintainActivity : EbkBaseActivityKtFinal() {
    /**
     * Backing list given to the adapter; it is rebuilt on every initPrepare.
     */
    private val hotels: ArrayList<Hotel> = ArrayList()
    /**
     * Null until initPrepare runs, and initViews attaches whatever it holds at that moment, so if
     * initViews ran first the list would have no adapter.
     */
    private var hotelAdapter: HotelInfoMaintainAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initPrepare() {
        super.initPrepare()
        // Clearing first keeps a repeated initPrepare from appending the same hotels twice.
        hotels.clear()
        hotelAdapter = HotelInfoMaintainAdapter(activity)
        // Several hotels are listed for this account, otherwise only the current one
        if (HotelSettingsStore.isMasterAccount(applicationContext)) {
            for (hotel in Storage.getHotelForH(
                applicationContext,
                false
            )) {
                hotels.add(hotel)
            }
        } else {
            hotels.add(Storage.getHotel(applicationContext))
        }
        // setData receives the same list instance the activity keeps, either every hotel from
        // getHotelForH in order or a single stored hotel.
        hotelAdapter?.setData(hotels)
    }

    override fun registerListener() {
        super.registerListener()
        findViewById<LinearLayoutCompat>(R.id.hotelInfoBasicInfoLayout)?.setOnClickListener {
            launch(
                activity
            )
        }
        findViewById<LinearLayoutCompat>(R.id.hotelInfoDetailLayout)?.setOnClickListener {
            startHotelDetailInfo(
                activity
            )
        }

        findViewById<LinearLayoutCompat>(R.id.hotelAptitudeLayout)?.setOnClickListener {
            EbkActivityFactory.openHotelAptitude()
        }
        // The picture manager row is shown and clickable only with the HasInfoManagement module
        // permission; otherwise it is GONE and takes no space.
        if (EbkAppGlobal.hasModulePermission("HasInfoManagement")) {
            findViewById<LinearLayoutCompat>(R.id.pictureManagerLayout)?.visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.pictureManagerLayout)?.setOnClickListener {
                EbkActivityFactory.openPhotoManageActivity(
                    this@HotelInfoMaintainActivity
                )
            }
        } else {
            findViewById<LinearLayoutCompat>(R.id.pictureManagerLayout)?.visibility = View.GONE
        }
    }

    override fun initViews() {
        super.initViews()
        findViewById<XRecyclerView>(R.id.recyclerViewContactInfo)?.layoutManager = LinearLayoutManager(activity)
        // Pull-to-refresh and load-more are both off, so the list shows only what initPrepare
        // loaded from storage.
        findViewById<XRecyclerView>(R.id.recyclerViewContactInfo)?.setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.recyclerViewContactInfo)?.setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.recyclerViewContactInfo)?.adapter = hotelAdapter
    }
}
