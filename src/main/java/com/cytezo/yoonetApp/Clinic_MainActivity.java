package com.cytezo.yoonetApp;

/**
 * The "Clinic" businesses of Departmentsall.
 */
public class Clinic_MainActivity extends Category_MainActivity {
    public Clinic_MainActivity() {
        super("Clinic");
    }
}
