package it.zenvetec.myhoteluniboteam.myhotel.test;

import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.Reservation;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import com.toedter.calendar.JDateChooser;

/**
 * The bookings list, its search and removal, and the booking form.
 */
public class BookingsTest extends GuiTestSupport {

    /**
     * Opens Bookings on a hotel where room 100 is held by Rossi from today and was held by Neri
     * until yesterday, and room 101 is held by Bianchi from the day after tomorrow.
     */
    @Before
    public void openBookings() {
        final Hotel hotel = smallHotel();
        book(hotel, 101, "Bianchi", 2, 4);
        book(hotel, 100, "Rossi", 0, 2);
        book(hotel, 100, "Neri", -3, -1);
        this.startAndLogin(hotel, "admin");
        this.click("Bookings");
    }

    private static String day(final int fromToday) {
        return DateTime.now().plusDays(fromToday).toString(DateTimeFormat.forPattern("dd/MM/yyyy"));
    }

    private void fillForm(final String name, final String surname, final String phone, final Date birth) {
        this.edt(() -> {
            this.text(0).setText(name);
            this.text(1).setText(surname);
            this.text(3).setText(phone);
            this.find(JDateChooser.class).get(0).setDate(birth);
        });
    }

    private void setDate(final int chooser, final int fromToday, final Object... answers) {
        this.answering(() -> this.find(JDateChooser.class).get(chooser)
                .setDate(DateTime.now().plusDays(fromToday).toDate()), answers);
    }

    /**
     * The list shows every booking by start date; a search keeps those that match every key,
     * whatever their case.
     */
    @Test
    public void listAndSearch() {
        Assert.assertEquals(List.of("100,Neri," + day(-3) + "," + day(-1) + ",Single Room",
                "100,Rossi," + day(0) + "," + day(2) + ",Single Room",
                "101,Bianchi," + day(2) + "," + day(4) + ",Double Room"), this.rows(0));
        this.edt(() -> this.text(0).setText("rossi SINGLE"));
        this.click("Search");
        Assert.assertEquals(1, this.rows(0).size());
        Assert.assertTrue(this.rows(0).get(0).startsWith("100,Rossi"));
        this.edt(() -> this.text(0).setText("rossi 101"));
        this.click("Search");
        Assert.assertTrue(this.rows(0).isEmpty());
    }

    /**
     * Removing needs a selected booking; the removal is saved.
     */
    @Test
    public void removeBooking() {
        this.click("Remove", OK, OK);
        Assert.assertEquals("Please, select a Booking!", this.messages.get(1));
        Assert.assertEquals(3, this.rows(0).size());
        this.select(0, 1);
        this.click("Remove", OK);
        Assert.assertEquals(2, this.rows(0).size());
        final List<Reservation> saved = this.savedHotel().getAllReservations();
        Assert.assertEquals(2, saved.size());
        Assert.assertTrue(saved.stream().noneMatch(r -> r.getRoomHolder().getLastName().equals("Rossi")));
    }

    /**
     * The form lists only the rooms free on its dates, whatever the order of their bookings, and
     * saving books the chosen one.
     */
    @Test
    public void addBooking() {
        this.click("Add");
        Assert.assertEquals(List.of("101,1,DOUBLE_ROOM,80.0,Yes"), this.rows(0));
        this.fillForm("Luca", "Verdi", "333444", new Date(0));
        this.select(0, 0);
        this.click("Save", OK);
        Assert.assertEquals("101,Verdi," + day(0) + "," + day(1) + ",Double Room", this.rows(0).get(2));
        Assert.assertEquals(4, this.savedHotel().getAllReservations().size());
    }

    /**
     * The form refuses a missing birth date, an empty field, a start before today and an end
     * that does not follow the start.
     */
    @Test
    public void formRefusesMissingFieldsAndBadDates() {
        this.click("Add");
        this.select(0, 0);
        this.fillForm("Luca", "Verdi", "333444", null);
        this.click("Save", OK, OK);
        this.fillForm("Luca", "", "333444", new Date(0));
        this.click("Save", OK, OK);
        this.fillForm("Luca", "Verdi", "333444", new Date(0));
        this.setDate(1, -2);
        this.click("Save", OK, OK);
        this.setDate(2, -1, OK);
        Assert.assertEquals(List.of("Do you really want to save?", "All fields have to be filled!",
                "Do you really want to save?", "All fields have to be filled!",
                "Do you really want to save?", "Dates set before today!",
                "Minimun Hotel stay is 1 night! Choose an end date that comes after the start date."),
                this.messages);
        Assert.assertEquals(3, this.savedHotel().getAllReservations().size());
    }

    /**
     * A picked room that the new dates take is no longer picked, even once it is free again.
     */
    @Test
    public void dateChangeDropsTakenRoom() {
        this.click("Add");
        this.fillForm("Luca", "Verdi", "333444", new Date(0));
        this.select(0, 0);
        this.setDate(2, 8);
        this.setDate(1, 6);
        Assert.assertEquals(2, this.rows(0).size());
        this.click("Save", OK, OK);
        Assert.assertEquals("No room selected!", this.messages.get(1));
        Assert.assertEquals(3, this.savedHotel().getAllReservations().size());
    }

    /**
     * An edit with no room picked keeps the booking's room.
     */
    @Test
    public void editKeepsRoom() {
        this.select(0, 1);
        this.click("Edit");
        this.edt(() -> this.text(0).setText("Mario"));
        this.click("Save", OK);
        final Hotel saved = this.savedHotel();
        final Reservation edited = saved.getAllReservations().stream()
                .filter(r -> r.getRoomHolder().getLastName().equals("Rossi")).findFirst().get();
        Assert.assertEquals("Mario", edited.getRoomHolder().getFirstName());
        Assert.assertEquals(100, saved.getRoomOfReservation(edited).getRoomNumber());
    }
}
