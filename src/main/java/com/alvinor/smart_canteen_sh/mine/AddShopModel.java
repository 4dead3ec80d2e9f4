/*
 * Wraps three network calls for the shop screen; each passes through RxHelper.handleResult,
 * subscribes the caller's subscriber and returns the Subscription so it can be cancelled.
 * requestSendImage turns each file into a multipart part; the other two send the map as-is to the
 * member-info fetch and update calls.
 */
package com.alvinor.smart_canteen_sh.mine;

import android.util.Log;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.mine.bean.UserInfoBean;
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

public class AddShopModel implements BaseModel {

    Subscription requestSendImage(Map<String, String> info, List<File> path, RxSubscriber<List<NextImageSendBean>> rxSubscriber) {

        LinkedHashMap<String, RequestBody> photoRequestBody = new LinkedHashMap<>();

        for (int i = 0; i < path.size(); i++) {
            Log.e("JPEGJPEGJPEG", "" + path.get(i));

            // The extension is the text after the last dot, or the whole name when there is no dot
            // (lastIndexOf gives -1). "JPEG" in any case maps to jpeg; only exact "jpg" and "png"
            // match, and anything else is labelled mp4 and sent as multipart/form-data. For
            // "a.PNG", front is "PNG", which misses "png", so the part is sent as
            // multipart/form-data.
            int startpoint = path.get(i).getName().lastIndexOf(".");
            String front = path.get(i).getName().substring(startpoint + 1);
            String ImageVal = front.equalsIgnoreCase("JPEG") ? "jpeg" : front.equals("jpg") ? "jpg" : front.equals("png") ? "png" : "mp4";
            RequestBody fileBody = ImageVal.equals("mp4") ? RequestBody.create(MediaType.parse("multipart/form-data"), path.get(i)) : RequestBody.create(MediaType.parse("image/" + ImageVal), path.get(i));

            // The key ends the part name after files and adds a filename attribute, so each part
            // carries its file name; LinkedHashMap keeps file order, and two files with the same
            // name share one key, so the later one replaces the earlier.
            photoRequestBody.put("files\";filename=\"" + path.get(i).getName(), fileBody);

        }

        return Api.getInstance().service.uploadMulti(info, photoRequestBody)
                .compose(RxHelper.handleResult())
                .subscribe(rxSubscriber);
    }


    /**
     * 获取个人信息
     */
    Subscription requestGetUserInfo(Map<String, String> info, RxSubscriber<UserInfoBean> rxSubscriber) {
        return Api.getInstance().service.getMemberInfo(info)
                .compose(RxHelper.handleResult())
                .subscribe(rxSubscriber);
    }


    /**
     * 更新个人信息
     */
    Subscription requestGetUpData(Map<String, String> info, RxSubscriber<UserInfoBean> rxSubscriber) {
        return Api.getInstance().service.getupdateMemberInfo(info)
                .compose(RxHelper.handleResult())
                .subscribe(rxSubscriber);
    }


}
