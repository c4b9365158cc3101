/*
 * Runs the bar screen. It keeps open bills for current reservations, moves product stock between
 * the first bar's inventory and those bills, and turns a paid bill into consumptions on its
 * reservation. The view reports user actions through the observer methods. Each one reads the
 * view's selected indexes, updates the bar model or the in-memory bill list, then redraws the bill
 * list, the bill details and the inventory. Indexes from the view follow the orders built here:
 * bills by room number, inventory and bill lines by product name. payBill, addToBill and
 * removeFromBill act on currentSelectedBill, which setDetailsBill sets, so a bill must be shown in
 * details before they change anything.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.Bar;
import it.zenvetec.myhoteluniboteam.myhotel.model.Bar.Product;
import it.zenvetec.myhoteluniboteam.myhotel.model.BarImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.Reservation;
import it.zenvetec.myhoteluniboteam.myhotel.view.InventoryViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BarView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BarViewObserver;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.InventoryView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;

/**
 * Bar Controller implementation.
 */
public class BarControllerImpl implements BarController, BarViewObserver {

    private final AppMainController appMain;
    private final BarView barView;
    /**
     * Open bills held only in memory in this list. A bill leaves it when paid or removed, and
     * nothing in this class saves the list itself.
     */
    private final List<Bill> activeBills;
    /**
     * Bill last shown in the details list. It is empty until setDetailsBill picks one, and it is
     * cleared after payment or removal.
     */
    private Optional<Bill> currentSelectedBill;

    /**
     * @param appMain main application controller
     * @param barView bar view
     */
    public BarControllerImpl(final AppMainController appMain, final BarView barView) {
        this.currentSelectedBill = Optional.empty();
        this.appMain = appMain;
        this.barView = barView;
        this.activeBills = new ArrayList<>();
        // Registers for view events, then fills the inventory list from the bar model straight
        // away.
        this.barView.addObserver(this);
        this.updateInventory();
    }

    @Override
    public void gotoInventory() {
        // Opens the inventory screen with a controller that is given this controller, swaps it in
        // as the current panel and removes the footer back button.
        final InventoryView inventoryView = new InventoryViewImpl();
        new InventoryControllerImpl(appMain, inventoryView, this);
        this.appMain.setCurrentPanel(inventoryView.getViewPanel());
        this.appMain.getMainViewReference().removeBackButtonToFooter();
    }

    @Override
    public BarView getBarView() {
        return this.barView;
    }

    /**
     * Looks up the bar again on every call: the first element of the hotel model's bar collection
     * in its iteration order. With no bars, the IndexOutOfBoundsException is caught and a new bar
     * named "Default bar" is returned; it is not added to the model.
     */
    private Bar getSelectedBar() {
        Bar bar = new BarImpl("Default bar");
        try {
            final List<Bar> barList = new ArrayList<Bar>(AppDataManager.getSingleton()
                    .getHotelModel()
                    .getBars());
            bar = barList.get(0);
        } catch (final IndexOutOfBoundsException e) {
            System.out.println("No bars found!");
        }
        return bar;
    }

    /**
     * Copies the bar's inventory and sorts it by name. The view's inventory selection index refers
     * to this order, which updateInventory also draws.
     */
    private List<Product> getSortedProductList(final Bar bar) {
        final List<Product> prodList = new ArrayList<>();
        prodList.addAll(bar.getInventory());
        prodList.sort((x, y) -> x.getName().compareTo(y.getName()));
        return prodList;
    }

    /**
     * Room number of the room that the hotel model links to the reservation. It is used both to
     * match a typed room number and to order bills.
     */
    private Integer getRoomNumber(final Reservation r) {
        return AppDataManager.getSingleton()
                .getHotelModel()
                .getRoomOfReservation(r)
                .getRoomNumber();
    }

    /**
     * Copy of the open bills in ascending room number order. setBills draws this order, so the
     * view's selected bill index is an index into this list.
     */
    private List<Bill> getSortedBills() {
        final List<Bill> sortedBills = new ArrayList<>(this.activeBills);
        sortedBills.sort((x, y) -> 
          getRoomNumber(x.getReservation()).
                    compareTo(getRoomNumber(y.getReservation())));
        return sortedBills;
    }

