// Stand-in for kotterknife (view binding by property delegates): not the vendor's code; finds a
// ViewHolder's child view by id on first access and keeps it.
package kotterknife

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The view with this id; throws when the item view has none. */
fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    Lazy { holder: RecyclerView.ViewHolder, desc ->
        holder.itemView.findViewById<V>(id)
            ?: throw IllegalStateException("View ID $id for '${desc.name}' not found.")
    }

/** The view with this id, or null when the item view has none. */
fun <V : View> RecyclerView.ViewHolder.bindOptionalView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V?> =
    Lazy { holder: RecyclerView.ViewHolder, _ -> holder.itemView.findViewById<V>(id) }

private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY

    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
