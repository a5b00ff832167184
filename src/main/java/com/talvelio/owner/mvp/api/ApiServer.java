/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface. Each method fixes one
 * request's verb, relative path, headers and parameters, and a Retrofit instance turns the
 * interface into a working client. Every method returns an RxJava 2 Observable of the raw
 * ResponseBody, so no converter parses the reply and each caller must read the body itself. The
 * request is sent only when the Observable is subscribed, and each new subscription sends it
 * again. Many methods carry the session value in a single token header, others take a whole header
 * map, and several /service and /user methods send no header at all, so callers must use the
 * matching form.
 */
package com.talvelio.owner.mvp.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiServer {


    @FormUrlEncoded
    @POST("/user/login")
    Observable<ResponseBody> userLogin(@Field("phone") String phone,
                                       @Field("password") String password,
                                       @Field("imei") String imei);


    /**
     * The whole form body comes from the map, one pair per entry in the map's iteration order.
     * Retrofit throws IllegalArgumentException for a null map, a null key or a null value. An
     * empty map yields an empty form body.
     */
    @FormUrlEncoded
    @POST("/user/sellerRegister")
    Observable<ResponseBody> toSellerRegister(@FieldMap Map<String, String> map);


    @GET("/open/v1/login-code/{phone}")
    Observable<ResponseBody> getCode(@Path("phone") String phone);

    /**
     * The only input is the token header. Retrofit leaves out a header whose value is null instead
     * of sending it empty.
     */
    @GET("/web/v1/address/all/province")
    Observable<ResponseBody> getProvince(@Header("token") String token);

    /**
     * The code value becomes a query parameter, so code "X" gives
     * /web/v1/address/all/cities?code=X. A null code is left out of the URL.
     */
    @GET("/web/v1/address/all/cities")
    Observable<ResponseBody> getCities(@Header("token") String token, @Query("code") String code);

    /**
     * Same shape as getCities, only with a different path.
     */
    @GET("/web/v1/address/all/areas")
    Observable<ResponseBody> getAreas(@Header("token") String token, @Query("code") String code);

    /**
     * The token header and the form map are independent here. The header can be omitted by passing
     * null, but a null map entry throws, and the keys reach the server exactly as they are written
     * in the map.
     */
    @FormUrlEncoded
    @POST("/open/v1/login-tenant")
    Observable<ResponseBody> loginByCode(@Header("token") String token, @FieldMap Map<String, String> map);


    /**
     * APP_OWNER is a fixed literal in the path, not a parameter, so requesting another value means
     * declaring another method.
     */
    @FormUrlEncoded
    @POST("/open/v1/doLoginSeller/APP_OWNER")
    Observable<ResponseBody> doLoginSeller(@Field("name") String name, @Field("password") String password);


    @FormUrlEncoded
    @POST("/user/passwordUpdate")
    Observable<ResponseBody> passwordUpdate(@Field("phone") String phone, @Field("newPassword") String newPassword, @Field("verify_code") String verify_code);


    /**
     * A path value combined with an open query map. goodOwnerId "7" and map {page=1} give GET
     * /web/v1/goods/detail/goodOwnerId/7?page=1, and the map's iteration order sets the order of
     * the query pairs.
     */
    @GET("/web/v1/goods/detail/goodOwnerId/{goodOwnerId}")
    Observable<ResponseBody> getGoodsList(@Header("token") String token, @Path("goodOwnerId") String goodOwnerId, @QueryMap Map<String, String> queryParams);

    /**
     * The order number is placed into the path and percent-encoded, so a slash in it cannot add a
     * path level.
     */
    @GET("/web/v1/orders/detail/{orderNo}")
    Observable<ResponseBody> getOrdersDetail(@Header("token") String token, @Path("orderNo") String orderNo);

    /**
     * The token header plus a form body taken entirely from postDatas.
     */
    @FormUrlEncoded
    @POST("/web/v1/orders/security-deposit")
    Observable<ResponseBody> sigeYaMoney(@Header("token") String token, @FieldMap Map<String, String> postDatas);

    /**
     * This method and updatePic below build identical requests: same verb, same URL template and
     * same parameter kinds. Only the Java name differs.
     */
    @FormUrlEncoded
    @POST("/web/v1/orders/update-load/{orderNo}")
    Observable<ResponseBody> upDataOrderNumPic(@Header("token") String token, @Path("orderNo") String orderNo, @FieldMap Map<String, String> postDatas);

    @FormUrlEncoded
    @POST("/web/v1/orders/update-load/{orderNo}")
    Observable<ResponseBody> updatePic(@Header("token") String token, @Path("orderNo") String orderNo, @FieldMap Map<String, String> postDatas);

    /**
     * The path key is preOrderNo, not the orderNo used by the neighbouring order endpoints.
     */
    @FormUrlEncoded
    @POST("/web/v1/pre/orders/{preOrderNo}/update-pic")
    Observable<ResponseBody> updateProPic(@Header("token") String token, @Path("preOrderNo") String preOrderNo, @FieldMap Map<String, String> postDatas);

    /**
     * Despite the get prefix, this is a form POST, and the vehicle value travels in the body, not
     * in the URL.
     */
    @FormUrlEncoded
    @POST("/web/v1/lbs/bd/location")
    Observable<ResponseBody> getDriverLocation(@Header("token") String token, @Field("vehicle") String vehicle);


    /**
     * Uses all three parameter kinds. id fills the path, phone is added as a query parameter
     * (dropped when null), and token goes into the header.
     */
    @GET("/web/v1/wallets/remainder/totalMoney/{id}")
    Observable<ResponseBody> totalMoney(@Header("token") String token, @Path("id") String id, @Query("phone") String phone);

    /**
     * totalXMoney further down targets this same URL with the same three parameters.
     */
    @GET("/web/v1/wallets/list/type")
    Observable<ResponseBody> getDriverMoney(@Header("token") String token, @Query("userId") String userId, @Query("type") String type);

    /**
     * Form POST whose body is built only from postDatas.
     */
    @FormUrlEncoded
    @POST("/web/v1/finance/warn_pay")
    Observable<ResponseBody> payToShowTip(@Header("token") String token, @FieldMap Map<String, String> postDatas);


    /**
     * This path and the one below both sit under /order/v2/basic and differ only in the order or
     * good segment. ownerId fills the final segment.
     */
    @GET("/order/v2/basic/order/v2/sum/{ownerId}")
    Observable<ResponseBody> getSumOrder(@Header("token") String token, @Path("ownerId") String ownerId);

    /**
     * Same construction as getSumOrder, with the good segment in place of order.
     */
    @GET("/order/v2/basic/good/v2/sum/{ownerId}")
    Observable<ResponseBody> getSumGoods(@Header("token") String token, @Path("ownerId") String ownerId);

    /**
     * companyId is a primitive int, so it is always sent, as its decimal string: 5 becomes
     * companyId=5.
     */
    @FormUrlEncoded
    @POST("/web/v1/messageNoticeController/getUnreadCount")
    Observable<ResponseBody> getUnreadCount(@Header("token") String token, @Field("companyId") int companyId);

    /**
     * The token header plus a form map, posted to the loading path.
     */
    @FormUrlEncoded
    @POST("/web/v1/orders/loading")
    Observable<ResponseBody> loading(@Header("token") String token, @FieldMap Map<String, String> getData);

    /**
     * Both form fields are ints and so are always present. messageOrNotice 1 with page 2 sends
     * messageOrNotice=1&page=2.
     */
    @FormUrlEncoded
    @POST("/web/v1/messageNoticeController/getNoticeByPage")
    Observable<ResponseBody> getNoticeByPage(@Header("token") String token, @Field("messageOrNotice") int messageOrNotice, @Field("page") int page);

    /**
     * The method unloading in the settlement block posts to this same URL with the same parameter
     * types. The two differ only in the letter case of their names.
     */
    @FormUrlEncoded
    @POST("/web/v1/orders/unloading")
    Observable<ResponseBody> unLoading(@Header("token") String token, @FieldMap Map<String, String> postDatas);

    /**
     * noticeType is an int form field, so it can never be omitted from the body.
     */
    @FormUrlEncoded
    @POST("/web/v1/messageNoticeController/clearUnread")
    Observable<ResponseBody> clearUnread(@Header("token") String token, @Field("noticeType") int noticeType);

    /**
     * Three int path values and one form field. goodId 12, goodOwnerId 34 and followStatus 1 give
     * /web/v1/goods/12/owner/34/attent/followStatus/1, with preOrderNo in the body, which is left
     * empty if preOrderNo is null.
     */
    @FormUrlEncoded
    @POST("/web/v1/goods/{goodId}/owner/{goodOwnerId}/attent/followStatus/{followStatus}")
    Observable<ResponseBody> toAttentionGoods(@Header("token") String token, @Path("goodId") int goodId, @Path("goodOwnerId") int goodOwnerId, @Path("followStatus") int followStatus, @Field("preOrderNo") String preOrderNo);

    /**
     * A GET with no parameters beyond the token header.
     */
    @GET("/web/v1/goods/detail/types/v2")
    Observable<ResponseBody> getGoodsTypes(@Header("token") String token);

    /**
     * All filters come from the query map, so an empty map requests the path with no query string.
     */
    @GET("/web/v1/goods/detail/list")
    Observable<ResponseBody> getGoods(@Header("token") String token, @QueryMap Map<String, String> queryParams);

    /**
     * Same shape as getGoodsTypes: token header only.
     */
    @GET("/web/v1/goods/detail/units/v2")
    Observable<ResponseBody> getGoodsUnits(@Header("token") String token);

    /**
     * The edited values are sent as form pairs built from postDatas.
     */
    @FormUrlEncoded
    @POST("/web/v1/goods/edit/goods-detail")
    Observable<ResponseBody> editGoods(@Header("token") String token, @FieldMap Map<String, String> postDatas);

    /**
     * orderNo fills the path and postDatas fills the form body. Both are required to be non-null.
     */
    @FormUrlEncoded
    @POST("/web/v1/ant-chain/v2/credit-pay/{orderNo}")
    Observable<ResponseBody> creditPay(@Header("token") String token, @Path("orderNo") String orderNo, @FieldMap Map<String, String> postDatas);

    /**
     * Same shape as getGoods, but with a different path.
     */
    @GET("/web/v1/goods/others/detail")
    Observable<ResponseBody> getOthersGoods(@Header("token") String token, @QueryMap Map<String, String> queryParams);


    /**
     * The order number in the path selects the order, and the rest of the payment data goes in the
     * form body.
     */
    @FormUrlEncoded
    @POST("/web/v1/finance/pay/{orderNo}")
    Observable<ResponseBody> financePay(@Header("token") String token, @Path("orderNo") String orderNo, @FieldMap Map<String, String> postDatas);


    /**
     * Same construction as financePay, under the orders path.
     */
    @FormUrlEncoded
    @POST("/web/v1/orders/cancel-to-pay/{orderNo}")
    Observable<ResponseBody> cancelToPay(@Header("token") String token, @Path("orderNo") String orderNo, @FieldMap Map<String, String> postDatas);

    /**
     * Filters are passed only through the query map.
     */
    @GET("/web/v1/orders/goods-statistics")
    Observable<ResponseBody> getGoodsStatistics(@Header("token") String token, @QueryMap Map<String, String> queryParams);

    @POST("/web/v1/lbs/bd/track")
    Observable<ResponseBody> getOrderLocation(@HeaderMap Map<String, String> header, @Query("orderNo") String orderNo);

    /**
     * All four fields are Strings, so the caller formats the price itself. Any null field is
     * dropped from the form.
     */
    @FormUrlEncoded
    @POST("/web/v1/orders/preOrderAdd")
    Observable<ResponseBody> createPreOrder(@Header("token") String token, @Field("preOrderNo") String preOrderNo, @Field("price") String price, @Field("source") String source, @Field("goodsId") String goodsId);

    /**
     * Listing filters come only from the query map.
     */
    @GET("/web/v1/pre/orders/list")
    Observable<ResponseBody> getPreOrders(@Header("token") String token, @QueryMap Map<String, String> queryParams);

    /**
     * Here source is an int field, while createPreOrder takes it as a String. Both reach the
     * server as the same decimal text.
     */
    @FormUrlEncoded
    @POST("/web/v1/orders/confirmPreOrder")
    Observable<ResponseBody> confirmPreOrder(@Header("token") String token, @Field("preOrderNo") String preOrderNo, @Field("source") int source);

    /**
     * preOrderNo is sent as a query parameter on a GET, not in a body.
     */
    @GET("/web/v1/orders/confirmCheck")
    Observable<ResponseBody> confirmCheck(@Header("token") String token, @Query("preOrderNo") String preOrderNo);

    /**
     * Same shape as getGoods, but with a different path.
     */
    @GET("/web/v1/goods/b/detail")
    Observable<ResponseBody> getAutoGoods(@Header("token") String token, @QueryMap Map<String, String> queryParams);

    /**
     * page and limit are Strings placed in the query. page "1", limit "20" and vehicle null give
     * ?page=1&limit=20, with vehicle omitted.
     */
    @GET("/web/v1/vehicle/owner/ownerVehicles/{userId}")
    Observable<ResponseBody> getLybVehList(@Header("token") String token, @Path("userId") String userId, @Query("page") String page, @Query("limit") String limit, @Query("vehicle") String vehicle);

    /**
     * Sends no token header. The form key is onwerPhone exactly as written in the annotation, and
     * that is what the server receives.
     */
    @FormUrlEncoded
    @POST("/service/addVehicleToShipper")
    Observable<ResponseBody> addVehicleToShipper(@Field("vehicleId") int vehicleId, @Field("onwerPhone") String onwerPhone);

    /**
     * ids is a single String field, so any joining of several ids is done by the caller.
     */
    @FormUrlEncoded
    @POST("/web/v1/vehicle/owner/del")
    Observable<ResponseBody> delVehicle(@Header("token") String token, @Field("ids") String ids);

    /**
     * userId is sent as a query parameter, not in the path.
     */
    @GET("/web/v1/finance/company/delayed-balance")
    Observable<ResponseBody> getMoneyToBook(@Header("token") String token, @Query("userId") String userId);

    /**
     * Overloaded. Passing a String token selects this /web/v1 form with a map body, while passing
     * a header map selects the /api/v2 version below, which sends only ownerPhone.
     */
    @FormUrlEncoded
    @POST("/web/v1/orders/{orderNo}/cancel")
    Observable<ResponseBody> orderCancel(@Header("token") String token, @Path("orderNo") String orderNo, @FieldMap Map<String, String> postDatas);

    /**
     * Headers come from the caller's map instead of a single token header.
     */
    @FormUrlEncoded
    @POST("/api/v2/orders/cancel/{orderNo}")
    Observable<ResponseBody> orderCancel(@HeaderMap Map<String, String> header, @Path("orderNo") String orderNo, @Field("ownerPhone") String ownerPhone);

    /**
     * userId fills the path and the order data comes from postDatas.
     */
    @FormUrlEncoded
    @POST("/web/v1/orders/match/order/{userId}")
    Observable<ResponseBody> lybCreatOrder(@Header("token") String token, @Path("userId") String userId, @FieldMap Map<String, String> postDatas);

    //获取申请线路的子司机
    @GET("/web/v1/zx/user/owners-manager/list")
    Observable<ResponseBody> getManagerList(@Header("token") String token, @QueryMap Map<String, String> queryParams);

    /**
     * Both query parameters are ints, so they are always present in the URL.
     */
    @GET("/web/v1/zx/advertise/getList")
    Observable<ResponseBody> getAdvertise(@Header("token") String token, @Query("showType") int showType, @Query("advertiseType") int advertiseType);

    /**
     * companyId fills the final path segment.
     */
    @GET("/web/v1/zx/insurance/getInsuranceByCompanyId/{companyId}")
    Observable<ResponseBody> getServerMoney(@Header("token") String token, @Path("companyId") String companyId);

    /**
     * orderId and userId are both sent as String form fields.
     */
    @FormUrlEncoded
    @POST("/web/v1/zx/user/b/order/driver")
    Observable<ResponseBody> bingOrder(@Header("token") String token, @Field("orderId") String orderId, @Field("userId") String userId);

    //    根据车id跟车司机
    @FormUrlEncoded
    @POST("/userVehicleTeam/v2/selectVehicleTeamByVehicle")
    Observable<ResponseBody> checkLeader(@Header("token") String token, @Field("list") String list);

    /**
     * preOrderNo fills the path and is percent-encoded.
     */
    @GET("/web/v1/pre/orders/getIndividualCarOrdeerPlayback/{preOrderNo}")
    Observable<ResponseBody> getCarListPoint(@Header("token") String token, @Path("preOrderNo") String preOrderNo);

    /**
     * A form POST with no header.
     */
    @FormUrlEncoded
    @POST("/service/getByVehicleNum")
    Observable<ResponseBody> getByVehicleNum(@Field("vehicleNum") String vehicleNum);

    /**
     * Retrofit binds parameters by annotation, not by position. Here the header map and field map
     * come first, and the last two arguments fill {goodsNo} and {phone} by name.
     */
    @FormUrlEncoded
    @POST("/api/v2/orders/order/owner/{goodsNo}/{phone}")
    Observable<ResponseBody> createOrder(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> fieldMap, @Path("goodsNo") String goodsNo, @Path("phone") String phone);

    /**
     * orderId fills the path, headers come from the map, and postDatas becomes the form body.
     */
    @FormUrlEncoded
    @POST("/api/v2/orders/Vetting/{orderId}")
    Observable<ResponseBody> passOrder(@HeaderMap Map<String, String> header, @Path("orderId") String orderId, @FieldMap Map<String, String> postDatas);

    @GET("/api/v2/orders/detail/{orderNo}")
    Observable<ResponseBody> GetOrderDetail(@Path("orderNo") String orderNo, @HeaderMap Map<String, String> header);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than against the host root. With a base URL at the host root ending in a slash, both forms
     * reach the same address.
     */
    @FormUrlEncoded
    @POST("api/v2/orders/verified/delete/{orderId}")
    Observable<ResponseBody> orderDeleteItem(@HeaderMap Map<String, String> header, @Path("orderId") String orderId, @FieldMap Map<String, String> postDatas);


    /**
     * Sends no header. The two Strings become the ownerPhone and userId form pairs.
     */
    @FormUrlEncoded
    @POST("/service/getCooperatorsDriversDetail")
    Observable<ResponseBody> getDriver( @Field("ownerPhone") String ownerPhone,@Field("userId") String userId);


    /**
     * This creatDriver overload has no token. The creatDriver overload with a token header,
     * further down, posts to a different /web/v1 URL.
     */
    @FormUrlEncoded
    @POST("/service/addOrUpdateDriverByShipper")
    Observable<ResponseBody> creatDriver( @FieldMap Map<String,String> fieldMap);

    /**
     * This bindDriver overload has no token. Its token-taking overload posts to the
     * /web/v1/vehicle path.
     */
    @FormUrlEncoded
    @POST("/service/addOrUpdateVehicleDriverByShipper")
    Observable<ResponseBody> bindDriver( @FieldMap Map<String,String> fieldMap);

    /**
     * Sends no header. The body is built wholly from fieldMap.
     */
    @FormUrlEncoded
    @POST("/service/addOrUpdateVehicleByShipper")
    Observable<ResponseBody> creatVehicle( @FieldMap Map<String,String> fieldMap);


    /**
     * The same token-less form POST pattern as the other /service methods.
     */
    @FormUrlEncoded
    @POST("/service/delCooperatorsVehicle")
    Observable<ResponseBody> deleteVehicle( @FieldMap Map<String,String> fieldMap);


    /**
     * companyId is passed as a query parameter.
     */
    @GET("/web/v1/zx/user/companyContractList")
    Observable<ResponseBody> companyContractList(@Header("token") String token, @Query("companyId") String companyId);

    /**
     * The three int fields are always sent. key is dropped from the form if null.
     */
    @FormUrlEncoded
    @POST("/order/orderExceptionOrders")
    Observable<ResponseBody> getrExceptionOrders(@Field("state") int state, @Field("goods_id") int goods_id,@Field("key") String key,@Field("page") int page);


    /**
     * The token-taking creatDriver overload. Call sites pick it by passing a String before the
     * map.
     */
    @FormUrlEncoded
    @POST("/web/v1/zx/user/ownerAddOrUpdateDriver")
    Observable<ResponseBody> creatDriver(@Header("token") String token,@FieldMap Map<String, String> fieldMap);

    /**
     * Four String form fields, with no header.
     */
    @FormUrlEncoded
    @POST("/service/getVehicleTrail")
    Observable<ResponseBody> getVechicleLocation(@Field("userId") String userId,@Field("number") String number,@Field("vehicle") String vehicle,@Field("id") String id);


    /************************************油卡**********************************************************/
    //签收确认电子油卡
    @FormUrlEncoded
    @POST("/user/receivedElectronicOilCard")
    Observable<ResponseBody> receivedElectronicOilCard(@Field("giveOilCardId") String giveOilCardId);

    //充值实体油卡
    @FormUrlEncoded
    @POST("/user/entityOilCardRecharge")
    Observable<ResponseBody> entityOilCardRecharge(@Field("money") String money, @Field("discount") String discount, @Field("discountMoney") String discountMoney, @Field("phone") String phone, @Field("pass") String password, @Field("number") String number, @Field("oilType") int oilType);

    //充值电子油卡
    @FormUrlEncoded
    @POST("/user/rechargeElectronOilCard")
    Observable<ResponseBody> rechargeElectronOilCard(@Field("money") String money, @Field("discount") String discount, @Field("discountMoey") String discountMoney, @Field("phone") String phone, @Field("pass") String password);

    //授权车主获取实体油卡列表
    @GET("/user/getOilCardTypeMap")
    Observable<ResponseBody> getOilCardTypeMap();

    //不授权车主获取实体油卡列表
    @GET("/user/getOilCardOtherTypeMap")
    Observable<ResponseBody> getOilCardOtherTypeMap(@QueryMap Map<String, String> postDatas);


    //发送消息给车队
    @FormUrlEncoded
    @POST("/service/startLocationAuthor")
    Observable<ResponseBody> sendMsgToDriver(@Field("phone") String phone, @Field("phones") String phones);

    //获取油卡钱
    @GET("/web/v1/finance/oil/reduce")
    Observable<ResponseBody> payOilDriverMoney(@Header("token") String token, @QueryMap Map<String, String> postDatas);

    /**
     * userId fills the path, each header-map entry becomes a header, and postDatas forms the body.
     * A null in either map throws.
     */
    @FormUrlEncoded
    @POST("/api/v2/orders/prepaid/oil-card/user/{userId}")
    Observable<ResponseBody> addOidCardMoney(@Path("userId") String userId, @HeaderMap Map<String, String> header, @FieldMap Map<String, String> postDatas);

    /**
     * Same construction as addOidCardMoney, with orderNo as the path value.
     */
    @FormUrlEncoded
    @POST("/web/v1/finance/payPre/{orderNo}")
    Observable<ResponseBody> perOidCardMoney(@Path("orderNo") String orderNo, @HeaderMap Map<String, String> header, @FieldMap Map<String, String> postDatas);

    //查询代充信息
    @GET("/user/getMyOilCradDetail")
    Observable<ResponseBody> getMyOilCradDetail(@QueryMap Map<String, String> postDatas);

    //转账给其他用户
    @FormUrlEncoded
    @POST("/user/giveOhterUserOilMoney")
    Observable<ResponseBody> giveOhterUserOilMoney(@Field("userName") String userName, @Field("phone") String phone, @Field("giveMoney") String giveMoney, @Field("userMsg") String userMsg, @Field("userPhone") String userPhone, @Field("pass") String password);

    //车队获取被授权卡号
    @GET("/user/getReceiveOilCard")
    Observable<ResponseBody> getReceiveOilCard(@QueryMap Map<String, String> postDatas);

    /************************************结算后付款**********************************************************/
    //查询能否结算
    @FormUrlEncoded
    @POST("/web/v1/finance/payCheck")
    Observable<ResponseBody> payCheck(@Header("token") String token, @FieldMap Map<String, String> postDatas);

    //证据上传
    @FormUrlEncoded
    @POST("/web/v1/orders/unloading")
    Observable<ResponseBody> unloading(@Header("token") String token,@FieldMap Map<String,String> postDatas);


    //账单列表
    @GET("/order/v2/payHeader/page")
    Observable<ResponseBody> payHeader(@Header("token") String token,@Query("status") int status,@Query("page") int page);

    //获取待延伸总数
    @GET("/order/v2/payHeader/count")
    Observable<ResponseBody> payHeaderCount(@Header("token")String token);

    //账单确认
    @GET("/order/v2/confirm-handing-from-settlement/{id}/{passwd}")
    Observable<ResponseBody> payOrderList(@Header("token") String token,@Path("id") String id,@Path("passwd") String passwd);


    //账单内订单
    @GET("/order/v2/payLine/page")
    Observable<ResponseBody> getOrderYCListByKey(@Header("token") String token, @QueryMap Map<String, String> queryParams);

    //账单取消
    @GET("/order/v2/cancel-handing-from-settlement/{id}")
    Observable<ResponseBody> cancelPayOrderList(@Header("token") String token,@Path("id") String id);

    //    从核对结算表提交核对
    @GET("/order/v2/submit-check-from-settlement/{key}")
    Observable<ResponseBody> submitPay(@Header("token") String token, @Path("key") String key);

    /**
     * id fills the path of a GET, so no body is sent.
     */
    @GET("/order/v2/remove-handing-from-settlement/{id}")
    Observable<ResponseBody> reMoveOrder(@Header("token") String token, @Path("id") String id);

    /**
     * The batch payload is sent as form pairs from postDatas.
     */
    @FormUrlEncoded
    @POST("/web/v1/finance/pay-batch-check")
    Observable<ResponseBody> payMoreCheck(@Header("token") String token, @FieldMap Map<String, String> postDatas);

    /**
     * Same argument shape as payMoreCheck, under a different finance path.
     */
    @FormUrlEncoded
    @POST("/web/v1/finance/pay-batch-v3")
    Observable<ResponseBody> payForMoreOrder(@Header("token") String token, @FieldMap Map<String, String> postDatas);


    /**
     * The token header plus a form body from postDatas.
     */
    @FormUrlEncoded
    @POST("/web/v1/finance/quick-recharge")
    Observable<ResponseBody> quickRecharge(@Header("token") String token, @FieldMap Map<String, String> postDatas);

    /**
     * page and limit are Strings sent as query parameters, each dropped if null.
     */
    @GET("/web/v1/finance/pay-batch/list")
    Observable<ResponseBody> getPayRecord(@Header("token") String token, @Query("page") String page,@Query("limit") String limit);

    /**
     * batchId is sent as a query parameter.
     */
    @GET("/web/v1/finance//pay-batch/detail")
    Observable<ResponseBody> getPayLybOrderList(@Header("token") String token, @Query("batchId") String batchId);

/************************************请客照到主页********************************************************************/

    @GET("/api/v2/orders/app/getCheckAccount")
    Observable<ResponseBody> getCheckAccount(@HeaderMap Map<String, String> header,@Query("userId") String userId,@Query("page") String  page);

    /**
     * Two path values plus a query map. goodsId "3", state "1" and map {page=2} give
     * /api/v2/orders/ongoing/vehicles/3/1?page=2.
     */
    @GET("/api/v2/orders/ongoing/vehicles/{goodsId}/{state}")
    Observable<ResponseBody> getOngoingVehicles(@HeaderMap Map<String, String> header,@QueryMap Map<String, String> postDatas,@Path("goodsId") String goodsId,@Path("state") String state);


    /**
     * orderId fills the path, and the updated values come from postDatas.
     */
    @FormUrlEncoded
    @POST("/api/v2/orders/update/{orderId}")
    Observable<ResponseBody> orderAddOrUpdateByLoading(@HeaderMap Map<String, String> header,@Path("orderId") String orderId, @FieldMap Map<String, String> postDatas);

    /**
     * goodsId fills the path, and the filters come from the query map.
     */
    @GET("/api/v2/orders/verified/{goodsId}")
    Observable<ResponseBody> getAnomalyList(@HeaderMap Map<String, String> header,@Path("goodsId") String goodsId, @QueryMap Map<String, String> postDatas);

    /**
     * Builds the same request as getDriverMoney.
     */
    @GET("/web/v1/wallets/list/type")
    Observable<ResponseBody> totalXMoney(@Header("token")String token, @Query("userId") String userId, @Query("type") String type);

   /***************司机线路分析**********************************************/

    @FormUrlEncoded
    @POST("/web/v1/orders/batch/unloadingPic")
    Observable<ResponseBody> unLoadingPic(@Header("token") String token,@FieldMap Map<String, String> getData);

    //    校验车牌号是否重复
    @FormUrlEncoded
    @POST("/web/v1/vehicle/owner/check")
    Observable<ResponseBody> checkVehicleNum(@Header("token") String token, @Field("number") String number);

    //    装卸货照片精简
    @FormUrlEncoded
    @POST("/web/v1/orders/unloading/v1.9.6")
    Observable<ResponseBody> unLoadingV196(@Header("token") String token,@FieldMap Map<String, String> getData);

    //      取消预下单
    @FormUrlEncoded
    @POST("/web/v1/pre/orders/cancel/v1.9.7")
    Observable<ResponseBody> preOrdersCancel(@Header("token") String token,@Field("preOrderNo") String preOrderNo);

    //      校验预下单订单是否失效
    @GET("/web/v1/orders/checkPreOrder")
    Observable<ResponseBody> checkPreOrder(@Header("token") String token,@Query("preOrderNo") String preOrderNo);

    //      添加投诉
    @FormUrlEncoded
    @POST("/web/v1/complaint/add")
    Observable<ResponseBody> addComplaint(@Header("token") String token,@Field("directionType") int directionType,@Field("serviceType") int serviceType,@Field("orderNo") String orderNo,@Field("description") String description);

    //      查看投诉
    @GET("/web/v1/complaint/detailByOrderNo")
    Observable<ResponseBody> getComplaintDetail(@Header("token") String token ,@Query("orderNo") String orderNo);

    //      查看评价
    @GET("/web/v1/evaluation/detailByOrderNo")
    Observable<ResponseBody> getEvaluationDetail(@Header("token") String token ,@Query("orderNo") String orderNo);

    //      添加车辆并加入车队
    @FormUrlEncoded
    @POST("/web/v1/vehicle/owner/addOrUpdate")
    Observable<ResponseBody> addOrUpdateVehicle(@Header("token") String token,@FieldMap Map<String,String> getData);

    //      车辆绑定司机
    @FormUrlEncoded
    @POST("/web/v1/vehicle/owner/vehicle-driver/addOrUpdate")
    Observable<ResponseBody> bindDriver(@Header("token") String token,@FieldMap Map<String,String> getData);

    //      获取司机列表
    @GET("/web/v1/vehicle/owner/driver-list/{userId}")
    Observable<ResponseBody> getDriverList(@Header("token") String token,@Path("userId") String userId,@Query("page") String page,@Query("name") String name);

    //添加银行卡
    @FormUrlEncoded
    @POST("/web/v1/user-banks/add")
    Observable<ResponseBody> addBank(@Header("token") String token ,@FieldMap Map<String,String> postData);

    //添加银行卡
    @FormUrlEncoded
    @POST("/user/checkBankCard")
    Observable<ResponseBody> addBank(@FieldMap Map<String,String> postData);


    //获取银行卡列表
    @FormUrlEncoded
    @POST("/user/userBanks")
    Observable<ResponseBody> getBankList(@Field("phone") String phone);

    //获取银行卡列表
    @GET("/web/v1/user-banks/list/by-id/{userId}")
    Observable<ResponseBody> getBankList(@Header("token") String token,@Path("userId") String userId,@Query("bankInfoFitState") int bankInfoFitState);

    //删除银行卡
    @FormUrlEncoded
    @POST("/user/removeUserBank")
    Observable<ResponseBody> unbindBank(@Field("phone") String phone ,@Field("bankCard") String bankCard,@Field("password") String pass);


    //删除银行卡
    @FormUrlEncoded
    @POST("/web/v1/user-banks/delete/{id}")
    Observable<ResponseBody> deleteBank(@Header("token") String token,@Path("id") String id, @FieldMap Map<String, String> postDatas);

    //意见反馈
    @FormUrlEncoded
    @POST("/web/v1/feedback/add")
    Observable<ResponseBody> addFeedback(@Header("token") String token, @FieldMap Map<String,String> postData);

    //评价操作
    @FormUrlEncoded
    @POST("/web/v1/evaluation/add")
    Observable<ResponseBody> addEvaluation(@Header("token") String token, @FieldMap Map<String,String> postData);


    //获取银行卡列表
    @FormUrlEncoded
    @POST("/user/userBanks")
    Observable<ResponseBody> getOwnBanks(@Field("phone") String phone);


    /**
     * Counting filters come only from the query map.
     */
    @GET("/web/v1/orders/count/order")
    Observable<ResponseBody> getOrderCount(@Header("token") String token,@QueryMap Map<String, String> postData);


    /**
     * The parameter is named authorization, but the header sent is token, because only the
     * annotation value sets the header name.
     */
    @GET("/web/v1/zx/address/getAddressByPage")
    Observable<ResponseBody> getLybAddress(@Header("token") String authorization ,@QueryMap Map<String, String> postDatas);

    /**
     * Sends nothing but the token header.
     */
    @GET("/web/v1/zx/config/sys")
    Observable<ResponseBody> getCarNumSelf(@Header("token") String authorization  );


    //待装货 待结账
    @GET("/web/v1/orders/send/receive/analysis")
    Observable<ResponseBody> getLybgoods(@Header("token") String authorization ,@QueryMap Map<String, String> postDatas);

    //待装货 待结账 待支付
    @GET("/web/v1/orders/send/receive/analysisV3/to-pay")
    Observable<ResponseBody> getPayAnalysisV3(@Header("token") String authorization,@Query("type") int type);

    /**
     * The token header plus query filters from postData.
     */
    @GET("/web/v1/orders/send/receive/analysisV2")
    Observable<ResponseBody> getSendLybgoods(@Header("token") String authorization,@QueryMap Map<String, String> postData);
    //待装货 全部订单
    @GET("/web/v1/orders/list/v2")
    Observable<ResponseBody> getSendOrders(@Header("token") String authorization,@QueryMap Map<String, String> postData);

    /**
     * getSendOrders above targets the same URL with the same parameters.
     */
    @GET("/web/v1/orders/list/v2")
    Observable<ResponseBody> getOrderList(@Header("token") String authorization,@QueryMap Map<String, String> postData);

    /**
     * Both query values are ints, so addressType 1 with id 9 gives ?addressType=1&id=9.
     */
    @GET("/web/v1/wx/wx-code/goodsAddress")
    Observable<ResponseBody> getLoadQcord(@Header("token") String authorization,@Query("addressType") int addressType,@Query("id") int id);

    /**
     * The Java parameter key is sent under the form name name, because the annotation decides the
     * key.
     */
    @FormUrlEncoded
    @POST("/service/getCooperatorsVehicleAlone")
    Observable<ResponseBody> getVehList(@Field("ownerPhone") String ownerPhone,@Field("page") String page,@Field("name") String key);

    /**
     * Filters come only from the query map.
     */
    @GET("/web/v1/orders/getOrderPageOfPJTS")
    Observable<ResponseBody> getOrderEvaCom(@Header("token") String authorization,@QueryMap Map<String, String> postData);

    /**
     * The token header plus query filters from postData.
     */
    @GET("/web/v1/orders/company/topay/getOrderGroupVehicle")
    Observable<ResponseBody> getOrderGroupVehicle(@Header("token") String authorization,@QueryMap Map<String, String> postData);

    /**
     * Same shape as getOrderGroupVehicle, but with a different final path segment.
     */
    @GET("/web/v1/orders/company/topay/getOrderGroupManager")
    Observable<ResponseBody> getOrderGroupManager(@Header("token") String authorization,@QueryMap Map<String, String> postData);


    /**
     * queryKey is a single query parameter, dropped if null.
     */
    @GET("/web/v1/orders/company/topay/getSettlement")
    Observable<ResponseBody> getSettlement(@Header("token") String authorization, @Query("queryKey") String queryKey);

    /**
     * Sends no header. The form body comes wholly from postDatas.
     */
    @FormUrlEncoded
    @POST("/api/user/registerCode")
    Observable<ResponseBody> getRregisterCode(@FieldMap Map<String, String> postDatas);

    /**
     * page is an int, so it is always added to the query next to queryKey.
     */
    @GET("/web/v1/orders/company/topay/getOrderListByKey")
    Observable<ResponseBody> getOrderListByKey(@Header("token") String authorization, @Query("queryKey") String queryKey,@Query("page") int page);


    /**
     * An overload of getDriverList. Calling it with two Strings selects this topay query, while
     * the four-argument form uses the vehicle owner path.
     */
    @GET("/web/v1/orders/company/topay/getDriverList")
    Observable<ResponseBody> getDriverList(@Header("token") String authorization, @Query("queryKey") String queryKey);

    /**
     * userId fills the final path segment of a GET under /order/v2.
     */
    @GET("/order/v2/grade/{userId}")
    Observable<ResponseBody> getStarCode(@Header("token") String authorization, @Path("userId") String userId);
}
