/*
 * Holds, as string constants, the server endpoints and page locations the app requests; other
 * classes read the fields directly and no code here builds or checks them. Most are full literals,
 * and a few are derived from BASEURL.
 */
package com.my.chengjiabang.url;

/**
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that reads it; after editing one, rebuild all its readers. MSGLIST and MSGSEE append a path to
 * BASEURL and follow any change to it, while every other entry repeats the host in full and must
 * be edited one by one. BASEURL has no trailing slash, so appended paths must start with one.
 * LOGINFIRST, LOGINSECD, LOGIN, GETCODE and FORGETPSD use https and the rest use http; EHOME,
 * VIPCHARGE, SHEQUCHAOSHI, SHEQUYAOFANG and USERHELP point outside api.php.
 */
public class HttpUrl {

    /**
     *首页轮播图
     */
    public static final String BANNERLIST = "http://service.example/api.php/Board/index";
    /**
     *个人信息接口
     */
    public  static final  String GEREN = "http://service.example/api.php/Login/user";
    /**
     *意见反馈
     */
    public  static final  String FANKUI = "http://service.example/api.php/Option/add";
    /**
     *第一步登陆
     */
    public  static final  String LOGINFIRST = "https://service.example/api.php/Login/active";
    /**
     *第二步登陆
     */
    public  static final  String LOGINSECD = "https://service.example/api.php/Login/reg";

    /**
     *登陆
     */
    public  static final  String LOGIN = "https://service.example/api.php/Login/login";
    /**
     * E家易
     */
    public  static final  String EHOME = "http://203.0.113.10:8002/smej3.0/wxweb71/menu/index.html";

    /**
     * 基地
     */
    public  static final  String BASEURL = "http://service.example/api.php";
    /**
     * 会员充值
     */
    public  static final  String VIPCHARGE = "http://service.example/index.php/Me/appInfo.html";

    /**
     * 热搜
     */
    public  static final  String RESOU = "http://service.example/api.php/Search/hot";
    /**
     * 搜索列表
     */
    public  static final  String SEARCHLIST = "http://service.example/api.php/Search/search";
    /**
     * 添加家庭成员
     */
    public  static final  String ADDFAMLIY = "http://service.example/api.php/User/addFamily";
    /**'
     *  社区超市
     */
    public static  final String SHEQUCHAOSHI =  "http://service.example/index.php/Index/index.html";
    /**
     * 社区药房
     */
    public static  final String SHEQUYAOFANG = "http://service.example/index.php/Medindex/index.html";
    /**
     * 版本
     */
    public static  final String UPVERSION = "http://service.example/api.php/Board/version";
    /**
     * 忘记密码 获取验证码
     */
    public static  final String GETCODE = "https://service.example/api.php/Login/get_code";
    /**
     * 忘记密码
     */
    public static  final String FORGETPSD = "https://service.example/api.php/Login/forget_pwd";
    /**
     * 个人信息 头像
     */
    public static  final String TOUXIANG = "http://service.example/api.php/User/uploadIcon";
    /**
     * 个人信息接口 修改信息
     */
    public  static final  String BAOCUNTX = "http://service.example/api.php/User/updIcon";
    /**
     * 家庭组成员列表
     */
    public static  final  String FAMLYLIST = "http://service.example/api.php/User/familyList";
    /**
     * 设置默认
     */
    public static  final  String SETDEFALT = "http://service.example/api.php/Relation/setDefault";
    /**
     * 设置 老人管理
     */
    public static  final  String SETOLD = "http://service.example/api.php/Relation/setOld";
    /**
     * 设置安全区域
     */
    public static  final  String SETSAFEAREA = "http://service.example/api.php/Relation/setArea";
    /**
     * 查询供应商列表
     */
    public static  final  String SUPPLY = "http://service.example/api.php/User/supply";
    /**
     * 删除家庭成员
     */
    public static  final  String DELFAMLY = "http://service.example/api.php/User/delFamily";
    /**
     * 取消关联
     */
    public static  final  String CANCLEUSER = "http://service.example/api.php/User/cancel";
    /**
     * 关注老人列表
     */
    public static  final  String OLDLIST = "http://service.example/api.php/User/oldList";
    /**
     * 关注老人设置位置
     */
    public static  final  String OLDSET = "http://service.example/api.php/User/setLocation";
    /**
     * 关注  历史轨迹 列表
     */
    public static  final  String OLDGUIJI = "http://service.example/api.php/User/trackList";

    /**
     * 关注  跟新老人轨迹信息
     */
    public static  final  String UPLORDWEIZHI = "http://service.example/api.php/User/setLocationFromOld";
    /**
     *  关注老人关联接口
     */
    public static  final  String GUANZHULINK = "http://service.example/api.php/Login/link";
    /**
     *  alipay's parameter
     */
    public static  final  String ALIINFO = "http://service.example/api.php/order/weixin";
    /**
     * wechat's parameter
     */
    public static  final  String WECHAIPAYNFO = "http://service.example/api.php/order/weixin1";
    /**
     * 消息列表
     */
    public static  final  String MSGLIST = BASEURL+"/Msg/index";
    /**
     *  消息删除
     */
    public static  final  String MSGSEE = BASEURL+"/Msg/see";
    /**
     *  帮助
     */
    public static  final  String USERHELP = "http://service.example/index.php/Public/help";
}