    /**
     * Opens a bill for the first reservation, in the model's order, whose room number equals
     * roomNumber and which is current. Only one bill opens per call. If roomNumber is not an
     * integer, parseInt throws for every reservation, so no bill opens and the error is shown.
     */
    @Override
    public void addBill(final String roomNumber) {
        boolean resExists = false;
        for (final Reservation r : AppDataManager.getSingleton()
                                                    .getHotelModel()
                                                    .getAllReservations()) {
            final Integer resRoomNumber = getRoomNumber(r);
            try {
               // Current means started before now and ending either after now or on today's
               // calendar day. An end time that passed earlier today therefore still counts until
               // the date changes.
               final boolean isDateValid = r.getStartDate().isBeforeNow() 
                        && (r.getEndDate().isAfterNow()
                        || r.getEndDate().getDayOfYear() == new DateTime().getDayOfYear()
                        && r.getEndDate().getYear() == new DateTime().getYear());
                if (isDateValid && resRoomNumber.intValue() == Integer.parseInt(roomNumber)) {
                    resExists = true;
                    this.activeBills.add(new Bill(r));
                    // Redraws the bill list and enables removing a bill and adding to one, now
                    // that a bill exists.
                    this.setBills();
                    this.barView.changeStatusRemoveBillButton(true);
                    this.barView.changeStatusAddToBillButton(true);
                    break;
                }
            } catch (final NumberFormatException e) {
                System.out.println("Insert the number of the room, not a string!");
            } 
        }
        if (!resExists) {
            System.out.println("No reservations active with given room number.");
            this.barView.showError("No reservations active today with given room number!");
        }
    }

    /**
     * Stock entries match only on the same name and exactly equal price. On a match, the entry is
     * replaced by one with the summed quantity: "Cola" 2.0 x3 plus 2 gives x5. Otherwise a new
     * entry with p's name and price and the given quantity is added.
     */
    private void updateOrAddProductToBar(final Bar selBar, final Product p, final Integer quantity) {
        boolean productFound = false;
        // Placeholders; they are read only when a match has set productFound.
        Product prodToAdd = new Product("", 0.0, 0);
        Product prodToRemove = new Product("", 0.0, 0);
        // The loop does not stop at a match. If several entries match, the last one in name order
        // is replaced.
        for (final Product prod : this.getSortedProductList(selBar)) {
            if (prod.getName().equals(p.getName()) && prod.getPrice() == p.getPrice()) {
                prodToAdd = new Product(prod.getName(), prod.getPrice(),
                        prod.getQuantity() + quantity);
                prodToRemove = prod;
                productFound = true;
            }
        }
        if (productFound) {
            this.getSelectedBar().removeProductFromInventory(prodToRemove);
            this.getSelectedBar().addProductToInventory(prodToAdd);
        } else {
            this.getSelectedBar().addProductToInventory(new Product(p.getName(), p.getPrice(),
                    quantity));
        }
    }

    /**
     * Deletes the bill at the view's selected index in room order and puts every line of
     * currentSelectedBill back into stock with its full quantity. A negative index means no
     * selection and returns false with nothing changed. On success the details list and the
     * current selection are cleared, and the bill buttons are disabled once no bill remains.
     */
    @Override
    public boolean removeBill() {
        final List<Bill> billList = this.getSortedBills();
        if (this.barView.getSelectedBill().intValue() >= 0) {
            for (final Product p : this.currentSelectedBill.get().getBillProducts()) {
                // Stock comes back through the same merge removeFromBill uses. A line Beer 4.5 x1
                // returned to a stock of Beer 4.5 x4 gives x5; if no stock entry has that name and
                // price, a new one is created.
                this.updateOrAddProductToBar(this.getSelectedBar(), p, p.getQuantity());
            }
            this.activeBills.remove(billList.get(this.barView.getSelectedBill()));
            if (this.activeBills.isEmpty()) {
                this.barView.changeStatusRemoveBillButton(false);
                this.barView.changeStatusAddToBillButton(false);
                this.barView.changeStatusRemoveFromBillButton(false);
            }
            this.setBills();
            this.setInventory();
            this.barView.clearBillDetailsList();
            this.currentSelectedBill = Optional.empty();
            this.barView.changeStatusPayBillButton(false);
            return true;
        }
        return false;
    }

    /**
     * Charges the current bill to its reservation and closes it, or returns false when no bill is
     * selected. Stock is not touched here, because the items left the inventory when they were
     * added to the bill. The hotel state is saved only after the bill is removed and the view is
     * reset.
     */
    @Override
    public boolean payBill() {
        if (this.currentSelectedBill.isPresent()) {
            for (final Product p : this.currentSelectedBill.get().getBillProducts()) {
                // Records one consumption per bill line, named by product and quantity and costing
                // price times quantity: Cola 2.0 x3 becomes "Cola - x3" for 6.0.
                this.getSelectedBar()
                    .addConsumption(this.currentSelectedBill.get().getReservation(),
                                        p.getName() + " - x" 
                                        + p.getQuantity(), p.getPrice() 
                                        * p.getQuantity());                        
            }
            this.activeBills.remove(this.currentSelectedBill.get());
            this.setBills();
            this.currentSelectedBill = Optional.empty();
            this.barView.changeStatusPayBillButton(false);
            this.barView.clearBillDetailsList();
            if (this.activeBills.isEmpty()) {
                this.barView.changeStatusRemoveBillButton(false);
                this.barView.changeStatusAddToBillButton(false);
                this.barView.changeStatusRemoveFromBillButton(false);
            }
            AppDataManager.getSingleton().saveHotelState();
            return true;
        }
        return false;
    }

