package com.cytezo.yoonetApp;

/**
 * The "Travel" businesses of Departmentsall.
 */
public class Travel_MainActivity extends Category_MainActivity {
    public Travel_MainActivity() {
        super("Travel");
    }
}
