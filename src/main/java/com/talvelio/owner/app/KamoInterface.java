/*
 * Collects the server endpoints the app calls as string constants. Most append a path to URL_BASE;
 * the rest spell out the full host. Because URL_BASE is a non-final static field, the derived
 * constants are not compile-time constants. Each is computed once, when the class initializes, in
 * declaration order, from the value URL_BASE holds at that moment.
 */
package com.talvelio.owner.app;

public class KamoInterface {

    /**
     * Public and mutable, but assigning it after class initialization changes only later reads of
     * URL_BASE itself; every final constant below keeps the value it captured. It must stay
     * declared above the constants that read it.
     */
    public static String URL_BASE = "https://api.freight.example";

    /**
     * Joined by plain concatenation, so each path starts with a slash and URL_BASE must not end
     * with one, or the result would contain a double slash.
     */
    public final static String URL_ORDER_FINISH_ORDERBYRECEIVER = URL_BASE + "/api/v2/orders/finish/no-pay";//订单完成(月结，有用指收货人完成订单)

    /**
     * Written with the full host instead of URL_BASE, so it ignores any change to URL_BASE. The
     * same holds for URL_GET_AUTH_CODE, URL_REMOVE_USERBANK, GETUSERBILL, OTHERCODEGET,
     * UPDATECHECKSTATE, OWENVETTING and the three GET_PRICE constants.
     */
    public final static String URL_ADD_BANK = "https://api.freight.example/user/checkBankCard";//判断银行卡号

    public final static String URL_ADD_INVOICE = URL_BASE + "/service/addInvoice";//添加发票
    public final static String URL_GET_MYINVOICE = URL_BASE + "/service/getMyInvoice";//获取发票列表
    public final static String URL_DEL_INVOICE = URL_BASE + "/service/delInvoice";//删除发票

    public final static String URL_REGIST = URL_BASE + "/user/sellerRegister";//货主注册
    public final static String URL_LOGIN = URL_BASE + "/user/login";//登录接口
    /**
     * Two register-code endpoints exist. This one has a fixed host and an /api prefix, while
     * URL_GET_AUTH_CODE_old uses URL_BASE with no prefix, so the two can point to different
     * servers.
     */
    public final static String URL_GET_AUTH_CODE = "https://api.freight.example/api/user/registerCode";//获取短信验证码
    public final static String URL_GET_AUTH_CODE_old = URL_BASE + "/user/registerCode";
    public final static String URL_GET_USER = URL_BASE + "/user/userGet";//获取用户信息
    public final static String URL_USER_INFO_UPDATE = URL_BASE + "/user/userInfoUpdate";//更新用户信息
    public final static String URL_RESET_PAYPASSWORD = URL_BASE + "/user/resetPayPassword";//忘记支付密码
    public final static String URL_ADD_PAYPSWORD = URL_BASE + "/user/addPayword";//添加支付密码
    public final static String URL_PAY_PSWORD_RESET = URL_BASE + "/user/payPasswordReset";//重置支付密码
    public final static String URL_USER_TRADE_REWORDS = URL_BASE + "/trade/getDriverAccount";//用户交易

    public final static String URL_REMOVE_USERBANK = "https://api.freight.example/user/removeUserBank";//移除用户银行卡

