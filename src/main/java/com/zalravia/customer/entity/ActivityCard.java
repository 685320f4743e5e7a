package com.zalravia.customer.entity;

/**
 * An activity of a home module as its card shows it (C_ActivityCardAdapter).
 */
public interface ActivityCard {

    String getImage();

    String getProduct_name();

    String getStart_price();

    String getPrice();
}
