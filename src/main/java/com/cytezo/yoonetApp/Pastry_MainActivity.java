package com.cytezo.yoonetApp;

/**
 * The "Pastry" businesses of Departmentsall.
 */
public class Pastry_MainActivity extends Category_MainActivity {
    public Pastry_MainActivity() {
        super("Pastry");
    }
}
