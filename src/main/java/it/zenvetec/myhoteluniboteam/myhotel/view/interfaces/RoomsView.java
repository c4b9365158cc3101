package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import javax.swing.JPanel;

/**
 * Provide the methods of RoomsView.
 */
public interface RoomsView {

    /**
     * Returns the panel of the view.
     * @return the panel of the view
     */
    JPanel getViewPanel();

    /**
     * Add new Observer of the view.
     * @param observer new Observer to be added
     */
    void addObserver(RoomsViewObserver observer);

    /**
     * Update the list of rooms occupied.
     * @param rooms list of rooms occupied
     */
    void refreshRooms(String[] rooms);

    /**
     * @return the ID of the room selected in the list
     */
    Integer getSelectedReservation();

    /**
     * Provide the text to be shown in the "Search" field.
     * @return the text to be shown in the "Search" field
     */
    String getTextSearch();

    /**
     * @param text text to be shown in the "Search" field.
     */
    void setTextSearch(String text);

    /**
     * @param surname text to be shown
     */
    void setLabelSurname(String surname);

    /**
     * @param roomNumber text to be shown
     */
    void setLabelRoomNumber(String roomNumber);

    /**
     * @param total text to be shown
     */
    void setLabelBill(String total);

    /**
     * Update of the list of items of a reservation.
     * @param bill items of a reservation, from the resort
     */
    void refreshBill(String[] bill);

    /**
     * @return the ID of the reservation selected in the list
     */
    String getSelectedBooking();

    /**
     * @return if a reservation is selected in the list
     */
    boolean isBookingSelected();
}
