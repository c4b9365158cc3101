/*
 * Lists reservations for check-out and performs it. Each list is built from all reservations,
 * sorted by start date and filtered by the last search keys. The view's selected index is resolved
 * against that same list, rebuilt on every lookup, so lastSearchKeys must match what is on screen.
 * Checking out shows the bill lines and total, removes the reservation from its room and saves the
 * hotel state.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.Pair;
import it.zenvetec.myhoteluniboteam.myhotel.model.Reservation;
import it.zenvetec.myhoteluniboteam.myhotel.model.Room;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.RoomsView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.RoomsViewObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;

/**
 * Class for manage CheckOutView.
 */
public class CheckOutControllerImpl implements RoomsViewObserver {

    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private final RoomsView checkInOutView;
    /**
     * Starts empty. An empty key string matches every reservation, because splitting it on a space
     * gives one empty token and every string contains the empty string.
     */
    private String lastSearchKeys = "";

    /**
     * Constructor for create a new CheckOutControllerImpl.
     */
    public CheckOutControllerImpl(final RoomsView checkOutView) {
        this.checkInOutView = checkOutView;
        this.checkInOutView.addObserver(this);
        this.refreshList();
    }


    private List<Reservation> getSortedReservations() {
        final List<Reservation> rList = AppDataManager.getSingleton().getHotelModel().getAllReservations(); 
        // Orders reservations by ascending start date.
        rList.sort((x, y) -> new DateTime(x.getStartDate()).compareTo(y.getStartDate()));
        return rList;
    }

    private void refreshList() {
        this.checkInOutView.refreshRooms(this.getReservationsDetail(this.getFilteredSortedReservations(this.lastSearchKeys)));
    }

    @Override
    public void setListRooms() {
        this.refreshList();
    }

    private void updateListOfExtras(final Reservation res) {
        try {
            final String[] extraDetails = new String[res.getListOfExtras().size() + 1];
            // Nights are counted between local dates, so the time of day is ignored.
            final Integer totalDays = Days.daysBetween(res.getStartDate().toLocalDate(), res.getEndDate().toLocalDate()).getDays();
            final Room room = AppDataManager.getSingleton().getHotelModel().getRoomOfReservation(res);

            // The first bill line is the stay; for example, 3 nights at 50.0 gives "<kind name> x3
            // Nights,150.0$". Each later line shows one extra as its X value, a comma, then its Y
            // value followed by "$".
            extraDetails[0] = room.getKindOfRoom().getName() + " x" + totalDays + " Nights" + "," + (room.getPricePerNight() * totalDays) + "$";

            for (int i = 1; i < res.getListOfExtras().size() + 1; i++) {
                extraDetails[i] = res.getListOfExtras().get(i - 1).getX() + "," + res.getListOfExtras().get(i - 1).getY() + "$";
            }

            this.checkInOutView.refreshBill(extraDetails);
        } catch (Exception e) {
            System.out.println("Reservation list has updated!");
        }
    }

    @Override
    public boolean checkOut() {
        // A negative index means nothing is selected. The method then returns false and changes
        // nothing.
        if (this.checkInOutView.getSelectedReservation() >= 0) {
            final Reservation rToRemove = this.getFilteredSortedReservations(this.lastSearchKeys).get(this.checkInOutView.getSelectedReservation());
            // The total is computed, the room looked up and the bill shown before the reservation
            // is removed.
            final Double totalPrice = AppDataManager.getSingleton().getHotelModel().checkout(rToRemove);
            // The room is looked up before removal because removeReservation takes it as an
            // argument, and its number is shown afterwards.
            final Room selectedResRoom = AppDataManager.getSingleton().getHotelModel().getRoomOfReservation(rToRemove);
            this.updateListOfExtras(rToRemove);
            AppDataManager.getSingleton().getHotelModel().removeReservation(selectedResRoom, rToRemove);

            // Refreshed after removal with the current search keys, so the checked-out reservation
            // drops out of the list.
            this.refreshList();
            this.checkInOutView.setLabelRoomNumber(String.valueOf(selectedResRoom.getRoomNumber()));
            this.checkInOutView.setLabelSurname(rToRemove.getRoomHolder().getLastName());
            this.checkInOutView.setLabelBill(totalPrice + "$");
            // Saved after the model change so the stored state no longer holds the reservation.
            AppDataManager.getSingleton().saveHotelState();
            System.out.println(totalPrice + "$");
            return true;
        }
        System.out.println("No selected reservation!");
        return false;
    }

