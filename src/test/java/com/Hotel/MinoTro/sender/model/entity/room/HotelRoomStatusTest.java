package com.Hotel.MinoTro.sender.model.entity.room;

import android.app.Application;

import com.Hotel.MinoTro.sender.model.entity.RoomStatusDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The room-status rules that the rooms screen shows: open or closed per room type and base room, and names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelRoomStatusTest {

    @Before
    public void currentActivityThread() {
        // as on a device; the method tracing in these classes hooks it
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
    }

    private static HotelRoomStatusRoomTypeEntity roomType(String... statuses) {
        HotelRoomStatusRoomTypeEntity type = new HotelRoomStatusRoomTypeEntity();
        type.roomStatus = new ArrayList<>();
        for (String s : statuses) {
            RoomStatusDetail detail = new RoomStatusDetail();
            detail.roomStatus = s;
            type.roomStatus.add(detail);
        }
        return type;
    }

    @Test
    public void roomTypeIsClosedOnlyWhenItsFirstDayIsN() {
        assertFalse(roomType("N", "G").getOpened());
        assertTrue(roomType("G", "N").getOpened());
        assertTrue(new HotelRoomStatusRoomTypeEntity().getOpened());
        assertEquals(null, new HotelRoomStatusRoomTypeEntity().getRoomStatusOfFirst());
    }

    @Test
    public void baseRoomIsOpenWhenAnyRoomTypeIsOpen() {
        HotelRoomStatusBaseRoomEntity base = new HotelRoomStatusBaseRoomEntity();
        base.roomtypes = new ArrayList<>(Arrays.asList(roomType("N"), roomType("N")));
        assertFalse(base.getOpened());
        base.roomtypes.add(roomType("G"));
        assertTrue(base.getOpened());
    }

    @Test
    public void roomTypeWithNoDailyStatusCountsAsOpen() {
        assertTrue(roomType().getOpened());
        HotelRoomStatusBaseRoomEntity base = new HotelRoomStatusBaseRoomEntity();
        base.roomtypes = new ArrayList<>(Arrays.asList(roomType(), roomType("G")));
        assertTrue(base.getOpened());
    }

    @Test
    public void displayNameFallsBackToTheOtherLanguage() {
        HotelRoomStatusBaseRoomEntity base = new HotelRoomStatusBaseRoomEntity();
        base.masterBasicRoomName = "大床房";
        base.masterBasicRoomEnName = " ";
        assertEquals("大床房", base.getDisplayMasterBasicRoomName(false));
        base.masterBasicRoomEnName = "King Room";
        assertEquals("King Room", base.getDisplayMasterBasicRoomName(false));
        assertEquals("大床房", base.getDisplayMasterBasicRoomName(true));
    }
}
