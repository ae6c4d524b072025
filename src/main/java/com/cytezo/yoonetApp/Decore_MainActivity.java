package com.cytezo.yoonetApp;

/**
 * The "Decores" businesses of Departmentsall.
 */
public class Decore_MainActivity extends Category_MainActivity {
    public Decore_MainActivity() {
        super("Decores");
    }
}
