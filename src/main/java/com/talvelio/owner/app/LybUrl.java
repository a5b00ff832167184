package com.talvelio.owner.app;

import com.talvelio.owner.utils.UserAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * The server host setting and the endpoints the newer screens call through Xutils and OkhttpUtil,
 * with the header they send along. One setting gives the host of all the app's API traffic (the
 * system property freight.api.host) and one the OSS endpoint (freight.oss.endpoint). Unset, they
 * are the hosts the code names: KamoInterface.URL_BASE and KamoApp.URL_OSS_ADDRESS.
 */
public class LybUrl {

    /**
     * The origins of the app's own servers that the code spells out: the one KamoInterface.URL_BASE
     * starts out as (written here as text because URL_BASE is not final), and the others some
     * screens and services name in full.
     */
    private static final String[] DEFAULT_ORIGINS = {"https://api.freight.example", "https://server.example",
            "https://api.example", "https://freight-server.example", "https://app-server.example",
            "https://bill-server.example", "https://api.server.example", "http://files.example"};

    /**
     * Scheme, host and optional port of the API server, without a trailing slash.
     */
    public static final String HOST = System.getProperty("freight.api.host", KamoInterface.URL_BASE);

    /**
     * Endpoint the OSS uploads go to.
     */
    public static final String OSS_ENDPOINT = System.getProperty("freight.oss.endpoint", KamoApp.URL_OSS_ADDRESS);

    public final static String URL_ORDER_LIST = HOST + "/web/v1/orders/goods/list";//某货源的订单列表(按状态)
    public final static String URL_GOODS_CONTER = HOST + "/web/v1/orders/goods/counter";//某货源各状态订单数
    public final static String URL_ORDER_LIST_SEND = HOST + "/web/v1/orders/list/send";//发货订单列表
    public final static String URL_ORDER_LIST_RECEIVE = HOST + "/web/v1/orders/list/receive";//收货订单列表
    /**
     * The caller appends "/" and the order number.
     */
    public final static String URL_ORDER_DETAIL = HOST + "/web/v1/orders/info";//订单详情
    public final static String URL_ORDER_LOAD = HOST + "/web/v1/orders/load";//装货
    public final static String URL_ORDER_UNLOAD = HOST + "/web/v1/orders/unload";//卸货
    public final static String URL_ADD_TRACK = HOST + "/web/v1/orders/track/add";//添加轨迹点
    public final static String URL_GET_LOCTIONS_LIST = HOST + "/web/v1/orders/track/list";//订单轨迹点列表
    /**
     * Ends with a slash. The caller appends the driver's user id.
     */
    public final static String URL_CREAT_ORDER = HOST + "/web/v1/orders/create/";//给司机配单
    public final static String URL_ORDER_PAY_DELETE = HOST + "/web/v1/orders/pay/delete";//删除已取消支付的订单
    /**
     * Ends with a slash. The caller appends the order number.
     */
    public final static String URL_PAY_CANCEL = HOST + "/web/v1/orders/pay/cancel/";//撤回付款申请
    /**
     * Ends with a slash. The caller appends the order number.
     */
    public final static String URL_PAY_DRIVER = HOST + "/web/v1/finance/pay/driver/";//付款给司机
    /**
     * The caller appends "/" and the order number.
     */
    public final static String URL_PAY_PRE = HOST + "/web/v1/finance/pay/pre";//预付运费
    public final static String URL_TRADE_LIST = HOST + "/web/v1/wallets/trade/list";//交易明细
    /**
     * Ends with a slash. Setting a pay password appends the password; the SMS reset posts to this
     * URL as it is, with the code and the new password in the body.
     */
    public final static String URL_GET_PSA_SET = HOST + "/web/v1/user/pay-password/";//设置/重置支付密码
    public final static String URL_RESET_PASSWORD = HOST + "/web/v1/user/password/reset";//修改登录密码
    public final static String URL_GET_QRCODE = HOST + "/web/v1/user/qrcode";//获取二维码
    public final static String URL_GET_ORDINARY_QRCODE = HOST + "/web/v1/user/qrcode/ordinary";//获取普通二维码
    public final static String URL_ADD_INVOICE = HOST + "/web/v1/invoice/add";//添加发票
    public final static String URL_GET_INVOICE = HOST + "/web/v1/invoice/list";//发票列表
    public final static String URL_DEL_INVOICE = HOST + "/web/v1/invoice/delete";//删除发票
    public final static String URL_ADD_SON_ACCOUNT = HOST + "/web/v1/sub-account/add";//添加子账户
    public final static String URL_DEL_SON_ACCOUNT = HOST + "/web/v1/sub-account/delete";//删除子账户
    public final static String URL_GET_SON_ACCOUNT_LIST = HOST + "/web/v1/sub-account/list";//子账户列表
    public final static String URL_ADD_VALIDATE = HOST + "/web/v1/vehicle/cooperator/add";//司机未注册添加车辆
    public final static String URL_ANALYSIS = HOST + "/web/v1/orders/analysis";//发货统计
    /**
     * Ends with a slash. The caller appends the company id.
     */
    public final static String URL_GET_GOODS_SERVER_MONEY_LIST = HOST + "/web/v1/goods/server-money/";//公司的服务费(保险)列表
    public final static String URL_GET_PIC_MSG_CHECK = HOST + "/web/v1/files/pic-msg";//识别证件照片信息

    /**
     * Moves a URL on the default origin to HOST, keeping its path and query. For example, with
     * HOST "http://127.0.0.1:8080", "https://api.freight.example/user/login" becomes
     * "http://127.0.0.1:8080/user/login". Any other URL is returned as it is.
     */
    public static String toHost(String url) {
        for (String origin : DEFAULT_ORIGINS) {
            if (url.startsWith(origin)) {
                String rest = url.substring(origin.length());
                // Only the whole origin counts, so a host such as api.example.org is left alone.
                if (rest.isEmpty() || rest.charAt(0) == '/' || rest.charAt(0) == '?') {
                    return HOST + rest;
                }
            }
        }
        return url;
    }

    /**
     * The headers of an authenticated request: the logged-in user's token.
     */
    public static Map<String, String> header() {
        Map<String, String> header = new HashMap<>();
        header.put("token", UserAccount.getInstance().getUser().getToken());
        return header;
    }
}
