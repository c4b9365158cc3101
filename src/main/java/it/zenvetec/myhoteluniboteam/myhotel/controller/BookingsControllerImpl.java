/*
 * Drives the bookings list screen: it shows reservations as rows ordered by start date, filters
 * them by free-text search and opens the booking form to add or edit. The last search text is kept
 * in lastSearchKeys. Removal and editing rebuild the filtered, sorted list with it, so the view's
 * selected row index points at the reservation that is displayed. Removing a booking deletes it
 * from the hotel model, redraws the list and saves the hotel state.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.Reservation;
import it.zenvetec.myhoteluniboteam.myhotel.model.Room;
import it.zenvetec.myhoteluniboteam.myhotel.view.BookingsFormViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsFormView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsViewObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Bookings Controller implementation.
 */
public class BookingsControllerImpl implements BookingsViewObserver {

    /**
     * Pattern used both for displayed dates and for the dates the search matches against.
     */
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private final BookingsView bookingsView;
    private final AppMainController appMain;
    /**
     * Starts empty, which every reservation matches, so lists are unfiltered until a search is
     * made.
     */
    private String lastSearchKeys = "";

    /**
     * @param appMain main application controller
     * @param bookingsView bookings view
     */
    public BookingsControllerImpl(final AppMainController appMain,
                                    final BookingsView bookingsView) {
        this.bookingsView = bookingsView;
        this.appMain = appMain;
        this.bookingsView.addObserver(this);
        this.bookingsView.refreshBookings(
                this.getReservationsDetail(this.getSortedReservationList()));
    }

    /**
     * Opens the form with no reservation, that is, for a new booking, and removes the footer back
     * button.
     */
    @Override
    public void gotoBookingsFormAdd() {
        final BookingsFormView bookingsFormView = new BookingsFormViewImpl();
        new BookingsFormControllerImpl(this.appMain, bookingsFormView, Optional.empty());
        this.appMain.setCurrentPanel(bookingsFormView.getViewPanel());
        this.appMain.getMainViewReference().removeBackButtonToFooter();

    }

    /**
     * Builds one row per reservation in the given order, as "room,lastName,start,end,roomKind"
     * with dates in dd/MM/yyyy.
     */
    private String[] getReservationsDetail(final List<Reservation> rList) {
        final String[] reservationsDetail = new String[rList.size()];
        for (int i = 0; i < rList.size(); i++) {
            reservationsDetail[i] = AppDataManager.getSingleton()
                    .getHotelModel()
                    .getRoomOfReservation(rList.get(i))
                    .getRoomNumber() + ","
                    + rList.get(i).getRoomHolder().getLastName()
                    + "," + rList.get(i).getStartDate().toString(DateTimeFormat.forPattern(DATE_FORMAT))
                    + "," + rList.get(i).getEndDate().toString(DateTimeFormat.forPattern(DATE_FORMAT))
                    + "," + AppDataManager.getSingleton().getHotelModel()
                    .getRoomOfReservation(rList.get(i)).getKindOfRoom().getName();
        }
        return reservationsDetail;
    }

    @Override
    public void setListBookings() {
        this.bookingsView.refreshBookings(
                this.getReservationsDetail(this.getFilteredSortedBookings(this.lastSearchKeys)));
    }

    /**
     * A selected index of -1 means no row. Otherwise the index is read against the list rebuilt
     * with lastSearchKeys, the same list setListBookings draws.
     */
    @Override
    public boolean removeBooking() {
        final List<Reservation> reservationList = this.getFilteredSortedBookings(this.lastSearchKeys);
        if (this.bookingsView.getSelectedBooking() != -1) {
            final Reservation selectedRes = reservationList.get(this.bookingsView.getSelectedBooking());
            final Room selectedResRoom = AppDataManager.getSingleton()
                    .getHotelModel()
                    .getRoomOfReservation(selectedRes);
            AppDataManager.getSingleton()
                    .getHotelModel()
                    .removeReservation(selectedResRoom, selectedRes);
            this.setListBookings();
            AppDataManager.getSingleton().saveHotelState();
            return true;
        } else {
            System.out.println("Error removing reservation. Booking not selected.");
        }
        return false;
    }