    /**
     * Redraws the bill list as "room,total$" rows in room order. For example, room 12 holding Cola
     * 2.0 x3 gives "12,6.0$".
     */
    @Override
    public void setBills() {
        final List<Bill> sortedBills = this.getSortedBills();
        final String[] billsArray = new String[sortedBills.size()];
        for (int i = 0; i < sortedBills.size(); i++) {
            billsArray[i] = this.getRoomNumber(sortedBills.get(i).getReservation())
                                        .toString()
                    + "," + sortedBills.get(i).getTotal() + "$";
        }
        this.barView.refreshBills(billsArray);
    }

    /**
     * Shows the lines of the bill selected in the view and makes it the current bill. With no view
     * selection it redraws the remembered current bill instead, and with neither it does nothing.
     * Rows read "name,price$,xquantity" in name order. The remove and pay buttons are enabled only
     * for a bill that has lines.
     */
    @Override
    public void setDetailsBill() {
        if (this.barView.getSelectedBill().intValue() >= 0 
                || this.currentSelectedBill.isPresent()) {
            Bill b;
            if (this.barView.getSelectedBill().intValue() >= 0) {
                b = this.getSortedBills().get(this.barView.getSelectedBill());
                this.currentSelectedBill = Optional.of(b);
            } else {
                b = this.currentSelectedBill.get();
            }
            final String[] billsDetails = new String[b.getBillProducts().size()];
            for (int i = 0; i < b.getBillProducts().size(); i++) {
                billsDetails[i] = b.getBillProducts().get(i).getName() + "," 
                        + b.getBillProducts().get(i).getPrice() + "$"
                        + ",x" + b.getBillProducts().get(i).getQuantity();
            }
            if (b.getBillProducts().isEmpty()) {
                this.barView.changeStatusRemoveFromBillButton(false);
                this.barView.changeStatusPayBillButton(false);
            } else {
                this.barView.changeStatusRemoveFromBillButton(true);
                this.barView.changeStatusPayBillButton(true);

            }
            this.barView.refreshDetailsBill(billsDetails);
        }
    }

