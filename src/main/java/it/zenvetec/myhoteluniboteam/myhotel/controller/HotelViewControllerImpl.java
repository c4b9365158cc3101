/*
 * Manages the hotel's rooms and its bar setting from the hotel management view. The room list is
 * shown sorted by room number, and setSelectedRoom resolves the view's index against the same
 * sort. It stores the room in selectedRoom, which the getters, remove and edit then read, so a
 * selection must come first. addRooms numbers new rooms per floor by taking the lowest free slot.
 * All changes act on the shared hotel model, and saveHotel persists it.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.Bar;
import it.zenvetec.myhoteluniboteam.myhotel.model.BarImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.KindOfRoom;
import it.zenvetec.myhoteluniboteam.myhotel.model.Room;
import it.zenvetec.myhoteluniboteam.myhotel.model.RoomImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.HotelView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.HotelViewObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * controller for the hotel management view.
 */
public class HotelViewControllerImpl implements HotelViewObserver {

    private final HotelView hotelView;
    private final Hotel hotelModel;
    /**
     * Set by setSelectedRoom and null until then.
     */
    private Room selectedRoom;

    /**
     * Controller for the hotel view.
     */
    public HotelViewControllerImpl(final HotelView hotelView) {
        this.hotelView = hotelView;
        this.hotelModel = AppDataManager.getSingleton().getHotelModel();
        this.hotelView.addObserver(this);
        final List<String> kindsList = new ArrayList<>();
        // Kinds are listed in enum declaration order, so the ordinal returned by
        // getSelectedRoomKind is the kind's position in this combo.
        for (int i = 0; i < KindOfRoom.values().length; i++) {
            kindsList.add(KindOfRoom.values()[i].toString());
        }
        this.hotelView.updateKindOfRoomCombo(kindsList);
        // The bar option starts set when the hotel has at least one bar.
        this.hotelView.setHasBar(!AppDataManager.getSingleton().getHotelModel().getBars().isEmpty());
        this.refreshRoomList();
    }

    @Override
    public void addRooms(final Integer roomsToAdd, final Integer floorNumber, final String baseKind,
                         final Double basePrice, final boolean hasBalconyDefault) {
        // Each new room takes the lowest free slot on the floor. The floor's rooms are re-read on
        // each pass, so rooms added earlier in this loop count as taken. Example: with 100 and 101
        // on floor 1, adding two rooms makes pass 0 try 100, then 101, then take 102, and pass 1
        // try 101, then 102, then take 103.
        for (int i = 0; i < roomsToAdd; i++) {
            Integer partialRoomNumber = i;
            final List<Room> roomAtFloor = new ArrayList<>(this.hotelModel.getRooms().stream()
                    .filter(x -> x.getFloor() == floorNumber)
                    .collect(Collectors.toList()));
            // Ascending order lets one pass move the candidate past runs of consecutive taken
            // numbers.
            roomAtFloor.sort((x, y) -> x.getRoomNumber() - y.getRoomNumber());
            Integer nextRoomNumberAvailable = this.calculateRoomNumber(partialRoomNumber, floorNumber);
            for (final Room r : roomAtFloor) {
                if (r.getRoomNumber() == nextRoomNumberAvailable) {
                    partialRoomNumber += 1;
                    nextRoomNumberAvailable = this.calculateRoomNumber(partialRoomNumber, floorNumber);
                }
            }
            nextRoomNumberAvailable = this.calculateRoomNumber(partialRoomNumber, floorNumber);

            this.hotelModel.addRoom(new RoomImpl(nextRoomNumberAvailable, floorNumber,
                    KindOfRoom.valueOf(baseKind), basePrice, hasBalconyDefault));
        }
        this.refreshRoomList();
    }

