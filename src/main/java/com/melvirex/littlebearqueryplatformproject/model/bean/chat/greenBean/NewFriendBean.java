package com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean;

/**
 * Public-field holder with no logic. Every field starts null, false or 0 until set.
 */
public class NewFriendBean
{
    public Long key;
    public String uuid;           // 消息id  唯一 防止重复创建此对象
    public boolean isAdd;         // 是否添加
    public MessageBean messageBean;// 消息体
    public long userId;           // 要添加的用户ID
    public long relationId;           // 用户关系id
    public String remark;           // 备注
    public UserBean userBean;     // 用户对象

}
