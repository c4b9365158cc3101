package it.zenvetec.myhoteluniboteam.myhotel.model;

/**
 * this enum describes the access level of a user, to enable only
 * certain functions to be seen by certain users.
 *
 */
public enum AccessLevel {
    ADMIN,
    USER
}
