package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.util.Optional;
import java.util.Set;

/**
 * this interface define the model of the login.
 *
 * 
 */
public interface LoginModel {
    /**
     * 
     * @param dataLoaded to "fill" the user list "userList"
     * @throws IllegalArgumentException if "dataLoaded" is empty
     */
    void setUserList(Set<User> dataLoaded) throws IllegalArgumentException;

    /**
     * returns an optional object of User if the given parameter matches a user in the database.
     * 
     * @param username typed by user in the login view
     * @param password to retrieve password from the database cause provided by the user in the login view
     * @return User log if user and password match an internal user in the database else empty optional
     * @throws IllegalStateException if the userList is empty
     */
    Optional<User> login(String username, char... password) throws IllegalStateException;
}
