/*
 * Models a bar that holds a set of products and charges what guests consume to a reservation as
 * extras. A stocked product is first checked against the inventory and its remaining quantity,
 * then its stock is lowered and its cost is added to the reservation. A free-text consumption
 * skips the inventory entirely.
 */
package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.util.HashSet;
import java.util.Set;

/**
 * the modeling unit for the Bar object.
 *
 * 
 */
public class BarImpl implements Bar {

    private static final long serialVersionUID = 4038804354387549392L;
    private String name;
    private final Set<Bar.Product> inventory;

    /**
     * constructor.
     * @param name for the bar 
     */
    public BarImpl(final String name) {
        this.name = name;
        this.inventory = new HashSet<Bar.Product>();
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.myhoteluniboteam.myhotel.model.Bar#getName()
     */
    @Override
    public String getName() {
        return this.name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.myhoteluniboteam.myhotel.model.Bar#setName(java.lang.String)
     */
    @Override
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Example: a stocked product with quantity 5 and price 2.0, charged with quantity 3, drops to
     * stock 2, and the reservation gets one extra worth 3 × 2.0 = 6.0 through
     * ReservationImpl.addExtra.
     */
    @Override
    public void addConsumption(final Reservation r, final Bar.Product product, final int quantity)
            throws IllegalArgumentException {
        // Membership goes through the HashSet, so it uses the product's equals and hashCode. A
        // quantity equal to the stock is accepted and leaves the stock at zero.
        if (!this.inventory.contains(product) || product.getQuantity() < quantity) {
            throw new IllegalArgumentException();
        } else {
            product.setQuantity(product.getQuantity() - quantity);
            r.addExtra(product.getName(), quantity, product.getPrice());
        }
    }

    /**
     * Charges one unit at the given price and does not read or change the inventory or any stock.
     */
    @Override
    public void addConsumption(final Reservation r, final String productDescription, final double price) {
        r.addExtra(productDescription, 1, price);
    }

    @Override
    public void addProductToInventory(final Product product) {
        this.inventory.add(product);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "BarImpl [name=" + this.name + "]";
    }

    @Override
    public Set<Product> getInventory() {
        // Returns the live set, so adding to or removing from it changes this bar's inventory
        // directly.
        return this.inventory;
    }

    @Override
    public void removeProductFromInventory(final Product product) {
        this.inventory.remove(product);
    }

}
