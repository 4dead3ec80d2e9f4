/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method is a POST to a
 * relative path and returns an RxJava Observable that emits the response decoded into a BaseBean
 * wrapping the typed payload. Parameters arrive as a string map. With @QueryMap they travel in the
 * URL query string even though the verb is POST, while @FormUrlEncoded methods with @FieldMap send
 * them as a form body. No request goes out until the returned Observable is subscribed.
 */
package com.alvinor.smart_canteen_sh.api;

import com.alvinor.smart_canteen_sh.home.bean.CategoryBean;
import com.alvinor.smart_canteen_sh.home.bean.IndexDataBean;
import com.alvinor.smart_canteen_sh.home.bean.MySalesCardListBean;
import com.alvinor.smart_canteen_sh.home.bean.ProductDetailsBean;
import com.alvinor.smart_canteen_sh.home.bean.ProductManagerBean;
import com.alvinor.smart_canteen_sh.home.bean.SalesBean;
import com.alvinor.smart_canteen_sh.home.bean.ShowCodeMessageBean;
import com.alvinor.smart_canteen_sh.home.bean.UpDataBean;
import com.alvinor.smart_canteen_sh.mine.bean.AddSalesCardBean;
import com.alvinor.smart_canteen_sh.mine.bean.BankCardBean;
import com.alvinor.smart_canteen_sh.mine.bean.MineOnPrintBean;
import com.alvinor.smart_canteen_sh.mine.bean.UserInfoBean;
import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletBean;
import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletRecordBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.NextImageSendBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.baserx.bean.BaseBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {
        /**
         * Root address for the relative paths below. The paths have no leading slash, so Retrofit
         * appends them to the base URL's path rather than replacing it.
         */
        public static final String BASE_HOST = "https://api.shop-service.example/";
    /**
     * A relative path ending in an empty query value, so it is complete only once an assessment id
     * is appended.
     */
    public static final String BASE_HOST_WEBVIEW = "sunday/mobile/assessment/h5/getResult?assessmentId=";

    /**
     * Map entries become query parameters, and Retrofit throws while building the request if any
     * key or value is null.
     */
    @POST("front/member/getMemberInfo")
    Observable<BaseBean<UserInfoBean>> getMemberInfo(@QueryMap Map<String, String> map);



    @POST("front/common/index/getData")
    Observable<BaseBean<IndexDataBean>> indexGetData(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("front/member/updateMemberInfo")
    Observable<BaseBean<UserInfoBean>> getupdateMemberInfo(@FieldMap Map<String, String> map);


    /**
     * Multipart upload: the query map carries plain parameters, and each RequestBody in the part
     * map becomes one part named by its map key. The payload comes back as a list of
     * NextImageSendBean.
     */
    @POST("common/oss/batch")
    @Multipart
    Observable<BaseBean<List<NextImageSendBean>>> uploadMulti(
            @QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> map
    );

    /**
     * Returns a list payload; any paging keys are whatever the caller puts in the map.
     */
    @POST("front/order/pageQuery")
    Observable<BaseBean<List<OrderBean>>> getOrderpageQuery(@QueryMap Map<String, String> map);


    @POST("web/category/query")
    Observable<BaseBean<List<CategoryBean>>> categoryQuery(@QueryMap Map<String, String> map);

    /**
     * Endpoints typed BaseBean<String> carry only a plain string payload inside the wrapper.
     */
    @POST("front/order/print")
    Observable<BaseBean<String>> orderPrint(@QueryMap Map<String, String> map);


    /**
     * Product create, update and get all decode into the same ProductDetailsBean, so a change to
     * that bean affects all three.
     */
    @POST("front/product/create")
    Observable<BaseBean<ProductDetailsBean>> getproductCreate(@QueryMap Map<String, String> map);

    @POST("front/product/update")
    Observable<BaseBean<ProductDetailsBean>> getproductUpdate(@QueryMap Map<String, String> map);

    @POST("front/product/get")
    Observable<BaseBean<ProductDetailsBean>> getproductGet(@QueryMap Map<String, String> map);



    @POST("front/product/freeze")
    Observable<BaseBean<String>> getproductFreeze(@QueryMap Map<String, String> map);

    @POST("front/wallet/getByMemberId")
    Observable<BaseBean<MyWalletBean>> getByMemberId(@QueryMap Map<String, String> map);

    @POST("front/wallet/record/pageQuery")
    Observable<BaseBean<List<MyWalletRecordBean>>> getPageQuery(@QueryMap Map<String, String> map);


    @POST("front/product/pageQueryByMerchantId")
    Observable<BaseBean<List<ProductManagerBean>>> getPageQueryByMerchantId(@QueryMap Map<String, String> map);



    @POST("front/order/queryByMerchantIdOnPrint")
    Observable<BaseBean<List<MineOnPrintBean>>> queryByMerchantIdOnPrint(@QueryMap Map<String, String> map);


    @POST("front/order/get")
    Observable<BaseBean<OrderDetailsBean>> getOrderDetails(@QueryMap Map<String, String> map);

    @POST("front/order/send")
    Observable<BaseBean<OrderDetailsBean>> getOrderSend(@QueryMap Map<String, String> map);


    /**
     * Form-encoded, so these fields go in the body and not the URL; the payload is a single
     * string.
     */
    @FormUrlEncoded
    @POST("front/member/login")
    Observable<BaseBean<String>> loginHttp(@FieldMap Map<String, String> map);

    @POST("front/promotion/getByMerchantId")
    Observable<BaseBean<SalesBean>> getByMerchantId(@QueryMap Map<String, String> map);

    @POST("front/promotion/update")
    Observable<BaseBean<SalesBean>> promotionUpdate(@QueryMap Map<String, String> map);


    /**
     * Lists coupon activities; close and create below share the same path prefix.
     */
    @POST("front/coupon/activity/pageQuery")
    Observable<BaseBean<List<MySalesCardListBean>>> getactivityPageQuery(@QueryMap Map<String, String> map);

    @POST("front/coupon/activity/close")
    Observable<BaseBean<String>> getactivityClose(@QueryMap Map<String, String> map);

    @POST("front/coupon/activity/create")
    Observable<BaseBean<AddSalesCardBean>> getactivitycreate(@QueryMap Map<String, String> map);

    /**
     * 手机验证码发送接口
     *
     * @param map
     * @return
     */

    @POST("front/validateCode/send")
    Observable<BaseBean<String>> getValidateCode(@QueryMap Map<String, String> map);

    /**
     * 忘记密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("front/member/forgetPassword")
    Observable<BaseBean<String>> getForgetPassword(@FieldMap Map<String, String> map);

    /**
     * 修改密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("front/member/updatePassword")
    Observable<BaseBean<String>> getUpdatePassword(@FieldMap Map<String, String> map);

    /**
     * 修改绑定手机号
     *
     * @param map
     * @return
     */
    @POST("front/member/updateMobile")
    Observable<BaseBean<String>> getUpdateMobile(@QueryMap Map<String, String> map);

    /**
     * Same path, annotations and signature as getDeteleCode, so the two methods send identical
     * requests.
     */
    @POST("front/qrCode/explain")
    Observable<BaseBean<String>> getMoney(@QueryMap Map<String, String> map);


    /**
     * 顾客提示
     *
     * @param map
     * @return
     */

    @FormUrlEncoded
    @POST("front/qrCode/explain/msg")
    Observable<BaseBean<ShowCodeMessageBean>> explainMsg(@FieldMap Map<String, String> map);

    /**
     * 取餐凭证
     * @param map
     * @return
     */
    @POST("front/qrCode/explain")
    Observable<BaseBean<String>> getDeteleCode(@QueryMap Map<String, String> map);

    /**
     * Form-encoded version lookup whose payload is decoded into UpDataBean.
     */
    @FormUrlEncoded
    @POST("front/app/queryByVersionCode")
    Observable<BaseBean<UpDataBean>> queryByVersionCode(@FieldMap Map<String, String> map);


    /**
     * Query-string request whose payload is a list of BankCardBean.
     */
    @POST("front/member/bank/pageQuery")
    Observable<BaseBean<List<BankCardBean>>> bankPageQuery(@QueryMap Map<String, String> map);


}
