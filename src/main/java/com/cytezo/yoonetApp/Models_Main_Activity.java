package com.cytezo.yoonetApp;

/**
 * The "Models" businesses of Departmentsall.
 */
public class Models_Main_Activity extends Category_MainActivity {
    public Models_Main_Activity() {
        super("Models");
    }
}
