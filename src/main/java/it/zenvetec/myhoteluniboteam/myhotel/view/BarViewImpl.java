/*
 * Builds the bar screen: a bills table (room number, total), a table with the lines of the
 * selected bill, and a products table, with buttons laid out around them on one grid. Each button
 * press or selection change is passed on as a call to every registered observer. The observers
 * answer through the refresh and changeStatus methods, and read the selected rows through the
 * getSelected methods. The refresh methods rebuild a table from comma-separated strings. Remove,
 * pay, add-to-bill and remove-from-bill start disabled until something enables them.
 */
package it.zenvetec.myhoteluniboteam.myhotel.view;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJPanel;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BarView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BarViewObserver;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Implementation of the BarView interface.
 */
public class BarViewImpl implements BarView {

    /**
     * Represents the dimension of the Bills, details Bills and Inventory's scroll panes 
     * (150px x 300px).
     */
    private static final Dimension DIMENSIONSCROLLER = new Dimension(150, 300);

    /**
     * Every event loops over this set, so each registered observer is called, in the set's
     * iteration order. Adding the same observer twice has no effect.
     */
    private final Set<BarViewObserver> observers = new HashSet<>();
    private final JPanel content = new MyHotelJPanel();
    private final JTable bills;
    private final JTable detailsBill;
    private final JTable inventory;

