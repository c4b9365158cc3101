package it.zenvetec.myhoteluniboteam.myhotel.test;

import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.Reservation;

import java.util.List;

import javax.swing.JLabel;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Check Out.
 */
public class CheckOutTest extends GuiTestSupport {

    /**
     * Opens Check Out on a hotel where Rossi holds room 100 from today at 10:02 to midnight two
     * days later and drank a water, and Bianchi has spent three nights in room 101 and drunk two
     * colas.
     */
    @Before
    public void openCheckOut() {
        final Hotel hotel = smallHotel();
        final DateTime today = DateTime.now().withTimeAtStartOfDay();
        book(hotel, 100, "Rossi", today.withTime(10, 2, 0, 0), today.plusDays(2)).addExtra("Water - x1", 1, 1.0);
        book(hotel, 101, "Bianchi", -1, 2).addExtra("Cola - x2", 1, 4.0);
        this.startAndLogin(hotel, "admin");
        this.click("Check Out");
    }

    private String label(final String caption) {
        return this.find(JLabel.class).stream().map(JLabel::getText)
                .filter(t -> t != null && t.startsWith(caption)).findFirst().get();
    }

    /**
     * The bill lists the nights and the extras; checking out shows the total, removes the
     * reservation and saves the hotel. Nights are counted between calendar dates, whatever the
     * time of day.
     */
    @Test
    public void checkOutBillsAndRemovesReservation() {
        Assert.assertTrue(this.rows(0).get(0).startsWith("101,Bianchi"));
        this.select(0, 0);
        Assert.assertEquals(List.of("Double Room x3 Nights,240.0$", "Cola - x2,4.0$"), this.rows(1));
        this.click("Check Out", OK);
        Assert.assertEquals("Bill: 244.0$", this.label("Bill:"));
        Assert.assertEquals("Surname: Bianchi", this.label("Surname:"));
        Assert.assertEquals(1, this.rows(0).size());
        final List<Reservation> saved = this.savedHotel().getAllReservations();
        Assert.assertEquals(1, saved.size());
        Assert.assertEquals("Rossi", saved.get(0).getRoomHolder().getLastName());
        this.select(0, 0);
        Assert.assertEquals(List.of("Single Room x2 Nights,100.0$", "Water - x1,1.0$"), this.rows(1));
        this.click("Check Out", OK);
        Assert.assertEquals("Bill: 101.0$", this.label("Bill:"));
    }

    /**
     * Checking out needs a selection; a search keeps the matching reservations.
     */
    @Test
    public void checkOutNeedsSelectionAndSearchFilters() {
        this.click("Check Out", OK, OK);
        Assert.assertEquals("Please select a booking.", this.messages.get(1));
        Assert.assertEquals(2, this.savedHotel().getAllReservations().size());
        this.edt(() -> this.text(0).setText("ROSSI"));
        this.click("Search");
        Assert.assertEquals(1, this.rows(0).size());
        Assert.assertTrue(this.rows(0).get(0).startsWith("100,Rossi"));
    }
}
