/*
 * Shows a RouterEntity as a two-level list: each declared field becomes a group titled by the
 * field name, and the RouterGroup entries in that field's list become its children. Names and
 * values are read once by reflection in init into two parallel lists, which every getter then
 * indexes by position.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.android.kotlinEx.log

class RouterShowAdapter(val entity:RouterEntity?) : BaseExpandableListAdapter() {
    /**
     * Requires a non-null entity: a null one makes the !! throw a NullPointerException at
     * construction.
     */
    private val fields = entity?.javaClass?.declaredFields!!
    private val titles:List<String>
    private val groups:List<List<RouterGroup>?>

    init {
        // Built from the same fields array as groups, so titles[i] and groups[i] describe the same
        // field; the JVM promises no field order, so group order follows whatever declaredFields
        // returns.
        titles = List(fields.size) {
            with(fields[it]) {
                isAccessible = true
                name.log("Router")
                name
            }
        }
        // A field holding something other than a List fails the cast, while a null list is kept
        // and shows as a group with no children.
        groups = List(fields.size) {
            with(fields[it]) {
                isAccessible = true
                get(entity) as List<RouterGroup>?
            }
        }
    }

    data class GroupHolder(val title: TextView)
    data class ChildHolder(val title: TextView,val url:TextView)


    override fun getChild(groupPosition: Int, childPosition: Int): Any? = getRouterGroup(groupPosition,childPosition)

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val group = groups[groupPosition]?.get(childPosition)
        val itemView: View
        // A fresh row stores its ChildHolder in the view tag; a recycled row reads it back, which
        // assumes only child rows from this adapter come in here.
        val holder = if(convertView == null) {
            val inflaterView = LayoutInflater.from(parent?.context).inflate(R.layout.item_router_child, parent,false)
            val title = inflaterView.findViewById<TextView>(R.id.child_title)
            val url = inflaterView.findViewById<TextView>(R.id.child_url)
            itemView = inflaterView
            ChildHolder(title,url).also { inflaterView.tag = it }
        } else {
            itemView = convertView
            convertView.tag as ChildHolder
        }

        // Tries to load the routed class; a class that cannot be found is ignored
        try {
            Class.forName(group?.className?: "")
        } catch (e: ClassNotFoundException) {
        }
        // Falls back to the simple class name when there is no description, e.g. a.b.HomeActivity
        // gives HomeActivity; with no dot, lastIndexOf is -1 and the whole name is kept.
        holder.title.text = group?.description?: group?.className?.substring(group.className!!.lastIndexOf(".") +1)
        holder.url.text   = "ctripebk://wireless${group?.path}"
        return itemView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition]?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any? {
        return getGroupItems(groupPosition)
    }

    override fun getGroupCount() = groups.size

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val itemView: View
        val holder = if(convertView == null) {
            val inflaterView = LayoutInflater.from(parent?.context).inflate(R.layout.item_router_group, parent,false)
            val title = inflaterView.findViewById<TextView>(R.id.router_title)
            itemView = inflaterView
            GroupHolder(title).also { inflaterView.tag = it }
        } else {
            itemView = convertView
            convertView.tag as GroupHolder
        }
        holder.title.text = titles[groupPosition]
        return itemView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    fun getRouterGroup(groupPosition:Int,childPosition: Int):RouterGroup? {
        return groups[groupPosition]?.get(childPosition)
    }

    fun getGroupItems(groupPosition:Int):List<RouterGroup>? {
        return groups[groupPosition]
    }
}
