/*
 * Holds one user's login and profile record as a Serializable object: token, account, student,
 * organization, VIP and audit fields. Setters store values as given. Every String getter except
 * getXwRealNameAuthStatus routes through the private getString, so a null or empty field reads
 * back as "". getOpenVipProducts likewise substitutes a new empty JSONArray for null. The int
 * xwUserId and boolean isSignup fall back to Java's defaults of 0 and false.
 */
package com.jalvizo.xw.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

/**
 * No equals, hashCode or toString is defined, so two instances with identical fields still compare
 * by identity.
 */
public class LoginDTO implements Serializable {
    private String id;
    private String phone;//手机号
    private String nickName;//昵称
    private String xwToken;//token
    private String headImage;//头像

    /**
     * The only int identifier in the record: it cannot be absent, so an unset value reads as 0,
     * which cannot be told apart from an explicit 0.
     */
    private int xwUserId;//小屋用户id
    private String isOld;//是否是老用户
    private String xwUserCreateTime;//小屋用户创建时间

    private String xwStuId;//学员id
    private String xwOrganization;//培训机构
    private String xwOrgSchoolId;//教育机构id
    private String xwOrgSchoolName;//教育机构名称
    private String xwOrgUserId;//教育机构的UserId

    private String name;//姓名
    private String image;//学员头像
    private String gender;//性别
    private String birth;//出生年月日
    private String idcard;//身份证号
    private String division;//地区
    private String trainType;//培训类型
    private String isPractitioner;//是否是从业人员

    private String xwRegisterDate;//注册日期
    private String xwCreateTime;//创建时间
    private String xwActiveTime;//激活时间
    private String xwRealNameAuthStatus;//实名认证状态
    private String xwRealNameAuthTime;//实名认证时间

    private String loginMethod;//登录方式
    private String loginPhoneModel;//登录手机型号
    private String loginOtherId;//登录设备的ID

    private String status;//用户状态
    private String oneVipStatus;//一级会员标记
    private String fourVipStatus;//四级会员标记
    private String oneVipOpenDate;//开通一级会员日期
    private String fourVipOpenDate;//开通四级会员日期
    private String oneVipOpenMethod;//开通一级会员方式
    private String fourVipOpenMethod;//开通四级会员方式
    private String userType;//用户类型
    private String inviterId;//邀请人
    private String remark;//备注
    private String createBy;//创建人
    private String createTime;//创建时间
    private String updateBy;//更新人
    private String updateTime;//更新时间


    /**
     * Its accessors are isSignup and setSignup, so bean-style tools see a property named signup
     * rather than isSignup.
     */
    private boolean isSignup;//是否已注册

    /**
     * A fastjson array stored exactly as set; the field itself may be null even though
     * getOpenVipProducts never returns null.
     */
    private JSONArray openVipProducts;//开通的产品列表


    /**
     * Normalizes only on read: after setId(null) the field stays null but getId() returns "", so
     * callers can use String methods without a null check.
     */
    public String getId() {
        return getString(id, "");
    }

    /**
     * Stores the value untouched, with no trimming or validation; empty-to-default mapping happens
     * only in the getter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return getString(phone, "");
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return getString(nickName, "");
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return getString(headImage, "");
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getXwUserId() {
        return xwUserId;
    }

    public void setXwUserId(int xwUserId) {
        this.xwUserId = xwUserId;
    }

    public String getXwUserCreateTime() {
        return getString(xwUserCreateTime, "");
    }

    public void setXwUserCreateTime(String xwUserCreateTime) {
        this.xwUserCreateTime = xwUserCreateTime;
    }

    /**
     * Kept as a String rather than a boolean, so whatever text was set is returned; an absent
     * value reads as "", not false.
     */
    public String getIsOld() {
        return getString(isOld, "");
    }

    public void setIsOld(String isOld) {
        this.isOld = isOld;
    }

    public String getXwStuId() {
        return getString(xwStuId, "");
    }

    public void setXwStuId(String xwStuId) {
        this.xwStuId = xwStuId;
    }

    public String getXwOrganization() {
        return getString(xwOrganization, "");
    }

    public void setXwOrganization(String xwOrganization) {
        this.xwOrganization = xwOrganization;
    }

    public String getXwOrgSchoolId() {
        return getString(xwOrgSchoolId, "");
    }

    public void setXwOrgSchoolId(String xwOrgSchoolId) {
        this.xwOrgSchoolId = xwOrgSchoolId;
    }

    public String getXwOrgSchoolName() {
        return getString(xwOrgSchoolName, "");
    }

    public void setXwOrgSchoolName(String xwOrgSchoolName) {
        this.xwOrgSchoolName = xwOrgSchoolName;
    }

    public String getXwOrgUserId() {
        return getString(xwOrgUserId, "");
    }

    public void setXwOrgUserId(String xwOrgUserId) {
        this.xwOrgUserId = xwOrgUserId;
    }

