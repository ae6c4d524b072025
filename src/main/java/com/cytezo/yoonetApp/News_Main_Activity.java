package com.cytezo.yoonetApp;

/**
 * The "News" businesses of Departmentsall.
 */
public class News_Main_Activity extends Category_MainActivity {
    public News_Main_Activity() {
        super("News");
    }
}
