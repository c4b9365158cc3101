package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.io.Serializable;

/**
 * this interface describes the room and its intrinsic properties of the hotel's
 * room, useful to define the hotel room before making reservations.
 *
 * 
 */
public interface Room extends Serializable {

    /**
     * 
     * @return the kind of the room
     */
    KindOfRoom getKindOfRoom();

    /**
     * 
     * @return true if the room is provided of balcony, elsewhere return false
     */
    boolean isProvidedOfBalcony();

    /**
     * 
     * @return the price per night for the room
     */
    double getPricePerNight();

    /**
     * 
     * @return the integer floor number of the room
     */
    int getFloor();

    /**
     * 
     * @return the integer number of the room
     */
    int getRoomNumber();
}
