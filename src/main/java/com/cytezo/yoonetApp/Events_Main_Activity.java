package com.cytezo.yoonetApp;

/**
 * The "Events" businesses of Departmentsall.
 */
public class Events_Main_Activity extends Category_MainActivity {
    public Events_Main_Activity() {
        super("Events");
    }
}
