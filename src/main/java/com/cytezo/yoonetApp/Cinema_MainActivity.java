package com.cytezo.yoonetApp;

/**
 * The "cinema" businesses of Departmentsall.
 */
public class Cinema_MainActivity extends Category_MainActivity {
    public Cinema_MainActivity() {
        super("cinema");
    }
}
