/*
 * Drives the room-booking form for both new and edited reservations. The constructor fills the
 * form, and the view then calls the observer methods to check dates and details, refresh the
 * free-room list and save. The free-room rows and saveBooking build the same list: available rooms
 * of every kind for the form's dates, sorted by room number. The selected row index therefore
 * picks the room shown on that row. When a reservation was passed in, saving replaces it by
 * removing the old one and adding a new one, then saves the state and shows the bookings list.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.Guest;
import it.zenvetec.myhoteluniboteam.myhotel.model.GuestImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.KindOfRoom;
import it.zenvetec.myhoteluniboteam.myhotel.model.Reservation;
import it.zenvetec.myhoteluniboteam.myhotel.model.Room;
import it.zenvetec.myhoteluniboteam.myhotel.view.BookingsViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsFormView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsFormViewObserver;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BookingsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;

/**
 * Controller for a form used to book a room.
 */
public class BookingsFormControllerImpl implements BookingsFormViewObserver {

    /**
     * Joins the fields of each free-room row built by getFreeRoomDetails.
     */
    private static final String SEPARATOR = ",";
    private final AppMainController appMain;
    private final BookingsFormView bookingsFormView;
    /**
     * Present only in edit mode. It decides whether the form is prefilled, whether saving first
     * removes an existing reservation, and what isEditWindow reports.
     */
    private final Optional<Reservation> selectedReservation;

    /**
     * Constructor of BookingsFormControllerImpl.
     * @param appMain reference to mainController
     * @param bookingsForm reference to form viewer
     * @param selected optional present, if a reservation is selected (used to edit data)
     */
    public BookingsFormControllerImpl(final AppMainController appMain,
                                      final BookingsFormView bookingsForm,
                                      final Optional<Reservation> selected) {
        this.appMain = appMain;
        this.bookingsFormView = bookingsForm;
        this.selectedReservation = selected;
        this.bookingsFormView.addObserver(this);

        // The end date defaults to one day after the start date, so a new form opens on a
        // one-night stay. The free-room list is built from the form's dates once they are set.
        final Calendar date = Calendar.getInstance();
        date.setTime(this.bookingsFormView.getStartDate());
        date.add(Calendar.DAY_OF_MONTH, 1);
        this.bookingsFormView.setEndDate(date.getTime());
        // If in edit mode load fields data with those provided by the selected reservation
        if (this.selectedReservation.isPresent()) {
            final Reservation r = this.selectedReservation.get();
            this.bookingsFormView.setTextName(r.getRoomHolder().getFirstName());
            this.bookingsFormView.setTextSurname(r.getRoomHolder().getLastName());
            this.bookingsFormView.setCell(r.getRoomHolder().getPhoneNumber().toString());
            this.bookingsFormView.setBirthDate(r.getRoomHolder().getDateOfBirth().toDate());
            // Both dates come from the reservation and overwrite the one-day default set above.
            this.bookingsFormView.setEndDate(r.getEndDate().toDate());
            this.bookingsFormView.setStartDate(r.getStartDate().toDate());
        }
        // Runs last so the free rooms listed match the dates just loaded into the form.
        this.bookingsFormView.refreshFreeRooms(this.getFreeRoomDetails());
    }

    @Override
    public void saveBooking() {
        // The middle name is stored empty. getBirthDate().get() assumes a birth date is present,
        // which is what checkInfo requires.
        final Guest roomGuest = new GuestImpl(this.bookingsFormView.getTextName(), "",
                this.bookingsFormView.getTextSurname(),
                new DateTime(this.bookingsFormView.getBirthDate().get().getTime()),
                this.bookingsFormView.getCell());
        final List<Room> roomList = new ArrayList<>();
        for (final KindOfRoom k : KindOfRoom.values()) {
            roomList.addAll(AppDataManager.getSingleton().getHotelModel().getAvailableRooms(k,
                    new DateTime(this.bookingsFormView.getStartDate().getTime()),
                    new DateTime(this.bookingsFormView.getEndDate().getTime())));
        }
        // Uses the same ordering as getFreeRoomDetails, so index i here is the room on row i of
        // the list the view shows.
        roomList.sort((x, y) -> x.getRoomNumber() - y.getRoomNumber());

        Optional<Room> reservedRoom = Optional.empty();

        try {
            // With no valid selection, such as an index of -1 or one past the end of the list, the
            // lookup throws and reservedRoom stays empty.
            reservedRoom = Optional.of(roomList.get(this.bookingsFormView.getSelectedRoomId()));
        } catch (IndexOutOfBoundsException e) {
            System.out.println("(Reservation room not changed)");
        }

        if (this.selectedReservation.isPresent()) {
            // In edit mode with no new room chosen, the reservation keeps the room it already has.
            if (!reservedRoom.isPresent()) {
                final Reservation r = this.selectedReservation.get();
                reservedRoom = Optional.of(AppDataManager.getSingleton().getHotelModel().getRoomOfReservation(r));
            }
            final Room roomToRemove = AppDataManager.getSingleton().getHotelModel()
                    .getRoomOfReservation(this.selectedReservation.get());
            // The old reservation is removed before the new one is added, so an edit leaves only
            // the new reservation in the model.
            AppDataManager.getSingleton().getHotelModel().removeReservation(roomToRemove, this.selectedReservation.get());
        }

        // Empty only for a new booking with no room selected. Then nothing is saved and the form
        // stays shown.
        if (reservedRoom.isPresent()) {
            AppDataManager.getSingleton().getHotelModel()
                .newReservation(roomGuest, reservedRoom.get(), new
                        DateTime(this.bookingsFormView.getStartDate()),
                        new DateTime(this.bookingsFormView.getEndDate()), Optional.empty());
            // State is saved before navigating back to the bookings list, the same navigation
            // goBacktoBookings performs.
            AppDataManager.getSingleton().saveHotelState();
            final BookingsView bookingsView = new BookingsViewImpl();
            new BookingsControllerImpl(this.appMain, bookingsView);
            this.appMain.setCurrentPanel(bookingsView.getViewPanel());
            this.appMain.getMainViewReference().addBackButtonToFooter();
        } else {
            System.out.println("Something went wrong, reserved room was not assigned!");
        }

    }