    public String getName() {
        return getString(name, "");
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return getString(image, "");
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGender() {
        return getString(gender, "");
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return getString(birth, "");
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getIdcard() {
        return getString(idcard, "");
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getDivision() {
        return getString(division, "");
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getTrainType() {
        return getString(trainType, "");
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getIsPractitioner() {
        return getString(isPractitioner, "");
    }

    public void setIsPractitioner(String isPractitioner) {
        this.isPractitioner = isPractitioner;
    }

    public String getXwRegisterDate() {
        return getString(xwRegisterDate, "");
    }

    public void setXwRegisterDate(String xwRegisterDate) {
        this.xwRegisterDate = xwRegisterDate;
    }

    public String getXwCreateTime() {
        return getString(xwCreateTime, "");
    }

    public void setXwCreateTime(String xwCreateTime) {
        this.xwCreateTime = xwCreateTime;
    }

    public String getXwActiveTime() {
        return getString(xwActiveTime, "");
    }

    public void setXwActiveTime(String xwActiveTime) {
        this.xwActiveTime = xwActiveTime;
    }

    /**
     * Unlike the other String getters here, this returns the field as stored, so an unset status
     * reads back as null and callers must handle null.
     */
    public String getXwRealNameAuthStatus() {
        return xwRealNameAuthStatus;
    }

    public void setXwRealNameAuthStatus(String xwRealNameAuthStatus) {
        this.xwRealNameAuthStatus = xwRealNameAuthStatus;
    }

    public String getXwRealNameAuthTime() {
        return getString(xwRealNameAuthTime, "");
    }

    public void setXwRealNameAuthTime(String xwRealNameAuthTime) {
        this.xwRealNameAuthTime = xwRealNameAuthTime;
    }

    public String getLoginMethod() {
        return getString(loginMethod, "");
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public String getLoginPhoneModel() {
        return getString(loginPhoneModel, "");
    }

    public void setLoginPhoneModel(String loginPhoneModel) {
        this.loginPhoneModel = loginPhoneModel;
    }

    public String getLoginOtherId() {
        return getString(loginOtherId, "");
    }

    public void setLoginOtherId(String loginOtherId) {
        this.loginOtherId = loginOtherId;
    }

    public String getStatus() {
        return getString(status, "");
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOneVipStatus() {
        return getString(oneVipStatus, "");
    }

    public void setOneVipStatus(String oneVipStatus) {
        this.oneVipStatus = oneVipStatus;
    }

    public String getFourVipStatus() {
        return getString(fourVipStatus, "");
    }

    public void setFourVipStatus(String fourVipStatus) {
        this.fourVipStatus = fourVipStatus;
    }

    public String getOneVipOpenDate() {
        return getString(oneVipOpenDate, "");
    }

    public void setOneVipOpenDate(String oneVipOpenDate) {
        this.oneVipOpenDate = oneVipOpenDate;
    }

    public String getFourVipOpenDate() {
        return getString(fourVipOpenDate, "");
    }

    public void setFourVipOpenDate(String fourVipOpenDate) {
        this.fourVipOpenDate = fourVipOpenDate;
    }

    public String getOneVipOpenMethod() {
        return getString(oneVipOpenMethod, "");
    }

    public void setOneVipOpenMethod(String oneVipOpenMethod) {
        this.oneVipOpenMethod = oneVipOpenMethod;
    }

    public String getFourVipOpenMethod() {
        return getString(fourVipOpenMethod, "");
    }

    public void setFourVipOpenMethod(String fourVipOpenMethod) {
        this.fourVipOpenMethod = fourVipOpenMethod;
    }

    public String getUserType() {
        return getString(userType, "");
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getInviterId() {
        return getString(inviterId, "");
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public String getRemark() {
        return getString(remark, "");
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateBy() {
        return getString(createBy, "");
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return getString(createTime, "");
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return getString(updateBy, "");
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return getString(updateTime, "");
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isSignup() {
        return isSignup;
    }

    public void setSignup(boolean signup) {
        isSignup = signup;
    }

    /**
     * Goes through getString, so a missing token reads as "" rather than null; a check for whether
     * a token exists has to test for empty, not null.
     */
    public String getXwToken() {
        return getString(xwToken, "");
    }

    public void setXwToken(String xwToken) {
        this.xwToken = xwToken;
    }

    /**
     * While the field is null, each call builds a new empty JSONArray and never stores it. Items
     * added to that returned array are lost, and the next call returns another empty array. Call
     * setOpenVipProducts to attach a list that persists.
     */
    public JSONArray getOpenVipProducts() {
        return openVipProducts == null ? new JSONArray() : openVipProducts;
    }

    public void setOpenVipProducts(JSONArray openVipProducts) {
        this.openVipProducts = openVipProducts;
    }

    /**
     * Returns defaultVal when TextUtils.isEmpty(val) is true, meaning val is null or has length 0;
     * otherwise it returns val unchanged. Whitespace is not trimmed: " " comes back as " ", while
     * null and "" both come back as defaultVal, which every caller here passes as "".
     */
    private String getString(String val, String defaultVal) {
        if (TextUtils.isEmpty(val)) {
            return defaultVal;
        }
        return val;
    }
}