    /**
     * Moves quantity units of the selected inventory item onto the current bill. It returns false
     * when there is no current bill or inventory selection, or when the amount does not parse, is
     * not positive or exceeds stock. The stock entry is removed and re-added with the remainder: 5
     * in stock minus 2 leaves 3, and taking all 5 removes the entry.
     */
    @Override
    public boolean addToBill(final String quantity) {
        if (this.currentSelectedBill.isPresent()) {
            if (this.barView.getSelectedItemInventory().intValue() >= 0) {
                try {
                    // The room-ordered copy holds the same Bill objects, so b is the current bill
                    // itself.
                    final Bill b = this.getSortedBills().get(this.getSortedBills().
                            indexOf(this.currentSelectedBill.get())); 
                    // The view's index refers to the name-sorted inventory drawn by
                    // updateInventory.
                    final Product p = this.getSortedProductList(this.getSelectedBar())
                            .get(this.barView.getSelectedItemInventory());
                    if (Integer.parseInt(quantity) > 0
                            && p.getQuantity() >= Integer.parseInt(quantity)) {
                        // The bill merges by name, so adding 2 Cola to a bill holding 3 Cola gives
                        // one line of 5.
                        b.addProductToBill(new Product(p.getName(), p.getPrice(),
                                Integer.parseInt(quantity)));
                        this.getSelectedBar().removeProductFromInventory(p);
                        if (p.getQuantity() != Integer.parseInt(quantity)) {
                            final Product newProd = new Product(p.getName(), p.getPrice(),
                                    p.getQuantity() - Integer.parseInt(quantity));
                            this.getSelectedBar().addProductToInventory(newProd);
                        }
                        this.setDetailsBill();
                        this.setBills();
                        this.updateInventory();
                        return true;
                    } else {
                        System.out.println("Requested quantity exceeds maximum"
                                + " product amount in stock.");
                        return false;
                    }
                } catch (final NumberFormatException e) {
                    System.out.println("Quantity must be an integer.");
                    return false;
                } catch (final Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Takes quantity units of the line selected in the details list off the current bill and
     * returns them to stock by name and price. It needs both a details selection and a current
     * bill; an amount that does not parse returns false.
     */
    @Override
    public boolean removeFromBill(final String quantity) {
        if (this.barView.getSelectedItemDetailsBill().intValue() >= 0
                && this.currentSelectedBill.isPresent()) {
            final Bill selectedBill = this.getSortedBills()
                    .get(this.getSortedBills().indexOf(this.currentSelectedBill.get())); 
            // The details index matches getBillProducts, which keeps the lines sorted by name.
            final Product p = selectedBill.getBillProducts()
                    .get(this.barView.getSelectedItemDetailsBill());
            try {
                // Removing more than the bill holds, or zero or less, is rejected and leaves
                // everything unchanged.
                if (p.getQuantity() < Integer.parseInt(quantity) || Integer.parseInt(quantity) <= 0) {
                    return false;
                }
                selectedBill.removeProductFromBill(new Product(
                        p.getName(), p.getPrice(), Integer.parseInt(quantity)));
                // p still carries the line's price, which picks the stock entry. Removing 2 from
                // Cola 2.0 x5 leaves x3 on the bill and adds 2 to stock Cola 2.0.
                this.updateOrAddProductToBar(this.getSelectedBar(), p, Integer.parseInt(quantity));
                this.setDetailsBill();
                this.setBills();
                this.updateInventory();

            } catch (final NumberFormatException e) {
                System.out.println("Quantity must be an integer.");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Redraws inventory rows as "name,price$,quantity" in name order, the order addToBill uses to
     * read the view's index.
     */
    private void updateInventory() {
        final List<Product> products = this.getSortedProductList(this.getSelectedBar());
        final String[] productDetails = new String[products.size()];
        for (int i = 0; i < products.size(); i++) {
            productDetails[i] = products.get(i).getName() + "," 
                    + products.get(i).getPrice() + "$" + "," 
                    + products.get(i).getQuantity();
        }
        this.barView.refreshInventory(productDetails);
    }

    @Override
    public void setInventory() {
        this.updateInventory();
    }

    /**
     * An open bill for one reservation, made of product lines. When it is filled through
     * addProductToBill, it holds at most one line per name.
     */
    private static class Bill {
        private final Reservation r;
        private final List<Product> billProducts;

        Bill(final Reservation r) {
            this.r = r;
            this.billProducts = new ArrayList<>();
        }

        public Reservation getReservation() {
            return this.r;
        }

        /**
         * Sum of price times quantity over the lines: Cola 2.0 x3 and Beer 4.5 x1 total 10.5.
         */
        public Double getTotal() {
            Double total = 0.0;
            for (final Product p : this.billProducts) {
                total += p.getPrice() * p.getQuantity();
            }
            return total;

        }

        /**
         * Sorts the lines in place by name before returning a read-only view, so indexes taken
         * from the drawn details line up with later calls.
         */
        public List<Product> getBillProducts() {
            this.billProducts.sort((x, y) -> x.getName().compareTo(y.getName()));
            return Collections.unmodifiableList(this.billProducts);
        }

        /**
         * Merges by name only. The incoming product's quantity is raised by the existing line's
         * quantity and the product replaces that line, so its price wins. Adding Cola x2 to a line
         * of Cola x3 leaves one Cola x5 line.
         */
        public void addProductToBill(final Product product) {
            boolean alreadyExists = false;
            for (final Product p : this.billProducts) {
                if (p.getName().equals(product.getName())) {
                    product.setQuantity(p.getQuantity() + product.getQuantity());
                    this.billProducts.set(this.billProducts.indexOf(p), product);
                    alreadyExists = true;
                }
            }
            if (!alreadyExists) {
                this.billProducts.add(product);
            }
        }

        /**
         * Lowers the line with the same name by the given quantity, replacing it with the passed
         * product set to the remainder. If the remainder would be zero or less, the line is
         * removed instead. Cola x5 minus 2 leaves x3; minus 5 or 7 removes Cola.
         */
        public void removeProductFromBill(final Product product) {
            Product productToRemove = new Product("", 0.0, 0);
            boolean permanentRemove = false;
            for (final Product p : this.billProducts) {
                if (p.getName().equals(product.getName())) {
                    if (p.getQuantity() - product.getQuantity() > 0) {
                        product.setQuantity(p.getQuantity() - product.getQuantity());
                        this.billProducts.set(this.billProducts.indexOf(p), product);
                    } else {
                        permanentRemove = true;
                        productToRemove = p;
                    }
                }
            }
            if (permanentRemove) {
                this.billProducts.remove(productToRemove);
            }
        }
    }
}
