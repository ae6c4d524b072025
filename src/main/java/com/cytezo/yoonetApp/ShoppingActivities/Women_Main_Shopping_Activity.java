package com.cytezo.yoonetApp.ShoppingActivities;

/**
 * The products of the "Women" category, from ShopInside.
 */
public class Women_Main_Shopping_Activity extends Products_Main_Activity {
    public Women_Main_Shopping_Activity() {
        super("Women");
    }
}
