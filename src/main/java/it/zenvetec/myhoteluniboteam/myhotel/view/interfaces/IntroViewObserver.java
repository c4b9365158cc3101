package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

/**
 * Provide the methods of IntroViewObserver.
 */
public interface IntroViewObserver {

    /**
     * Open Bar page.
     */
    void gotoBar();

    /**
     * Open Hotel page.
     */
    void gotoHotelSetup();

    /**
     * Open Accounts page.
     */
    void gotoStaffManaging();

    /**
     * Open Management of Bookings page.
     */
    void gotoBookings();

    /**
     * Open Rooms page.
     */
    void gotoRooms();

}
