/*
 * Holds one live course's details as raw strings and converts several of them to ints, or the
 * price to a double, when they are read. It is passed between Android components as a Parcelable.
 * getMd5Url builds a signed playback URL that expires, in the same way as DirectSeedListInfo.
 * atPushTime checks whether the current clock falls inside the startTime–endTime window. Both
 * methods read fields at call time, so the setters must run first, and writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.lanvifen.app.api.data.directseed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorvatia.library.utils.Logger;
import com.lorvatia.library.utils.MD5;
import com.lorvatia.library.utils.NumUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SeedDetailsInfo implements Parcelable {

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Fields hold the raw strings they were set with; getBlueCoin, getIsPublic, getLiveState and
     * getNocticeStatus parse them again on every call.
     */
    private String blueCoin;
    private String id;
    private String isPublic;
    private String itemName;
    private String liveState;
    private String logoPath;
    private String playerTime;
    private String price;
    private String teacherName;
    private String url;

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    private String streamName;
    private String appName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBlueCoin(String blueCoin) {
        this.blueCoin = blueCoin;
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

    public void setPlayerTime(String playerTime) {
        this.playerTime = playerTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNocticeStatus(String nocticeStatus) {
        this.nocticeStatus = nocticeStatus;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * A null or empty value gives 0; otherwise Integer.parseInt runs, so "5" gives 5 and text that
     * is not an integer throws NumberFormatException.
     */
    public int getBlueCoin() {
        return TextUtils.isEmpty(blueCoin) ? 0 : Integer.parseInt(blueCoin);
    }

    public String getId() {
        return id;
    }


    public int getIsPublic() {
        // 是否公开课
        // 0：不公开 1：公开
        return TextUtils.isEmpty(isPublic) ? 0 : Integer.parseInt(isPublic);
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


    public String getPlayerTime() {
        return playerTime;
    }


    public String getPrice() {
        return price;
    }

    /**
     * Returns the price as a double through NumUtils, while getPrice still returns the unparsed
     * string.
     */
    public double getPriceValue(){
        return NumUtils.getValueDouble(price);
    }

    public String getTeacherName() {
        return teacherName;
    }


    public String getUrl() {
        return url;
    }



    /**
     * Uses the same blank-to-0 rule; any other text must be a plain integer, or Integer.parseInt
     * throws.
     */
    public int getNocticeStatus() {
        return TextUtils.isEmpty(nocticeStatus) ? 0 : Integer.parseInt(nocticeStatus);
    }



    private String nocticeStatus;

    public SeedDetailsInfo() {
    }


    private String playUrl;
    private String streamUrl;
    private String uid;

    /**
     * Reads in the order writeToParcel writes, with nocticeStatus last. This order differs from
     * DirectSeedListInfo, so a parcel written by one class cannot be read as the other.
     */
    protected SeedDetailsInfo(Parcel in) {
        blueCoin = in.readString();
        id = in.readString();
        isPublic = in.readString();
        itemName = in.readString();
        liveState = in.readString();
        logoPath = in.readString();
        playerTime = in.readString();
        price = in.readString();
        teacherName = in.readString();
        url = in.readString();
        streamName = in.readString();
        appName = in.readString();
        playUrl = in.readString();
        streamUrl = in.readString();
        uid = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        roomId = in.readString();
        nocticeStatus = in.readString();
    }

    /**
     * Each instance gets its own logger from a field initializer, which also runs after
     * unparcelling; getMd5Url and atPushTime write to it.
     */
    private Logger logger = new Logger(getClass().getSimpleName());


    /**
     * Returns "" when playUrl is blank. Otherwise the expiry is the current Unix time in seconds
     * plus 300, so two calls made a few seconds apart return different URLs.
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

        // Hashes "/" + appName + "/" + streamName + "-" + expiry + "-0-0-" + a fixed key. With
        // appName "live", streamName "s1" and expiry 1000300 it begins "/live/s1-1000300-0-0-".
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
        finalUrl.append("?auth_key=").append(new_date).append("-0-0-").append(str);
        return finalUrl.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field except logger; the order must match the Parcel constructor one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.blueCoin);
        dest.writeString(this.id);
        dest.writeString(this.isPublic);
        dest.writeString(this.itemName);
        dest.writeString(this.liveState);
        dest.writeString(this.logoPath);
        dest.writeString(this.playerTime);
        dest.writeString(this.price);
        dest.writeString(this.teacherName);
        dest.writeString(this.url);
        dest.writeString(this.streamName);
        dest.writeString(this.appName);
        dest.writeString(playUrl);
        dest.writeString(streamUrl);
        dest.writeString(uid);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(roomId);
        dest.writeString(nocticeStatus);

    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }



    /**
     * Returns true only when both times parse and start <= now <= end, with both ends inclusive.
     * With start one hour ago and end one hour ahead it returns true; exactly at end it is still
     * true; and if end is before start it never is.
     */
    public boolean atPushTime(){
        // A new formatter is made on each call and parses in the device's default time zone, so
        // the same strings mark different instants on devices set to different zones.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        boolean atTime = false;
        try {

            // A null or empty start or end returns false before any parsing is tried.
            if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
                return false;
            }
            // Text that doesn't fit the pattern throws ParseException, which the catch below turns
            // into false.
            long start = df.parse(startTime).getTime();
            long now = System.currentTimeMillis();
            long end = df.parse(endTime).getTime();
            logger.test_i("atPushTime : " , start + " --> " + now + " --> " + end);
            if(start <= now && end >= now){
                atTime = true;
            }else{
                atTime = false;
            }
        } catch (ParseException e) {
            atTime = false;
        }
        return atTime;
    }

    /**
     * atPushTime reads these as "yyyy-MM-dd HH:mm:ss" text in local time.
     */
    private String startTime;
    private String endTime;

    private String roomId;

    /**
     * Needed by the Parcelable contract; createFromParcel hands the Parcel to the protected
     * constructor.
     */
    public static final Creator<SeedDetailsInfo> CREATOR = new Creator<SeedDetailsInfo>() {
        @Override
        public SeedDetailsInfo createFromParcel(Parcel source) {
            return new SeedDetailsInfo(source);
        }

        @Override
        public SeedDetailsInfo[] newArray(int size) {
            return new SeedDetailsInfo[size];
        }
    };
}
