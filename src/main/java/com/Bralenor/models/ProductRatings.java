/*
 * Ratings held as boxed Double, so each one may be null rather than zero.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class ProductRatings implements Serializable {
    public Double city;
    public Double finalRating;
    public Double global;
    public Double store;
    public Double ctRtgSub;
    public Double gblRtgSub;
    public Double strRtgSub;
}
