package com.cytezo.yoonetApp.ShoppingActivities;

/**
 * The products of the "Men" category, from ShopInside.
 */
public class Men_Main_Shopping_Activity extends Products_Main_Activity {
    public Men_Main_Shopping_Activity() {
        super("Men");
    }
}
