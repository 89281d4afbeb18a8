/*
 * Reads display values out of a Cart2. Each method that takes a cart returns a default such as
 * null, 0, false, "0.0" or an empty list when the cart is null. The getFormatted* methods pair one
 * raw amount getter with formatCurrency, which takes the currency from the cart's total and hands
 * off to CurrencyFormatter.formatPrice. Item filtering compares each item's type string with
 * "CartProduct" or "PromotionGroup". One eagerly built instance is shared through getInstance, and
 * the methods keep no cart between calls.
 */
package app.commerce;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.giftcard.AppliedGiftCard;
import app.model2.Address2;
import app.giftcard.Money2;
import product.OptionGroup;
import product.OptionValue;
import app.optionmodel.OptionGroupModel;
import app.optionmodel.OptionValueModel;
import app.order.Cart2;
import app.order.CartItem;
import app.order.DeliveryMethod;
import app.order.TotalSavings;

@Instrumented
public class CartHelper {

    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static CartHelper instance = new CartHelper();
    private boolean flag;

    /**
     * Sums product and delivery savings: "5.5" and "2" give 7.5, formatted as "7.50". A missing
     * part counts as zero, and with no totalSavings the result stays "0.0".
     */
    private String formatTotal(Cart2 cart){
        String total = "0.0";
        if (cart!=null) {
            if (cart.getTotalSavings() != null) {
                TotalSavings amt = cart.getTotalSavings();
                float amount = 0f;
                if (amt.getProductSavings() != null && amt.getProductSavings().getAmount() != null)
                    amount += Float.parseFloat(amt.getProductSavings().getAmount());
                if (amt.getDeliverySavings() != null && amt.getDeliverySavings().getAmount() != null)
                    amount += Float.parseFloat(amt.getDeliverySavings().getAmount());
                // Locale.US keeps a dot as the decimal separator, which Float.parseFloat in
                // formatPrice needs; a comma-decimal default locale would give "7,50" and fail to
                // parse.
                total = String.format(Locale.US, "%.02f", amount);
            }
        }
        return total;
    }

    /**
     * Returns "" when the amount or the cart total's currency is null, so callers get an empty
     * label instead of an exception from formatPrice.
     */
    private String formatCurrency(String total, Cart2 cart){
        String currency = null;
        if (cart!=null && cart.getTotal()!=null)
            currency = cart.getTotal().getCurrency();
        if (total==null || currency==null)
            return "";
        return CurrencyFormatter.formatPrice(total, currency);
    }

    /**
     * Linear scan returning the first item whose SKU matches ignoring case; items without a SKU
     * are skipped, and a null sku or no match gives null.
     */
    public CartItem findItem(String sku, Cart2 cart) {
        CartItem mProduct=null;
        if (cart!=null && cart.getContents()!=null && !cart.getContents().isEmpty()) {
            List<CartItem> items = cart.getContents();
            for(int i=0; i<items.size(); i++){
                CartItem item = items.get(i);
                if (item.getSKU()!=null){
                    String code = item.getSKU();
                    if (code.equalsIgnoreCase(sku)){
                        mProduct = item;
                        break;
                    }
                }
            }
        }
        return mProduct;
    }

    /**
     * Counts every content entry whatever its type, unlike getQuantity, which reads the cart's own
     * count field.
     */
    public int getItemCount(Cart2 cart) {
        int count=0;
        if (cart==null)
            return 0;
        if (cart.getContents()!=null)
            count = cart.getContents().size();
        return count;
    }

    /**
     * Returns a new list, empty rather than null when nothing matches.
     */
    public List<CartItem> getPromotionItems(Cart2 cart) {
        List<CartItem> promotions = new ArrayList<>();
        if (cart!=null && cart.getContents()!=null && !cart.getContents().isEmpty()) {
            List<CartItem> items = cart.getContents();
            for (CartItem item : items) {
                // Constant-first equals lets items with a null type be skipped without throwing.
                if ("PromotionGroup".equals(item.getType())){
                    promotions.add(item);
                }
            }
        }
        return promotions;
    }

    /**
     * True when at least one item is typed CartProduct or PromotionGroup; entries of other types
     * alone don't count.
     */
    public boolean hasItems(Cart2 cart) {
        List<CartItem> products = getCartProducts(cart);
        List<CartItem> promotions = getPromotionItems(cart);
        return (cart!=null) && (
            (products != null && products.size() > 0) ||
            (promotions != null && promotions.size() > 0)
        );
    }

