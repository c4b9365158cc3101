package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * this interface describes a real guest, distinguished from the User that
 * who books a room, from the guest that occupies the room.
 *
 * 
 */
public interface Guest extends Serializable {

    /**
     * 
     * @return String
     */
    String getFirstName();

    /**
     * 
     * @return String
     */
    String getMiddleName();

    /**
     * 
     * @return String
     */
    String getLastName();

    /**
     * 
     * @return DateTime
     */
    DateTime getDateOfBirth();

    /**
     * 
     * @return String
     */
    String getPhoneNumber();
}
