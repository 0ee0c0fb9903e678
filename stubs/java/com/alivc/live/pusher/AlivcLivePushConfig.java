/*
 * Stand-in for the AliVc live push SDK (camera, native encoder and RTMP server; not served by any
 * registry): the push settings, kept as given (nothing encodes here).
 */
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    private boolean pushMirror, previewMirror, audioOnly, autoFocus, flash, beautyOn;
    private AlivcEncodeModeEnum videoEncodeMode;
    private AlivcLivePushCameraTypeEnum cameraType;
    private AlivcAudioSampleRateEnum audioSampleRate;
    private AlivcResolutionEnum resolution;
    private AlivcBeautyLevelEnum beautyLevel;
    private AlivcPreviewOrientationEnum previewOrientation;
    private AlivcFpsEnum fps, minFps;
    private AlivcAudioAACProfileEnum audioProfile;
    private AlivcAudioChannelEnum audioChannels;
    private AlivcVideoEncodeGopEnum videoEncodeGop;
    private AlivcQualityModeEnum qualityMode;
    private int targetVideoBitrate, minVideoBitrate, initialVideoBitrate;
    private int beautyWhite, beautyBuffing, beautyRuddy, beautyThinFace, beautyBigEye, beautyShortenFace, beautyCheekPink;

    public void setPushMirror(boolean v) { pushMirror = v; }
    public void setPreviewMirror(boolean v) { previewMirror = v; }
    public void setAudioOnly(boolean v) { audioOnly = v; }
    public void setAutoFocus(boolean v) { autoFocus = v; }
    public void setFlash(boolean v) { flash = v; }
    public void setBeautyOn(boolean v) { beautyOn = v; }
    public void setVideoEncodeMode(AlivcEncodeModeEnum v) { videoEncodeMode = v; }
    public void setCameraType(AlivcLivePushCameraTypeEnum v) { cameraType = v; }
    public void setAudioSamepleRate(AlivcAudioSampleRateEnum v) { audioSampleRate = v; }
    public void setResolution(AlivcResolutionEnum v) { resolution = v; }
    public void setBeautyLevel(AlivcBeautyLevelEnum v) { beautyLevel = v; }
    public void setPreviewOrientation(AlivcPreviewOrientationEnum v) { previewOrientation = v; }
    public AlivcPreviewOrientationEnum getPreviewOrientation() { return previewOrientation; }
    public void setFps(AlivcFpsEnum v) { fps = v; }
    public void setMinFps(AlivcFpsEnum v) { minFps = v; }
    public void setAudioProfile(AlivcAudioAACProfileEnum v) { audioProfile = v; }
    public void setAudioChannels(AlivcAudioChannelEnum v) { audioChannels = v; }
    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum v) { videoEncodeGop = v; }
    public void setQualityMode(AlivcQualityModeEnum v) { qualityMode = v; }
    public void setTargetVideoBitrate(int v) { targetVideoBitrate = v; }
    public void setMinVideoBitrate(int v) { minVideoBitrate = v; }
    public void setInitialVideoBitrate(int v) { initialVideoBitrate = v; }
    public void setBeautyWhite(int v) { beautyWhite = v; }
    public void setBeautyBuffing(int v) { beautyBuffing = v; }
    public void setBeautyRuddy(int v) { beautyRuddy = v; }
    public void setBeautyThinFace(int v) { beautyThinFace = v; }
    public void setBeautyBigEye(int v) { beautyBigEye = v; }
    public void setBeautyShortenFace(int v) { beautyShortenFace = v; }
    public void setBeautyCheekPink(int v) { beautyCheekPink = v; }
}
