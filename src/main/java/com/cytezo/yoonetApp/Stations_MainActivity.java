package com.cytezo.yoonetApp;

/**
 * The "Stations" businesses of Departmentsall.
 */
public class Stations_MainActivity extends Category_MainActivity {
    public Stations_MainActivity() {
        super("Stations");
    }
}
