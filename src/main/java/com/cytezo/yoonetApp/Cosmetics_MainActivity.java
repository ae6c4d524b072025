package com.cytezo.yoonetApp;

/**
 * The "Cosmetics" businesses of Departmentsall.
 */
public class Cosmetics_MainActivity extends Category_MainActivity {
    public Cosmetics_MainActivity() {
        super("Cosmetics");
    }
}
