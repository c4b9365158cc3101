/*
 * Drives the Hotel Setup screen as the admin and checks the list it shows and the hotel model it
 * changes. Each test builds a hotel, logs in and opens the screen, then sets fields and the
 * selection on the event thread before clicking buttons. The results are read back from the first
 * JList's model rows, from the save file, or from the singleton's hotel model.
 */
package it.zenvetec.myhoteluniboteam.myhotel.test;

import it.zenvetec.myhoteluniboteam.myhotel.controller.AppDataManager;
import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.KindOfRoom;
import it.zenvetec.myhoteluniboteam.myhotel.model.Room;
import it.zenvetec.myhoteluniboteam.myhotel.model.RoomImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.Assert;
import org.junit.Test;

/**
 * Hotel Setup.
 */
public class HotelSetupTest extends GuiTestSupport {

    private void openHotelSetup(final Hotel hotel) {
        this.startAndLogin(hotel, "admin");
        this.click("Hotel Setup");
    }

    private List<String> roomList() {
        // The room list is taken to be the first JList the screen holds; each row is compared as
        // its toString text.
        final ListModel<?> model = this.find(JList.class).get(0).getModel();
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            rows.add(model.getElementAt(i).toString());
        }
        return rows;
    }

    private void selectRoom(final int index) {
        // Selection goes through edt because Swing components are meant to be changed on the event
        // dispatch thread.
        this.edt(() -> this.find(JList.class).get(0).setSelectedIndex(index));
    }

    /**
     * Added rooms take the free numbers of their floor, and Save Hotel writes the save file.
     */
    @Test
    public void addRoomsSkipsTakenNumbersAndSaves() {
        // The saved set below holds five rooms, so two are added. Room 103 is already taken, so
        // they become 102 and 104, and 104 sorts to row 4.
        final Hotel hotel = smallHotel();
        hotel.addRoom(new RoomImpl(103, 1, KindOfRoom.SUITE_ROOM, 200.0, true));
        this.openHotelSetup(hotel);
        this.edt(() -> {
            this.text(0).setText("2");
            this.text(1).setText("1");
            this.text(2).setText("60.0");
        });
        this.click("Add");
        Assert.assertEquals("Room n.:  104  Floor: 1  -  SINGLE_ROOM  -  Balcony: No  -  60.0$ per Night",
                this.roomList().get(4));
        this.click("Save Hotel", OK);
        Assert.assertEquals(Set.of(100, 101, 102, 103, 104), this.savedHotel().getRooms().stream()
                .map(Room::getRoomNumber).collect(Collectors.toSet()));
    }

    /**
     * An edit keeps the room's number and floor; a removed room leaves the list.
     */
    @Test
    public void editKeepsNumberAndRemoveDropsRoom() {
        this.openHotelSetup(smallHotel());
        this.selectRoom(1);
        this.edt(() -> {
            // Index 1 is the edit form's combo box. The row after the edit still shows number 101,
            // floor 1 and the balcony it had.
            this.find(JComboBox.class).get(1).setSelectedItem("SUITE_ROOM");
            this.text(3).setText("99.0");
        });
        this.click("Confirm Edit", OK);
        Assert.assertEquals("Room n.:  101  Floor: 1  -  SUITE_ROOM  -  Balcony: Yes  -  99.0$ per Night",
                this.roomList().get(1));
        this.selectRoom(0);
        this.click("Remove this Room", OK);
        Assert.assertEquals(1, this.roomList().size());
        Assert.assertTrue(this.roomList().get(0).startsWith("Room n.:  101  Floor: 1"));
    }

    /**
     * The bar can be turned off and on again.
     */
    @Test
    public void barOffAndOn() {
        this.openHotelSetup(smallHotel());
        this.click("This hotel owns a bar?", OK);
        Assert.assertTrue(AppDataManager.getSingleton().getHotelModel().getBars().isEmpty());
        this.click("<< Back");
        Assert.assertFalse(this.hasButton("Bar"));
        this.click("Hotel Setup");
        this.click("This hotel owns a bar?");
        Assert.assertEquals(1, AppDataManager.getSingleton().getHotelModel().getBars().size());
    }
}
