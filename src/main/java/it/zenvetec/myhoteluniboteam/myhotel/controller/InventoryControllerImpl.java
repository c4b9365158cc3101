/*
 * Drives the bar inventory screen. It reads products from the first bar in the hotel model, sorts
 * them by name and sends them to the view as comma-joined text rows. It turns view events into
 * add, edit and remove operations on that bar. Each successful change refreshes the view and then
 * saves the hotel state through AppDataManager. Row indexes from the view are resolved against a
 * freshly sorted list, so they match only the rows from the latest refresh.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.Bar;
import it.zenvetec.myhoteluniboteam.myhotel.model.BarImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.InventoryView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.InventoryViewObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Inventory implementation of the inventory controller
 * 
 *
 */
public class InventoryControllerImpl implements InventoryViewObserver {

	private final AppMainController appMain;
	private final InventoryView inventoryView;
	/**
	 * Kept only so goBacktoBar can show that controller's view again.
	 */
	private final BarController barController;

	/**
	 * @param appMain        main application controller
	 * @param inventoryView  inventory view
	 * @param barController  bar controller instance that opened this
	 *                       inventory
	 */
	public InventoryControllerImpl(final AppMainController appMain,
			final InventoryView inventoryView, final BarController barController) {
		this.appMain = appMain;
		this.inventoryView = inventoryView;
		this.barController = barController;
		this.inventoryView.addObserver(this);
		this.refreshInventoryList();
	}

	/**
	 * Returns the first bar of the model's collection once copied into a list; with no bars it
	 * returns a new bar named "Default bar" that this method does not add to the model.
	 */
	private Bar getSelectedBar() {
		Bar bar = new BarImpl("Default bar");
		try {
			// TODO: Choice of the bar. If not empty the first bar is selected!
			bar = new ArrayList<Bar>(AppDataManager.getSingleton().getHotelModel().getBars()).get(0);
		} catch (final IndexOutOfBoundsException e) {
			System.out.println("No bars found!");
		}
		return bar;
	}

	private List<Bar.Product> getSortedProductList(final Bar bar) {
		final List<Bar.Product> prodList = new ArrayList<>();
		prodList.addAll(bar.getInventory());
		// String.compareTo is case-sensitive: "Beer", "Cola" and "apple" sort in that order
		// because uppercase letters come first.
		prodList.sort((x, y) -> x.getName().compareTo(y.getName()));
		return prodList;
	}

	@Override
	public void goBacktoBar() {
		this.appMain.setCurrentPanel(this.barController.getBarView().getViewPanel());
		this.appMain.getMainViewReference().addBackButtonToFooter();
	}

	private void refreshInventoryList() {
		final List<Bar.Product> prodList = this.getSortedProductList(this.getSelectedBar());
		final String[] prodDetails = new String[prodList.size()];
		for (int i = 0; i < prodList.size(); i++) {
			final Bar.Product p = prodList.get(i);
			// Each row is name, price with a dollar sign, and quantity, joined by commas: Cola at
			// 2.5 with 10 in stock gives "Cola,2.5$,10".
			prodDetails[i] = p.getName() + "," + p.getPrice() + "$" + "," + p.getQuantity();
		}
		this.inventoryView.refreshInventory(prodDetails);
	}

	@Override
	public void setInventory() {
		this.refreshInventoryList();
	}

	@Override
	public void addItem() {
		try {
			// GET PRODUCT AND RECREATE MODEL
			final Bar selectedBar = this.getSelectedBar();
			// Price and quantity are parsed inside the constructor arguments, so a bad number
			// throws before anything is added, and the view is then neither refreshed nor saved.
			selectedBar.addProductToInventory(new Bar.Product(this.inventoryView.getTextName(),
					Double.parseDouble(this.inventoryView.getTextPrice()),
					Integer.parseInt(this.inventoryView.getTextQuantity())));
			// REFRESH VIEW
			this.refreshInventoryList();
			AppDataManager.getSingleton().saveHotelState();
		} catch (final NumberFormatException e) {
			System.out.println("Insert numbers not chars!");
		}

	}

	@Override
	public boolean editItem() {
		// The new product is read before the selected one is removed, so bad numbers leave the
		// inventory as it was.
		final Bar.Product editedProduct;
		try {
			editedProduct = new Bar.Product(this.inventoryView.getTextName(),
					Double.parseDouble(this.inventoryView.getTextPrice()),
					Integer.parseInt(this.inventoryView.getTextQuantity()));
		} catch (final NumberFormatException e) {
			System.out.println("Insert numbers not chars!");
			return false;
		}
		// With no row selected nothing is removed, and the product parsed above is dropped.
		if (this.removeSelectedItem()) {
			// GET PRODUCT AND RECREATE MODEL
			final Bar selectedBar = this.getSelectedBar();
			selectedBar.getInventory().add(editedProduct);
			// REFRESH VIEW
			this.refreshInventoryList();
			AppDataManager.getSingleton().saveHotelState();
			return true;
		} else {
			return false;
		}
	}

	private boolean removeSelectedItem() {
		// A negative index from the view means no row is selected.
		if (this.inventoryView.getSelectedItemInventory() >= 0) {
			final List<Bar.Product> prodList = this.getSortedProductList(this.getSelectedBar());
			// The index is applied to a newly sorted list, which lines up with the view's rows
			// because refreshInventoryList uses the same ordering.
			final Bar.Product selectedProd = prodList.get(this.inventoryView.getSelectedItemInventory());
			// GET PRODUCT AND RECREATE MODEL
			final Bar selectedBar = this.getSelectedBar();
			selectedBar.removeProductFromInventory(selectedProd);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean removeItem() {
		if (this.removeSelectedItem()) {
			// REFRESH VIEW
			this.refreshInventoryList();
			AppDataManager.getSingleton().saveHotelState();
			return true;
		}
		System.out.println("No product selected!");
		return false;
	}

	@Override
	public void showItem() {
		// A negative index, as when the list has just been rebuilt, leaves the text fields as they
		// are and only prints a message.
		if (this.inventoryView.getSelectedItemInventory() >= 0) {
			final Integer index = this.inventoryView.getSelectedItemInventory();
			final Bar.Product product = this.getSortedProductList(this.getSelectedBar()).get(index);
			this.inventoryView.setTextName(product.getName());
			this.inventoryView.setTextPrice(String.valueOf(product.getPrice()));
			this.inventoryView.setTextQuantity(String.valueOf(product.getQuantity()));
		} else {
			System.out.println("List has updated!");
		}
	}

	@Override
	public boolean isNewProduct() {
		// Exact, case-sensitive name match against the current inventory; an empty inventory makes
		// every name new.
		for (final Bar.Product p : this.getSelectedBar().getInventory()) {
			if (p.getName().equals(this.inventoryView.getTextName())) {
				return false;
			}
		}
		return true;
	}

}
