/*
 * Product record that can travel between Android components as a Parcelable. writeToParcel writes
 * its eight fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR is the entry point the Parcelable framework uses on the receiving side. Every
 * field is mutable and can be set at once through the full constructor or one by one through
 * setters.
 */
package com.melrerex.kara.ui.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品对象
 */
public class ProductInfo implements Parcelable {
    public static final Creator<ProductInfo> CREATOR = new ProductInfoCreator();
    private String productId;//商品id
    private long price; // 该产品的价钱
    private String name; //支付金额描述
    private String description;//商品描述
    private String productCode;//商品编码
    private int quantity;//商品数量
    private String icon;//商品icon
    private String extra;//额外数据


    public ProductInfo(String productId, long price, String name, String description, String productCode, int quantity, String icon, String extra) {
        this.productId = productId;
        this.price = price;
        this.name = name;
        this.description = description;
        this.productCode = productCode;
        this.quantity = quantity;
        this.icon = icon;
        this.extra = extra;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public long getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getExtra() {
        return extra;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in ProductInfo(Parcel); adding, removing
        // or reordering a field on one side only would make every later field read the wrong data.
        dest.writeString(this.productId);
        dest.writeLong(this.price);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.productCode);
        dest.writeInt(this.quantity);
        dest.writeString(this.icon);
        dest.writeString(this.extra);
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Leaves all strings null and price and quantity at 0 until setters run.
     */
    public ProductInfo() {
    }

    /**
     * Protected members are package-visible, so ProductInfoCreator can call this; strings written
     * as null come back as null.
     */
    protected ProductInfo(Parcel in) {
        this.productId = in.readString();
        this.price = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.productCode = in.readString();
        this.quantity = in.readInt();
        this.icon = in.readString();
        this.extra = in.readString();
    }

}
