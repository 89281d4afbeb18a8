/*
 * Gson-mapped invoice record: each field binds to the JSON key in its SerializedName, and getters
 * expose only isPaid, orderClientID and orderID.
 */
package app.invoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentInvoice {

	@SerializedName("gateway")
	@Expose
	private String gateway;

	@SerializedName("invoiceClientID")
	@Expose
	private Integer invoiceClientID;

	@SerializedName("invoiceID")
	@Expose
	private String invoiceID;

	/**
	 * Boxed, so an absent isPaid key stays null; callers of getIsPaid must null-check before
	 * unboxing.
	 */
	@SerializedName("isPaid")
	@Expose
	private Boolean isPaid;

	@SerializedName("orderClientID")
	@Expose
	private Integer orderClientID;

	@SerializedName("orderID")
	@Expose
	private String orderID;

	@SerializedName("status")
	@Expose
	private String status;

	@SerializedName("transactions")
	@Expose
	private List<Object> transactions = null;

	public Boolean getIsPaid() {
		return isPaid;
	}

	public Integer getOrderClientID() {
		return orderClientID;
	}

	public String getOrderID() {
		return orderID;
	}
}
