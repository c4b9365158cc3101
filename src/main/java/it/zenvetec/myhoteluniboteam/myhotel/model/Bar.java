package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.io.Serializable;
import java.util.Set;

/**
 * this interface describes a bar of the hotel, with its inventory of products
 * and the consumptions it charges to the reservations.
 *
 */
public interface Bar extends Serializable {

    /**
     * 
     * @return the name of the bar
     */
    String getName();

    /**
     * 
     * @param name new name for the bar
     */
    void setName(String name);

    /**
     * charges a quantity of a product of the inventory to a reservation, lowering its stock.
     * @param r reservation charged
     * @param product of the inventory
     * @param quantity consumed
     * @throws IllegalArgumentException if the product is not in the inventory or its stock is lower than quantity
     */
    void addConsumption(Reservation r, Product product, int quantity) throws IllegalArgumentException;

    /**
     * charges a consumption to a reservation.
     * @param r reservation charged
     * @param productDescription description of the consumption
     * @param price of the consumption
     */
    void addConsumption(Reservation r, String productDescription, double price);

    /**
     * 
     * @param product to be added to the inventory
     */
    void addProductToInventory(Product product);

    /**
     * 
     * @return the products of the inventory
     */
    Set<Product> getInventory();

    /**
     * 
     * @param product to be removed from the inventory
     */
    void removeProductFromInventory(Product product);

    /**
     * a product sold by the bar, with its price and the quantity in stock.
     */
    class Product implements Serializable {

        private static final long serialVersionUID = 8527430162519783324L;
        private final String name;
        private final double price;
        private int quantity;

        /**
         * Constructor.
         * @param name of the product
         * @param price of one piece
         * @param quantity in stock
         */
        public Product(final String name, final double price, final int quantity) {
            this.name = name;
            this.price = price;
            this.quantity = quantity;
        }

        /**
         * 
         * @return the name of the product
         */
        public String getName() {
            return this.name;
        }

        /**
         * 
         * @return the price of one piece
         */
        public double getPrice() {
            return this.price;
        }

        /**
         * 
         * @return the quantity in stock
         */
        public int getQuantity() {
            return this.quantity;
        }

        /**
         * 
         * @param quantity new quantity in stock
         */
        public void setQuantity(final int quantity) {
            this.quantity = quantity;
        }
    }
}
