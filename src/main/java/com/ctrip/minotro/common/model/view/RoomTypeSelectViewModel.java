/*
 * Holds the room types request, its latest response and a list of entities chosen for initial
 * values. It groups the returned room types for a selection screen. getHotelRoomTypesGroup drops
 * null entries and sorts the rest by masterBasicRoomTypeID. It then folds each entity into a
 * HotelRoomTypesGroupBean, joining an existing group when list.indexOf finds an equal bean.
 * Grouping therefore follows HotelRoomTypesGroupBean equality.
 */
package com.ctrip.minotro.common.model.view;

import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.request.GetHotelRoomTypesRequestType;
import com.Hotel.MinoTro.sender.model.response.GetHotelRoomTypesResponseType;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.ctrip.minotro.common.model.view.bean.HotelRoomTypesGroupBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RoomTypeSelectViewModel extends EbkViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -4090639828072774393L;

    // 一级分组下房型信息最多显示数量
    public int maxExpandableCount = 5;

    public final GetHotelRoomTypesRequestType req = new GetHotelRoomTypesRequestType();
    /**
     * While null, or while its room type list is null, getHotelRoomTypesGroup returns an empty
     * list.
     */
    public GetHotelRoomTypesResponseType rsp;
    /**
     * Filled by other code; the grouping method does not read it.
     */
    public final List<HotelRoomTypesEntity> chooseDataForInitValue = new ArrayList<>();

    public List<HotelRoomTypesGroupBean> getHotelRoomTypesGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14669, new Class[0], List.class);
        // When isSupported is set, the proxy's list is returned and no grouping runs.
        if (result.isSupported) return (List<HotelRoomTypesGroupBean>) result.result;

        final List<HotelRoomTypesGroupBean> list = new ArrayList<>();
        if (rsp != null && rsp.hotelRoomTypes != null) {
            // Null entries are removed first, because the sort key dereferences each entity.
            Stream.of(rsp.hotelRoomTypes).filter(new Predicate<HotelRoomTypesEntity>() {
                @Override
                public boolean test(HotelRoomTypesEntity entity) {
                    return entity != null;
                }
            }).sortBy(new Function<HotelRoomTypesEntity, Integer>() {
                @Override
                public Integer apply(HotelRoomTypesEntity entity) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 14671, new Class[]{HotelRoomTypesEntity.class}, Integer.class);
                    if (result.isSupported) return (Integer) result.result;

                    return entity.masterBasicRoomTypeID;
                }
            }).forEach(new Consumer<HotelRoomTypesEntity>() {
                @Override
                public void accept(HotelRoomTypesEntity entity) {
                    if (PatchProxy.proxy(new Object[]{list, entity}, null, changeQuickRedirect, true, 14670, new Class[]{List.class, HotelRoomTypesEntity.class}, void.class).isSupported)
                        return;

                    // A probe bean is made for each entity and kept only when no equal group
                    // exists. If beans from equal IDs compare equal, the IDs 7, 2, 7 sort to 2, 7,
                    // 7 and produce two groups, with one and two children.
                    HotelRoomTypesGroupBean groupItem = new HotelRoomTypesGroupBean(entity);
                    // Linear search over the groups built so far, so the total work grows with
                    // groups times entities.
                    int index = list.indexOf(groupItem);
                    if (index == -1) {
                        list.add(groupItem);
                        groupItem.getChildren().add(entity);
                    } else {
                        list.get(index).getChildren().add(entity);
                    }
                }
            });
        }

        // Groups follow the order of their first sorted entity, and children keep the sorted
        // order.
        return list;
    }
}
