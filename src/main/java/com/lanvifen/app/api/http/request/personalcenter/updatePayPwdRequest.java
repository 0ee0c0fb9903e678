/*
 * Reuses every parameter and parsing step of SavePayPwdRequest and changes only the target URL, so
 * both calls post identical fields.
 */
package com.lanvifen.app.api.http.request.personalcenter;

import com.lanvifen.app.api.http.HttpUrlManager;
import com.lanvifen.app.api.http.request.community.SavePayPwdRequest;

/**
 * 社群币重置支付密码接口 (回答两个密保问题): 与设置支付密码同样的参数, 提交到重置地址
 */
public class updatePayPwdRequest extends SavePayPwdRequest {

    @Override
    public String getRequestUrl() {
        return HttpUrlManager.updatePayPwd;
    }
}
