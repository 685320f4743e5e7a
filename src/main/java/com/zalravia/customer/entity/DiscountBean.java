/*
 * Holds a name and a discount value, both strings, set through the constructor and changeable
 * through setters.
 */
package com.zalravia.customer.entity;

public class DiscountBean {

    private String disName;
    private String disCount;

    /**
     * The only constructor; there is no no-argument form, so both values are supplied at creation,
     * even if they are null.
     */
    public DiscountBean(String disName, String disCount) {
        this.disName = disName;
        this.disCount = disCount;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getDisCount() {
        return disCount;
    }

    public void setDisCount(String disCount) {
        this.disCount = disCount;
    }
}
