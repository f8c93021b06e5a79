/*
 * Declares the Retrofit endpoints for the loyalty, shop, account and location backend, each
 * returning an RxJava Single or Observable. POST methods send form-encoded fields, and GET methods
 * pass query parameters. Most methods return the body as a String, which callers elsewhere in the
 * document parse with org.json; the rest declare typed results that Gson decodes. Paths are
 * relative to the client's base URL and mix index.php command queries with shop/, loyalty/ and
 * api_reminders.php routes.
 */
package com.galdevan.squareloyalty.square.retrofit;

import com.google.gson.JsonObject;
import com.galdevan.squareloyalty.http.interfaces.Place;
import com.galdevan.squareloyalty.http.model.Setting;
import com.galdevan.squareloyalty.square.activities.account.Bank.model.BankInfo;
import com.galdevan.squareloyalty.square.activities.account.Bank.model.PrefrenceModel;
import com.galdevan.squareloyalty.square.response.CreatingCustomerResponse;
import com.galdevan.squareloyalty.square.response.CustomerCardsResponse;
import com.galdevan.squareloyalty.square.response.FoodTruckResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each call sends its request when the returned stream is subscribed, and failures arrive as
 * stream errors; the first method posts email, password and device id to squareLogin.
 */
public interface SquareApiService {

    // Square Auth APIs

    @FormUrlEncoded
    @POST("index.php?command=squareLogin")
    Single<String> login(@Field("email") String email,
                         @Field("password") String password,
                         @Field("device_id") String device_id);

    /**
     * Boolean fields such as is_subscribe go out as the text true or false.
     */
    @FormUrlEncoded
    @POST("index.php?command=squareRegister")
    Single<String> register(@Field("name") String name,
                            @Field("email") String email,
                            @Field("password") String password,
                            @Field("device_id") String device_id,
                            @Field("device_type") String device_type,
                            @Field("square_id") String square_id,
                            @Field("phone") String phone,
                            @Field("given_name") String given_name,
                            @Field("family_name") String family_name,
                            @Field("is_subscribe") boolean is_subscribe);

    /**
     * Sends only the email address.
     */
    @FormUrlEncoded
    @POST("index.php?command=squareRecoveryPassword")
    Single<String> recoverPassword(@Field("email") String email);

    /**
     * Every profile field is sent on each call; Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("index.php?command=squareEditAccount")
    Single<String> editAccount(@Field("user_id") String userId,
                               @Field("phone") String phone,
                               @Field("given_name") String given_name,
                               @Field("family_name") String family_name,
                               @Field("birthday") String birthday,
                               @Field("address") String address,
                               @Field("address2") String address2,
                               @Field("city") String city,
                               @Field("state") String state,
                               @Field("zip") String zip,
                               @Field("special") String special,
                               @Field("cross_street") String cross_street,
                               @Field("deliv_type") String deliv_type);

    /**
     * is_enabled is an int flag rather than a boolean.
     */
    @FormUrlEncoded
    @POST("index.php?command=saveAutomaticUpdateNewOrders")
    Single<String> saveAutomaticUpdateNewOrders(@Field("device_id") String deviceId,
                                                @Field("is_enabled") int isEnabled,
                                                @Field("app_id") int appId);

    /**
     * Status comes first in the signature and the order id second.
     */
    @FormUrlEncoded
    @POST("index.php?command=updateStatusSquareOrder")
    Single<String> updateStatusSquareOrder(@Field("status") int status, @Field("order_id") String id);

    /**
     * Amount and the load, refund and tender flags are all ints; takePaymentByPhone has the same
     * field set on another route.
     */
    @FormUrlEncoded
    @POST("shop/takepayment")
    Single<String> takePayment(@Field("admin_device_id") String adminDeviceId,
                               @Field("customer_id") String customerId,
                               @Field("customer_device_id") String customerDeviceId,
                               @Field("app_id") int appId,
                               @Field("amount") int amount,
                               @Field("load") int load,
                               @Field("refund") int refund,
                               @Field("tender") int tender);


    /**
     * Confirms a payment by its id alone.
     */
    @FormUrlEncoded
    @POST("shop/takepayment_confirm")
    Single<String> takePaymentConfirm(@Field("id") String id);


