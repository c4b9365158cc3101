package it.zenvetec.myhoteluniboteam.myhotel.model;

/**
 * Basic impl for the Room interface.
 *
 * 
 */
public class RoomImpl implements Room {

    private static final long serialVersionUID = -6847519252779550391L;
    private final int roomNumber;
    private final KindOfRoom kindOfRoom;
    private final boolean hasBalcony;
    private final double pricePerNight;
    private final int floor;

    /**
     * Constructor for this class.
     * @param roomNumber given number of the room
     * @param floor given floor of the room
     * @param kindOfRoom given kind of the room
     * @param pricePerNight given price per night for the room
     * @param hasBalcony given boolean for the balcony
     */
    public RoomImpl(final int roomNumber, final int floor, final KindOfRoom kindOfRoom, final double pricePerNight,
            final boolean hasBalcony) {
        this.roomNumber = roomNumber;
        this.kindOfRoom = kindOfRoom;
        this.hasBalcony = hasBalcony;
        this.floor = floor;
        this.pricePerNight = pricePerNight;
    }

    @Override
    public KindOfRoom getKindOfRoom() {
        return this.kindOfRoom;
    }

    @Override
    public boolean isProvidedOfBalcony() {
        return this.hasBalcony;
    }

    @Override
    public double getPricePerNight() {
        return this.pricePerNight;
    }

    @Override
    public int getFloor() {
        return this.floor;
    }

    @Override
    public int getRoomNumber() {
        return this.roomNumber;
    }

}
