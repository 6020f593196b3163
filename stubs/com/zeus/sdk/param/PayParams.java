// Stand-in for the outside SDK's order (com.zeus.sdk): not the SDK.
package com.zeus.sdk.param;

public class PayParams {
	private int buyNum;
	private int price;
	private String productId;
	private String productName;
	private String productDesc;

	public int getBuyNum() { return buyNum; }
	public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
}
