package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide the methods of BookingsFormViewObserver.
 */
public interface BookingsFormViewObserver {

    /**
     * Add a new reservation to the list of reservations.
     */
    void saveBooking();

    /**
     * Refresh the list of free rooms.
     */
    void setListFreeRooms();

    /**
     * Check If End Date is After Start Date, or check If StartDate Before EndDate.
     * @return true if End Date is After Start Date, or False If StartDate Before EndDate.
     */
    boolean checkEndDateGreater();

    /**
     * Return to the reservations page.
     */
    void goBacktoBookings();

    /**
     * Check if name and surname are non-empty.
     * @return true if name and surname are non-empty, else it gives and error
     */
    boolean checkInfo();

    /**
     * Reset default dates: use today's date for both start and end dates.
     */
    void setDateDefault();

    /**
     * Set End Date equal to the Start Date.
     */
    void setDateEqualsToStartDate();

    /**
     * Return true if input date is before today date.
     * @return true if input date is before today date
     */
    boolean isBeforeToday();

    /**
     * Return true if in that model we are editing an existing reservation,
     * false if we are creating a new one.
     * @return true if in that model we are editing an existing reservation,
     * false if we are creating a new one.
     */
    boolean isEditWindow();
}
