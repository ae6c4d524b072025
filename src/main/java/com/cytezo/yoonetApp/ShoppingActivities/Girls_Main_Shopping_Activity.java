package com.cytezo.yoonetApp.ShoppingActivities;

/**
 * The products of the "Girls" category, from ShopInside.
 */
public class Girls_Main_Shopping_Activity extends Products_Main_Activity {
    public Girls_Main_Shopping_Activity() {
        super("Girls");
    }
}