    /**
     * Builds one comma-joined row per free room. For example, room 203 on floor 2 at 80.0 per
     * night without a balcony gives "203,2,K,80.0,No", where K is the kind's toString.
     */
    private String[] getFreeRoomDetails() {
        final List<Room> roomList = new ArrayList<>();
        for (final KindOfRoom k : KindOfRoom.values()) {
            roomList.addAll(AppDataManager.getSingleton().getHotelModel().getAvailableRooms(k,
                    new DateTime(this.bookingsFormView.getStartDate().getTime()),
                    new DateTime(this.bookingsFormView.getEndDate().getTime())));
        }

        roomList.sort((x, y) -> x.getRoomNumber() - y.getRoomNumber());


        final String[] freeRooms = new String[roomList.size()];
        for (int i = 0; i < roomList.size(); i++) {
            final Room r = roomList.get(i);
            String hasBalcony = "No";
            if (r.isProvidedOfBalcony()) {
                hasBalcony = "Yes";
            }

            freeRooms[i] = r.getRoomNumber() + SEPARATOR
                    + r.getFloor()
                    + SEPARATOR
                    + r.getKindOfRoom().toString()
                    + SEPARATOR
                    + String.valueOf(r.getPricePerNight())
                    + SEPARATOR
                    + hasBalcony;
        }
        return freeRooms;
    }

    @Override
    public void setListFreeRooms() {
        this.bookingsFormView.refreshFreeRooms(this.getFreeRoomDetails());
    }

    @Override
    public boolean checkEndDateGreater() {
        Integer result;
        result = this.bookingsFormView.getEndDate().compareTo(this.bookingsFormView.getStartDate());
        if (result == 0 || result < 0) {
            return false;
        }
        return true;
    }

    @Override
    public void goBacktoBookings() {
        final BookingsView bookingsView = new BookingsViewImpl();
        new BookingsControllerImpl(this.appMain, bookingsView);
        this.appMain.setCurrentPanel(bookingsView.getViewPanel());
        this.appMain.getMainViewReference().addBackButtonToFooter();
    }

    @Override
    public boolean checkInfo() {
        boolean isValid = true;

        if (!this.bookingsFormView.getBirthDate().isPresent()) {
            isValid = false;
        }
        if (this.bookingsFormView.getCell().length() == 0 || this.bookingsFormView.getTextName().length() == 0
                || this.bookingsFormView.getTextSurname().length() == 0) {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void setDateDefault() {
        final Calendar date = Calendar.getInstance();
        date.setTime(this.bookingsFormView.getEndDate());
        date.add(Calendar.DAY_OF_MONTH, -1);
        this.bookingsFormView.setStartDate(date.getTime());

    }

    @Override
    public void setDateEqualsToStartDate() {
        final Calendar date = Calendar.getInstance();
        date.setTime(this.bookingsFormView.getStartDate());
        date.add(Calendar.DAY_OF_MONTH, 1);
        this.bookingsFormView.setEndDate(date.getTime());
    }

    @Override
    public boolean isBeforeToday() {
        final Calendar date = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        boolean startBeforeToday;
        boolean endBeforeToday;
        // Check if startDate and endDate are before today or not.
        date.setTime(this.bookingsFormView.getStartDate());
        startBeforeToday = this.bookingsFormView.getStartDate().before(new Date());
        if (startBeforeToday) {
            if (date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                    && date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                startBeforeToday = false;
            } else {
                startBeforeToday = true;
            }
        }
        date.setTime(this.bookingsFormView.getEndDate());
        endBeforeToday = this.bookingsFormView.getEndDate().before(new Date());
        if (endBeforeToday) {
            if (date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                    && date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                endBeforeToday = false;
            } else {
                endBeforeToday = true;
            }
        }

        if (startBeforeToday || endBeforeToday) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEditWindow() {
        // Edit mode simply means a reservation was passed to the constructor.
        return this.selectedReservation.isPresent();
    }

}