    /**
     * Appends the slot to the floor number, padding it to two digits. Floor 2 slot 3 gives "203",
     * which is 203; slot 12 gives 212; floor 0 slot 5 gives "005", which is 5.
     */
    private Integer calculateRoomNumber(final Integer partialRoomNumber, final Integer floorNumber) {
        String zeroDigit = "";
        if (partialRoomNumber < 10) {
            zeroDigit = "0";
        } else {
            zeroDigit = "";
        }
        return Integer.parseInt(floorNumber.toString()  + zeroDigit + partialRoomNumber);
    }

    private void refreshRoomList() {
        final List<Room> roomList = new ArrayList<>(this.hotelModel.getRooms());
        roomList.sort((x, y) -> x.getRoomNumber() - y.getRoomNumber());
        // Cleared first so each refresh rebuilds the whole list from the model.
        this.hotelView.clearRoomList();
        for (final Room r : roomList) {
            String yesNoBalcony = "No";
            if (r.isProvidedOfBalcony()) {
                yesNoBalcony = "Yes";
            }
            this.hotelView.addElementToRoomList("Room n.:  " + r.getRoomNumber() + "  Floor: "
            + r.getFloor()  + "  -  " + r.getKindOfRoom() + "  -  Balcony: "
            + yesNoBalcony + "  -  "
            + r.getPricePerNight() + "$ per Night");
        }
    }

    @Override
    public void setSelectedRoom(final Integer orderedIndex) {
        final List<Room> roomList = new ArrayList<>(this.hotelModel.getRooms());
        roomList.sort((x, y) -> x.getRoomNumber() - y.getRoomNumber());
        // Sorted the same way as refreshRoomList, so the index is the displayed row.
        this.selectedRoom = roomList.get(orderedIndex);
    }

    @Override
    public Integer getSelectedRoomNumber() {
        return this.selectedRoom.getRoomNumber();
    }
    
    @Override
    public Integer getSelectedRoomFloor() {
        return this.selectedRoom.getFloor();
    }
    @Override
    public Integer getSelectedRoomKind() {
        // Returned as the enum ordinal, which matches the order of the kind combo.
        return this.selectedRoom.getKindOfRoom().ordinal();
    }

    @Override
    public Double getSelectedRoomPrice() {
        return this.selectedRoom.getPricePerNight();
    }

    @Override
    public boolean isProvidedOfBalcony() {
        return this.selectedRoom.isProvidedOfBalcony();
    }

    @Override
    public boolean removeSelectedRoom() {
        // Any exception from the model is turned into a false result.
        try {
            this.hotelModel.removeRoom(this.selectedRoom);
            this.refreshRoomList();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean editSelectedRoom(final String kindOfRoom,
            final double pricePerNight,
            final boolean hasBalcony) {
        try {
            // The edit is done as remove then add. A new room with the same number and floor but
            // the given kind, price and balcony replaces the old one; selectedRoom still refers to
            // the removed object, whose number and floor are reused.
            this.hotelModel.removeRoom(this.selectedRoom);
            this.refreshRoomList();
            this.hotelModel.addRoom(new RoomImpl(this.selectedRoom.getRoomNumber(),
                    this.selectedRoom.getFloor(),
                    KindOfRoom.valueOf(kindOfRoom),
                    pricePerNight,
                    hasBalcony));
            this.refreshRoomList();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void saveHotel() {
        AppDataManager.getSingleton().saveHotelState();
    }

    @Override
    public void setHasBar(final boolean state) {
        // True adds a new bar named "Default bar". False removes the first bar returned by
        // getBars, which needs at least one bar to exist, or get(0) throws
        // IndexOutOfBoundsException.
        if (state) {
            AppDataManager.getSingleton().getHotelModel().addBar(new BarImpl("Default bar"));
            System.out.println("Bar added.");
        } else {
            final Bar barToRemove = new ArrayList<Bar>(AppDataManager.getSingleton().getHotelModel().getBars()).get(0);
            AppDataManager.getSingleton().getHotelModel().removeBar(barToRemove);
            System.out.println("Bar removed.");
        }
    }

}
