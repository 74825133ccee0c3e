/*
 * Shows one bottom list of the home page in a RecyclerView and picks its adapter from MainHelper
 * by an integer list type held in the fragment arguments. The companion factories write that type
 * into a Bundle, onCreate reads it back, and onViewCreated maps it to an adapter. The arguments
 * must therefore be set before the fragment is created, which the factories do.
 */
package com.ctrip.minotro.aphone.ui.home.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper
import com.tencent.matrix.trace.core.AppMethodBeat

class MainBottomFragment : Fragment() {
    private var listType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every AppMethodBeat.i id in this class is matched by an AppMethodBeat.o with the same id
        // before the method returns.
        AppMethodBeat.i(586)
        super.onCreate(savedInstanceState)
        // With no arguments, listType stays null, and a missing key gives 0. onViewCreated treats
        // null as 0, so both cases show the to-do list.
        listType = arguments?.getInt(listTypeKey, 0)
        AppMethodBeat.o(586)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(591)
        val inflate = inflater.inflate(R.layout.fragment_main_bottom, container, false)
        AppMethodBeat.o(591)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(602)
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvHomeBottom).apply {
            // The layout manager is set only while a context is attached.
            this@MainBottomFragment.context?.let { layoutManager = LinearLayoutManager(it) }
            // List types follow the page indices of MainBottomVpAdapter
            adapter = when (listType ?: 0) {
                // Any type outside 0..3 falls to the else branch, so a type of 7 also shows the
                // to-do adapter.
                0 -> MainHelper.getInstance().getToDoAdapter()
                1 -> MainHelper.getInstance().getAuditAdapter()
                2 -> MainHelper.getInstance().getLearnAdapter()
                3 -> MainHelper.getInstance().getOpenWorkTabAdapter()
                else -> MainHelper.getInstance().getToDoAdapter()
            }
        }
        AppMethodBeat.o(602)
    }

    companion object {

        /**
         * This one key is used both to write the type and to read it, so both sides must keep it.
         */
        private const val listTypeKey = "listType"

        /**
         * Gives the same result as createWithListType and only adds its own trace ids around that
         * call.
         */
        @JvmStatic
        fun newInstance(listType: Int): MainBottomFragment {
            AppMethodBeat.i(609)
            val instance = createWithListType(listType)
            AppMethodBeat.o(609)
            return instance
        }

        @JvmStatic
        fun createWithListType(type: Int): MainBottomFragment {
            AppMethodBeat.i(589)
            val fragment = MainBottomFragment()
            val bundle = Bundle()
            bundle.putInt(listTypeKey, type)
            fragment.arguments = bundle
            AppMethodBeat.o(589)
            return fragment
        }
    }
}