    /**
     * Cells are never editable, so a user cannot change a row in place; rows change only through
     * the refresh and clear methods. The two models below follow the same rule.
     */
    private final DefaultTableModel billsModel = new DefaultTableModel() {
		private static final long serialVersionUID = 5298536688018057720L;

		@Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final DefaultTableModel detailsBillModel = new DefaultTableModel() {
		private static final long serialVersionUID = 5298536688018057720L;

		@Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final DefaultTableModel inventoryModel = new DefaultTableModel() {
		private static final long serialVersionUID = 5298536688018057720L;

		@Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    
    private final JScrollPane billsScroller;
    private final JScrollPane detailsBillScroller;
    private final JScrollPane inventoryScroller;

    // Buttons
    private final JButton addBill;
    private final JButton removeBill;
    private final JButton payBill;
    private final JButton addToBill;
    private final JButton removeFromBill;
    private final JButton modifyInventory;

    // Models
    private final ListSelectionModel selectionDetailsBillModel;
    /**
     * These selection models are what the listeners below watch, and what getSelectedRow reflects.
     */
    private final ListSelectionModel selectionBillModel;
    private final ListSelectionModel selectionInventoryModel;

    /**
     * Creates a new 'BarViewImpl' instance by initializing main lists and 
     * panels necessary to build the view, as well as initializing buttons and listeners.
     * <p>Note that the order of layout is setted in the following sequence:
     * <ol>
     * 	<li>General layout (BorderLayout, FlowLayout, etc.)
     * 	<li>Basic object properties (isEnabled, isVisible, etc.)
     *  <li>Basic parent-child relations (add, etc.)
     *  <li>Advanced or specific settings
     *  <li>Listeners
     * </ol>
     */
    public BarViewImpl() {

    	// Initializing components
        bills = new JTable(billsModel);
        detailsBill = new JTable(detailsBillModel);
        inventory = new JTable(inventoryModel);

        billsScroller = new JScrollPane(bills);
        detailsBillScroller = new JScrollPane(detailsBill);
        inventoryScroller = new JScrollPane(inventory);

        addBill = new MyHotelJButton("Add");
        removeBill = new MyHotelJButton("Remove");
        payBill = new MyHotelJButton("Pay");
        addToBill = new MyHotelJButton("<< Add");
        removeFromBill = new MyHotelJButton("Remove >>");
        modifyInventory = new MyHotelJButton("Modify Inventory");

        // Single selection means each getSelected method returns at most one row index, or -1 when
        // nothing is selected.
        this.selectionDetailsBillModel = this.detailsBill.getSelectionModel();
        this.selectionDetailsBillModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.selectionBillModel = this.bills.getSelectionModel();
        this.selectionBillModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.selectionInventoryModel = this.inventory.getSelectionModel();
        this.selectionInventoryModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Setting the panel
        this.content.setLayout(new GridBagLayout());
        
        // Initializing general properties of components
        this.removeBill.setEnabled(false);
        // These buttons act on a selected bill or item, so they start disabled; Add and Modify
        // Inventory stay enabled from the start.
        this.payBill.setEnabled(false);
        this.addToBill.setEnabled(false);
        this.removeFromBill.setEnabled(false);

        this.billsScroller.setPreferredSize(BarViewImpl.DIMENSIONSCROLLER);
        this.detailsBillScroller.setPreferredSize(BarViewImpl.DIMENSIONSCROLLER);
        this.inventoryScroller.setPreferredSize(BarViewImpl.DIMENSIONSCROLLER);
        
        this.billsScroller.setBorder(BorderFactory.createTitledBorder("Bills"));
        this.detailsBillScroller.setBorder(BorderFactory.createTitledBorder("Details Bill"));
        this.inventoryScroller.setBorder(BorderFactory.createTitledBorder("Products"));

        // Adding column to tables
        this.billsModel.addColumn("Room Number");
        this.billsModel.addColumn("Total");
        this.detailsBillModel.addColumn("Name");
        this.detailsBillModel.addColumn("Price");
        this.detailsBillModel.addColumn("Quantity");
        this.inventoryModel.addColumn("Name");
        this.inventoryModel.addColumn("Price");
        this.inventoryModel.addColumn("Quantity");
        
        // Beautifying the details bill scroller
        this.detailsBillScroller.setAlignmentY(JScrollPane.TOP_ALIGNMENT);
        
        // Managing the panel
        final GridBagConstraints contentLayout = new GridBagConstraints();
        // The same constraints object is reused and changed between adds. Traced through: bills
        // spans columns 0-2 and rows 0-2; Add, Remove and Pay sit in row 4 at columns 0, 1 and 2.
        // Details bill is at column 3, rows 0-3. The two arrow buttons are at column 4, rows 1 and
        // 2. Products is at column 5, rows 0-2, and Modify Inventory is at column 5, row 4.
        contentLayout.fill = GridBagConstraints.HORIZONTAL;
        contentLayout.insets = new Insets(5, 5, 5, 5);
        contentLayout.anchor = GridBagConstraints.NORTH;
        contentLayout.gridx = 0;
        contentLayout.gridy = 0;
        contentLayout.gridwidth = 3;
        contentLayout.gridheight = 3;
        this.content.add(this.billsScroller, contentLayout);
        contentLayout.gridy = 4;
        contentLayout.gridwidth = 1;
        contentLayout.gridheight = 1;
        this.content.add(this.addBill, contentLayout);
        contentLayout.gridx++;
        this.content.add(this.removeBill, contentLayout);
        contentLayout.gridx++;
        this.content.add(this.payBill, contentLayout);
        contentLayout.gridx++;
        contentLayout.gridy = 0;
        contentLayout.gridheight = 4;
        this.content.add(this.detailsBillScroller, contentLayout);
        // Beautifying the button addToBill
        contentLayout.insets = new Insets(75, 5, 5, 5);
        contentLayout.gridx++;
        contentLayout.gridy++;
        contentLayout.gridheight = 1;
        this.content.add(this.addToBill, contentLayout);
        // Beautifying the button removeFromBill
        contentLayout.insets = new Insets(5, 5, 5, 5);
        // Placed in the row after "<< Add" and in the same column, since gridx is unchanged.
        contentLayout.gridy++;
        this.content.add(this.removeFromBill, contentLayout);
        contentLayout.gridy = 0;
        contentLayout.gridx++;
        contentLayout.gridheight = 3;
        this.content.add(this.inventoryScroller, contentLayout);
        contentLayout.gridy = 4;
        contentLayout.gridheight = 1;
        this.content.add(this.modifyInventory, contentLayout);
        
        // Fires on every change to the bill selection, including changes made while the selection
        // is still adjusting, so setDetailsBill can run more than once for one click.
        this.selectionBillModel.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(final ListSelectionEvent e) {
				for(final BarViewObserver obs: observers) {
					obs.setDetailsBill();
				}
			}        	
        });
        this.addBill.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				for(final BarViewObserver obs: observers) {
					// Each observer gets its own input dialog. If the user cancels,
					// showInputDialog returns null, and that null is passed to addBill unchanged.
					obs.addBill(JOptionPane.showInputDialog(content, "Room Number:"));
				}
			}      	
        });
        // The confirm dialog is shown once for each registered observer.
        this.removeBill.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				for(BarViewObserver obs: observers) {
					// The && calls removeBill only after confirmation, and the error shows only when the
					// observer returns false.
					if(JOptionPane.showConfirmDialog(content, "Do you really want to remove the bill?",
							"Confirm", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION &&
							!obs.removeBill()) {
						JOptionPane.showMessageDialog(content, "You have to select a bill!", "Error", JOptionPane.ERROR_MESSAGE);						
					}
				}
			}        	
        });
        this.payBill.addActionListener(new ActionListener() {
        	
			@Override
			public void actionPerformed(ActionEvent e) {
				for(BarViewObserver obs: observers) {
					// Same pattern as remove: only a confirmed request reaches payBill, and a
					// false result shows the error.
					if(JOptionPane.showConfirmDialog(content, "Do you really want to add the "
							+ "bill to the booking?", "Confirm", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION &&
							!obs.payBill()) {
						JOptionPane.showMessageDialog(content, "You have to select a bill!", "Error", JOptionPane.ERROR_MESSAGE);						
					}
				}
			}        	
        });
        // Any change to the detail selection enables the button, including a change that clears
        // the selection. After the constructor, nothing in this class passes false.
        this.selectionDetailsBillModel.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				changeStatusRemoveFromBillButton(true);
			}        	
        });
        this.addToBill.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				for(BarViewObserver obs: observers) {
					// The raw text typed as the quantity, or null on cancel, goes to the observer,
					// which decides whether it is valid. A false result shows one combined error
					// for a missing bill, a missing product or a bad quantity.
					if(!obs.addToBill(JOptionPane.showInputDialog(content, "Quantity:"))) {
						JOptionPane.showMessageDialog(content, "Selecte a bill, a product and "
								+ "enter a correct quantity.", "Error", JOptionPane.ERROR_MESSAGE);
					}
				}
			}        	
        });
        this.removeFromBill.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				for(BarViewObserver obs: observers) {
					// Same flow as add: the quantity text goes to removeFromBill, and a false
					// result shows the error.
					if(!obs.removeFromBill(JOptionPane.showInputDialog(content, "Quantity:"))) {
						JOptionPane.showMessageDialog(content, "You have to select an item!", "Error", JOptionPane.ERROR_MESSAGE);						
					}
				}
			}        	
        });
        this.modifyInventory.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				for(BarViewObserver obs: observers) {
					// Navigation is left entirely to the observers; this view keeps its state.
					obs.gotoInventory();
				}
			}
        	
        });        
        // The products are listed again whenever the table is shown, as on the way back from the
        // inventory, so the rows match the stock that addToBill reads by index.
        this.inventory.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent e) {
                // Runs on every bound property change of the products table, not only when it
                // becomes visible, so setInventory may be called several times.
                for (final BarViewObserver obs : observers) {
                    obs.setInventory();
                }
            }
        });
    }

    @Override
    public JPanel getViewPanel() {
        // Returns the same panel instance on every call, so callers that add it to a container
        // share it.
        return this.content;
    }

    @Override
    public void addObserver(final BarViewObserver obs) {
        this.observers.add(obs);
    }

    @Override
    public void changeStatusAddBillButton(final boolean status) {
        this.addBill.setEnabled(status);
    }

    @Override
    public void changeStatusRemoveBillButton(final boolean status) {
        this.removeBill.setEnabled(status);
    }

    @Override
    public void changeStatusPayBillButton(final boolean status) {
        this.payBill.setEnabled(status);
    }

    @Override
    public void changeStatusAddToBillButton(final boolean status) {
        this.addToBill.setEnabled(status);
    }

    @Override
    public void changeStatusRemoveFromBillButton(final boolean status) {
        // Also called from the detail selection listener with true.
        this.removeFromBill.setEnabled(status);       
    }

    @Override
    public Integer getSelectedBill() {
        // This is the view row index, boxed; it is -1 when no bill is selected. With no sorter
        // set, the view row equals the model row.
        return this.bills.getSelectedRow();
    }

    @Override
    public Integer getSelectedItemDetailsBill() {
        return this.detailsBill.getSelectedRow();
    }

    @Override
    public Integer getSelectedItemInventory() {
        return this.inventory.getSelectedRow();
    }

    @Override
    public void refreshBills(final String[] bill) {
        // Removing all rows also empties the selection, which fires the selection listener.
        this.billsModel.setRowCount(0); // Clearing the list
        for(final String element: bill) {
        	// Each element must hold at least one comma. For example, "101,25.50" becomes the row
        	// [101, 25.50]. Fields after the second are ignored, and an element without a comma
        	// throws at parts[1].
        	final String[] parts = element.split(","); //roomnumber and total
            this.billsModel.addRow(new Object[] {parts[0],parts[1]});
        }
        // Repaints the whole panel after the model has been rebuilt.
        this.content.repaint();
    }

    @Override
    public void refreshDetailsBill(final String[] detailsBill) {
        this.detailsBillModel.setRowCount(0); // Clearing the list
        for (final String element: detailsBill) {
        	// For example, "Cola,2.5,3" becomes Name=Cola, Price=2.5, Quantity=3. Fewer than three
        	// fields throws at parts[2], and a comma inside a name shifts the later columns.
        	final String[] parts = element.split(","); // name, price, quantity
            this.detailsBillModel.addRow(new Object[] {parts[0],parts[1],parts[2]});
        }
        this.content.repaint();
    }

    @Override
    public void refreshInventory(final String[] inventory) {
        // Any product row selected before the refresh is lost, so getSelectedItemInventory returns
        // -1 until the user picks a row again.
        this.inventoryModel.setRowCount(0); // Clearing the list
        for (final String element: inventory) {
        	final String[] parts = element.split(","); // name, price, quantity
            this.inventoryModel.addRow(new Object[] {parts[0],parts[1],parts[2]});
        }
        this.content.repaint();
    }

    @Override
    public void showError(final String errorMsg) {
    	// The dialog is modal and centred on the bar panel.
    	JOptionPane.showMessageDialog(this.content, errorMsg, "Error", JOptionPane.ERROR_MESSAGE);
    }

    @Override
    public void clearBillDetailsList() {
    	// Empties only the details rows; the bills table and its selection are left as they are.
    	this.detailsBillModel.setRowCount(0);
    }
}
