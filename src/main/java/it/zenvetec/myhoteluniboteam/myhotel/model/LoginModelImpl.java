package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/**
 * this class implements the login model, containing an internal set of user, composing
 * a database of user, and providing the result of the log in if the user exists.
 *
 * 
 */

public class LoginModelImpl implements LoginModel {
    private Set<User> userList;

    /**
     * Constructor for this class.
     */
    public LoginModelImpl() {
        this.userList = new HashSet<>();
    }

    @Override
    public void setUserList(final Set<User> userList) {
        if (userList.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.userList = userList;
    }

    @Override
    public Optional<User> login(final String username, final char... password) throws IllegalArgumentException {
        if (this.userList.isEmpty()) {
            throw new IllegalStateException();
        }

        for (final User u : this.userList) {
            if (u.getName().equals(username) && Arrays.equals(password, u.getPassword().toCharArray())) {
                return Optional.of(u);
            }
        }
        return Optional.empty();
    }

}
