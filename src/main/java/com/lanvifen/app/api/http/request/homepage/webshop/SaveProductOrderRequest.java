/*
 * Posts a product order for the stored uid with payment, discount and delivery fields. setData
 * picks the shape of the post. A single item whose own flag is set sends its product, color, size,
 * price and qty; otherwise the cart entry ids are sent as one comma-joined string. The reply's
 * "info" object is parsed as a CourseRegisterInfo and set as the response data. The payment,
 * discount and delivery setters must be called separately, since setData fills only the item part.
 */
package com.lanvifen.app.api.http.request.homepage.webshop;

import com.lanvifen.app.api.data.course.CourseRegisterInfo;
import com.lanvifen.app.api.data.homepage.webshop.ShopCardInfo;
import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.GsonUtils;
import com.lanvifen.app.api.util.LoadStore;
import com.lorvatia.library.api.http.AsyncHttpRequest;
import com.lorvatia.library.api.http.BaseResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存产品订单请求
 * 
 */
public class SaveProductOrderRequest extends AsyncHttpRequest {
	/**
	 * Chooses between item fields (true) and ids (false). Only setData writes it, so a request
	 * built with setters alone keeps the default false and posts ids.
	 */
	private boolean flag;
	private String ids;
	private String productId;
	private String colorName;
	private String color;
	private String sizeName;
	private String size;
	private String price;
	private int qty;
	private String discountBlue;
	private String discountRed;
	private String payMethod;
	private String payAmount;
	private String deliveryName;
	private String deliveryAddress;
	private String deliveryPhone;
	private String deliveryAmount;

	@Override
	public String getRequestUrl() {
		return HttpUrlManager.saveProductOrder;
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return true;
	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject jsonObject)
			throws JSONException {
		GsonUtils<CourseRegisterInfo> gsonUtils = new GsonUtils<CourseRegisterInfo>();
		response.setData(gsonUtils.analysisInfo(jsonObject.optJSONObject("info"),
				CourseRegisterInfo.class));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nameValuePairs) {
		// Only one branch's fields are posted; values set for the other branch are ignored.
		if(flag){
			nameValuePairs.add(new BasicNameValuePair("productId",productId));
			nameValuePairs.add(new BasicNameValuePair("coloName",colorName));
			nameValuePairs.add(new BasicNameValuePair("sizeName",sizeName));
			nameValuePairs.add(new BasicNameValuePair("color",color));
			nameValuePairs.add(new BasicNameValuePair("size",size));
			nameValuePairs.add(new BasicNameValuePair("price",price));
			nameValuePairs.add(new BasicNameValuePair("qty",String.valueOf(qty)));
		}else{
			nameValuePairs.add(new BasicNameValuePair("ids",ids));
				
		}
		// The uid and the payment and delivery fields are posted after either branch, so both
		// order shapes carry them.
		nameValuePairs.add(new BasicNameValuePair("uid", LoadStore
				.getInstances().getUid()));
		nameValuePairs.add(new BasicNameValuePair("discountBlue",discountBlue));
		nameValuePairs.add(new BasicNameValuePair("discountRed",discountRed));
		nameValuePairs.add(new BasicNameValuePair("payMethod",payMethod));
		nameValuePairs.add(new BasicNameValuePair("payAmount",payAmount));
		nameValuePairs.add(new BasicNameValuePair("deliveryName",deliveryName));
		nameValuePairs.add(new BasicNameValuePair("deliveryAddress",deliveryAddress));
		nameValuePairs.add(new BasicNameValuePair("deliveryPhone",deliveryPhone));
		nameValuePairs.add(new BasicNameValuePair("deliveryAmount",deliveryAmount));
		// root carries the image host URL constant with every order.
		nameValuePairs.add(new BasicNameValuePair("root",
				HttpUrlManager.HOST_IMAGE_URL));
	}
	
	public void setData(List<ShopCardInfo> shopCardInfos) {
		// With exactly one item, that item's own flag decides. For example, one item with isFlag()
		// true posts its productId, color, size, price and qty, while one with isFlag() false
		// posts just its id under "ids".
		if(shopCardInfos.size() == 1){
			ShopCardInfo shopCardInfo = shopCardInfos.get(0);
			this.flag = shopCardInfo.isFlag();
			if(flag){
				setProductId(shopCardInfo.getProductId());
				setColorName(shopCardInfo.getColorName());
				setColor(shopCardInfo.getColor());
				setSizeName(shopCardInfo.getSizeName());
				setSize(shopCardInfo.getSize());
				setPrice(shopCardInfo.getPrice());
				setQty(shopCardInfo.getQtyValue());
			}else{
				this.ids = shopCardInfo.getId();
			}
			
		}else{
			// Two or more items always use ids, e.g. ids "4" and "8" give "4,8". An empty list
			// also lands here, and substring(0, -1) then throws.
			this.flag = false;
			StringBuffer sb = new StringBuffer();
			for (ShopCardInfo s : shopCardInfos) {
				sb.append(s.getId()).append(",");
			}
			this.ids = sb.substring(0, sb.length() - 1);
		}
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public void setSizeName(String sizeName) {
		this.sizeName = sizeName;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}
	
	public void setDiscountBlue(String discountBlue) {
		this.discountBlue = discountBlue;
	}

	public void setDiscountRed(String discountRed) {
		this.discountRed = discountRed;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public void setDeliveryPhone(String deliveryPhone) {
		this.deliveryPhone = deliveryPhone;
	}

	public void setDeliveryAmount(String deliveryAmount) {
		this.deliveryAmount = deliveryAmount;
	}

}
