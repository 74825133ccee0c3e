/*
 * Holder for the loading row in the to-do list. It looks up its image view once, and binding
 * changes nothing visible because bindItem only calls the empty base bind.
 */
package com.ctrip.minotro.aphone.ui.home.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.home.model.ToDoItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ToDoLoadingViewHolder extends MainBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context hostContext;

    ImageView loadingImage;

    public ToDoLoadingViewHolder(View itemView, Context context) {
        super(itemView, context);
        AppMethodBeat.i(3193);

        hostContext = context;

        loadingImage = (ImageView) itemView.findViewById(R.id.img);

        AppMethodBeat.o(3193);
    }

    @Override
    public void bind(Object model, int position) {
        if(PatchProxy.proxy(new Object[]{model,position},this, changeQuickRedirect,false, 8428, new Class[]{Object.class, Integer.TYPE}).isSupported) {
            return;
        }
        bindItem((ToDoItem) model, position);
    }


    public void bindItem(final ToDoItem item, int position) {
        if(PatchProxy.proxy(new Object[]{item, new Integer(position)},this, changeQuickRedirect,false, 8427, new Class[]{ToDoItem.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3202);
        super.bind(item, position);
        AppMethodBeat.o(3202);
    }
}
