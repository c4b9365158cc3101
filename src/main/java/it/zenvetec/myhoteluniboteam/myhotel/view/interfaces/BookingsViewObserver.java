package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide the methods of BookingsViewObserver.
 */
public interface BookingsViewObserver {

    /**
     * Refresh the list of existing reservations.
     */
    void setListBookings();

    /**
     * Remove reservation from the list of reservations.
     * @return true if the operation was successful
     */
    boolean removeBooking();

    /**
     * Open the page to add a booking.
     */
    void gotoBookingsFormAdd();

    /**
     * Open the page to edit a booking.
     * @return true if the operation was successful
     */
    boolean gotoBookingsFormEdit();

    /**
     * Filter the reservations list based on the data entered in the search field.
     */
    void searchBooking();
}
