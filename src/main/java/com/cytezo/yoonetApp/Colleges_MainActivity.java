package com.cytezo.yoonetApp;

/**
 * The "College" businesses of Departmentsall.
 */
public class Colleges_MainActivity extends Category_MainActivity {
    public Colleges_MainActivity() {
        super("College");
    }
}