    /**
     * A null containsUnavailableProducts is read as false rather than unboxed.
     */
    public boolean isFlagged(Cart2 cart) {
        boolean flagged = false;
        if (cart != null && cart.getContainsUnavailableProducts() != null)
            flagged = cart.getContainsUnavailableProducts();
        return flagged;
    }

    /**
     * A delivery without a store ID counts as no delivery.
     */
    public boolean hasDelivery(Cart2 cart) {
        return (cart != null
                && cart.getDelivery()!=null
                && cart.getDelivery().getStoreID()!=null);
    }

    public int getQuantity(Cart2 cart) {
        int quantity = 0;
        if (cart != null && cart.getCount() != null)
            quantity = cart.getCount();
        return quantity;
    }

    /**
     * Returns the billing address's id, or null when the cart or its billing address is missing.
     */
    public String getDiscountCode(Cart2 cart) {
        String id =null;
        Address2 address = null;
        if (cart != null)
            address = cart.getBillingAddress();
        if (address != null)
            id = address.getId();
        return id;
    }

    /**
     * Returns the product-savings amount string, or "0.0" when the cart, totalSavings,
     * productSavings or its amount is missing.
     */
    public String getTotalAmount(Cart2 cart) {
        String amt = "0.0";
        if (cart!=null && cart.getTotalSavings()!=null
                && cart.getTotalSavings().getProductSavings() != null
                && cart.getTotalSavings().getProductSavings().getAmount()!=null)
            amt = cart.getTotalSavings().getProductSavings().getAmount();
        return amt;
    }

    /**
     * Joins discount codes with "-" between them: ["A","B","C"] gives "A-B-C" and ["A"] gives "A".
     * A null cart or a null or empty list yields "none".
     */
    public String joinOptions(Cart2 cart) {
        StringBuilder builder = new StringBuilder();
        List<String> options = null;
        if (cart != null){
            if (cart.getDiscountCodes()!=null){
                options = cart.getDiscountCodes();
            }
            if (options!=null){
                for(int i=0; i<options.size();i++){
                    String code = options.get(i);
                    builder.append(code);
                    // The separator is skipped after the last code, so no trailing dash appears.
                    if (options.size()>1){
                        if (i != options.size() - 1)
                            builder.append("-");
                    }
                }
            }
        }
        String joined = builder.toString();
        if (joined.length()<=0)
            return "none";
        return joined;
    }

    /**
     * Returns the applied gift cards list or null, never an empty list.
     */
    public List<AppliedGiftCard> getLineItems(Cart2 cart) {
        if (cart != null && cart.getGiftcardsApplied()!=null)
            return cart.getGiftcardsApplied();
        else
            return null;
    }

    /**
     * Returns the amount string of balanceToPay, which getFormattedSubtotal formats; null when
     * that is missing.
     */
    public String getCartId(Cart2 cart) {
        String cartId = null;
        if (cart!=null && cart.getBalanceToPay()!=null)
            cartId = cart.getBalanceToPay().getAmount();
        return cartId;
    }

    /**
     * Maps each OptionGroup to an OptionGroupModel with the same name. Null or empty input returns
     * null rather than an empty list, and a group with no values keeps its option values unset.
     */
    public List<OptionGroupModel> convertOrders(List<OptionGroup> orders) {
        List<OptionGroupModel> groups = null;
        if (orders !=null && !orders.isEmpty()) {
            groups = new ArrayList<>();
            for (OptionGroup option : orders) {
                OptionGroupModel optionGroup = new OptionGroupModel();
                optionGroup.setName(option.getName());
                List<OptionValue> values = option.getOptionValues();

                if (values != null && !values.isEmpty()) {
                    List<OptionValueModel> optionValueModels = new ArrayList<>();
                    for (OptionValue value : values)
                        optionValueModels.add(new OptionValueModel(value, value.getValue()));
                    optionGroup.setOptionValues(optionValueModels);
                }
                groups.add(optionGroup);
            }
		}
        return groups;
    }

	/**
	 * Same filter as getPromotionItems but for type CartProduct; returns an empty list, never
	 * null.
	 */
	public List<CartItem> getCartProducts(Cart2 cart) {
        List<CartItem> products = new ArrayList<CartItem>();
        if (cart!=null && cart.getContents()!=null && !cart.getContents().isEmpty()) {
            List<CartItem> items = cart.getContents();
            for (CartItem item : items) {
                if ("CartProduct".equals(item.getType())){
                    products.add(item);
                }
            }
        }
        return products;
    }

    /**
     * The "0.0" default applies only when the cart or its total is missing, so a total with a null
     * amount still yields null.
     */
    public String getAmount(Cart2 cart) {
        String amt = "0.0";
        if (cart != null && cart.getTotal()!=null)
            amt = cart.getTotal().getAmount();
        return amt;
    }

