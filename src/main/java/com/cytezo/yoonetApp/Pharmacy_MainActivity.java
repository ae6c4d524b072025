package com.cytezo.yoonetApp;

/**
 * The "Pharmacy" businesses of Departmentsall.
 */
public class Pharmacy_MainActivity extends Category_MainActivity {
    public Pharmacy_MainActivity() {
        super("Pharmacy");
    }
}
