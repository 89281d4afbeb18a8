/*
 * Display side of the store home screen, tied to its presenter through BaseView. Each method
 * renders one piece of state: a store, its name or address, counts, progress, errors, messages, an
 * empty state or try-on requests.
 */
package com.jd.vallario.ui.instoremode.storehome;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import store.Store;

import tryon.TryonRequest;

public interface StoreHomeContract$View extends BaseView<StoreHomeContract$Presenter> {
  void clearSearch();

  void showAddress(String address);

  void showBadgeCount(int count);

  void showErrorCode(int errorCode);

  void showMessage(String message);

  void showProgress(boolean show);

  void showStore(Store store);

  void showItemCount(int itemCount);

  void showEmptyState();

  void showToast(String message);

  /**
   * Accepts a list of any TryonRequest subtype.
   */
  void showTryonRequests(List<? extends TryonRequest> requests);

  void showStoreInfo(Store store);
  /**
   * The store's position comes as separate latitude and longitude strings, not as a Store.
   */
  void showStoreDetails(String latitude, String longitude);
  void showStoreName(String storeName);

  void showTitle(String title);
}
