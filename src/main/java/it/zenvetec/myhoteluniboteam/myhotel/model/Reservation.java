/*
 * Describes a booked stay: its dates, its holder and other guests, and the extras charged to it,
 * kept as pairs of a name and a price.
 */
package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * reservation interface.
 */

public interface Reservation extends Serializable {
	DateTime getStartDate();
	DateTime getEndDate();
	Guest getRoomHolder();
	Set<Guest> getOtherGuests();
	
	void addExtra(String product, int quantity, double pricePerProduct);
	
	List<Pair<String, Double>> getListOfExtras();
}
