/*
 * Keeps the hotel's rooms as keys of a map, each tied to the list of reservations booked on it,
 * along with a set of bars. Availability checks, booking, lookup, removal and checkout all walk
 * this map. Checkout finds a reservation's room by searching every list, then charges nights times
 * that room's nightly price plus the reservation's extras.
 */
package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Modelling class of the hotel.
 * 
 * 
 */

public class HotelImpl implements Hotel {

    private static final long serialVersionUID = 1056496458611596317L;
    private String name;
    /**
     * Each room maps to its own reservation list. A room added with addRoom is present with an
     * empty list until it is booked.
     */
    private final Map<Room, List<Reservation>> rooms;
    private final Set<Bar> bars;

    /**
     * Constructor for this class. Initialize the hotel with given name and no
     * rooms and bars
     * 
     * @param name name for the hotel
     */
    public HotelImpl(final String name) {
        this.name = name;
        this.rooms = new HashMap<>();
        this.bars = new HashSet<>();
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Set<Room> getAvailableRooms(final KindOfRoom kindOfRoom, final DateTime startDate, final DateTime endDate) {
        final Set<Room> tmp = new HashSet<>();
        for (final Map.Entry<Room, List<Reservation>> room : this.rooms.entrySet()) {
            if (room.getKey().getKindOfRoom().equals(kindOfRoom)) {
                boolean isFree = true;
                // The stay must start after, or end before, each reservation of the room, in
                // whatever order they were made.
                for (final Reservation r : room.getValue()) {
                    // The overlap test is inclusive. Example: an existing stay from the 10th to
                    // the 12th and a request from the 12th to the 14th: the start is not after the
                    // end and the end is not before the start, so the room counts as busy.
                    if (!startDate.isAfter(r.getEndDate()) && !endDate.isBefore(r.getStartDate())) {
                        isFree = false;
                    }
                }
                if (isFree) {
                    tmp.add(room.getKey());
                }
            }
        }
        return tmp;
    }

    @Override
    public Reservation newReservation(final Guest roomHolder, final Room room, final DateTime startDate,
            final DateTime endDate, final Optional<Set<Guest>> otherGuests) {
        // When otherGuests is empty, the reservation gets a new empty set.
        final Reservation tmpRes = new ReservationImpl(startDate, endDate, roomHolder, otherGuests.orElse(new HashSet<>()));
        final List<Reservation> tmpList;
        // A room that is not yet a key is registered here with a new list, so booking a room also
        // adds it to the hotel.
        if (this.rooms.containsKey(room)) {
            tmpList = this.rooms.get(room);
        } else {
            tmpList = new ArrayList<>();
            this.rooms.put(room, tmpList);
        }
        tmpList.add(tmpRes);
        return tmpRes;
    }

    @Override
    public List<Reservation> getAllReservations() {
        final List<Reservation> tmp = new ArrayList<>();
        for (final Map.Entry<Room, List<Reservation>> r : this.rooms.entrySet()) {
            tmp.addAll(r.getValue());
        }
        return tmp;
    }

    @Override
    public List<Reservation> getAllReservations(final Room room) throws IllegalArgumentException {
        // Stays null only when no key equals room, which leads to the exception. A room added but
        // never booked returns its empty list instead.
        List<Reservation> tmp = null;
        for (final Map.Entry<Room, List<Reservation>> r : this.rooms.entrySet()) {
            if (r.getKey().equals(room)) {
                tmp = r.getValue();
            }
        }
        if (tmp == null) {
            throw new IllegalArgumentException();
        }
        return tmp;
    }

    @Override
    public void addRoom(final Room room) {
        // put replaces any list already stored for an equal room, so calling this again on an
        // existing room drops its reservations.
        this.rooms.put(room, new ArrayList<>());
    }

    @Override
    public void removeRoom(final Room room) {
        this.rooms.remove(room);
    }

    @Override
    public Set<Room> getRooms() {
        // This is the map's key view, not a copy, so removing a room through it also removes that
        // room's reservations.
        return this.rooms.keySet();
    }

    @Override
    public void addBar(final Bar bar) {
        this.bars.add(bar);
    }

    @Override
    public void removeBar(final Bar bar) {
        this.bars.remove(bar);
    }

    @Override
    public Set<Bar> getBars() {
        // returning a copy to avoid exposure of internal representation of this
        // class
        return new HashSet<>(this.bars);
    }

    @Override
    public String toString() {
        return "HotelImpl [name=" + this.name + "]";
    }

    @Override
    public void removeReservation(final Room room, final Reservation res) throws IllegalArgumentException {
        // Removes only when the room exists and its list holds res. Otherwise it throws
        // IllegalArgumentException.
        if (this.rooms.containsKey(room) && this.rooms.get(room).contains(res)) {
            this.rooms.get(room).remove(res);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public double checkout(final Reservation res) {
        // Nights are counted on local dates, so times of day are ignored. Example: the 10th to the
        // 13th gives 3 nights; at 80.0 a night with extras of 6.0, the result is 3 × 80.0 + 6.0 =
        // 246.0.
        final int nights = Days.daysBetween(res.getStartDate().toLocalDate(), res.getEndDate().toLocalDate()).getDays();
        double extrasTmp = 0;
        for (final Pair<String, Double> k : res.getListOfExtras()) {
            extrasTmp += k.getY();
        }
        return this.getRoomOfReservation(res).getPricePerNight() * nights + extrasTmp;
    }

    @Override
    public Room getRoomOfReservation(final Reservation res) {
        // Stays null when no room's list contains res. If more than one list contains it, the last
        // entry visited wins.
        Room tmp = null;
        for (final Map.Entry<Room, List<Reservation>> r : this.rooms.entrySet()) {
            if (r.getValue().contains(res)) {
                tmp = r.getKey();
            }
        }
        return tmp;
    }
}