    /**
     * Like takePayment, but without the load, refund and tender flags.
     */
    @FormUrlEncoded
    @POST("shop/add_manual_stars")
    Single<String> addManualStars(@Field("admin_device_id") String adminDeviceId,
                                  @Field("customer_id") String customerId,
                                  @Field("customer_device_id") String customerDeviceId,
                                  @Field("app_id") int appId,
                                  @Field("amount") int amount);


    /**
     * The phone argument goes out under the field name searchby.
     */
    @FormUrlEncoded
    @POST("shop/process_via_phonenum")
    Single<String> searchcustomerbyPhone(@Field("searchby") String phone); // search by phone


    /**
     * Same fields in the same order as takePayment, posted to the e-wallet transaction route.
     */
    @FormUrlEncoded
    @POST("shop/process_ewallet_transaction")
    Single<String> takePaymentByPhone(@Field("admin_device_id") String adminDeviceId,
                                      @Field("customer_id") String customerId,
                                      @Field("customer_device_id") String customerDeviceId,
                                      @Field("app_id") int appId,
                                      @Field("amount") int amount,
                                      @Field("load") int load,
                                      @Field("refund") int refund,
                                      @Field("tender") int tender);

    /**
     * Pages through transactions for one app, with page and app id as query parameters.
     */
    @GET("shop/takepayment_transactions")
    Single<String> loadTakingPaymentTransactions(@Query("page") int page, @Query("app_id") int appId);

    /**
     * Uses the same paging as loadTakingPaymentTransactions, on the manual stars route.
     */
    @GET("shop/manual_stars_transactions")
    Single<String> loadManualStarsTransactions(@Query("page") int page, @Query("app_id") int appId);

    /**
     * Every card value is a string, so callers format expiry month and year themselves.
     */
    @FormUrlEncoded
    @POST("index.php?command=saveCustomerCard")
    Observable<String> saveCustomerCard(@Field("card_id") String cardId,
                                        @Field("last4") String last4,
                                        @Field("brand") String brand,
                                        @Field("exp_month") String expMonth,
                                        @Field("exp_year") String expYear,
                                        @Field("customer_id") String customerId);

    /**
     * deleteCustomerCard2 sends the same two fields to the command-style route instead of this
     * shop route.
     */
    @FormUrlEncoded
    @POST("shop/delete_customer_card")
    Single<String> deleteCustomerCard(@Field("customer_id") String customerId,
                                      @Field("card_id") String cardId);

    /**
     * Command-style counterpart of deleteCustomerCard.
     */
    @FormUrlEncoded
    @POST("index.php?command=deleteCustomerCard")
    Single<String> deleteCustomerCard2(@Field("customer_id") String customerId,
                                       @Field("card_id") String cardId);

    // Shop APIs

    @GET("index.php?command=SquareSavedCards")
    Observable<CustomerCardsResponse> getSavedCards(@Query("customer_id") String customerId);

    /**
     * Categories are scoped to one location id.
     */
    @GET("shop/getcategories")
    Observable<String> getCategories(@Query("location_id") String location_id);

    /**
     * Takes no parameters and returns the location list as text.
     */
    @GET("shop/getlocations")
    Observable<String> getLocations();

    /**
     * Products need both a location id and a category id.
     */
    @GET("shop/getproducts")
    Observable<String> getProducts(@Query("location_id") String location_id,
                                   @Query("category_id") String category_id);

    /**
     * CreateOrder fills these fields, with order holding the Gson JSON of the cart lines, tip as a
     * double and discount_stars as a long.
     */
    @FormUrlEncoded
    @POST("shop/createorder_v2")
    Observable<String> createOrder(@Field("customer_id") String customerId,
                                   @Field("location_id") String locationId,
                                   @Field("pickup_date") String pickupDate,
                                   @Field("tip") double tip,
                                   @Field("note") String note,
                                   @Field("device_id") String deviceId,
                                   @Field("virtual_balance_amount") int virtualBalanceAmount,
                                   @Field("is_pay_with_virtual_balance") int isPayWithVirtualBalance,
                                   @Field("is_pay_with_apple_pay") int isPayWithApplePay,
                                   @Field("app_id") int appId,
                                   @Field("coupon_id") String couponId,
                                   @Field("order") String order,
                                   @Field("discount_stars") long discountStars,
                                   @Field("delivery") String delivery
    );

