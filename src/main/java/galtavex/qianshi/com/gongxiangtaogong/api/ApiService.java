/*
 * Declares the app's server calls as a Retrofit interface. Each method names a POST path under
 * index.php/Home/, and Retrofit builds the implementation at runtime: it turns the annotated
 * arguments into a request and decodes the reply body into the named bean. Most methods send their
 * arguments as form-encoded fields, one uploads a multipart file part, and two send no arguments
 * at all. Every call returns an RxJava 1 Observable, so no request goes out until that Observable
 * is subscribed, and the subscriber chooses the threads. The interface holds no state; calls are
 * tied together only by the identifiers they pass, such as user_id, order_sn and work_sn.
 */
package galtavex.qianshi.com.gongxiangtaogong.api;

import galtavex.qianshi.com.gongxiangtaogong.bean.AddOrder;
import galtavex.qianshi.com.gongxiangtaogong.bean.AllWork;
import galtavex.qianshi.com.gongxiangtaogong.bean.Baoming;
import galtavex.qianshi.com.gongxiangtaogong.bean.CancelOrder;
import galtavex.qianshi.com.gongxiangtaogong.bean.ChangeAddress;
import galtavex.qianshi.com.gongxiangtaogong.bean.Collect;
import galtavex.qianshi.com.gongxiangtaogong.bean.Comment;
import galtavex.qianshi.com.gongxiangtaogong.bean.EditPwd;
import galtavex.qianshi.com.gongxiangtaogong.bean.Findpwd;
import galtavex.qianshi.com.gongxiangtaogong.bean.InviteUser;
import galtavex.qianshi.com.gongxiangtaogong.bean.IsWork;
import galtavex.qianshi.com.gongxiangtaogong.bean.Login;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainCompany;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainData;
import galtavex.qianshi.com.gongxiangtaogong.bean.Money;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyCollect;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyOrderList;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyWallet;
import galtavex.qianshi.com.gongxiangtaogong.bean.OnekeyInvite;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderInfo;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderList;
import galtavex.qianshi.com.gongxiangtaogong.bean.Person;
import galtavex.qianshi.com.gongxiangtaogong.bean.PicBean;
import galtavex.qianshi.com.gongxiangtaogong.bean.Place;
import galtavex.qianshi.com.gongxiangtaogong.bean.PublicOrder;
import galtavex.qianshi.com.gongxiangtaogong.bean.Register;
import galtavex.qianshi.com.gongxiangtaogong.bean.ShareRed;
import galtavex.qianshi.com.gongxiangtaogong.bean.SignInfo;
import galtavex.qianshi.com.gongxiangtaogong.bean.SmsResult;
import galtavex.qianshi.com.gongxiangtaogong.bean.Systemm;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserInfo;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserList;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.bean.Verson;
import galtavex.qianshi.com.gongxiangtaogong.bean.WeiXinBean;
import galtavex.qianshi.com.gongxiangtaogong.bean.YaoQing;
import galtavex.qianshi.com.gongxiangtaogong.bean.ZhiFu;
import galtavex.qianshi.com.gongxiangtaogong.bean.signup;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ApiService {
    //首页工作列表
    @FormUrlEncoded
    @POST("index.php/Home/HomePage/index")
    Observable<MainCompany> getIndex(@Field("user_id") String user_id, @Field("sort") String sort, @Field("keyword") String keyword, @Field("page") String page);
    /**
     * Posts to the same path with the same four fields as getIndex but decodes the reply into
     * MainData instead of MainCompany, so one endpoint feeds two bean shapes and each caller picks
     * the one whose fields it reads. sort, keyword and page go out as text exactly as given. A
     * null keyword is left out of the body entirely, which is not the same as sending keyword with
     * an empty value. The three user_msg1 methods below work the same way: each decodes its reply
     * into a different bean, and getBaomingData2 also drops the page field.
     */
    @FormUrlEncoded
    @POST("index.php/Home/HomePage/index")
    Observable<MainData> getIndex2(@Field("user_id") String user_id, @Field("sort") String sort, @Field("keyword") String keyword, @Field("page") String page);
    //发布订单
    @FormUrlEncoded
    @POST("index.php/Home/Order/add_order")
    Observable<AddOrder> getAddOrder(@Field("user_id") String user_id, @Field("order_title") String order_title, @Field("work_type") String work_type,
                                     @Field("user_num") String user_num, @Field("start_time") String start_time, @Field("total_day") String total_day, @Field("money_day") String money_day
            , @Field("order_content") String order_content, @Field("order_address_id") String order_address_id);
    //取消订单
    @FormUrlEncoded
    @POST("index.php/Home/Order/cancel_order")
    Observable<CancelOrder> getCancelOrder(@Field("order_sn") String order_sn);
    //查看订单列表
    @FormUrlEncoded
    @POST("index.php/Home/Order/order_list")
    Observable<OrderList> getOrderList(@Field("user_id") String user_id, @Field("status") String status, @Field("page") String page);
    //查看报名用户列表
    @FormUrlEncoded
    @POST("index.php/Home/Order/user_list")
    Observable<UserList> getUserList(@Field("order_sn") String order_sn, @Field("page") String page);
    //订单详情
    @FormUrlEncoded
    @POST("index.php/Home/Order/order_info")
    Observable<OrderInfo> getOrderInfo(@Field("user_id") String user_id, @Field("order_sn") String order_sn);
    //取消报名
    @FormUrlEncoded
    @POST("index.php/Home/Order/cancel_sign")
    Observable<UserType> getCancelData(@Field("work_sn") String work_sn);
    //挑选用户
    @FormUrlEncoded
    @POST("index.php/Home/Msg/accept_sign")
    Observable<UserType> getAcceptSign(@Field("user_id") String user_id, @Field("order_sn") String order_sn);
    //我的报名列表
    @FormUrlEncoded
    @POST("index.php/Home/Order/my_sign")
    Observable<MyOrderList> getMyOrderData(@Field("user_id") String user_id,@Field("page") String page,@Field("status") String status);
    //确认报名状态
    @FormUrlEncoded
    @POST("index.php/Home/Order/confirm_sign")
    Observable<UserType> getMyOrderData(@Field("work_sn") String work_sn,@Field("status") String status);
    //报名详情
    @FormUrlEncoded
    @POST("index.php/Home/Order/sign_info")
    Observable<SignInfo> getSignInfo(@Field("work_sn") String work_sn);

    // 注册
    @FormUrlEncoded
    @POST("index.php/Home/User/register")
    Observable<Register> getRegister(@Field("tel") String tel, @Field("verify") String verify, @Field("verify_id") String verify_id
            , @Field("pwd") String pwd);

    //忘记密码
    @FormUrlEncoded
    @POST("index.php/Home/User/findPwd")
    Observable<Findpwd> getfindPwd(@Field("tel") String tel, @Field("verify") String verify, @Field("verify_id") String verify_id
            , @Field("pwd") String pwd);
    //修改密码
    @FormUrlEncoded
    @POST("index.php/Home/User/editPwd")
    Observable<EditPwd> getEditPwd(@Field("user_id") String user_id,@Field("old_pwd") String old_pwd,@Field("new_pwd") String new_pwd);

    //获取提交报名
    @FormUrlEncoded
    @POST("index.php/Home/Msg/user_msg1")
    Observable<Baoming> getBaomingData(@Field("user_id") String user_id,@Field("page") String page);

    //获取邀请报名
    @FormUrlEncoded
    @POST("index.php/Home/Msg/user_msg1")
    Observable<YaoQing> getBaomingData1(@Field("user_id") String user_id,@Field("page") String page);
    //获取已报名列表
    @FormUrlEncoded
    @POST("index.php/Home/Msg/user_msg1")
    Observable<signup> getBaomingData2(@Field("user_id") String user_id);

    //获取系统
    @FormUrlEncoded
    @POST("index.php/Home/Msg/user_msg2")
    Observable<Systemm> getSystemData(@Field("user_id") String user_id,@Field("page") String page);

    //    取消邀请
    @FormUrlEncoded
    @POST("index.php/Home/Msg/cancel_invite")
    Observable<UserType> getCancelInvite(@Field("id") String id);


    //我的收藏
    @FormUrlEncoded
    @POST("index.php/Home/User/my_collect")
    Observable<MyCollect> getMyCollect(@Field("user_id") String user_id, @Field("page") String page);
    //    申请结算
    @FormUrlEncoded
    @POST("index.php/Home/Order/order_settle")
    Observable<UserType> getOrderSettle(@Field("order_sn") String order_sn);
    //    消息提示
    @FormUrlEncoded
    @POST("index.php/Home/User/is_msg")
    Observable<UserType> getMessageData(@Field("user_id") String user_id, @Field("is_msg") String is_msg);
    //设置用户类型
    @FormUrlEncoded
    @POST("index.php/Home/User/user_type")
    Observable<UserType> getUserType(@Field("user_id") String user_id, @Field("user_type") String user_type);

    //报名
    @FormUrlEncoded
    @POST("index.php/Home/Order/sign")
    Observable<UserType> getBaominglData(@Field("user_id") String user_id,@Field("order_sn") String order_sn);
     //一键报名
    @FormUrlEncoded
    @POST("index.php/Home/HomePage/onekey_sign")
    Observable<UserType> getOnekeySign(@Field("user_id") String user_id);

    //获取验证码
    @FormUrlEncoded
    @POST("index.php/Home/Sms/index")
    Observable<SmsResult> postPhoneiDentify(@Field("tel") String tel);

    //获取个人信息
    @FormUrlEncoded
    @POST("index.php/Home/User/user_info")
    Observable<Person> getPersonData(@Field("user_id") String user_id);

    //地址列表
    @FormUrlEncoded
    @POST("index.php/Home/User/address_list")
    Observable<Place> getPlaceList(@Field("user_id") String user_id);

    //    上传
    @Multipart
    @POST("index.php/Home/User/upload_pic")
    Observable<PicBean> getUpdateData(@Part MultipartBody.Part file);


    @POST("index.php/Home/HomePage/Verson")
    Observable<Verson> getVerson();

    /**
     * Like getVerson, this is a POST with no parameters and an empty body, and its reply is
     * decoded into AllWork. The add-address call that follows sends longitude and latitude as text
     * too, so the caller decides their number format: "12.5" goes out exactly as written, with no
     * conversion from a double. is_default also goes out as whatever string the caller passes.
     */
    @POST("index.php/Home/User/work_type")
    Observable<AllWork> getAllWork();
    //添加地址
    @FormUrlEncoded
    @POST("index.php/Home/User/add_address")
    Observable<UserType> getPlaceData(@Field("user_id") String user_id,@Field("province") String province,@Field("city") String
            city,@Field("area") String area,@Field("address") String address,@Field("address_name") String address_name,@Field("longitude") String
            longitude,@Field("latitude") String latitude,@Field("is_default") String is_default);
    //    删除地址
    @FormUrlEncoded
    @POST("index.php/Home/User/del_address")
    Observable<UserType> getDeleteData(@Field("address_id") String address_id);

    //修改个人信息
    @FormUrlEncoded
    @POST("index.php/Home/User/edit_user_info1")
    Observable<UserType> postPersonData(@Field("user_id") String user_id,@Field("head") String head,
                                        @Field("name") String name,@Field("gender") String gender,
                                        @Field("work_type1") String work_type1,@Field("work_type2") String work_type2
            ,@Field("work_type3") String work_type3,@Field("work_type4") String work_type4,
                                        @Field("work_type5") String work_type5,@Field("card_id") String card_id
            ,@Field("card_img") String card_img,@Field("content") String content);
//收藏
    @FormUrlEncoded
    @POST("index.php/Home/HomePage/collect")
    Observable<Collect> getCollect(@Field("user_id") String user_id, @Field("collect_user") String collect_user);

    // 信息
    @FormUrlEncoded
    @POST("index.php/Home/HomePage/user_info")
    Observable<UserInfo> getUserInfo(@Field("user_id") String user_id, @Field("check_user") String check_user);
//其他用户对工友评价

    @FormUrlEncoded
    @POST("index.php/Home/Order/user_comment")
    Observable<Comment> getUserComment(@Field("com_from") String com_from, @Field("com_to") String com_to
            , @Field("com1") String com1,@Field("com2") String com2,@Field("com3") String com3
            ,@Field("com4") String com4,@Field("order_sn") String order_sn,@Field("work_sn") String work_sn);
    //修改地址

    @FormUrlEncoded
    @POST("index.php/Home/HomePage/change_address")
    Observable<ChangeAddress> getChangeAddress(@Field("user_id") String user_id, @Field("address_id") String address_id);
    //我的钱包

    @FormUrlEncoded
    @POST("index.php/Home/User/my_wallet")
    Observable<MyWallet> getMyWallet(@Field("user_id") String user_id);
    //发布订单

    @FormUrlEncoded
    @POST("index.php/Home/Order/public_order")
    Observable<PublicOrder> getPublicOrder(@Field("user_id") String user_id);
     //一键邀请报名

    @FormUrlEncoded
    @POST("index.php/Home/HomePage/onekey_invite")
    Observable<OnekeyInvite> getOnekeyInvite(@Field("order_sn") String order_sn);
     //邀请报名

    @FormUrlEncoded
    @POST("index.php/Home/HomePage/invite_user")
    Observable<InviteUser> getInviteUser(@Field("user_id") String user_id, @Field("msg_to") String msg_to, @Field("order_sn") String order_sn);

    //提现
    @FormUrlEncoded
    @POST("index.php/Home/User/cash")
    Observable<UserType> postWithdrawdepositData(@Field("user_id") String user_id,@Field("cash_money") String cash_money,
                                                 @Field("cash_account") String cash_account,@Field("cash_type_name") String cash_type_name
            ,@Field("cash_user_name") String cash_user_name);

    //    发票
    @FormUrlEncoded
    @POST("index.php/Home/User/add_invoice")
    Observable<UserType> postAdd_invoice(@Field("user_id") String user_id,@Field("text1") String text1, @Field("text2") String text2
            ,@Field("text3") String text3,@Field("text4") String text4,@Field("text5") String text5,
                                         @Field("text6") String text6);

    //    余额明细
    @FormUrlEncoded
    @POST("index.php/Home/User/money_record")
    Observable<Money> getMoneyMore(@Field("user_id") String user_id);
   //红包列表
    @FormUrlEncoded
    @POST("index.php/Home/User/share_red")
    Observable<ShareRed> getShareRed(@Field("user_id") String user_id);
       //取消未录用
    @FormUrlEncoded
    @POST("index.php/Home/Order/cancel_sign")
    Observable<UserType> postRemoveWork(@Field("work_sn") String work_sn);
    //一键领取
    @FormUrlEncoded
    @POST("index.php/Home/User/dis_red")
    Observable<UserType> getDisRed(@Field("id") String id);

    //第三方登录
    @FormUrlEncoded
    @POST("index.php/Home/User/third_login")
    Observable<Login> postThreeLogin(@Field("openid") String openid, @Field("from") String from,
                                     @Field("name") String name, @Field("head") String head);


    /**
     * Sends the user id and an is_work value, both as text, to User/is_work and decodes the reply
     * into IsWork; it has the same user-id-plus-flag shape as the is_msg call above. The two
     * payment calls below each send only an order_sn; the Alipay reply is decoded into ZhiFu and
     * the WeChat reply into WeiXinBean. The login below and the third-party login above both
     * decode into Login. getComment sends a single com field, while getUserComment above sends
     * com1 to com4; both decode into Comment.
     */
    @FormUrlEncoded
    @POST("index.php/Home/User/is_work")
    Observable<IsWork> getIsWork(@Field("user_id") String user_id, @Field("is_work") String is_work);
    //支付宝支付
    @FormUrlEncoded
    @POST("index.php/Home/Order/alipay")
    Observable<ZhiFu> getAlipayData(@Field("order_sn") String order_sn);
    //登录
    @FormUrlEncoded
    @POST("index.php/Home/User/login")
    Observable<Login> getLogin(@Field("tel") String tel, @Field("pwd") String pwd);

    //微信支付
    @FormUrlEncoded
    @POST("index.php/Home/WechatOrder/wechat_pay")
    Observable<WeiXinBean> getWeixinData(@Field("order_sn") String order_sn);
    //评论入驻
    @FormUrlEncoded
    @POST("index.php/Home/Order/comment")
    Observable<Comment> getComment(@Field("com_from") String com_from, @Field("com_to") String com_to
            , @Field("com") String com, @Field("order_sn") String order_sn, @Field("work_sn") String work_sn);
}
