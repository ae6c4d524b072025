package com.cytezo.yoonetApp;

/**
 * The "Fashion Design" businesses of Departmentsall.
 */
public class Fashion_MainActivity extends Category_MainActivity {
    public Fashion_MainActivity() {
        super("Fashion Design");
    }
}
