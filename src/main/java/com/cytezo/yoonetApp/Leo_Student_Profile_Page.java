/*
 * Declares an empty class with no fields or methods.
 */
package com.cytezo.yoonetApp;

public class Leo_Student_Profile_Page {

}
