/*
 * Response type that adds no fields or methods to BaseResponseBean.
 */
package com.zx.hwotc.bean;

public class RegisterCaptchaBean extends BaseResponseBean {
}
