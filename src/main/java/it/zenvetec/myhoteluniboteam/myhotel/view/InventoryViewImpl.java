/*
 * Builds the inventory screen: a read-only three-column table of name, price and quantity, three
 * text fields, and Add, Edit, Remove and Back buttons. It does no stock logic itself; each user
 * action is passed on to the registered observers, which read the fields and the selected row
 * through the getters. Observers send rows back through refreshInventory as "name,price,quantity"
 * strings and fill the fields through the setters. Selecting a row calls showItem, so an observer
 * can copy that item into the fields before the user edits it.
 */
package it.zenvetec.myhoteluniboteam.myhotel.view;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJPanel;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.InventoryView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.InventoryViewObserver;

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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Inventory View implementation.
 */
public class InventoryViewImpl implements InventoryView {
    /**
     * Preferred size of the table's scroll pane, 300 by 300 pixels, so the table keeps a usable
     * area inside the grid bag layout.
     */
    private static final Dimension DIMENSIONSCROLLER = new Dimension(300, 300);
    /**
     * A HashSet, so registering the same observer twice keeps one entry, and observers are
     * notified in no defined order.
     */
    private final Set<InventoryViewObserver> observers;
    private final JPanel content;
    private final JTable inventory;
    private final DefaultTableModel inventoryModel;
    private final JScrollPane inventoryScroller;
    private final JButton addItem;
    private final JButton editItem;
    private final JButton removeItem;
    private final JButton back;
    private final JLabel lblName;
    private final JLabel lblPrice;
    private final JLabel lblQuantity;
    private final JTextField txtName;
    private final JTextField txtPrice;
    private final JTextField txtQuantity;
    private final ListSelectionModel selectionInventoryModel;

