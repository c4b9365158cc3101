package it.zenvetec.myhoteluniboteam.myhotel.model;

import org.joda.time.DateTime;

/**
 * Basic implementation of the Guest interface.
 *
 */
public class GuestImpl implements Guest {

    private static final long serialVersionUID = 6178237390573622510L;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final DateTime dateOfBirth;
    private final String phoneNumber;

    /**
     * Constructor for this class.
     * @param firstName of the guest
     * @param middleName of the guest
     * @param lastName of the guest
     * @param dateOfBirth of the guest
     * @param phoneNumber of the guest
     */
    public GuestImpl(final String firstName, final String middleName, final String lastName,
            final DateTime dateOfBirth, final String phoneNumber) {
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getFirstName() {
        return this.firstName;
    }

    @Override
    public String getMiddleName() {
        return this.middleName;
    }

    @Override
    public String getLastName() {
        return this.lastName;
    }

    @Override
    public DateTime getDateOfBirth() {
        return this.dateOfBirth;
    }

    @Override
    public String getPhoneNumber() {
        return this.phoneNumber;
    }
}