    public final static String URL_AUTH = URL_BASE + "/user/sellerCompanyAuth";//货主认证
    public final static String URL_USER_EMAIL = URL_BASE + "/user/updateEmail";//货主邮箱
    public final static String URL_CHANGE_PASSWORD = URL_BASE + "/user/passwordUpdate";//修改密码
    public final static String URL_RESET_PASSWORD = URL_BASE + "/user/passwordReset";//重置密码
    public final static String URL_SUB_ACCOUNT_CREATE = URL_BASE + "/user/subAccountGenerate";//生成子账户
    public final static String URL_SUB_ACCOUNT_DELETE = URL_BASE + "/user/delMySubAccount";//删除子账户
    public final static String URL_SUB_ACCOUNT_GET = URL_BASE + "/user/getMySubAccount";//获取子账户
    /**
     * Ends with a slash, so whatever a caller appends becomes the next path segment; ORDER_CANCLE,
     * OWENVETTING and STARTLOCATIONAUTHOR end the same way.
     */
    public final static String URL_ORDER_IN_SERVICE = URL_BASE + "/api/v2/orders/ongoing/owner/";//订单进行中的
    public final static String URL_DELETE_VEHICLE = URL_BASE + "/service/delCooperatorsVehicle";//删除车辆
    public final static String URL_STAR_LOCATION_AUTHOR = URL_BASE + " ";
    /**
     * This constant and API_URL_DOMATCH_USERBY_OWNER_NEW point to different paths, one under
     * /api/v2/orders and one under /order, so they are separate endpoints, not aliases.
     */
    public final static String URL_DOMATCH_USERBY_OWNER_NEW = URL_BASE + "/api/v2/orders/order/owner";//抢单(新)(POST)
    public final static String API_URL_DOMATCH_USERBY_OWNER_NEW = URL_BASE + "/order/MatchUserByOwner";//抢单(新1)(POST)
    public final static String URL_DISPATCH_VEHICLE = URL_BASE + "/service/dispatchVehicle";//分配车辆
    public final static String URL_ORDER_GETFINISHEDORDER = URL_BASE + "/api/v2/orders/finished/owner/receipt";//收货人已经完成的订单
    public final static String URL_ORDER_FINISHED = URL_BASE + "/api/v2/orders/finished/owner/send";//发货人已经完成的订单
    public final static String ORDER_GETIINSERVICE_RECEIPT = URL_BASE + "/api/v2/orders/recipient/owner";//收货人进行中的订单
    public final static String URL_GET_SPECIAL_OWNER = URL_BASE + "/service/getSpecialOwner";//用户根据等级和电话获取车辆
    public final static String URL_ORDER_APPLING = URL_BASE + "/api/v2/orders/ongoing/vehicles";//车辆信息
    public final static String URL_ORDER_RECORD = URL_BASE + "/order/getFinishedOrderRecord";//订单记录
    public final static String URL_RECEIV_GOODS_ITEM = URL_BASE + "/api/v2/orders/detail";//订单详情
    public final static String URL_ADDRESS_NEW = URL_BASE + "/address/addressAdd";//添加新地址
    public final static String URL_ORDER_CONFIRM_BYRECEIVER = URL_BASE + "/api/v2/orders/finish/pay";//订单完成(运单费收货人支付)
    public final static String URL_ORDER_CONFIRM_BYRECEIVER_PRO = URL_BASE + "/api/v2/orders/finish/prepay";//订单完成(收货人预付款)
    public final static String URL_ADDRESS_UPDATE = URL_BASE + "/address/addressUpdate";//更新地址
    public final static String URL_ADDRESS_DELETE = URL_BASE + "/address/addressDelete";//删除地址
    public final static String URL_ADDRESS_QUERY_SEND = URL_BASE + "/address/sendingAddressGet";//查询发货地址
    public final static String URL_ADDRESS_QUERY_RECEIVE = URL_BASE + "/address/receivingAddressGet";//查询收货地址
    public final static String URL_GOOD_ADD = URL_BASE + "/goods/goodsAdd";//添加货源
    public final static String URL_GOOD_UPDATE = URL_BASE + "/goods/goodsUpdate";//更新货源
    public final static String URL_GOOD_DETAIL = URL_BASE + "/goods/goodsDetailGet";//获取货源详情
    /**
     * A second order-detail endpoint on the unversioned /order path, distinct from
     * URL_RECEIV_GOODS_ITEM on /api/v2/orders; the two are not interchangeable.
     */
    public final static String ORDER_GOOD_DETAIL = URL_BASE + "/order/orderDetailGet";//获取订单详情
    public final static String URL_GOOD_CANCEl = URL_BASE + "/goods/goodsCancel";//货物取消
    public final static String URL_ORDER_INVITATION = URL_BASE + "/user/invite";//邀请好友信息
    public final static String URL_FEEDBACK = URL_BASE + "/user/feedback";//提交反馈信息
    public final static String URL_COMMENT = URL_BASE + "/user/doComment";//发布评论
    public final static String URL_TRADE_TRADES = URL_BASE + "/trade/getUserTrades";//获取交易记录
    public final static String URL_TRADE = URL_BASE + "/trade/getUserRewards";//获取流水记录
    public final static String URL_MYSMS = URL_BASE + "/trade/getUserSms";//获取短信使用记录
    public final static String URL_CUSTOMER_LIST = URL_BASE + "/user/getAllReceivers";//获取客户列表
    public final static String URL_ANALYSIS = URL_BASE + "/user/businessAnalysis";//发货统计列表
    public final static String URL_ANALYSIS_ADDRESS = URL_BASE + "/user/getAllSendingAddress";//获取发货统计地址列表
    public final static String URL_ANALYSIS_DETAIL = URL_BASE + "/order/orderAnalysisVehiclesGet";//根据地址获取统计数据
    public final static String URL_FETCH_GET_PAY_URL = URL_BASE + "/trade/getPayUrl";//获取提现页面支付链接
    public final static String URL_SMS_MODEL = URL_BASE + "/system/getSmsModel";//获取短信模板
    public final static String URL_SMS_SEND = URL_BASE + "/system/sendSmsByUser";//用户发送短信
    public final static String URL_TOWN = URL_BASE + "/address/townGet";//获取区列表
    /**
     * Uses the plural users segment, as URL_GET_BANNER does, while the other user routes here use
     * the singular form.
     */
    public final static String URL_AD = URL_BASE + "/users/getAdvert";//首页广告接口
    public final static String URL_ACTIVITY_MALL = URL_BASE + "/user/rewardsCenter";//活动中心列表
    public final static String URL_ADDVEHICLE_VALIDATE = URL_BASE + "/service/addVehicleValidate";//增加车辆
    /**
     * A separate path from URL_ADDVEHICLE_VALIDATE; both stay defined side by side.
     */
    public final static String URL_ADDVEHICLE_VALIDATE_NEW = URL_BASE + "/service/addVehicleValidateNew";//增加车辆
    public final static String URL_ADD_VALIDATE = URL_BASE + "/service/addVehicleByCooperators";//司机未注册添加车辆
    public final static String URL_CHANGE_VALIDATE = URL_BASE + "/user/driver/update";//更新司机信息
    public final static String URL_GET_ALLVEHICLES = URL_BASE + "/service/getCooperatorsVehicles";//查询车辆
    /**
     * Ends in an open query parameter, so a caller's appended text becomes the phone value exactly
     * as given; nothing here encodes it.
     */
    public final static String URL_ACTIVITY_CENTER = URL_BASE + "/user/activeCenter?phone=";//活动
    public final static String URL_GET_BANNER = URL_BASE + "/users/getBanners";//查询首页Banner
    public final static String URL_SERVICE_GETLUGETRAIL = URL_BASE + "/service/getOrderTrack";//获取轨迹
    public final static String ORDER_CANCLE = URL_BASE + "/api/v2/orders/cancel/";//货主取消订单