    public String getCurrency(Cart2 cart) {
        String currency = null;
        if (cart!=null && cart.getTotal()!=null)
            currency = cart.getTotal().getCurrency();
        return currency;
    }

    public String getDeliveryName(Cart2 cart) {
        if (cart!=null
                && cart.getDelivery()!=null)
            return cart.getDelivery().getDeliveryMethodDisplayName();
        else
            return null;
    }

    /**
     * Returns the delivery subtotal, the same value getBillingAddress returns.
     */
    public Money2 getCustomerAddress(Cart2 cart) {
        if (cart != null && cart.getDeliverySubtotal()!=null)
            return cart.getDeliverySubtotal();
        else
            return null;
    }

    /**
     * Formats the balance-to-pay amount in the cart total's currency; "" when either is missing.
     */
    public String getFormattedSubtotal(Cart2 cart) {
        String amount = getCartId(cart);
        return formatCurrency(amount, cart);
    }

    /**
     * Formats the summed product and delivery savings built by formatTotal.
     */
    public String getFormattedTotal(Cart2 cart) {
        String amt = formatTotal(cart);
        return formatCurrency(amt, cart);
    }

    /**
     * Formats the product savings only.
     */
    public String getFormattedAmount(Cart2 cart) {
        String amt = getTotalAmount(cart);
        return formatCurrency(amt, cart);
    }

    /**
     * Formats the gift-card subtotal read by getDiscount.
     */
    public String getFormattedDiscount(Cart2 cart) {
        String discount = getDiscount(cart);
        return formatCurrency(discount, cart);
    }

    /**
     * Formats the products subtotal read by getShippingAmount.
     */
    public String getFormattedShipping(Cart2 cart) {
        String shipping = getShippingAmount(cart);
        return formatCurrency(shipping, cart);
    }

    /**
     * Formats the subtotal before discounts read by getTaxAmount.
     */
    public String getFormattedTax(Cart2 cart) {
        String tax = getTaxAmount(cart);
        return formatCurrency(tax, cart);
    }

    /**
     * The "0.00" default parses to zero like the "0.0" defaults elsewhere, so the formatted output
     * matches.
     */
    public String getDiscount(Cart2 cart) {
        String discount = "0.00";
        if (cart != null && cart.getGiftcardsSubtotal()!=null && cart.getGiftcardsSubtotal().getAmount()!=null) {
            discount = cart.getGiftcardsSubtotal().getAmount();
        }
        return discount;
    }

    /**
     * Private, so the eager instance is the only one.
     */
    private CartHelper() {
        // Do nothing
    }

    public static CartHelper getInstance() {
        return instance;
    }

    public DeliveryMethod getDelivery(Cart2 cart) {
        if (cart!=null)
            return cart.getDelivery();
        else
            return null;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Reads the products subtotal amount; "0.0" when the cart or that subtotal is missing.
     */
    public String getShippingAmount(Cart2 cart) {
        String amt = "0.0";
        if (cart!=null && cart.getProductsSubtotal()!=null)
            amt  = cart.getProductsSubtotal().getAmount();
        return amt;
    }

    /**
     * Reads the subtotal-before-discounts amount; "0.0" when the cart or that subtotal is missing.
     */
    public String getTaxAmount(Cart2 cart) {
        String amt = "0.0";
        if (cart!=null && cart.getSubtotalBeforeDiscounts()!=null)
            amt  = cart.getSubtotalBeforeDiscounts().getAmount();
        return amt;
    }

    public boolean isEligible(Cart2 cart) {
        boolean val = false;
        if (cart!=null)
            val = cart.getCanCheckoutAsGuest();
        return val;
    }

    /**
     * Returns the billing address, the same object whose id getDiscountCode reads.
     */
    public Address2 getPromotion(Cart2 cart) {
        if (cart!=null)
            return cart.getBillingAddress();
        else
            return null;
    }

    public String getOrderNumber(Cart2 cart) {
        if (cart!=null)
            return cart.getID();
        else
            return null;
    }

    public Address2 getShippingAddress(Cart2 cart) {
        if (cart!=null)
            return cart.getDeliveryAddress();
        else
            return null;
    }

    public Money2 getBillingAddress(Cart2 cart) {
        if (cart!=null)
            return cart.getDeliverySubtotal();
        else
            return null;
    }

    /**
     * Returns the raw discount codes list that joinOptions flattens; may be null.
     */
    public List<String> getOptions(Cart2 cart) {
        if (cart!=null)
            return cart.getDiscountCodes();
        else
            return null;
    }
}
