package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * This interface abstracts the hotel, the places to check, be guests and make
 * consumptions.
 * 
 *
 */

public interface Hotel extends Serializable {

    /**
     * 
     * @param name name for hotel
     */
    void setName(String name);

    /**
     * 
     * @return the name for hotel
     */
    String getName();

    /**
     * 
     * @param kindOfRoom queried
     * @param startDate for the search
     * @param endDate for the search
     * @return set of available room for the given period of a kind 'kindOfRoom'
     */
    Set<Room> getAvailableRooms(KindOfRoom kindOfRoom, DateTime startDate, DateTime endDate);

    /**
     * let to book a new reservation for the hotel.
     * @param roomHolder the user who makes reservation
     * @param room for the reservation
     * @param startDate for the reservation
     * @param endDate for the reservation
     * @param otherGuests for the reservation
     * @return the made reservation
     */
    Reservation newReservation(Guest roomHolder, Room room, DateTime startDate, DateTime endDate,
            Optional<Set<Guest>> otherGuests);

    /**
     * 
     * @return the list consisting of all the hotel reservations
     */
    List<Reservation> getAllReservations();

    /**
     * 
     * @param room whose reservations are queried
     * @return the list of reservations of an associated room "room"
     * @throws IllegalArgumentException if the corresponding room does not exists in
     *                                  the hotel
     */
    List<Reservation> getAllReservations(Room room) throws IllegalArgumentException;

    /**
     * this method return the room corresponding to the reservation.
     * @param res queried
     * @return the room corresponding to the reservation "res"
     */
    Room getRoomOfReservation(Reservation res);

    /**
     * method that accounts for the total amount of the reservation.
     * 
     * @param res checked
     * @return the total calculated
     */
    double checkout(Reservation res);

    /**
     * let to add a new room in the hotel.
     * @param room room to be added, 
     */
    void addRoom(Room room);

    /**
     * let to remove a room in the hotel.
     * @param room room to be removed
     */
    void removeRoom(Room room);

    /**
     * let to add a bar service in the hotel.
     * @param bar bar service to be added
     */
    void addBar(Bar bar);

    /**
     * let to remove a bar service in the hotel.
     * @param bar bar service to be removed
     */
    void removeBar(Bar bar);

    /**
     * let to get  bar service(s) present in the hotel.
     * @return bars present in the hotel
     */
    Set<Bar> getBars();

    /**
     * 
     * @return the set of room owned by the hotel
     */
    Set<Room> getRooms();

    /**
     * let to delete the reservation "res" of the given room "room".
     * @param room specified
     * @param res specified
     * @throws IllegalArgumentException if there are not reservations for the given
     *                                  "room"
     */
    void removeReservation(Room room, Reservation res) throws IllegalArgumentException;
}
