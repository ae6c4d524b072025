package com.cytezo.yoonetApp.ShoppingActivities;

/**
 * The products of the "Boys" category, from ShopInside.
 */
public class Boys_Main_Shopping_Activity extends Products_Main_Activity {
    public Boys_Main_Shopping_Activity() {
        super("Boys");
    }
}