    private String[] getReservationsDetail(final List<Reservation> rList) {
        final String[] reservationsDetail = new String[rList.size()];
        for (int i = 0; i < rList.size(); i++) {
            // Each row holds the room number, the holder's last name, and the start and end dates
            // as dd/MM/yyyy, separated by commas.
            reservationsDetail[i] = AppDataManager.getSingleton().getHotelModel().getRoomOfReservation(rList.get(i)).getRoomNumber()
                    + "," + rList.get(i).getRoomHolder().getLastName()
    				+ "," + rList.get(i).getStartDate().toString(DateTimeFormat.forPattern(DATE_FORMAT))
                    + "," + rList.get(i).getEndDate().toString(DateTimeFormat.forPattern(DATE_FORMAT));
        }
        return reservationsDetail;
    }

    private List<Reservation> getFilteredSortedReservations(final String searchKeys) {
        final List<Reservation> rList = this.getSortedReservations();
        final List<Reservation> filteredResList = new ArrayList<>();
        for (final Reservation r : rList) {
            boolean containsAllKeys = true;
            // The searchable text joins the room number, the holder's first, last and middle
            // names, the phone number, the floor, both dates and the room kind name with no
            // separators. A key can therefore also match across the boundary of two fields.
            String searchString = AppDataManager.getSingleton().getHotelModel().getRoomOfReservation(r).getRoomNumber()
                    + r.getRoomHolder().getFirstName()
                    + r.getRoomHolder().getLastName()
                    + r.getRoomHolder().getMiddleName()
                    + r.getRoomHolder().getPhoneNumber().toString()
                    + AppDataManager.getSingleton().getHotelModel().getRoomOfReservation(r).getFloor()
                    + r.getStartDate().toString(DateTimeFormat.forPattern(DATE_FORMAT))
                    + r.getEndDate().toString(DateTimeFormat.forPattern(DATE_FORMAT))
                    + AppDataManager.getSingleton().getHotelModel().getRoomOfReservation(r).getKindOfRoom().getName();
            searchString = searchString.toUpperCase(Locale.ENGLISH);
            // Every space-separated key must appear in the upper-cased text, so matching ignores
            // case and all keys must match. Two spaces in a row produce an empty key, which
            // matches anything.
            for (int i = 0; i < searchKeys.split(" ").length; i++) {
                if (!searchString.contains(searchKeys.toUpperCase(Locale.ENGLISH).split(" ")[i])) {
                    containsAllKeys = false;
                }
            }
            // The contains check keeps a reservation from being added twice.
            if (!filteredResList.contains(r) && containsAllKeys) {
                filteredResList.add(r);
            }
        }
        filteredResList.sort((x, y) -> new DateTime(x.getStartDate()).compareTo(y.getStartDate()));
        return filteredResList;
    }



    @Override
    public void search() {
        final String searchKeys = this.checkInOutView.getTextSearch();
        // Stored even when empty, so later index lookups use the same filter as the list just
        // shown.
        this.lastSearchKeys = searchKeys;
        if (searchKeys.length() >= 1) {
            this.checkInOutView.refreshRooms(this.getReservationsDetail(this.getFilteredSortedReservations(searchKeys)));
        } else {
            System.out.println("No search keys!");
            this.setListRooms();
        }
    }


    @Override
    public void setListOfExtras() {
        // Shows the bill preview for the selected reservation without checking out.
        if (this.checkInOutView.getSelectedReservation() >= 0) {
            final Reservation res = this.getFilteredSortedReservations(this.lastSearchKeys).get(this.checkInOutView.getSelectedReservation());
            this.updateListOfExtras(res);
        }
    }

}