    /**
     * The field list is identical to createOrder's; CreateOrder picks this route when the cart
     * reports virtual balance as available.
     */
    @FormUrlEncoded
    @POST("shop/createorder_virtual_balance")
    Observable<String> createOrderWithVirtualBalance(@Field("customer_id") String customerId,
                                                     @Field("location_id") String locationId,
                                                     @Field("pickup_date") String pickupDate,
                                                     @Field("tip") double tip,
                                                     @Field("note") String note,
                                                     @Field("device_id") String deviceId,
                                                     @Field("virtual_balance_amount") int virtualBalanceAmount,
                                                     @Field("is_pay_with_virtual_balance") int isPayWithVirtualBalance,
                                                     @Field("is_pay_with_apple_pay") int isPayWithApplePay,
                                                     @Field("app_id") int appId,
                                                     @Field("coupon_id") String couponId,
                                                     @Field("order") String order,
                                                     @Field("discount_stars") long discountStars,
                                                     @Field("delivery") String delivery
    );

    /**
     * Gson decodes the body into CreatingCustomerResponse, so a body that is not JSON fails the
     * stream.
     */
    @FormUrlEncoded
    @POST("shop/createcustomer")
    Observable<CreatingCustomerResponse> registerUser(@Field("given_name") String givenName,
                                                      @Field("family_name") String familyName,
                                                      @Field("email_address") String emailAddress,
                                                      @Field("phone_number") String phoneNumber,
                                                      @Field("birthday") String birthday,
                                                      @Field("user_id") String userId);


    /**
     * Charges a stored card for an order, with amount as a long, is_virtual_balance as an int
     * flag, and latitude and longitude attached.
     */
    @FormUrlEncoded
    @POST("shop/chargesavedcard")
    Observable<String> chargeSavedCard(@Field("customer_given_name") String customerGivenName,
                                       @Field("customer_family_name") String customerFamilyName,
                                       @Field("card_brand") String cardBrand,
                                       @Field("last_4") String last4,
                                       @Field("customer_id") String customerId,
                                       @Field("customer_card_id") String customerCardId,
                                       @Field("order_id") String orderId,
                                       @Field("amount") long amount,
                                       @Field("location_id") String locationId,
                                       @Field("latitude") double latitude,
                                       @Field("longitude") double longitude,
                                       @Field("is_virtual_balance") int isVirtualBalance);

    /**
     * Same fields as chargeSavedCard, posted to the location-based charge route.
     */
    @FormUrlEncoded
    @POST("shop/chargesavedcardbylocation")
    Observable<String> chargeSavedCardByLocation(@Field("customer_given_name") String customerGivenName,
                                                 @Field("customer_family_name") String customerFamilyName,
                                                 @Field("card_brand") String cardBrand,
                                                 @Field("last_4") String last4,
                                                 @Field("customer_id") String customerId,
                                                 @Field("customer_card_id") String customerCardId,
                                                 @Field("order_id") String orderId,
                                                 @Field("amount") long amount,
                                                 @Field("location_id") String locationId,
                                                 @Field("latitude") double latitude,
                                                 @Field("longitude") double longitude,
                                                 @Field("is_virtual_balance") int isVirtualBalance);

    /**
     * Settles an order by order id and location id only, with no amount field.
     */
    @FormUrlEncoded
    @POST("shop/charge_by_full_discount")
    Observable<String> chargeByFullDiscount(@Field("order_id") String orderId,
                                            @Field("location_id") String locationId);

    /**
     * Returns a Single, unlike the card charge calls, which return Observables.
     */
    @FormUrlEncoded
    @POST("shop/charge_by_virtual_balance")
    Single<String> chargeByVirtualBalance(@Field("customer_id") String customerId,
                                          @Field("order_id") String orderId,
                                          @Field("amount") long amount,
                                          @Field("location_id") String locationId);

    /**
     * Loyalty GET routes name the user through the udid query parameter.
     */
    @GET("loyalty/allcoupons")
    Single<String> allCoupons(@Query("udid") String udid);

    /**
     * Returns raw text for the caller to parse.
     */
    @GET("loyalty/available_discount_stars")
    Single<String> availableDiscountStars(@Query("udid") String udid);

    /**
     * NetworkHelper passes the device id as udid and reads loyalty_status.current_star_balance
     * from this reply.
     */
    @GET("loyalty/previewretrieveloyaltystatus")
    Single<String> previewRetrieveLoaltyStatus(@Query("udid") String udid);