    /**
     * This constructor instances all attributes of this class.
     * It loads the GUI.
     */
    public InventoryViewImpl() {
        this.observers = new HashSet<>();
        this.content = new MyHotelJPanel();
        // Every cell is read-only, so the table can't be typed into and changes go only through
        // the text fields and buttons.
        this.inventoryModel = new DefaultTableModel() {

            private static final long serialVersionUID = 5298536688018057720L;

            @Override
            public boolean isCellEditable(final int row, final int column) {
                return false;
            }
        };
        this.inventory = new JTable(this.inventoryModel);
        this.inventoryScroller = new JScrollPane(this.inventory);
        this.addItem = new MyHotelJButton("Add");
        this.editItem = new MyHotelJButton("Edit");
        this.removeItem = new MyHotelJButton("Remove");
        this.back = new MyHotelJButton("Back");
        this.lblName = new JLabel("Name:");
        this.lblPrice = new JLabel("Price:");
        this.lblQuantity = new JLabel("Quantity:");
        this.txtName =  new JTextField();
        this.txtPrice = new JTextField();
        this.txtQuantity = new JTextField();
        this.selectionInventoryModel = this.inventory.getSelectionModel();
        /* Init panel and container */
        this.content.setLayout(new GridBagLayout());
        // Single selection means getSelectedItemInventory points at no more than one item.
        this.selectionInventoryModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.inventoryScroller.setPreferredSize(DIMENSIONSCROLLER);
        // The column order must match the part indexes used in refreshInventory: 0 name, 1 price,
        // 2 quantity.
        this.inventoryModel.addColumn("Name");
        this.inventoryModel.addColumn("Price");
        this.inventoryModel.addColumn("Quantity");

        /* Content panel layout data */
        final GridBagConstraints contentLayout = new GridBagConstraints();
        // One constraints object is changed and reused for every add; GridBagLayout copies the
        // constraints when a component is added, so later changes don't move earlier components.
        contentLayout.fill = GridBagConstraints.HORIZONTAL;
        contentLayout.insets = new Insets(5, 5, 5, 5);
        contentLayout.anchor = GridBagConstraints.NORTH;
        contentLayout.gridx = 0;
        contentLayout.gridy = 0;
        /* Add everything to the content panel */
            contentLayout.gridheight = 5;
            this.content.add(this.inventoryScroller, contentLayout);
        contentLayout.gridx++;
            // Height goes back to 1, or the buttons would also stretch over five rows.
            contentLayout.gridheight = 1;
            this.content.add(this.addItem, contentLayout);
        contentLayout.gridx++;
            this.content.add(this.editItem, contentLayout);
        contentLayout.gridx++;
            this.content.add(this.removeItem, contentLayout);
        // Each later row restarts at column 1 so it stays to the right of the table.
        contentLayout.gridx = 1;
        contentLayout.gridy++;
            this.content.add(this.lblName, contentLayout);
        contentLayout.gridx++;
            // Each text field spans columns 2 and 3, under Edit and Remove.
            contentLayout.gridwidth = 2;
            this.content.add(this.txtName, contentLayout);
        contentLayout.gridx = 1;
        contentLayout.gridy++;
        // Width is reset so the label takes only column 1.
        contentLayout.gridwidth = 1;
            this.content.add(this.lblPrice, contentLayout);
        contentLayout.gridx++;
            contentLayout.gridwidth = 2;
            this.content.add(this.txtPrice, contentLayout);
        contentLayout.gridx = 1;
        contentLayout.gridy++;
        contentLayout.gridwidth = 1;
            this.content.add(this.lblQuantity, contentLayout);
        contentLayout.gridx++;
            contentLayout.gridwidth = 2;
            this.content.add(this.txtQuantity, contentLayout);
        // Back lands at row 4, column 1, and still spans two columns from the last field; because
        // fill stays HORIZONTAL, the anchor only sets its vertical place.
        contentLayout.anchor = GridBagConstraints.LAST_LINE_END;
        contentLayout.gridx = 1;
        contentLayout.gridy++;
            this.content.add(this.back, contentLayout);

            //Check if some values are changed
		this.inventory.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent e) {
				for (final InventoryViewObserver obs : observers) {
					obs.setInventory();
				}
			}
		});
        
        /* Add button event */
        this.addItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final InventoryViewObserver obs : observers) {
                    try {
                        // Price is parsed as a double and quantity as an int, and both must be
                        // above zero before the observer is asked anything. For example, price
                        // "2.5" with quantity "0" shows the positive-number error and addItem is
                        // not called. Quantity "1.5" makes parseInt throw, which is caught below.
                        // If the price fails to parse, the quantity is never parsed.
                        if ((Double.parseDouble(txtPrice.getText()) <= 0) || (Integer.parseInt(txtQuantity.getText())<=0)) {
                            JOptionPane.showMessageDialog(content, "Quantity and Price have to be positive numbers!", "Error", JOptionPane.ERROR_MESSAGE);
                        } else if (obs.isNewProduct()) {
                        	obs.addItem();
                        } else {
                        	JOptionPane.showMessageDialog(content, "This item already exists!", "Error", JOptionPane.ERROR_MESSAGE);
                        }
                    } catch (final NumberFormatException NFE) {
                        JOptionPane.showMessageDialog(content, "In the quantity and price fields you have to insert numbers!", "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        });

        /* Edit button event */ 
        this.editItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final InventoryViewObserver obs : observers) {
                	// A false result from editItem means the observer refused the change, and only
                	// this general message is shown.
                	if (!obs.editItem()) {
                		JOptionPane.showMessageDialog(content,"Select an item and insert correct informations!", "Error", JOptionPane.ERROR_MESSAGE);
                	}
                }                       
            }
        });

        /* Remove button event */
        this.removeItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final InventoryViewObserver obs : observers) {
                    // A false result from removeItem is shown as a missing selection.
                    if(!obs.removeItem()) {
                        JOptionPane.showMessageDialog(content, "You have to select an item!", "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }   
            }
        });


        this.back.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                for (final InventoryViewObserver obs : observers) {
                    // Only OK navigates; Cancel or closing the dialog leaves the screen as it is.
                    if (JOptionPane.showConfirmDialog(content, "Do you really want to go back? All unsaved information will be lost!", "Confirm", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                        obs.goBacktoBar();
                    }
                }
            }
        });

        // The listener does not check getValueIsAdjusting, so a single mouse click can call
        // showItem more than once.
        this.selectionInventoryModel.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                for (final InventoryViewObserver obs : observers) {
                    obs.showItem();
                }
            }
        });

    }

    @Override
    public JPanel getViewPanel() {
        return this.content;
    }

    @Override
    public void addObserver(final InventoryViewObserver obs) {
        this.observers.add(obs);
    }

    @Override
    public String getTextName() {
        return this.txtName.getText();
    }

    @Override
    public String getTextPrice() {
        return this.txtPrice.getText();
    }

    @Override
    public String getTextQuantity() {
        return this.txtQuantity.getText();
    }
    
    @Override
    public void setTextName(final String name) {
    	this.txtName.setText(name);
    }

    @Override
    public void setTextPrice(final String price) {
    	this.txtPrice.setText(price);
    }

    @Override
    public void setTextQuantity(final String quantity) {
    	this.txtQuantity.setText(quantity);
    }

    @Override
    public void refreshInventory(final String[] inventory) {
        // The rows are cleared first, so the table shows exactly the given array; an empty array
        // leaves it empty. Each element must split into at least three parts: "Cola,2.5,10"
        // becomes the row Cola | 2.5 | 10, and any extra parts are ignored. Since split drops
        // trailing empty strings, "Cola,2.5," gives two parts and throws
        // ArrayIndexOutOfBoundsException.
        this.inventoryModel.setRowCount(0);
            for (final String element : inventory) {
                final String[] parts = element.split(",");
                this.inventoryModel.addRow(new Object[]{parts[0], parts[1], parts[2]});
            }
        this.content.repaint();
    }

    
        
    @Override
    public Integer getSelectedItemInventory() {
        // JTable returns -1 when no row is selected, and the value is boxed into an Integer.
        return this.inventory.getSelectedRow();
    }
}
