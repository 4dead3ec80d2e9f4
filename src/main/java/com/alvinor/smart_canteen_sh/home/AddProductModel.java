/*
 * Makes the product screen's network calls through Api.getInstance().service: image upload,
 * product fetch, create, update and category query. Each method applies RxHelper.handleResult for
 * its result type, subscribes the given subscriber and returns the Subscription so the caller can
 * cancel it.
 */
package com.alvinor.smart_canteen_sh.home;

import android.util.Log;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.home.bean.CategoryBean;
import com.alvinor.smart_canteen_sh.home.bean.ProductDetailsBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.NextImageSendBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

public class AddProductModel implements BaseModel {

    /**
     * Builds one request part per file, kept in list order by a LinkedHashMap. The media type
     * comes from the text after the last dot: "JPEG" in any case gives image/jpeg, and exactly
     * "jpg" or "png" give image/jpg or image/png. Anything else is sent as multipart/form-data,
     * such as "photo.JPG" or a name with no dot, where lastIndexOf returns -1 and substring
     * returns the whole name.
     */
    Subscription requestSendImage(Map<String, String> map, List<File> imgFile, RxSubscriber<List<NextImageSendBean>> rxSubscriber) {
        Map<String, RequestBody> fileParams = new LinkedHashMap<>();
        for (int i = 0; i < imgFile.size(); i++) {
            Log.e("JPEGJPEGJPEG", "" + imgFile.get(i));
            int dotIndex = imgFile.get(i).getName().lastIndexOf(".");
            String first = imgFile.get(i).getName().substring(dotIndex + 1);
            String s = "";
            if (first.equalsIgnoreCase("JPEG")) {
                s = "jpeg";
            } else if (first.equals("jpg")) {
                s = "jpg";
            } else if (first.equals("png")) {
                s = "png";
            } else {
                s = "mp4";
            }
            String token = s;
            RequestBody body;
            if (token.equals("mp4")) {
                body = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile.get(i));
            } else {
                body = RequestBody.create(MediaType.parse("image/" + token), imgFile.get(i));
            }
            // The key adds a filename attribute after the part name "files", so each part carries
            // its file's name. Two files with the same name share one key, and the later one
            // replaces the earlier.
            fileParams.put("files\";filename=\"" + imgFile.get(i).getName(), body);
        }
        return Api.getInstance()
                .service
                .uploadMulti(map, fileParams)
                .compose(RxHelper.<List<NextImageSendBean>>handleResult())
                .subscribe(rxSubscriber);
    }

    /**
     * Fetch, create and update all return a ProductDetailsBean and differ only in the service
     * method they call.
     */
    Subscription requestGetProduct(Map<String, String> map, RxSubscriber<ProductDetailsBean> rxSubscriber) {
        return Api.getInstance()
                .service
                .getproductGet(map)
                .compose(RxHelper.<ProductDetailsBean>handleResult())
                .subscribe(rxSubscriber);
    }


    Subscription requestCreate(Map<String, String> map, RxSubscriber<ProductDetailsBean> rxSubscriber) {
        return Api.getInstance()
                .service
                .getproductCreate(map)
                .compose(RxHelper.<ProductDetailsBean>handleResult())
                .subscribe(rxSubscriber);
    }

    Subscription requestUpdate(Map<String, String> map, RxSubscriber<ProductDetailsBean> rxSubscriber) {
        return Api.getInstance()
                .service
                .getproductUpdate(map)
                .compose(RxHelper.<ProductDetailsBean>handleResult())
                .subscribe(rxSubscriber);
    }

    /**
     * Returns the category list that the activity shows in its picker dialog.
     */
    Subscription requestGetcategoryQuery(Map<String, String> map, RxSubscriber<List<CategoryBean>> rxSubscriber) {
        return Api.getInstance()
                .service
                .categoryQuery(map)
                .compose(RxHelper.<List<CategoryBean>>handleResult())
                .subscribe(rxSubscriber);
    }
}
