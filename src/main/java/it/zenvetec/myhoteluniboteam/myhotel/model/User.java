package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.io.Serializable;

/**
 * this is the interface of the users.
 * 
 *
 */
public interface User extends Serializable {

    /**
     * 
     * @return get the name of the user
     */
    String getName();

    /**
     * 
     * @return get the password of the user
     */
    String getPassword();

    /**
     * 
     * @return get the access level of the user
     */
    AccessLevel getAccessLevel();

    /**
     * method that allows to change the password of a user: if oldPassword is equals to the current password, then the password is changed.
     * @param oldPassword needed in order to proceed
     * @param newPassword set if oldPassword is equal to the current one
     */
    void changePassword(String oldPassword, String newPassword);
}
