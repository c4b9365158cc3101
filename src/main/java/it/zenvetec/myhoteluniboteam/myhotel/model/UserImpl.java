package it.zenvetec.myhoteluniboteam.myhotel.model;

/**
 * Basic implementation of the user interface.
 *
 * 
 */
public class UserImpl implements User {

    private static final long serialVersionUID = -7251972528556241159L;
    private final String name;
    private String password;
    private final AccessLevel accessLevel;

    /**
     * constructor.
     * @param name descriptive about the user
     * @param password identify by user
     * @param accessLevel for the user
     */
    public UserImpl(final String name, final String password, final AccessLevel accessLevel) {
        this.name = name;
        this.password = password;
        this.accessLevel = accessLevel;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPassword() {
        return this.password;
    }

    @Override
    public AccessLevel getAccessLevel() {
        return this.accessLevel;
    }

    @Override
    public void changePassword(final String oldPassword, final String newPassword) {
        if (oldPassword.equals(this.password)) {
            this.password = newPassword;
        } else {
            throw new IllegalArgumentException();
        }
    }

}