    /**
     * NetworkHelper reads next_reward_remained and next_coupon_limit from this reply.
     */
    @GET("loyalty/countUntilNextReward")
    Single<String> countUntilNextReward(@Query("udid") String udid);

    /**
     * FieldMap posts each entry as one form field, and Retrofit fails the call on a null key or
     * value; the reply is decoded as a Gson JsonObject.
     */
    @FormUrlEncoded
    @POST("index.php?command=saveLoadPrefs")
    Single<JsonObject> saveLoadParams(@FieldMap Map<String, String> params);

    /**
     * Reads the preferences back, decoded by Gson into PrefrenceModel.
     */
    @FormUrlEncoded
    @POST("index.php?command=LoadPrefs")
    Single<PrefrenceModel> getLoadParams(@Field("user_id") String user_id);

    /**
     * Gson decodes a user's bank details into BankInfo.
     */
    @FormUrlEncoded
    @POST("index.php?command=BankAccountInfo")
    Single<BankInfo> getbank(@Field("user_id") String user_id);

    /**
     * Name, type, routing and number are all sent as strings.
     */
    @FormUrlEncoded
    @POST("index.php?command=setBankAccountInfo")
    Single<JsonObject> updateBank(@Field("user_id") String user_id, @Field("name") String name,
                                  @Field("type") String type, @Field("routing") String routing, @Field("number") String number);

    /**
     * Both deposit values are sent as strings, so the caller controls their formatting.
     */
    @FormUrlEncoded
    @POST("index.php?command=verifyBankAccount")
    Single<JsonObject> verifyBank(@Field("user_id") String user_id, @Field("deposit1") String deposit1,
                                  @Field("deposit2") String deposit2);

    /**
     * stars_count is a long, sent with the coupon definition id and the udid.
     */
    @FormUrlEncoded
    @POST("loyalty/previewcreatecoupon")
    Single<String> previewCreateCoupon(@Field("udid") String udid,
                                       @Field("coupon_definition_id") String coupon_definition_id,
                                       @Field("stars_count") long stars_count);

    /**
     * Sends a phone number together with the udid.
     */
    @FormUrlEncoded
    @POST("loyalty/previewloyaltyexternalenroll")
    Single<String> previewLoyaltyExternalEnroll(@Field("phone_number") String phone_number,
                                                @Field("udid") String udid);

    /**
     * CreateOrder.applyCoupon passes the device id and the coupon's relation id.
     */
    @FormUrlEncoded
    @POST("loyalty/previewredeemcoupon")
    Observable<String> applyCoupon(@Field("udid") String udid,
                                   @Field("coupon_id") String coupon_id);

    /**
     * NetworkHelper.loadCoupons turns the active array of this reply into Coupon objects.
     */
    @GET("loyalty/previewlistcoupons")
    Observable<String> getCouponList(@Query("udid") String udid);

    /**
     * The parameter named phone_number is sent under the form field name.
     */
    @FormUrlEncoded
    @POST("loyalty/previewadjustloyaltystars")
    Single<String> previewAdjustLoyaltyStars(@Field("udid") String udid, @Field("name") String phone_number);


    /**
     * Posts to api_reminders.php rather than index.php, and isEnabled goes out as true or false
     * text.
     */
    @FormUrlEncoded
    @POST("api_reminders.php")
    Single<String> saveSettings(@Field("deviceId") String deviceId,
                                @Field("eventId") String eventId,
                                @Field("isEnabled") boolean isEnabled,
                                @Field("datetime") String datetime);

    /**
     * push_enabled is a boolean, sent as true or false.
     */
    @FormUrlEncoded
    @POST("index.php?command=SavePickupPushSettings")
    Single<String> savePickupPushSettings(@Field("udid") String udid, @Field("push_enabled") boolean push_enabled);

    /**
     * amount is a double and items a string that the caller builds.
     */
    @FormUrlEncoded
    @POST("index.php?command=SaveSquareOrder")
    Observable<String> saveOrder(@Field("order_id") String order_id,
                                 @Field("customer_id") String customer_id,
                                 @Field("note") String note,
                                 @Field("amount") double amount,
                                 @Field("device_id") String device_id,
                                 @Field("items") String items);

