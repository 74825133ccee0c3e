/*
 * Binds RealTimeDataBFFDto items into data_center_card_item rows through BaseQuickAdapter,
 * starting from an empty list. Each row shows an animated value, the key's display name, a rank, a
 * unit and an optional rank block. Left padding depends on the item's column in a three-column
 * layout.
 */
package com.ctrip.minotro.aphone.ui.home.card.datacenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.dto.RealTimeDataBFFDto;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.ui.home.view.CountNumberView;

import java.util.ArrayList;

public class DataCenterAdapter extends BaseQuickAdapter {

    private static final String PSI_KEY = "psi";

    public DataCenterAdapter() {
        super(R.layout.data_center_card_item, new ArrayList<RealTimeDataBFFDto>());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object object) {
        // Items must be RealTimeDataBFFDto; the cast sits outside the tries below, so any other
        // type throws here.
        convertDataItem(helper, (RealTimeDataBFFDto) object);
    }

    public void convertDataItem(@NonNull BaseViewHolder helper, RealTimeDataBFFDto item) {
        //配置数据
        try {
            CountNumberView tv = helper.getView(R.id.market_value);
            // The match ignores case, so "PSI" also picks the second animation.
            if (PSI_KEY.equalsIgnoreCase(StringUtils.changeNullOrWhiteSpace(item.getKey()))) {
                tv.showNumberWithAnimation2(item.getDisplayValue());
            } else {
                tv.showNumberWithAnimation1(item.getDisplayValue());
            }
            helper.setText(R.id.market_key, item.getKeyChinese());
            helper.setText(R.id.market_rank_value, item.getRank2());
            helper.setText(R.id.market_value_unit, item.getValueUnit());
            helper.setVisible(R.id.market_rank_Ll, item.isNeedShowRank());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            View root = helper.getView(R.id.flRoot);

            // The column is position mod 3: position 4 gives 1 and 5dp of padding, 5 gives 15dp, 6
            // gives 0dp. Every branch sets the padding, so a recycled view never keeps an old
            // value. NO_POSITION (-1) gives -1 in Java and falls to the zero branch.
            int position = helper.getAdapterPosition();
            if(position % 3 == 1){
                int marginLeft = UnitConverterUtils.dip2px(EbkApplicationImpl.getContext(),5);
                root.setPadding(marginLeft,0,0,0);
            }else if(position % 3 == 2){
                int marginLeft = UnitConverterUtils.dip2px(EbkApplicationImpl.getContext(),15);
                root.setPadding(marginLeft,0,0,0);
            }else{
                int marginLeft = UnitConverterUtils.dip2px(EbkApplicationImpl.getContext(),0);
                root.setPadding(marginLeft,0,0,0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