    /**
     * This and the next three constants share the fixed host and an /api prefix, so changing
     * URL_BASE does not redirect them.
     */
    public final static String GETUSERBILL = "https://api.freight.example/api/v2/orders/app/getUserBill";//获取账簿

    public final static String OTHERCODEGET = "https://api.freight.example/api/user/sendLonginCode";//获取登录验证码
    public final static String UPDATECHECKSTATE = "https://api.freight.example/api/v2/orders/app/updateCheckAccountState";//更新账簿订单状态
    public final static String OWENVETTING = "https://api.freight.example/api/v2/orders/Vetting/";//货主审核订单

    public final static String OWNER_CODE = URL_BASE + "/service/ownerCode";//货主分享二维码
    public final static String PAY_INDVANCE_CONFIRM = URL_BASE + "/api/v2/orders/prepaid/freight";//货主确认以收货人代付款的准备订单
    public final static String GET_QRCODE = URL_BASE + "/api/v2/orders/user/detail/qrcode";//获取二维码
    public final static String ORDER_ADDORUPDATE_BY_LOADING = URL_BASE + "/api/v2/orders/update";//货主跟踪订单是否已经提交装卸货等信息
    public final static String STARTLOCATIONAUTHOR = URL_BASE + "/api/v2/orders/service/startLocation/";// 需要开启授权页面提示跳转

    public final static String GET_PRICE_ADDRESS = "https://api.freight.example/service/getAddressList";// 获取线路所有地址
    public final static String GET_PRICE_FREIGHT = "https://api.freight.example/service/getFreight";// 获取所有价格信息
    public final static String GET_PRICE_CORRECT_FREIGHT = "https://api.freight.example/service/correctFreight";// 输出预测价格
    public final static String getBankListURL = URL_BASE + "/user/userBanks";//用户银行卡列表
    public final static String URL_BANK_TRANSFER_APPLY = URL_BASE + "/trade/bankTransferApply";//银行卡提现申请
    public final static String GETSHOWMONEY = URL_BASE + "/user/getShowMoney";//获取钱包金额
}
