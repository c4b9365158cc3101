package it.zenvetec.myhoteluniboteam.myhotel.test;

import it.zenvetec.myhoteluniboteam.myhotel.model.Bar;
import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.Pair;
import it.zenvetec.myhoteluniboteam.myhotel.model.Reservation;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Bar bills and the bar inventory.
 */
public class BarTest extends GuiTestSupport {

    private static final String ERROR = "Selecte a bill, a product and enter a correct quantity.";

    /**
     * Opens the Bar of a hotel where Rossi stays in room 100 since yesterday and Bianchi will
     * stay in room 101 from the day after tomorrow.
     */
    @Before
    public void openBar() {
        final Hotel hotel = smallHotel();
        book(hotel, 100, "Rossi", -1, 2);
        book(hotel, 101, "Bianchi", 2, 4);
        this.startAndLogin(hotel, "admin");
        this.click("Bar");
    }

    private void openBillWithColas(final Object... answers) {
        this.click("Add", "100");
        this.select(0, 0);
        this.select(2, 0);
        this.click("<< Add", answers);
    }

    private void typeProduct(final String name, final String price, final String quantity) {
        this.edt(() -> {
            this.text(0).setText(name);
            this.text(1).setText(price);
            this.text(2).setText(quantity);
        });
    }

    private List<String> savedStock() {
        final Bar bar = this.savedHotel().getBars().iterator().next();
        return bar.getInventory().stream().map(p -> p.getName() + "," + p.getQuantity()).sorted()
                .collect(Collectors.toList());
    }

    /**
     * A paid bill is recorded as extras of the reservation, and the hotel is saved.
     */
    @Test
    public void payBillRecordsExtras() {
        this.openBillWithColas("3");
        Assert.assertEquals(List.of("Cola,2.0$,x3"), this.rows(1));
        Assert.assertEquals(List.of("100,6.0$"), this.rows(0));
        Assert.assertEquals("Cola,2.0$,7", this.rows(2).get(0));
        this.click("Pay", OK);
        Assert.assertTrue(this.rows(0).isEmpty());
        final Reservation rossi = this.savedHotel().getAllReservations().stream()
                .filter(r -> r.getRoomHolder().getLastName().equals("Rossi")).findFirst().get();
        final Pair<String, Double> extra = rossi.getListOfExtras().get(0);
        Assert.assertEquals("Cola - x3", extra.getX());
        Assert.assertEquals(6.0, extra.getY(), 0);
        Assert.assertEquals(List.of("Cola,7", "Water,5"), this.savedStock());
    }

    /**
     * A bill needs a reservation active today; a quantity over the stock, not a number or below
     * one is refused.
     */
    @Test
    public void billAndQuantityErrors() {
        this.click("Add", "101", OK);
        Assert.assertEquals("No reservations active today with given room number!", this.messages.get(1));
        Assert.assertTrue(this.rows(0).isEmpty());
        this.openBillWithColas("11", OK);
        this.click("<< Add", "two", OK);
        this.click("<< Add", "-2", OK);
        Assert.assertEquals(List.of(ERROR, ERROR, ERROR),
                List.of(this.messages.get(4), this.messages.get(6), this.messages.get(8)));
        Assert.assertTrue(this.rows(1).isEmpty());
        Assert.assertEquals("Cola,2.0$,10", this.rows(2).get(0));
    }

    /**
     * Taking products off a bill, or removing the bill, puts them back in stock, also when all
     * of a product was on the bill; taking off less than one is refused.
     */
    @Test
    public void removingPutsStockBack() {
        this.openBillWithColas("3");
        this.select(2, 1);
        this.click("<< Add", "5");
        this.select(1, 0);
        this.click("Remove >>", "2");
        this.select(1, 1);
        this.click("Remove >>", "2");
        this.select(1, 1);
        this.click("Remove >>", "-1", OK);
        Assert.assertEquals("You have to select an item!", this.messages.get(6));
        Assert.assertEquals(List.of("Cola,2.0$,x1", "Water,1.0$,x3"), this.rows(1));
        Assert.assertEquals(List.of("Cola,2.0$,9", "Water,1.0$,2"), this.rows(2));
        this.select(0, 0);
        this.click("Remove", OK);
        Assert.assertTrue(this.rows(0).isEmpty());
        Assert.assertEquals(List.of("Cola,2.0$,10", "Water,1.0$,5"), this.rows(2));
    }

    /**
     * A product added to the inventory is saved and sold by the bar on the way back.
     */
    @Test
    public void inventoryAddAndBackToBar() {
        this.click("Modify Inventory");
        this.typeProduct("Tea", "1.5", "3");
        this.click("Add");
        Assert.assertEquals(List.of("Cola,2.0$,10", "Tea,1.5$,3", "Water,1.0$,5"), this.rows(0));
        Assert.assertEquals(List.of("Cola,10", "Tea,3", "Water,5"), this.savedStock());
        this.click("Back", OK);
        Assert.assertEquals(List.of("Cola,2.0$,10", "Tea,1.5$,3", "Water,1.0$,5"), this.rows(2));
    }

    /**
     * The inventory refuses a price of 0 and a taken name, shows the selected product, edits it
     * unless a number is wrong, and removes products.
     */
    @Test
    public void inventoryRulesShowEditRemove() {
        this.click("Modify Inventory");
        this.typeProduct("Tea", "0", "3");
        this.click("Add", OK);
        this.typeProduct("Cola", "1.0", "3");
        this.click("Add", OK);
        Assert.assertEquals(List.of("Quantity and Price have to be positive numbers!", "This item already exists!"),
                this.messages);
        this.select(0, 0);
        Assert.assertEquals(List.of("Cola", "2.0", "10"),
                List.of(this.text(0).getText(), this.text(1).getText(), this.text(2).getText()));
        this.edt(() -> this.text(1).setText("two"));
        this.click("Edit", OK);
        Assert.assertEquals("Select an item and insert correct informations!", this.messages.get(2));
        this.edt(() -> {
            this.text(1).setText("2.0");
            this.text(2).setText("20");
        });
        this.click("Edit");
        Assert.assertEquals(List.of("Cola,2.0$,20", "Water,1.0$,5"), this.rows(0));
        this.select(0, 1);
        this.click("Remove");
        Assert.assertEquals(List.of("Cola,2.0$,20"), this.rows(0));
        Assert.assertEquals(List.of("Cola,20"), this.savedStock());
    }
}
