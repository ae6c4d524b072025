package com.cytezo.yoonetApp;

/**
 * The "Music DJ" businesses of Departmentsall.
 */
public class DJ_MainActivity extends Category_MainActivity {
    public DJ_MainActivity() {
        super("Music DJ");
    }
}
