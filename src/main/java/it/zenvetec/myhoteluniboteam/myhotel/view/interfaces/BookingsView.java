package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import javax.swing.JPanel;

/**
 * Provide the methods of BookingsView.
 */
public interface BookingsView {

    /**
     * Add a new Observer to the view.
     * @param observer new Observer to be added
     */
    void addObserver(BookingsViewObserver observer);

    /**
     * Returns the panel of the view.
     * @return the panel of the view
     */
    JPanel getViewPanel();

    /**
     * Update the list of existing reservations.
     * @param bookings list of existing reservations
     */
    void refreshBookings(String[] bookings);

    /**
     * @return the ID of the reservation selected
     */
    Integer getSelectedBooking();

    /**
     * @return if a reservation is selected in the list
     */
    boolean isBookingSelected();

    /**
     * Provide the text to be shown in the "Search" field.
     * @return the text to be shown in the "Search" field
     */
    String getTextSearch();

    /**
     * @param text text to be shown in the "Search" field.
     */
    void setTextSearch(String text);
}
