package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide the methods of HotelViewObserver.
 */
public interface HotelViewObserver {

    /**
     * It allows to add rooms to the instance of hotel currently being created.
     * @param roomsToAdd how many rooms to add, each with the first free number on the floor
     * @param floorNumber the floor the rooms are added to
     * @param kindOfRoom the kind of room which should be added
     * @param pricePerNight the price per night of the rooms currently being added
     * @param balcony true if this kind of room must have a balcony
     */
    void addRooms(Integer roomsToAdd, Integer floorNumber, String kindOfRoom,
                  Double pricePerNight, boolean balcony);

    /**
     * Set the room as the currently selected one in the view.
     * @param selectedRoom selected room in the view
     */
    void setSelectedRoom(Integer selectedRoom);

    /**
     * @return the room number of the room selected in the view.
     */
    Integer getSelectedRoomNumber();

    /**
     * @return the floor number of the room selected in the view.
     */
    Integer getSelectedRoomFloor();

    /**
     * @return the index of the kind of room of the room selected in the view.
     */
    Integer getSelectedRoomKind();

    /**
     * @return the price of the room selected in the view.
     */
    Double getSelectedRoomPrice();

    /**
     * @return true if balcony panel is selected
     */
    boolean isProvidedOfBalcony();

    /**
     * Remove room from existing list of rooms in the hotel.
     * @return true if the room is successfully removed.
     */
    boolean removeSelectedRoom();

    /**
     * Modify the data of a room which has been previously added.
     * @param kindOfRoom type of room
     * @param pricePerNight price to pay for a room per night
     * @param balcony true if balcony panel is selected
     * @return true if the room is successfully edited.
     */
    boolean editSelectedRoom(String kindOfRoom, double pricePerNight, boolean balcony);

    /**
     * Permanently save the hotel being created.
     */
    void saveHotel();

    /**
     * Specify whether the hotel has a bar.
     * @param present value
     */
    void setHasBar(boolean present);

}
