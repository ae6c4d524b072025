/*
 * Holds one salon menu entry as strings: the item and its price, the visit count, the Selables
 * entry with its own price, free offers, and the owner's phone and name. Every field starts as "",
 * so an instance built with the no-arg constructor and only partly filled returns "" rather than
 * null for unset fields, unless null is passed to a setter.
 */
package com.cytezo.yoonetApp.Models;

public class SalonMenu {

    private String Id = "";
    private String MenuItem = "";
    /**
     * MenuPrice, VisitsSofar and SelablePrice are stored as text, so callers must parse them
     * before adding or comparing values.
     */
    private String MenuPrice = "";
    private String VisitsSofar = "";
    private String Selables = "";
    private String SelablePrice = "";
    private String FreeOffers = "";
    private String Cellphone = "";
    private String Salonowner = "";

    public SalonMenu() {
    }

    /**
     * The nine arguments are assigned positionally, and all of them are Strings, so swapping two
     * arguments, such as menuPrice and selablePrice, still compiles and silently mixes the fields.
     * A null argument replaces the "" default with null.
     */
    public SalonMenu(String id, String menuItem, String menuPrice, String visitsSofar,
                     String selables, String selablePrice, String freeOffers, String cellphone, String salonowner) {
        Id = id;
        MenuItem = menuItem;
        MenuPrice = menuPrice;
        VisitsSofar = visitsSofar;
        Selables = selables;
        SelablePrice = selablePrice;
        FreeOffers = freeOffers;
        Cellphone = cellphone;
        Salonowner= salonowner;
    }

    public String getId() {
        return Id;
    }

    /**
     * Salonowner is read and written independently of Cellphone. Nothing here keeps the two
     * consistent.
     */
    public String getSalonowner() {
        return Salonowner;
    }

    public void setSalonowner(String salonowner) {
        Salonowner = salonowner;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMenuItem() {
        return MenuItem;
    }

    public void setMenuItem(String menuItem) {
        MenuItem = menuItem;
    }

    public String getMenuPrice() {
        return MenuPrice;
    }

    public void setMenuPrice(String menuPrice) {
        MenuPrice = menuPrice;
    }

    public String getVisitsSofar() {
        return VisitsSofar;
    }

    public void setVisitsSofar(String visitsSofar) {
        VisitsSofar = visitsSofar;
    }

    public String getSelables() {
        return Selables;
    }

    public void setSelables(String selables) {
        Selables = selables;
    }

    public String getSelablePrice() {
        return SelablePrice;
    }

    public void setSelablePrice(String selablePrice) {
        SelablePrice = selablePrice;
    }

    public String getFreeOffers() {
        return FreeOffers;
    }

    public void setFreeOffers(String freeOffers) {
        FreeOffers = freeOffers;
    }

    public String getCellphone() {
        return Cellphone;
    }


    public void setCellphone(String cellphone) {
        Cellphone = cellphone;
    }
}
