package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide the methods of RoomsViewObserver.
 */
public interface RoomsViewObserver {

    /**
     * Refresh of occupied room list.
     */
    void setListRooms();

    /**
     * Check out of a room, remove the reservation from the list.
     * @return true if the operation was successful
     */
    boolean checkOut();

    /**
     * Search room in the reservation list.
     */
    void search();

    /**
     * Refresh the list of items in an occupied room.
     */
    void setListOfExtras();
}
