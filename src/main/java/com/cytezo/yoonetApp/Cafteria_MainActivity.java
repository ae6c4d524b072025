package com.cytezo.yoonetApp;

/**
 * The "Cafteria" businesses of Departmentsall.
 */
public class Cafteria_MainActivity extends Category_MainActivity {
    public Cafteria_MainActivity() {
        super("Cafteria");
    }
}
