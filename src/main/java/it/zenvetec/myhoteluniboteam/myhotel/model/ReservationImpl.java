package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * 
 * 
 * reservation object.
 *
 */
public class ReservationImpl implements Reservation {

    private static final long serialVersionUID = 3463370051058241233L;
    private final DateTime startDate;
    private final DateTime endDate;
    private final Guest roomHolder;
    private final Set<Guest> otherGuests;
    private final List<Pair<String, Double>> extras;

    /**
     * Constructor for this class.
     * @param startDate for the reservation
     * @param endDate for the reservation
     * @param roomHolder who made the reservation ('real' user)
     * @param otherGuests for the reservation like accompanying people
     */
    public ReservationImpl(final DateTime startDate, final DateTime endDate, final Guest roomHolder,
            final Set<Guest> otherGuests) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.roomHolder = roomHolder;
        this.otherGuests = otherGuests;
        this.extras = new ArrayList<>();
    }

    /**
     * 
     * @return the start date of the reservation
     */
    public DateTime getStartDate() {
        return this.startDate;
    }

    /**
     * 
     * @return the end date of the reservation
     */
    public DateTime getEndDate() {
        return this.endDate;
    }

    /**
     * 
     * @return the guest who made the reservation
     */
    public Guest getRoomHolder() {
        return this.roomHolder;
    }

    /**
     * 
     * @return the set of guest for the reservation if specified
     */
    public Set<Guest> getOtherGuests() {
        return new HashSet<>(otherGuests);
    }

    /**
     * method that add a possible extra product for the reservation.
     * @param product given
     * @param quantity of product
     * @param pricePerProduct for a single product
     */
    public void addExtra(final String product, final int quantity, final double pricePerProduct) {
        this.extras.add(new Pair<>(product, pricePerProduct * quantity));
    }

    /**
     * 
     * @return the list of extras associated to the reservation
     */
    public List<Pair<String, Double>> getListOfExtras() {
        return new ArrayList<>(this.extras);
    }
}
