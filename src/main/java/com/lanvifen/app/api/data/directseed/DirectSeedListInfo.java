/*
 * Holds one live-course list entry as raw strings and turns several of them into ints that default
 * to 0 when blank. It passes itself between Android components as a Parcelable and builds a signed
 * playback URL that expires, using playUrl, appName and streamName. getMd5Url reads those three
 * fields each time it is called, so their setters must run first. writeToParcel and the Parcel
 * constructor must keep the same field order, because Parcel strings are read back by position.
 */
package com.lanvifen.app.api.data.directseed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.utils.MD5;

public class DirectSeedListInfo implements Parcelable {

    /**
     * Every field keeps the raw string it was set with; the numeric getters convert on each call,
     * not at set time, so a bad value only fails when it is read.
     */
    private String appName;
    private String blueRebate;
    private String buyState;
    private String id;
    private String isPublic;
    private String itemName;
    private String liveState;
    private String logoPath;
    private String onlineCounts;
    private String playerTime;
    private String price;
    private String streamName;
    private String teacherName;
    private String url;


    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBlueRebate(String blueRebate) {
        this.blueRebate = blueRebate;
    }

    public void setBuyState(String buyState) {
        this.buyState = buyState;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setOnlineCounts(String onlineCounts) {
        this.onlineCounts = onlineCounts;
    }

    public void setPlayerTime(String playerTime) {
        this.playerTime = playerTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAppName() {
        return appName;
    }


    /**
     * A null or empty value gives 0; any other value goes through Integer.parseInt, so "12" gives
     * 12, while "1.5" or " 3" throws NumberFormatException to the caller.
     */
    public int getBlueRebate() {
        return TextUtils.isEmpty(blueRebate) ? 0 : Integer.parseInt(blueRebate);
    }

    public int getBuyState() {
        //报名状态，为空时按 0 处理
        return TextUtils.isEmpty(buyState) ? 0 : Integer.parseInt(buyState);
    }

    public String getId() {
        return id;
    }


    public int getIsPublic() {
        //是否公开课
        //0：不公开 1：公开
        return TextUtils.isEmpty(isPublic) ? 0 : Integer.parseInt(isPublic);
    }

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }




    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getLiveState() {
        return TextUtils.isEmpty(liveState) ? 0 : Integer.parseInt(liveState);
    }

    public String getLogoPath() {
        return logoPath;
    }


    /**
     * Follows the same blank-to-0 rule as getBlueRebate; a count above Integer.MAX_VALUE also
     * throws NumberFormatException instead of wrapping.
     */
    public int getOnlineCounts() {
        return TextUtils.isEmpty(onlineCounts) ? 0 : Integer.parseInt(onlineCounts);
    }


    public String getPlayerTime() {
        return playerTime;
    }


    public String getPrice() {
        return price;
    }


    public String getStreamName() {
        return streamName;
    }


    public String getTeacherName() {
        return teacherName;
    }


    public String getUrl() {
        return url;
    }




    public String getOrderId() {
        return orderId;
    }

    public DirectSeedListInfo() {
    }


    private String orderId;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel strings carry no names,
     * so adding or moving a field on one side only shifts every later value into the wrong field.
     * The logger is not parcelled, but its field initializer still runs here, so a restored object
     * can log.
     */
    protected DirectSeedListInfo(Parcel in) {
        appName = in.readString();
        blueRebate = in.readString();
        buyState = in.readString();
        id = in.readString();
        isPublic = in.readString();
        itemName = in.readString();
        liveState = in.readString();
        logoPath = in.readString();
        onlineCounts = in.readString();
        playerTime = in.readString();
        price = in.readString();
        streamName = in.readString();
        teacherName = in.readString();
        url = in.readString();
        orderId = in.readString();
        playUrl = in.readString();
        streamUrl = in.readString();
        uid = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        roomId = in.readString();
    }

    /**
     * Created by a field initializer, which runs in both constructors; getMd5Url uses it to log
     * the current time and the expiry.
     */
    private Logger logger = new Logger(getClass().getSimpleName());


    /**
     * Returns "" when playUrl is null or empty. Otherwise every call builds a new URL, because the
     * expiry inside it is read from the clock at call time in whole seconds.
     */
    public String getMd5Url() {

        if(TextUtils.isEmpty(playUrl)){
            return "";
        }

        long now = System.currentTimeMillis() / 1000;
        // the auth key stays valid for 300 seconds
        long new_date = now + 300;
        logger.i(String.valueOf(now));
        logger.i(String.valueOf(new_date));

        // The signed text is "/" + appName + "/" + streamName + "-" + expiry + "-0-0-" + a fixed
        // key. With appName "live", streamName "s1" and expiry 1000300 it begins
        // "/live/s1-1000300-0-0-". A null appName or streamName is appended as the text "null".
        StringBuffer Formula = new StringBuffer();
        Formula.append("/").append(appName).append("/").append(streamName).append("-");
        Formula.append(new_date).append("-0-0-").append("AUTH_KEY_PLACEHOLDER");
        String str = MD5.Str2MD5(Formula.toString());
        StringBuffer finalUrl = new StringBuffer();
        String base;
        int comIndex = playUrl.indexOf(".com/");
        if (comIndex >= 0) {
            base = playUrl.substring(0, comIndex + 5);
        } else {
            int slash = playUrl.indexOf('/', playUrl.indexOf("://") + 3);
            base = slash < 0 ? playUrl + "/" : playUrl.substring(0, slash + 1);
        }
        finalUrl.append(base).append(appName).append("/").append(streamName);
        // The query repeats the same expiry and "-0-0-" that were hashed, then the digest, so the
        // URL and the signed text agree. Changing the format in only one of the two places breaks
        // that match.
        finalUrl.append("?auth_key=").append(new_date).append("-0-0-").append(str);
        return finalUrl.toString();
    }

    private String playUrl;
    private String streamUrl;
    private String uid;

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlayUrl() {
        return playUrl;
    }


    public String getStreamUrl() {
        return streamUrl;
    }


    public String getUid() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field except logger, in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.blueRebate);
        dest.writeString(this.buyState);
        dest.writeString(this.id);
        dest.writeString(this.isPublic);
        dest.writeString(this.itemName);
        dest.writeString(this.liveState);
        dest.writeString(this.logoPath);
        dest.writeString(this.onlineCounts);
        dest.writeString(this.playerTime);
        dest.writeString(this.price);
        dest.writeString(this.streamName);
        dest.writeString(this.teacherName);
        dest.writeString(this.url);
        dest.writeString(this.orderId);
        dest.writeString(playUrl);
        dest.writeString(streamUrl);
        dest.writeString(uid);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(roomId);
    }

    /**
     * Needed by the Parcelable contract; createFromParcel hands the Parcel to the protected
     * constructor.
     */
    public static final Creator<DirectSeedListInfo> CREATOR = new Creator<DirectSeedListInfo>() {
        @Override
        public DirectSeedListInfo createFromParcel(Parcel source) {
            return new DirectSeedListInfo(source);
        }

        @Override
        public DirectSeedListInfo[] newArray(int size) {
            return new DirectSeedListInfo[size];
        }
    };
}
