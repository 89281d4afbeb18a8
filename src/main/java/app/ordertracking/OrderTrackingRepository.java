/*
 * Sends order-tracking HTTP calls through a Retrofit service and turns each asynchronous result
 * into either onSuccess with the body or onError with an integer code on a ResultCallback.
 * getInstance must run first: it creates the singleton, the shared unauthenticated service that
 * the guest lookups use, and the stored customer repository. Returning-customer calls either build
 * an authenticated service for each call or use one passed in by the caller. Every request carries
 * the service key, and all but the guest calls also carry the channel. Error codes differ from
 * method to method.
 */
package app.ordertracking;

import android.content.Context;

import com.vallario.domain.repositories.CustomerRepository;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import app.faq.callback.ResultCallback;

import config.AppConfig;
import config.AppConfig2;

import customer.CustomerRepositoryImpl;

import app.commerce.ConnectivityChecker;

import orders.ApplicationInjector;
import orders.OrdersResponse;
import orders.TrackingStatus2;

import network.ServiceFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTrackingRepository {

	private static OrderTrackingRepository instance;
	/**
	 * Unauthenticated service built once along with the singleton; only the two guest lookups use
	 * it.
	 */
	private static OrderTrackingService orderTrackingService;
	/**
	 * Captured when the instance is built, and used for the service key in every request.
	 */
	private final AppConfig config;

	/**
	 * Kept from the first getInstance call and wrapped by CustomerRepositoryImpl whenever an
	 * authenticated service is built.
	 */
	private static CustomerRepository customerRepository;

	private OrderTrackingRepository() {
		config = AppConfig.getInstance();
	}

	/**
	 * Only the first call creates the instance and the service and stores the repository; later
	 * calls return the same instance and ignore the repository they pass.
	 */
	public static OrderTrackingRepository getInstance(final CustomerRepository customerRepository) {		
		if (instance == null) {
			instance = new OrderTrackingRepository();
			orderTrackingService = ServiceFactory.create(OrderTrackingService.class);
			OrderTrackingRepository.customerRepository = customerRepository;
		}

		return instance;
	}

	/**
	 * A failure that is an IOException gives code 1, and any other throwable gives 2.
	 */
	private static void handleOrderError(final Throwable t,
									 final ResultCallback<TrackingStatus2> resultCallback) {

        if (t instanceof IOException) {
            resultCallback.onError(1);
        } else {
            resultCallback.onError(2);
        }
    }

    /**
     * Same mapping as handleOrderError, but for callbacks that take an order list.
     */
    private static void handleOrdersError(final Throwable t,
                                       final ResultCallback<OrdersResponse> resultCallback) {

        if (t instanceof IOException) {
            resultCallback.onError(1);
        } else {
            resultCallback.onError(2);
        }
    }

    /**
     * A 2xx response with a body goes to onSuccess, a 2xx response with an empty body gives 10,
     * and any other status gives 2.
     */
    private static void handleOrdersResponse(final Response<OrdersResponse> response,
                                          final ResultCallback<OrdersResponse> resultCallback) {

        if (response.isSuccessful()) {
            final OrdersResponse result = response.body();

            if (null != result) {
                resultCallback.onSuccess(result);
            } else {
                resultCallback.onError(10);
            }

        } else {
            resultCallback.onError(2);
        }
    }

    /**
     * Status 200 with no body gives 3, status 400 also gives 3, and any other non-2xx status, such
     * as 500, gives 2.
     */
    private static void handleOrderResponse(final Response<TrackingStatus2> response,
                                            final ResultCallback<TrackingStatus2> resultCallback) {

        final TrackingStatus2 result = response.body();

        if (response.isSuccessful()) {
            if (null != result) {
                resultCallback.onSuccess(result);
            } else {
                resultCallback.onError(3);
            }
        } else if (response.code() == 400) {
            resultCallback.onError(3);
        } else {
            resultCallback.onError(2);
        }
    }

    /**
     * Builds a new authenticated service on every call, using the current AppConfig and the stored
     * customer repository. Any non-2xx status and any transport failure give 1. A 2xx response
     * passes its body to onSuccess even when that body is null.
     */
    public void getOrderTrackingForReturningCustomer2(final Context context, final ConnectivityChecker connectivityChecker,
                                                     final String orderId,
                                                     final String bearer,
                                                     final ResultCallback<TrackingStatus2> resultCallback) {

        final OrderTrackingService orderTrackingService2 = ServiceFactory.createAuthenticated(context,
                OrderTrackingService.class,
                AppConfig.getInstance().getServiceKey(),
                CustomerRepositoryImpl.getInstance(customerRepository));

        // The service key comes from the captured config, the channel from AppConfig2, and the
        // bearer is passed through unchanged.
        orderTrackingService2
                .getOrderTrackingForReturningCustomer(config.getServiceKey(), bearer, orderId, AppConfig2.getInstance().getChannel())
                .enqueue(new Callback<TrackingStatus2>() {
                    @Override
                    public void onResponse(final Call<TrackingStatus2> call,
                                           final Response<TrackingStatus2> response) {

                        if (response.isSuccessful()) {
                            resultCallback.onSuccess(response.body());
                        } else {
                            resultCallback.onError(1);
                        }

                    }

                    @Override
                    public void onFailure(Call<TrackingStatus2> call, Throwable t) {
                        resultCallback.onError(1);
                    }
                });
    }

    /**
     * Builds an authenticated service for each call, the same way as the tracking lookup. A
     * non-2xx status gives 3, an IOException failure gives 1 and any other failure gives 2. A 2xx
     * body is passed on even when it is null.
     */
    public void getReturningCustomerOrdersDeliveredToStore2(final ConnectivityChecker connectivityChecker,
                                                           final String bearer,
                                                           final String storeId,
                                                           final ResultCallback<OrdersResponse> resultCallback,
                                                           final Context context) {

        final OrderTrackingService orderTrackingService2 = ServiceFactory.createAuthenticated(context,
                OrderTrackingService.class,
                AppConfig.getInstance().getServiceKey(),
                CustomerRepositoryImpl.getInstance(customerRepository));

        orderTrackingService2
                .getReturningCustomerOrdersDeliveredToStore(config.getServiceKey(), bearer, storeId, AppConfig2.getInstance().getChannel())
                .enqueue(new Callback<OrdersResponse>() {
                    @Override
                    public void onResponse(final Call<OrdersResponse> call,
                                           final Response<OrdersResponse> response) {

                        if (response.isSuccessful()) {
                            final OrdersResponse orders = response.body();
                            resultCallback.onSuccess(orders);
                        } else {
                            resultCallback.onError(3);
                        }

                    }

                    @Override
                    public void onFailure(Call<OrdersResponse> call, Throwable t) {
                        if (t instanceof IOException) {
                            resultCallback.onError(1);
                        } else {
                            resultCallback.onError(2);
                        }
                    }
                });
    }

	/**
	 * Uses the service the caller supplies instead of building one. Results go through the shared
	 * handlers, so an empty 2xx body gives 10, a non-2xx status gives 2, an IOException gives 1
	 * and any other failure gives 2.
	 */
	public void getReturningCustomerOrders(final ConnectivityChecker connectivityChecker,
										  final OrderTrackingService orderTracking,
										  final String bearer,
										  final boolean includeDelivered,
										  final ResultCallback<OrdersResponse> resultCallback) {

		final Call<OrdersResponse> call = orderTracking.getReturningCustomerOrders(config.getServiceKey(), bearer,
				AppConfig2.getInstance().getChannel());

		call.enqueue(new Callback<OrdersResponse>() {
			@Override
			public void onResponse(Call<OrdersResponse> call, Response<OrdersResponse> response) {

                handleOrdersResponse(response, resultCallback);
			}

			@Override
			public void onFailure(Call<OrdersResponse> call, Throwable t) {

                handleOrdersError(t, resultCallback);
			}
		});
	}

	/**
	 * Uses the caller's service. Every non-2xx status and every failure give code 1, and a 2xx
	 * body is passed through even when it is null.
	 */
	public void getReturningCustomerOrderById(final ConnectivityChecker connectivityChecker,
											 final OrderTrackingService orderTracking,
											 final String bearer,
											 final boolean includeDelivered,
											 final String orderId,
											 final ResultCallback<ApplicationInjector> resultCallback) {

		final Call<ApplicationInjector> call = orderTracking.getReturningCustomerOrderById(config.getServiceKey(), bearer,
				orderId, AppConfig2.getInstance().getChannel());

		call.enqueue(new Callback<ApplicationInjector>() {
			@Override
			public void onResponse(Call<ApplicationInjector> call,
								   Response<ApplicationInjector> response) {

				if (response.isSuccessful()) {
					resultCallback.onSuccess(response.body());
				} else {
					resultCallback.onError(1);
				}

			}

			@Override
			public void onFailure(Call<ApplicationInjector> call, Throwable t) {
				resultCallback.onError(1);
			}
		});
	}

	/**
	 * Handles results the same way as getReturningCustomerOrderById, but calls the service's
	 * WithTracking method.
	 */
	public void getReturningCustomerOrderByIdWithTracking(final ConnectivityChecker connectivityChecker,
														 final OrderTrackingService orderTracking,
														 final String bearer,
														 final boolean includeDelivered,
														 final String orderId,
														 final ResultCallback<ApplicationInjector> resultCallback) {

		final Call<ApplicationInjector> call = orderTracking.getReturningCustomerOrderByIdWithTracking(config.getServiceKey(), bearer,
				orderId, AppConfig2.getInstance().getChannel());

		call.enqueue(new Callback<ApplicationInjector>() {
			@Override
			public void onResponse(Call<ApplicationInjector> call,
								   Response<ApplicationInjector> response) {

				if (response.isSuccessful()) {
					resultCallback.onSuccess(response.body());
				} else {
					resultCallback.onError(1);
				}

			}

			@Override
			public void onFailure(Call<ApplicationInjector> call, Throwable t) {
				resultCallback.onError(1);
			}
		});
	}

	/**
	 * Guest lookup on the shared unauthenticated service, sent with no bearer token and no
	 * channel. Email and postcode go into the parameters only when they are not empty, so if both
	 * are empty the map sent is empty.
	 */
	public void getGuestOrder(final Context context,
							 final ConnectivityChecker connectivityChecker,
							 final String orderId,
							 final String email,
							 final String postcode,
							 final ResultCallback<ApplicationInjector> resultCallback) {
		Map<String, String> parameters = new HashMap<>();
		if (email != null && !email.isEmpty()) {
			parameters.put("email", email);
		}
		if (postcode != null && !postcode.isEmpty()) {
			parameters.put("postcode", postcode);
		}

		orderTrackingService.getGuestOrder(config.getServiceKey(), orderId, parameters)
				.enqueue(new Callback<ApplicationInjector>() {
					@Override
					public void onResponse(final Call<ApplicationInjector> call,
										   final Response<ApplicationInjector> response) {

						if (response.isSuccessful()) {
							final ApplicationInjector result = response.body();
							resultCallback.onSuccess(result);
						} else if(response.code() == 403) {
							// Status 403 gives 100; every other non-2xx status and every failure
							// give 1.
							resultCallback.onError(100);
						} else {
							resultCallback.onError(1);
						}

					}

					@Override
					public void onFailure(Call<ApplicationInjector> call, Throwable t) {
						resultCallback.onError(1);
					}
				});
	}

	/**
	 * Unlike getGuestOrder, this puts the order ID into the parameter map as "orderID" as well as
	 * passing it as its own argument. Results go through handleOrderResponse and handleOrderError.
	 */
	public void getGuestOrderTracking(final ConnectivityChecker connectivityChecker,
									 final String orderId,
                                      final String email,
                                      final String postcode,
									 final ResultCallback<TrackingStatus2> resultCallback) {

        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderID", orderId);

    	if (email != null && !email.isEmpty()) {
			parameters.put("email", email);
		}
        if (postcode != null && !postcode.isEmpty()) {
            parameters.put("postcode", postcode);
        }

        orderTrackingService.getGuestOrderTracking(config.getServiceKey(), orderId, parameters)
				.enqueue(new Callback<TrackingStatus2>() {
					@Override
					public void onResponse(final Call<TrackingStatus2> call,
										   final Response<TrackingStatus2> response) {

                        handleOrderResponse(response, resultCallback);
					}

					@Override
					public void onFailure(Call<TrackingStatus2> call, Throwable t) {

                        handleOrderError(t, resultCallback);
					}
				});
	}
}
