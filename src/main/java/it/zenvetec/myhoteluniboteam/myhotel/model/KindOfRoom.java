package it.zenvetec.myhoteluniboteam.myhotel.model;

/**
 * this enum describes the various types of rooms in the hotel.
 * 
 * 
 */
public enum KindOfRoom {
    SINGLE_ROOM("Single Room"), DOUBLE_ROOM("Double Room"), DOUBLE_DOUBLE_ROOM("Double double Room"),
    TWIN_ROOM("Twin Room"), SUITE_ROOM("Suite Room");

    private final String name;

    KindOfRoom(final String name) {
        this.name = name;
    }

    /**
     * 
     * @return name of kind of the room
     */
    public String getName() {
        return this.name;
    }
}