    /**
     * The index is read against the list filtered with lastSearchKeys, and the form controller
     * receives the chosen reservation to edit.
     */
    @Override
    public boolean gotoBookingsFormEdit() {
        final List<Reservation> allReservationList = this.getFilteredSortedBookings(this.lastSearchKeys);
        if (this.bookingsView.isBookingSelected()) {
            final Reservation selectedReservation = allReservationList.get(this.bookingsView.getSelectedBooking());
            final BookingsFormView bookingsFormView = new BookingsFormViewImpl();
            new BookingsFormControllerImpl(this.appMain, bookingsFormView, Optional.of(selectedReservation));
            this.appMain.setCurrentPanel(bookingsFormView.getViewPanel());
            this.appMain.getMainViewReference().removeBackButtonToFooter();
            return true;
        } else {
            System.out.println("No booking selected!");
        }
        return false;
    }

    /**
     * Sorts the list object returned by the model by start date, ascending.
     */
    private List<Reservation> getSortedReservationList() {
        final List<Reservation> reservationList = AppDataManager.getSingleton().
                getHotelModel().getAllReservations();
        reservationList.sort((x, y) -> 
            new DateTime(x.getStartDate()).compareTo(y.getStartDate()));
        return reservationList;
    }

    /**
     * Keeps reservations whose search string contains every space-separated key, ignoring case.
     * The string joins room number, holder names, phone number, floor, dates and room kind with no
     * separators, so a key can match across two fields. Searching "ab 12" keeps a reservation only
     * if the string contains both "AB" and "12". An empty search splits to one empty key, which
     * every string contains.
     */
    private List<Reservation> getFilteredSortedBookings(final String searchKeys) {
        final List<Reservation> allReservationList = this.getSortedReservationList();
        final List<Reservation> filteredSortedReservations = new ArrayList<>();
        for (final Reservation r : allReservationList) {
            boolean containsAllKeys = true;
            String reservationAsString = AppDataManager.
                    getSingleton().getHotelModel().getRoomOfReservation(r).getRoomNumber()
                    + r.getRoomHolder().getFirstName()
                    + r.getRoomHolder().getLastName()
                    + r.getRoomHolder().getMiddleName()
                    + r.getRoomHolder().getPhoneNumber().toString()
                    + AppDataManager.getSingleton().getHotelModel().getRoomOfReservation(r).getFloor()
                    + r.getStartDate().toString(DateTimeFormat.forPattern(DATE_FORMAT))
                    + r.getEndDate().toString(DateTimeFormat.forPattern(DATE_FORMAT))
                    + AppDataManager.getSingleton()
                    .getHotelModel()
                    .getRoomOfReservation(r)
                    .getKindOfRoom()
                    .getName();
            // Both sides are uppercased with a fixed locale, so matching does not depend on the
            // default locale.
            reservationAsString = reservationAsString.toUpperCase(Locale.ENGLISH);
            for (int i = 0; i < searchKeys.split(" ").length; i++) {
                if (!reservationAsString.contains(searchKeys.toUpperCase(Locale.ENGLISH).split(" ")[i])) {
                    containsAllKeys = false;
                }
            }
            if (!filteredSortedReservations.contains(r) && containsAllKeys) {
                filteredSortedReservations.add(r);
            }
        }
        filteredSortedReservations.sort((x, y) -> new DateTime(x.getStartDate())
                    .compareTo(y.getStartDate()));
        return filteredSortedReservations;
    }

    /**
     * Stores the search text before redrawing, so later removals and edits index into the same
     * filtered list.
     */
    @Override
    public void searchBooking() {
        this.lastSearchKeys = this.bookingsView.getTextSearch();
        this.bookingsView.refreshBookings(this.getReservationsDetail(
                this.getFilteredSortedBookings(this.lastSearchKeys)));

    }

}
