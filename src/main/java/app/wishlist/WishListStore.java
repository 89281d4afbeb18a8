/*
 * Keeps one local wishlist on the device. It is stored as a JSON array string under the key
 * wishList in a private SharedPreferences file and held in memory as a static product list wrapped
 * in a Wishlist2. init must run first, because it builds the list of lists and reloads the
 * products, and items stays null until then. addItem, updateItem and removeItem change the
 * in-memory products and then rewrite the whole stored array. The loaders read the entries back
 * and skip any entry that lacks size, price or currency. readItemsFromPrefs parses the same data
 * without touching the fields, and clearPrefs erases the file.
 */
package app.wishlist;

import android.content.Context;
import android.content.SharedPreferences;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import app.model.media.ImageProperties;
import app.model.media.ImageResource;
import app.model.media.ResizingService2;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistProductRequest;

import product.WishItem;

import app.commerce.AppLogger;

import app.giftcard.Money2;

import product.Product2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class WishListStore {

	/**
	 * The Wishlist2 built by the last init around the loaded products. It is the sole entry of
	 * wishListItems.
	 */
	private Wishlist2 currentItem;
	/**
	 * Recreated by each init with one entry. It is null before init.
	 */
	private List<Wishlist2> wishListItems;
	/**
	 * Static product list that all methods share. loadFromPrefs replaces it, and removeItem
	 * replaces it with the caller's list.
	 */
	private static List<WishlistProductRequest> items;
	private static WishListStore instance;


	// Singleton
	private WishListStore() {
	
	}

	public static WishListStore getInstance() {
		if(instance == null) {
			instance = new WishListStore();
		}
		
		return instance;
	}

	
	/**
	 * Each call starts a fresh list of lists and reloads the products from storage. Any in-memory
	 * change that was not saved is lost.
	 */
	public void init(Context context, String wishListName){
		wishListItems = new ArrayList<>();

		loadFromPrefs(context, wishListName);
	}
	
	// Load list from local storage
	private void loadFromPrefs(Context context, String wishListName) {

		items = new ArrayList<WishlistProductRequest>();
	    SharedPreferences prefs = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE);
	    // An absent key reads as an empty string. Parsing is then skipped and the product list
	    // stays empty.
	    String wishList = prefs.getString("wishList", "");

	    if (!wishList.isEmpty()) {
	    	try {
	    		JSONArray products = new JSONArray(wishList);

	    		for (int j = 0; j < products.length(); j++) {
					JSONObject jsonObject = (JSONObject) products.get(j);

					// isNull is true both for a missing key and for a JSON null, so either case
					// gives a null field.
					String sku = !jsonObject.isNull("sku") ? jsonObject.getString("sku") : null;
					String name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
					String size = !jsonObject.isNull("size") ? jsonObject.getString("size") : null;
					String currency = !jsonObject.isNull("currency") ? jsonObject.getString("currency") : null;
					String price = !jsonObject.isNull("price") ? jsonObject.getString("price") : null;

					ImageResource imageResource = null;

					// The nested image object must be complete. A missing inner key throws
					// JSONException, which leaves this entry without an image.
					if(!jsonObject.isNull("imageURL")) {
						try {
						JSONObject imageObject = jsonObject.getJSONObject("imageURL");

						imageResource = new ImageResource();

						imageResource.setId(imageObject.getString("ID"));
						imageResource.setOriginalURL(imageObject.getString("originalURL"));

						ResizingService2 resizingService = new ResizingService2();
						resizingService.setHref(imageObject.getJSONObject("resizingService").getString("href"));
						resizingService.setOriginalURL(imageObject.getJSONObject("resizingService").getString("originalURL"));

						ImageProperties imageProperties = new ImageProperties();
						imageProperties.setWidth(imageObject.getJSONObject("resizingService").getJSONObject("properties").getString("width"));
						imageProperties.setHeight(imageObject.getJSONObject("resizingService").getJSONObject("properties").getString("height"));

						resizingService.setProperties(imageProperties);

						imageResource.setResizingService(resizingService);
						} catch (JSONException e) {
							AppLogger.reportException(e, true);
							imageResource = null;
						}
					}

					// An entry missing size, price or currency is dropped. sku and name may still
					// be null.
					if(size != null && price != null && currency != null) {
						Money2 money = new Money2(price, currency);
						Product2 product = new Product2(sku, name, size, money, imageResource);
						// A null quantity is never written as a key, because JSONObject.put with a
						// null value removes the key. optString with a null fallback therefore
						// reads it back as null.
						product.setQuantity(jsonObject.optString("quantity", null));
						WishlistProductRequest wishItem = new WishlistProductRequest(product);

						items.add(wishItem);
					}

				}

			} catch (JSONException e) {
	    		// A parse failure partway through the array stops the reading. The entries parsed
	    		// so far are kept, and the wishlist below is still built.
	    		AppLogger.reportException(e, true);
			}
	    }

		// The wishlist is built even when storage is empty or the stored JSON fails to parse.
		currentItem = new Wishlist2(wishListName, false, items);
		wishListItems.add(currentItem);
	}
	
	/**
	 * ADD AN ITEM TO THE WISHLIST
	 * 
	 * @param item
	 */
	public void addItem(Context context, WishItem item, String wishListName, boolean imageURLSet) {
		// Appends the item without checking for duplicates, then saves the whole list. Call
		// containsItem first to avoid a second copy.
		items.add(toWishItem(item, imageURLSet));

		saveItems(context);
	}


	public void updateItem(Context context, String sku, String quantity, String size, String isgiftWrapped) {
		// Only the first entry matching both sku and size (size compared ignoring case) gets the
		// new quantity. The list is saved even when nothing matched.
		for(WishlistProductRequest item : items){
			if(item.getProduct().getSku().equals(sku) &&
					item.getProduct().getSize().equalsIgnoreCase(size)){
				Product2 product = item.getProduct();
				product.setQuantity(quantity);
				item.setProduct(product);
				break;
			}
		}

		saveItems(context);
    }

	public boolean containsItem(WishItem item) {

		for(WishlistProductRequest e : items) {
			// Matches by sku only, so the same sku in another size counts as present.
			if(e.getProduct().getSku().equals(item.getSku())) {
				return true;
			}
		}

		return false;
	}

	public List<Wishlist2> getItems() {
		// Returns the list made by init, or null before init has run.
		return wishListItems;
	}

	/**
	 * STORE LOCAL WISH LIST ITEMS IN SHARED PREFERENCES
	 */
	public void saveItems(Context context) {

		// A null context skips the save entirely. The stored array stays unchanged while memory
		// keeps its edits.
		if(context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE).edit();

			JSONArray jsonArray = new JSONArray();

			// Every save rebuilds the whole array from items and overwrites the stored string.
			for (int i = 0; i < items.size(); i++) {
				Product2 productRequest = items.get(i).getProduct();

				JSONObject jsonObject = new JSONObject();

				// A product with an image needs its resizing service and properties. The
				// nested layout written here is the one loadFromPrefs reads back.
				// A JSONException leaves out only that item.
				try {
					jsonObject.put("sku", productRequest.getSku());
					jsonObject.put("name", productRequest.getName());
					jsonObject.put("size", productRequest.getSize());
					jsonObject.put("quantity", productRequest.getQuantity());
					jsonObject.put("currency", productRequest.getPrice().getCurrency());
					jsonObject.put("price", productRequest.getPrice().getAmount());

					// The nested image layout written here is the one loadFromPrefs and
					// readItemsFromPrefs read back. A product without an image gets no imageURL
					// key.
					if (productRequest.getImageURL() != null) {
					JSONObject imageObject = new JSONObject();
					imageObject.put("ID", productRequest.getImageURL().getId());
					imageObject.put("originalURL", productRequest.getImageURL().getOriginalURL());

					JSONObject resizeObject = new JSONObject();
					resizeObject.put("href", productRequest.getImageURL().getResizingService().getHref());
					resizeObject.put("originalURL", productRequest.getImageURL().getResizingService().getOriginalURL());

					JSONObject propertiesObject = new JSONObject();
					propertiesObject.put("width", productRequest.getImageURL().getResizingService().getProperties().getWidth());
					propertiesObject.put("height", productRequest.getImageURL().getResizingService().getProperties().getHeight());

					resizeObject.put("properties", propertiesObject);
					imageObject.put("resizingService", resizeObject);

					jsonObject.put("imageURL", imageObject);
					}

					jsonArray.put(jsonObject);

				} catch (JSONException e) {
					AppLogger.reportException(e, true);
				}
			}

			// commit writes synchronously and replaces the previously stored string.
			editor.putString("wishList", JSONArrayInstrumentation.toString(jsonArray));
			editor.commit();
		}
	}

	public List<WishlistProductRequest> removeItem(Context context, Product2 productRequest, List<WishlistProductRequest> existingItems) {

    	int found = -1;
    	// The loop does not stop at a match, so the last matching sku wins. For example, with skus
    	// [A, B, A], removing A takes out index 2 and leaves [A, B]. At most one entry is removed.
    	for(int i=0; i<existingItems.size(); ++i) {
			Product2 existingItem = existingItems.get(i).getProduct();

    		if(productRequest.getSku().equals(existingItem.getSku())) {
    			found = i;
    		}
    	}

    	if(found != -1) {
    		existingItems.remove(found);
    	}

    	// The caller's list becomes the shared items list, so later addItem or updateItem calls
    	// change that same list.
    	items = existingItems;
    	saveList(context, items);
    	return existingItems;

    }

	/**
	 * Writes the given list in the same JSON layout as saveItems, but it needs a non-null context.
	 * The items parameter hides the static field of the same name.
	 */
	public void saveList(Context context, List<WishlistProductRequest> items) {
		SharedPreferences.Editor editor = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE).edit();
		JSONArray jsonArray = new JSONArray();

		for (int i = 0; i < items.size(); i++) {
			Product2 productRequest = items.get(i).getProduct();

			JSONObject jsonObject = new JSONObject();

			try {
				jsonObject.put("sku", productRequest.getSku());
				jsonObject.put("name", productRequest.getName());
				jsonObject.put("size", productRequest.getSize());
				jsonObject.put("quantity", productRequest.getQuantity());
				jsonObject.put("currency", productRequest.getPrice().getCurrency());
				jsonObject.put("price", productRequest.getPrice().getAmount());

				if (productRequest.getImageURL() != null) {
				JSONObject imageObject = new JSONObject();
				imageObject.put("ID", productRequest.getImageURL().getId());
				imageObject.put("originalURL", productRequest.getImageURL().getOriginalURL());

				JSONObject resizeObject = new JSONObject();
				resizeObject.put("href", productRequest.getImageURL().getResizingService().getHref());
				resizeObject.put("originalURL", productRequest.getImageURL().getResizingService().getOriginalURL());

				JSONObject propertiesObject = new JSONObject();
				propertiesObject.put("width", productRequest.getImageURL().getResizingService().getProperties().getWidth());
				propertiesObject.put("height", productRequest.getImageURL().getResizingService().getProperties().getHeight());

				resizeObject.put("properties", propertiesObject);
				imageObject.put("resizingService", resizeObject);

				jsonObject.put("imageURL", imageObject);
				}

				jsonArray.put(jsonObject);

			} catch (JSONException e) {
				AppLogger.reportException(e, true);
			}
		}

		editor.putString("wishList", JSONArrayInstrumentation.toString(jsonArray));
		editor.commit();
    }

	public WishlistProductRequest toWishItem(WishItem wishItemWithImageURL, boolean imageURLSet) {

    	ImageResource imageResource = null;

    	// When imageURLSet is false, the image is parsed from the item's image JSON and stored
    	// back on the item with setImage. When it is true, the item's existing image is used as it
    	// is.
    	if(!imageURLSet) {
			imageResource = new ImageResource();
			try {
				imageResource.setId(wishItemWithImageURL.getImageJson().getString("ID"));
				imageResource.setOriginalURL(wishItemWithImageURL.getImageJson().getString("originalURL"));

				ResizingService2 resizingService = new ResizingService2();
				resizingService.setHref(wishItemWithImageURL.getImageJson().getJSONObject("resizingService").getString("href"));
				resizingService.setOriginalURL(wishItemWithImageURL.getImageJson().getJSONObject("resizingService").getString("originalURL"));

				ImageProperties imageProperties = new ImageProperties();
				imageProperties.setWidth(wishItemWithImageURL.getImageJson().getJSONObject("resizingService").getJSONObject("properties").getString("width"));
				imageProperties.setHeight(wishItemWithImageURL.getImageJson().getJSONObject("resizingService").getJSONObject("properties").getString("height"));

				resizingService.setProperties(imageProperties);

				imageResource.setResizingService(resizingService);

				wishItemWithImageURL.setImage(imageResource);
			} catch (JSONException e) {
				// A parse failure is logged and setImage is skipped, so the product takes whatever
				// image the WishItem already had.
				AppLogger.reportException(e, true);

			}
		}

		// No quantity is set on the new product here.
		Money2 money = new Money2(wishItemWithImageURL.getPrice(), wishItemWithImageURL.getCurrency());
		Product2 product = new Product2(wishItemWithImageURL.getSku(), wishItemWithImageURL.getName(), wishItemWithImageURL.getSize(), money, wishItemWithImageURL.getImage());

		return new WishlistProductRequest(product);

    }

	/**
	 * Parses the same stored array as loadFromPrefs into a new list. items, currentItem and
	 * wishListItems are left untouched.
	 */
	public List<Wishlist2> readItemsFromPrefs(Context context, String wishListName) {

		List<Wishlist2> wishlists = new ArrayList<>();
		List<WishlistProductRequest> newItems = new ArrayList<>();

		SharedPreferences prefs = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE);
		String wishList = prefs.getString("wishList", "");

		if (!wishList.isEmpty()) {

			try {
				JSONArray products = new JSONArray(wishList);

				for (int j = 0; j < products.length(); j++) {
					JSONObject jsonObject = (JSONObject) products.get(j);

					String sku = !jsonObject.isNull("sku") ? jsonObject.getString("sku") : null;
					String name = !jsonObject.isNull("name") ? jsonObject.getString("name") : null;
					String size = !jsonObject.isNull("size") ? jsonObject.getString("size") : null;
					String currency = !jsonObject.isNull("currency") ? jsonObject.getString("currency") : null;
					String price = !jsonObject.isNull("price") ? jsonObject.getString("price") : null;

					ImageResource imageResource = null;

					if(!jsonObject.isNull("imageURL")) {
						try {
						JSONObject imageObject = jsonObject.getJSONObject("imageURL");

						imageResource = new ImageResource();

						imageResource.setId(imageObject.getString("ID"));
						imageResource.setOriginalURL(imageObject.getString("originalURL"));

						ResizingService2 resizingService = new ResizingService2();
						resizingService.setHref(imageObject.getJSONObject("resizingService").getString("href"));
						resizingService.setOriginalURL(imageObject.getJSONObject("resizingService").getString("originalURL"));

						ImageProperties imageProperties = new ImageProperties();
						imageProperties.setWidth(imageObject.getJSONObject("resizingService").getJSONObject("properties").getString("width"));
						imageProperties.setHeight(imageObject.getJSONObject("resizingService").getJSONObject("properties").getString("height"));

						resizingService.setProperties(imageProperties);

						imageResource.setResizingService(resizingService);
						} catch (JSONException e) {
							AppLogger.reportException(e, true);
							imageResource = null;
						}
					}

					if(size != null && price != null && currency != null) {

						Money2 money = new Money2(price, currency);
						Product2 product = new Product2(sku, name, size, money, imageResource);
						product.setQuantity(jsonObject.optString("quantity", null));
						WishlistProductRequest wishItem = new WishlistProductRequest(product);

						newItems.add(wishItem);
					}

				}

				// The wishlist is added inside the try. A parse error therefore returns an empty
				// list, while an empty store returns a list holding one empty Wishlist2.
				Wishlist2 currentItem = new Wishlist2(wishListName, false, newItems);
				wishlists.add(currentItem);

			} catch (JSONException e) {
				AppLogger.reportException(e, true);
			}
		}
		else {
			Wishlist2 currentItem = new Wishlist2(wishListName, false, newItems);
			wishlists.add(currentItem);
		}

		return wishlists;
	}


	public void clearPrefs(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		// clear removes every key in the file. The products in memory stay as they are until the
		// next init.
		edit = edit.clear();
		edit.commit();
	}

}
