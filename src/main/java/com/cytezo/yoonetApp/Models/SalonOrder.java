/*
 * Carries one salon booking as strings: who placed it, the salon, the customer, the requested
 * arrival time and the number of people arriving, free-text order details, terms agreement, and
 * customer email and image URL. No field in this class has an initializer, so a default-built
 * instance returns null from every getter until the matching setter runs. Dates, hour, minute and
 * head count are all plain text with no parsing or checking.
 */
package com.cytezo.yoonetApp.Models;

public class SalonOrder {
    /**
     * The order id is whatever the caller supplies; nothing here generates it or checks that it is
     * unique.
     */
    private String Orderid;
    /**
     * The ordering name and phone are kept apart from Customername and Customerphone, so the
     * person placing the order can differ from the customer recorded below.
     */
    private String Orderingname;
    private String Orderingphone;
    /**
     * Orderdetails and the four numbered detail slots are independent strings. Nothing here ties
     * them together or limits their content, so how details are split across them is up to the
     * code that fills them.
     */
    private String Orderdetails;
    private String Orderdetail1;
    private String Orderdetail2;
    private String Orderdetail3;
    private String Orderdetail4;
    private String SalonName;
    private String Salonphone;
    private String Customername;
    private String Customerphone;
    /**
     * Bookingdate is a single string, while the arrival time is split across ArrivalMonth,
     * ArrivalDatedate, Arrivalhour and Arrivalminute. Nothing checks ranges: an hour of "25" or a
     * minute of "75" is stored as given.
     */
    private String Bookingdate;
    private String ArrivalMonth;
    private String ArrivalDatedate;
    private String Arrivalhour;
    private String Arrivalminute;
    /**
     * Totalarriving is text, so a head count must be parsed before any arithmetic.
     */
    private String Totalarriving;
    private String Specialorder;
    /**
     * The agreement is held as a string rather than a boolean. Callers must compare it against
     * whatever value the writer stores; it has no default.
     */
    private String HasagreedtoorderTnC;
    private String Customeremail;
    private String CustomerimgUrl;

    /**
     * Leaves every field null.
     */
    public SalonOrder(){}

    /**
     * The twenty-two arguments are assigned positionally in declaration order. Because every one
     * is a String, passing customerphone where customername is expected compiles and silently
     * swaps the two values.
     */
    public SalonOrder(String orderid, String orderingname, String orderingphone,
                      String orderdetails, String orderdetail1, String orderdetail2,
                      String orderdetail3, String orderdetail4,
                      String salonName, String salonphone, String customername,
                      String customerphone, String bookingdate, String arrivalMonth,
                      String arrivalDatedate, String arrivalhour, String arrivalminute,
                      String totalarriving, String specialorder, String hasagreedtoorderTnC,
                      String customeremail, String customerimgUrl) {
        Orderid = orderid;
        Orderingname = orderingname;
        Orderingphone = orderingphone;
        Orderdetails = orderdetails;
        Orderdetail1 = orderdetail1;
        Orderdetail2 = orderdetail2;
        Orderdetail3 = orderdetail3;
        Orderdetail4 = orderdetail4;
        SalonName = salonName;
        Salonphone = salonphone;
        Customername = customername;
        Customerphone = customerphone;
        Bookingdate = bookingdate;
        ArrivalMonth = arrivalMonth;
        ArrivalDatedate = arrivalDatedate;
        Arrivalhour = arrivalhour;
        Arrivalminute = arrivalminute;
        Totalarriving = totalarriving;
        Specialorder = specialorder;
        HasagreedtoorderTnC = hasagreedtoorderTnC;
        Customeremail = customeremail;
        CustomerimgUrl = customerimgUrl;
    }

    /**
     * Returns the id exactly as stored, which is null on a default-built order until setOrderid
     * runs.
     */
    public String getOrderid() {
        return Orderid;
    }

    public void setOrderid(String orderid) {
        Orderid = orderid;
    }

    public String getOrderingname() {
        return Orderingname;
    }

    public void setOrderingname(String orderingname) {
        Orderingname = orderingname;
    }

    public String getOrderingphone() {
        return Orderingphone;
    }

    public void setOrderingphone(String orderingphone) {
        Orderingphone = orderingphone;
    }

    public String getOrderdetails() {
        return Orderdetails;
    }

    public void setOrderdetails(String orderdetails) {
        Orderdetails = orderdetails;
    }

    public String getOrderdetail1() {
        return Orderdetail1;
    }

    public void setOrderdetail1(String orderdetail1) {
        Orderdetail1 = orderdetail1;
    }

    public String getOrderdetail2() {
        return Orderdetail2;
    }

    public void setOrderdetail2(String orderdetail2) {
        Orderdetail2 = orderdetail2;
    }

    public String getOrderdetail3() {
        return Orderdetail3;
    }

    public void setOrderdetail3(String orderdetail3) {
        Orderdetail3 = orderdetail3;
    }

    public String getOrderdetail4() {
        return Orderdetail4;
    }

    public void setOrderdetail4(String orderdetail4) {
        Orderdetail4 = orderdetail4;
    }

    public String getSalonName() {
        return SalonName;
    }

    public void setSalonName(String salonName) {
        SalonName = salonName;
    }

    public String getSalonphone() {
        return Salonphone;
    }

    public void setSalonphone(String salonphone) {
        Salonphone = salonphone;
    }

    public String getCustomername() {
        return Customername;
    }

    public void setCustomername(String customername) {
        Customername = customername;
    }

    public String getCustomerphone() {
        return Customerphone;
    }

    public void setCustomerphone(String customerphone) {
        Customerphone = customerphone;
    }

    public String getBookingdate() {
        return Bookingdate;
    }

    public void setBookingdate(String bookingdate) {
        Bookingdate = bookingdate;
    }

    public String getArrivalMonth() {
        return ArrivalMonth;
    }

    public void setArrivalMonth(String arrivalMonth) {
        ArrivalMonth = arrivalMonth;
    }

    public String getArrivalDatedate() {
        return ArrivalDatedate;
    }

    public void setArrivalDatedate(String arrivalDatedate) {
        ArrivalDatedate = arrivalDatedate;
    }

    public String getArrivalhour() {
        return Arrivalhour;
    }

    public void setArrivalhour(String arrivalhour) {
        Arrivalhour = arrivalhour;
    }

    public String getArrivalminute() {
        return Arrivalminute;
    }

    public void setArrivalminute(String arrivalminute) {
        Arrivalminute = arrivalminute;
    }

    public String getTotalarriving() {
        return Totalarriving;
    }

    public void setTotalarriving(String totalarriving) {
        Totalarriving = totalarriving;
    }

    public String getSpecialorder() {
        return Specialorder;
    }

    public void setSpecialorder(String specialorder) {
        Specialorder = specialorder;
    }

    public String getHasagreedtoorderTnC() {
        return HasagreedtoorderTnC;
    }

    public void setHasagreedtoorderTnC(String hasagreedtoorderTnC) {
        HasagreedtoorderTnC = hasagreedtoorderTnC;
    }

    public String getCustomeremail() {
        return Customeremail;
    }

    public void setCustomeremail(String customeremail) {
        Customeremail = customeremail;
    }

    public String getCustomerimgUrl() {
        return CustomerimgUrl;
    }

    public void setCustomerimgUrl(String customerimgUrl) {
        CustomerimgUrl = customerimgUrl;
    }
}
