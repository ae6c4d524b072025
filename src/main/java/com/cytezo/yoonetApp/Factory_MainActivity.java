package com.cytezo.yoonetApp;

/**
 * The "Factory" businesses of Departmentsall.
 */
public class Factory_MainActivity extends Category_MainActivity {
    public Factory_MainActivity() {
        super("Factory");
    }
}
