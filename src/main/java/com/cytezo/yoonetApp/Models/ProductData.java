/*
 * Holds one product as plain strings, the price included, with a no-arg constructor and setters as
 * an alternative to the ten-argument constructor. Most fields start as empty strings, so a
 * default-built object reports "" rather than null for them until they are set.
 */
package com.cytezo.yoonetApp.Models;

public class ProductData {
    private String ProductName = "";
    private String availablity = "";
    private String Description = "";
    private String ProductPrice = "";
    private String ProductimageUrl = "";
    private String Productsku = "";
    private String ProductCategory = "";
    private String productsize = "";
    /**
     * This field has no initializer, unlike the fields above it, so it is null on a default-built
     * instance. ProductSection behaves the same way.
     */
    private String ProductSubCategory;

    /**
     * Each argument is stored exactly as given, null included, which replaces the declared
     * empty-string defaults.
     */
    public ProductData(String productName, String availablity, String description, String productPrice,
                       String productimageUrl, String productsku, String productCategory, String productsubcategory, String productSubCategory,
                       String productSection) {

        ProductName = productName;
        this.availablity = availablity;
        Description = description;
        ProductPrice = productPrice;
        ProductimageUrl = productimageUrl;
        Productsku = productsku;
        ProductCategory = productCategory;
        this.productsize = productsubcategory;
        ProductSubCategory = productSubCategory;
        ProductSection = productSection;
    }

    public String getProductsize() {
        return productsize;
    }

    public void setProductsize(String productsize) {
        this.productsize = productsize;
    }

    public String getProductSubCategory() {
        return ProductSubCategory;
    }

    public void setProductSubCategory(String productSubCategory) {
        ProductSubCategory = productSubCategory;
    }

    /**
     * This field is declared below the constructor, but the constructor still assigns it, because
     * field order does not limit assignment. It has no initializer.
     */
    private String ProductSection;

    public String getProductSection() {
        return ProductSection;
    }

    public void setProductSection(String productSection) {
        ProductSection = productSection;
    }

    /**
     * Leaves every field at its declared default: "" for most of them, null for ProductSubCategory
     * and ProductSection.
     */
    public ProductData() {
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getAvailablity() {
        return availablity;
    }

    public void setAvailablity(String availablity) {
        this.availablity = availablity;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * The price is kept as text, so arithmetic or sorting by value needs the caller to parse it
     * first.
     */
    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public String getProductimageUrl() {
        return ProductimageUrl;
    }

    public void setProductimageUrl(String productimageUrl) {
        ProductimageUrl = productimageUrl;
    }

    public String getProductsku() {
        return Productsku;
    }

    public void setProductsku(String productsku) {
        Productsku = productsku;
    }

    public String getProductCategory() {
        return ProductCategory;
    }

    public void setProductCategory(String productCategory) {
        ProductCategory = productCategory;
    }

    public String getProductsubcategory() {
        return productsize;
    }

    public void setProductsubcategory(String productsubcategory) {
        this.productsize = productsubcategory;
    }
}
