package it.zenvetec.myhoteluniboteam.myhotel.model;

import java.io.Serializable;

/**
 * A couple of values, such as the description and the price of a reservation extra.
 *
 * @param <X> type of the first value
 * @param <Y> type of the second value
 */
public class Pair<X, Y> implements Serializable {

    private static final long serialVersionUID = -2391574402285116317L;
    private final X x;
    private final Y y;

    /**
     * Constructor.
     * @param x the first value
     * @param y the second value
     */
    public Pair(final X x, final Y y) {
        this.x = x;
        this.y = y;
    }

    /**
     * 
     * @return the first value
     */
    public X getX() {
        return this.x;
    }

    /**
     * 
     * @return the second value
     */
    public Y getY() {
        return this.y;
    }
}