    /**
     * CreateOrder.saveOrderPaid posts only the order id here.
     */
    @FormUrlEncoded
    @POST("index.php?command=SetSquareOrderPaid")
    Observable<String> saveOrderPaid(@Field("order_id") String order_id);

    /**
     * Looks up the virtual balance by customer id and returns it as text.
     */
    @GET("index.php?command=SquareVirtualBalance")
    Single<String> getVirtualBalance(@Query("customer_id") String customerId);

    /**
     * Three overloads named saveUserLocation go to different routes; this one also sends app and
     * device version strings.
     */
    @FormUrlEncoded
    @POST("index.php?command=save_user_location")
    Single<String> saveUserLocation(@Field("latitude") double latitude,
                                    @Field("longitude") double longitude,
                                    @Field("user_id") String user_id,
                                    @Field("app_version") String app_version,
                                    @Field("device_version") String device_version);

    /**
     * This two-coordinate overload posts to the SaveFoodTruckLocation command with a user id.
     */
    @FormUrlEncoded
    @POST("index.php?command=SaveFoodTruckLocation")
    Single<String> saveUserLocation(@Field("latitude") double latitude,
                                    @Field("longitude") double longitude,
                                    @Field("user_id") String user_id);

    /**
     * Calls the same command as the POST overload above, but with GET and query parameters;
     * truck_active is a string.
     */
    @GET("index.php?command=SaveFoodTruckLocation")
    Single<String> saveFoodTruckLocation(@Query("latitude") double latitude,
                                         @Query("longitude") double longitude,
                                         @Query("truck_active") String truck_active);

    /**
     * Gson decodes the truck location into FoodTruckResponse.
     */
    @GET("index.php?command=GetFoodTruckLocation")
    Single<FoodTruckResponse> getFoodTruckLocation();

    /**
     * Calls the same getLocations command as getNearbyLocations, but returns raw text instead of a
     * decoded list.
     */
    @GET("index.php?command=getLocations")
    Single<String> getMapsLocations();

    /**
     * Coordinates go out as the lat and lng queries, alongside the udid.
     */
    @GET("index.php?command=GetNearestLocations")
    Single<String> getNearestLocations(@Query("udid") String udid,
                                       @Query("lat") double lat,
                                       @Query("lng") double lng);

    /**
     * A List field repeats orders once per element in the body; for example, two ids give
     * orders=a&orders=b.
     */
    @FormUrlEncoded
    @POST("shop/save_user_location")
    Single<String> saveUserLocation(@Field("orders") List<String> orders,
                                    @Field("latitude") double latitude,
                                    @Field("longitude") double longitude);

    /**
     * Gson decodes the body into Setting, and NetworkHelper.getSettings hands this Single back
     * unchanged.
     */
    @GET("index.php?command=getSettings")
    Single<Setting> getSettings();

    /**
     * Returns the tickets for a device id as raw text.
     */
    @GET("index.php?command=myTickets")
    Single<String> myTickets(@Query("device_id") String device_id);

    /**
     * Every argument, the tickets count included, goes out as a GET query parameter.
     */
    @GET("index.php?command=insertAttendee")
    Single<String> insertAttendee(@Query("device_id") String device_id,
                                  @Query("email") String email,
                                  @Query("phone") String phone,
                                  @Query("tickets") int tickets,
                                  @Query("event_id") String event_id,
                                  @Query("qr_code") String qr_code);

    /**
     * Gson decodes the getLocations reply as a JSON array of Place.
     */
    @GET("index.php?command=getLocations")
    Single<List<Place>> getNearbyLocations();


    /**
     * Returns the orders for one customer id as raw text.
     */
    @GET("index.php?command=SquareOrdersByUser")
    Single<String> orders(@Query("customer_id") String customerId);


    /**
     * The customer id goes out under the query name id.
     */
    @GET("index.php?command=getRefCode")
    Single<String> getuserReferralCode(@Query("id") String customerId);

    /**
     * The user id and referral code go out as the id and code queries.
     */
    @GET("index.php?command=claimRef")
    Single<String> claimReferral(@Query("id") String user_id, @Query("code") String ref_code);

    /**
     * Pages orders by location and app, with the step argument sent as the status query.
     */
    @GET("index.php?command=SquareOrders_v2")
    Observable<String> transactions(@Query("status") int step,
                                    @Query("location_id") String locationId,
                                    @Query("page") int page,
                                    @Query("app_id") int appId);
}
